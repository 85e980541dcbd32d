/*
 * A FilterModel preset whose last three of its six constant values are 1.0.
 */
package effects;

public class VisualEffectPreset32 extends FilterModel {
    public VisualEffectPreset32() {
        super(1.0f, 0.8f, -10.0f, 1.0f, 1.0f, 1.0f);
    }
}
