/*
 * Red is scaled by 0.85 and blue by 1.15; nothing else changes.
 */
package effects;

public class VisualEffectPreset07 extends FilterModel {
    public VisualEffectPreset07() {
        super(1.0f, 1.0f, 0.0f, 0.85f, 1.0f, 1.15f);
    }
}
