/*
 * Grey with contrast 1.4; the offset is -51.
 */
package effects;

public class VisualEffectPreset12 extends FilterModel {
    public VisualEffectPreset12() {
        super(0.0f, 1.4f, 0.0f, 1.0f, 1.0f, 1.0f);
    }
}
