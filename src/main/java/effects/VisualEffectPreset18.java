/*
 * A FilterModel preset that only passes six constant floats to FilterModel's constructor.
 */
package effects;

public class VisualEffectPreset18 extends FilterModel {
    public VisualEffectPreset18() {
        super(1.5f, 1.2f, -10.0f, 1.0f, 1.0f, 1.0f);
    }
}
