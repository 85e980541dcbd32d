/*
 * A neutral preset: every argument leaves the colour unchanged.
 */
package effects;

public class VisualEffectPreset01 extends FilterModel {
    public VisualEffectPreset01() {
        super(1.0f, 1.0f, 0.0f, 1.0f, 1.0f, 1.0f);
    }
}
