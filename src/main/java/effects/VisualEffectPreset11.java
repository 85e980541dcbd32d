/*
 * Contrast 0.7 alone; the offset is (1-0.7)*127.5, which is +38.25.
 */
package effects;

public class VisualEffectPreset11 extends FilterModel {
    public VisualEffectPreset11() {
        super(1.0f, 0.7f, 0.0f, 1.0f, 1.0f, 1.0f);
    }
}
