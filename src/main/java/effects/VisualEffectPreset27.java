/*
 * A fixed FilterModel preset; all its work is the six-value superclass call.
 */
package effects;

public class VisualEffectPreset27 extends FilterModel {
    public VisualEffectPreset27() {
        super(1.4f, 1.0f, 0.0f, 1.1f, 1.1f, 0.8f);
    }
}
