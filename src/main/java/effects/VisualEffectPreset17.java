/*
 * Half saturation, blue at 1.1, red at 0.95, and 20 added to each channel.
 */
package effects;

public class VisualEffectPreset17 extends FilterModel {
    public VisualEffectPreset17() {
        super(0.5f, 1.0f, 20.0f, 0.95f, 1.0f, 1.1f);
    }
}
