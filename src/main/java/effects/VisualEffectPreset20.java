/*
 * A FilterModel preset whose values differ from Preset21 and Preset22 only in where the 1.3 sits.
 */
package effects;

public class VisualEffectPreset20 extends FilterModel {
    public VisualEffectPreset20() {
        super(1.0f, 1.0f, 0.0f, 1.3f, 1.0f, 1.0f);
    }
}
