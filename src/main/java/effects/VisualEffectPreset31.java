/*
 * A FilterModel preset that only forwards six constant floats to FilterModel.
 */
package effects;

public class VisualEffectPreset31 extends FilterModel {
    public VisualEffectPreset31() {
        super(1.2f, 1.1f, 10.0f, 1.0f, 0.9f, 1.1f);
    }
}
