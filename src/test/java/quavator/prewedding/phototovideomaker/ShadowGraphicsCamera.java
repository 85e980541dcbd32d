package quavator.prewedding.phototovideomaker;

import android.graphics.Camera;
import android.graphics.Matrix;

import java.util.ArrayDeque;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Robolectric leaves android.graphics.Camera's native side empty (getMatrix then leaves the matrix as
 * it was). This shadow turns the picture plane in 3D and projects it from a viewpoint 576 px in front
 * (Skia's default of 8 inches), so the page turns the app draws come out under test too.
 */
@Implements(Camera.class)
public class ShadowGraphicsCamera {
    private float[] rotation = {1, 0, 0, 0, 1, 0, 0, 0, 1};
    private final ArrayDeque<float[]> saved = new ArrayDeque<>();

    @Implementation
    protected void nativeConstructor() {
    }

    @Implementation
    protected void nativeDestructor() {
    }

    @Implementation
    protected void save() {
        saved.push(rotation.clone());
    }

    @Implementation
    protected void restore() {
        rotation = saved.pop();
    }

    @Implementation
    protected void rotateX(float degrees) {
        float c = (float) Math.cos(Math.toRadians(degrees)), s = (float) Math.sin(Math.toRadians(degrees));
        turn(new float[]{1, 0, 0, 0, c, -s, 0, s, c});
    }

    @Implementation
    protected void rotateY(float degrees) {
        float c = (float) Math.cos(Math.toRadians(degrees)), s = (float) Math.sin(Math.toRadians(degrees));
        turn(new float[]{c, 0, s, 0, 1, 0, -s, 0, c});
    }

    @Implementation
    protected void getMatrix(Matrix matrix) {
        float[] r = rotation;
        matrix.setValues(new float[]{r[0], r[1], 0, r[3], r[4], 0, r[6] / 576f, r[7] / 576f, 1});
    }

    private void turn(float[] t) {
        float[] r = new float[9];
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                r[i * 3 + j] = rotation[i * 3] * t[j] + rotation[i * 3 + 1] * t[3 + j] + rotation[i * 3 + 2] * t[6 + j];
            }
        }
        rotation = r;
    }
}
