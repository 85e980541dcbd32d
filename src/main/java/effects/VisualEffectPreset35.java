/*
 * A FilterModel preset that only passes six fixed floats to its superclass.
 */
package effects;

public class VisualEffectPreset35 extends FilterModel {
    public VisualEffectPreset35() {
        super(1.0f, 1.2f, 15.0f, 1.05f, 1.05f, 1.0f);
    }
}
