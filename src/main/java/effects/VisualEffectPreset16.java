/*
 * The channel scales are 1.21, 1.155 and 0.88; the offset is -2.75.
 */
package effects;

public class VisualEffectPreset16 extends FilterModel {
    public VisualEffectPreset16() {
        super(0.8f, 1.1f, 10.0f, 1.1f, 1.05f, 0.8f);
    }
}
