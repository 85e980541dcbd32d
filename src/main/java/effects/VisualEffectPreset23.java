/*
 * A FilterModel preset of six constant floats, the first of them zero.
 */
package effects;

public class VisualEffectPreset23 extends FilterModel {
    public VisualEffectPreset23() {
        super(0.0f, 1.0f, 0.0f, 0.9f, 1.0f, 1.2f);
    }
}
