package sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;

/**
 * One item on the sticker view: something drawable at its own size, placed on the view by its
 * matrix (move, zoom, rotate), and mirrored left to right when flipped.
 */
public abstract class Sticker {
    public final Matrix matrix = new Matrix();
    public boolean flippedHorizontally;

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract Drawable getDrawable();

    /**
     * Draws the content at its own size; the view applies the matrix and the flip.
     */
    public abstract void drawContent(Canvas canvas);

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(this.matrix);
        if (this.flippedHorizontally) {
            canvas.scale(-1.0f, 1.0f, getWidth() / 2.0f, getHeight() / 2.0f);
        }
        drawContent(canvas);
        canvas.restore();
    }

    /**
     * The four corners on the view, in the order left-top, right-top, left-bottom, right-bottom.
     */
    public float[] getMappedCorners() {
        float[] pts = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        this.matrix.mapPoints(pts);
        return pts;
    }

    public PointF getMappedCenter() {
        float[] pts = {getWidth() / 2.0f, getHeight() / 2.0f};
        this.matrix.mapPoints(pts);
        return new PointF(pts[0], pts[1]);
    }

    /**
     * Whether the view point (x, y) falls on this sticker, however it is turned or zoomed.
     */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        if (!this.matrix.invert(inverse)) {
            return false;
        }
        float[] pt = {x, y};
        inverse.mapPoints(pt);
        return pt[0] >= 0 && pt[0] <= getWidth() && pt[1] >= 0 && pt[1] <= getHeight();
    }
}
