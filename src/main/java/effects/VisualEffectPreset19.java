/*
 * A fixed FilterModel preset whose constructor hands six constant values to the superclass.
 */
package effects;

public class VisualEffectPreset19 extends FilterModel {
    public VisualEffectPreset19() {
        super(0.3f, 1.0f, 0.0f, 1.1f, 1.0f, 0.9f);
    }
}
