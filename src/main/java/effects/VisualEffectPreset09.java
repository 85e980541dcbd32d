/*
 * Subtracts 30 from each channel; nothing else changes.
 */
package effects;

public class VisualEffectPreset09 extends FilterModel {
    public VisualEffectPreset09() {
        super(1.0f, 1.0f, -30.0f, 1.0f, 1.0f, 1.0f);
    }
}
