/*
 * Saturation 1.2, with red at 1.2 and green and blue at 0.9.
 */
package effects;

public class VisualEffectPreset13 extends FilterModel {
    public VisualEffectPreset13() {
        super(1.2f, 1.0f, 0.0f, 1.2f, 0.9f, 0.9f);
    }
}
