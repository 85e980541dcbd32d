/*
 * Contrast 1.3 alone; the offset is (1-1.3)*127.5, which is -38.25.
 */
package effects;

public class VisualEffectPreset10 extends FilterModel {
    public VisualEffectPreset10() {
        super(1.0f, 1.3f, 0.0f, 1.0f, 1.0f, 1.0f);
    }
}
