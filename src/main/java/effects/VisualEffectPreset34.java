/*
 * A FilterModel preset that differs from 1, 1, 0, 1, 1, 1 only in its first value.
 */
package effects;

public class VisualEffectPreset34 extends FilterModel {
    public VisualEffectPreset34() {
        super(1.6f, 1.0f, 0.0f, 1.0f, 1.0f, 1.0f);
    }
}
