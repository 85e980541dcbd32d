/*
 * Adds 30 to each channel; nothing else changes.
 */
package effects;

public class VisualEffectPreset08 extends FilterModel {
    public VisualEffectPreset08() {
        super(1.0f, 1.0f, 30.0f, 1.0f, 1.0f, 1.0f);
    }
}
