/*
 * A FilterModel preset with six constant values and no state of its own.
 */
package effects;

public class VisualEffectPreset26 extends FilterModel {
    public VisualEffectPreset26() {
        super(0.9f, 1.2f, -20.0f, 0.9f, 0.95f, 1.1f);
    }
}
