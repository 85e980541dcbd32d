/*
 * Saturation 1.2, with green at 1.2 and red and blue at 0.9.
 */
package effects;

public class VisualEffectPreset14 extends FilterModel {
    public VisualEffectPreset14() {
        super(1.2f, 1.0f, 0.0f, 0.9f, 1.2f, 0.9f);
    }
}
