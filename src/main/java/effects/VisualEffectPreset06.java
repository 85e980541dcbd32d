/*
 * Red is scaled by 1.15 and blue by 0.85; nothing else changes.
 */
package effects;

public class VisualEffectPreset06 extends FilterModel {
    public VisualEffectPreset06() {
        super(1.0f, 1.0f, 0.0f, 1.15f, 1.0f, 0.85f);
    }
}
