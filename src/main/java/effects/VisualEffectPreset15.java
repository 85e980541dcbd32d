/*
 * Saturation 1.2, with blue at 1.2 and red and green at 0.9.
 */
package effects;

public class VisualEffectPreset15 extends FilterModel {
    public VisualEffectPreset15() {
        super(1.2f, 1.0f, 0.0f, 0.9f, 0.9f, 1.2f);
    }
}
