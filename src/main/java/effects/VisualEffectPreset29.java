/*
 * A FilterModel preset built from six constant values passed to super.
 */
package effects;

public class VisualEffectPreset29 extends FilterModel {
    public VisualEffectPreset29() {
        super(1.0f, 1.1f, -15.0f, 1.2f, 1.0f, 0.8f);
    }
}
