/*
 * Saturation 1.3 and contrast 1.1; the offset is (1-1.1)*127.5, which is -12.75.
 */
package effects;

public class VisualEffectPreset04 extends FilterModel {
    public VisualEffectPreset04() {
        super(1.3f, 1.1f, 0.0f, 1.0f, 1.0f, 1.0f);
    }
}
