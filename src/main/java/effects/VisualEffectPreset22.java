/*
 * A FilterModel preset like Preset20 and Preset21, with 1.3 as its sixth value.
 */
package effects;

public class VisualEffectPreset22 extends FilterModel {
    public VisualEffectPreset22() {
        super(1.0f, 1.0f, 0.0f, 1.0f, 1.0f, 1.3f);
    }
}
