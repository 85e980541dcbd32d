/*
 * A FilterModel preset of six constants, the first zero, like Preset23.
 */
package effects;

public class VisualEffectPreset33 extends FilterModel {
    public VisualEffectPreset33() {
        super(0.0f, 1.0f, 20.0f, 1.2f, 1.0f, 0.8f);
    }
}
