/*
 * Muted colour with contrast 0.9; the offset is 12.75+15, which is 27.75.
 */
package effects;

public class VisualEffectPreset05 extends FilterModel {
    public VisualEffectPreset05() {
        super(0.6f, 0.9f, 15.0f, 1.0f, 1.0f, 1.0f);
    }
}
