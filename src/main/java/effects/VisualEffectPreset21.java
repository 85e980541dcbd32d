/*
 * A FilterModel preset like Preset20 and Preset22, with 1.3 as its fifth value.
 */
package effects;

public class VisualEffectPreset21 extends FilterModel {
    public VisualEffectPreset21() {
        super(1.0f, 1.0f, 0.0f, 1.0f, 1.3f, 1.0f);
    }
}
