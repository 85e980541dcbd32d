/*
 * A FilterModel preset given six constant floats by its only constructor.
 */
package effects;

public class VisualEffectPreset24 extends FilterModel {
    public VisualEffectPreset24() {
        super(0.7f, 1.2f, 5.0f, 1.05f, 0.95f, 1.05f);
    }
}
