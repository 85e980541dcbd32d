/*
 * Grey with red raised and blue lowered; the offset is -2.75.
 */
package effects;

public class VisualEffectPreset03 extends FilterModel {
    public VisualEffectPreset03() {
        super(0.0f, 1.1f, 10.0f, 1.1f, 0.95f, 0.75f);
    }
}
