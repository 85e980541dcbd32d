/*
 * A FilterModel preset that supplies six constant floats and adds nothing else.
 */
package effects;

public class VisualEffectPreset28 extends FilterModel {
    public VisualEffectPreset28() {
        super(0.8f, 1.0f, 0.0f, 0.95f, 1.05f, 1.05f);
    }
}
