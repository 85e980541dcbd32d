/*
 * Greyscale only, with saturation zero and every other argument neutral.
 */
package effects;

public class VisualEffectPreset02 extends FilterModel {
    public VisualEffectPreset02() {
        super(0.0f, 1.0f, 0.0f, 1.0f, 1.0f, 1.0f);
    }
}
