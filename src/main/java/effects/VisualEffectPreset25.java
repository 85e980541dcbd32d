/*
 * A FilterModel preset that only fixes six constant arguments for FilterModel.
 */
package effects;

public class VisualEffectPreset25 extends FilterModel {
    public VisualEffectPreset25() {
        super(1.1f, 0.9f, 25.0f, 1.1f, 1.0f, 0.95f);
    }
}
