/*
 * A FilterModel preset; like Preset34, its last three values are all 1.0.
 */
package effects;

public class VisualEffectPreset30 extends FilterModel {
    public VisualEffectPreset30() {
        super(0.2f, 1.2f, 0.0f, 1.0f, 1.0f, 1.0f);
    }
}
