// Stand-in for GPUImage's filter class (jp.co.cyberagent.android.gpuimage), written for this
// project: the real one is an OpenGL ES shader, which this host cannot run. This one carries a
// 4x5 colour matrix (android.graphics.ColorMatrix layout) that the GPUImage stand-in applies.
package jp.co.cyberagent.android.gpuimage.filter;

public class GPUImageFilter {
    private final float[] colorMatrix;

    public GPUImageFilter() {
        this(new float[] {1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0, 0, 0, 0, 0, 1, 0});
    }

    public GPUImageFilter(float[] colorMatrix) {
        this.colorMatrix = colorMatrix;
    }

    public float[] getColorMatrix() {
        return colorMatrix;
    }
}
