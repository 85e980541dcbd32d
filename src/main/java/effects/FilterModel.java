package effects;

import android.graphics.ColorMatrix;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * A filter preset: saturation (0 grey, 1 unchanged), contrast (1 unchanged), brightness (added to
 * each channel, 0 unchanged) and a red, green, blue tint (each 1 unchanged), folded into one
 * colour matrix.
 */
public class FilterModel extends GPUImageFilter {
    public FilterModel(float saturation, float contrast, float brightness, float red, float green, float blue) {
        super(buildMatrix(saturation, contrast, brightness, red, green, blue));
    }

    public static float[] buildMatrix(float saturation, float contrast, float brightness, float red, float green, float blue) {
        ColorMatrix matrix = new ColorMatrix();
        matrix.setSaturation(saturation);
        float offset = (1.0f - contrast) * 127.5f + brightness;
        matrix.postConcat(new ColorMatrix(new float[] {
                contrast * red, 0, 0, 0, offset,
                0, contrast * green, 0, 0, offset,
                0, 0, contrast * blue, 0, offset,
                0, 0, 0, 1, 0}));
        return matrix.getArray();
    }
}
