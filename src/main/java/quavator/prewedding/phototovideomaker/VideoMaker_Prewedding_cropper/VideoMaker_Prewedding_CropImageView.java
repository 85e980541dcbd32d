/*
 * Fits the bitmap into imageRect (scaled to fit, centred) and keeps cropRect, a second rectangle
 * in view coordinates, inside it; both are rebuilt and cropRect is reset to the whole image
 * whenever the bitmap or the view size changes. onTouchEvent picks a drag mode on the down event
 * and then moves or resizes cropRect on each move. onDraw reads the same two rectangles plus the
 * drag mode. getCroppedImage divides by the fit scale to turn cropRect back into bitmap pixels, so
 * it gives the full image until the view has been laid out with a bitmap.
 */
package quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.Serializable;

/**
 * Shows an image fitted to the view with a crop rectangle over it. A finger near a corner of the
 * rectangle resizes it from that corner; a finger inside moves it. The rectangle always stays on
 * the image. getCroppedImage cuts the part of the image under the rectangle.
 */
public class VideoMaker_Prewedding_CropImageView extends View {
    /**
     * OFF never draws the thirds lines, ON always does, and ON_TOUCH draws them only while a down
     * event has grabbed a corner or the inside (dragging >= 0).
     */
    public enum Guidelines {
        OFF, ON_TOUCH, ON
    }

    /**
     * The outcome handed back to the caller: the cropped image's Uri, or the error.
     */
    public static class CropResult implements Serializable {
        /**
         * The Uri is kept as its string form so the result stays Serializable; getUri parses a new
         * Uri from it on each call, and a null Uri stays null.
         */
        private final String uri;
        private final Exception error;

        public CropResult(Uri uri, Exception error) {
            this.uri = uri != null ? uri.toString() : null;
            this.error = error;
        }

        public Uri getUri() {
            return this.uri != null ? Uri.parse(this.uri) : null;
        }

        public Exception getError() {
            return this.error;
        }
    }

    /**
     * Distance in view pixels from a corner within which a down event grabs that corner instead of
     * moving the whole rectangle.
     */
    private static final float HANDLE = 48.0f;
    /**
     * Smallest width and height, in view pixels, that a corner drag can leave the rectangle.
     */
    private static final float MIN_SIZE = 40.0f;

    private final Paint dimPaint = new Paint();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF imageRect = new RectF();
    private final RectF cropRect = new RectF();
    private Bitmap bitmap;
    private Guidelines guidelines = Guidelines.ON_TOUCH;
    // -1 none, 0..3 corner (left-top, right-top, left-bottom, right-bottom), 4 move
    private int dragging = -1;
    private float lastX;
    private float lastY;

    public VideoMaker_Prewedding_CropImageView(Context context) {
        this(context, null);
    }

    public VideoMaker_Prewedding_CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.dimPaint.setColor(0x99000000);
        this.linePaint.setColor(Color.WHITE);
        this.linePaint.setStyle(Paint.Style.STROKE);
        this.linePaint.setStrokeWidth(3.0f);
    }

    public void setGuidelines(Guidelines guidelines) {
        this.guidelines = guidelines;
        invalidate();
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        layoutImage();
        // If the view has no size yet, layoutImage returns early and imageRect keeps its old
        // value; onSizeChanged resets cropRect again once the size is known.
        this.cropRect.set(this.imageRect);
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
        this.cropRect.set(this.imageRect);
    }

    private void layoutImage() {
        if (this.bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        // The smaller ratio makes the whole bitmap fit. Example: a 1000x500 bitmap in a 400x400
        // view gives scale min(0.4, 0.8) = 0.4, a 400x200 image, and imageRect (0, 100, 400, 300).
        float scale = Math.min((float) getWidth() / this.bitmap.getWidth(), (float) getHeight() / this.bitmap.getHeight());
        float w = this.bitmap.getWidth() * scale;
        float h = this.bitmap.getHeight() * scale;
        this.imageRect.set((getWidth() - w) / 2.0f, (getHeight() - h) / 2.0f, (getWidth() + w) / 2.0f, (getHeight() + h) / 2.0f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.bitmap == null) {
            return;
        }
        // A null source rectangle draws the whole bitmap stretched into imageRect.
        canvas.drawBitmap(this.bitmap, null, this.imageRect, null);
        RectF c = this.cropRect;
        // Four bands cover everything outside the crop: top and bottom span the full width, while
        // left and right only span between c.top and c.bottom, so no area is dimmed twice.
        canvas.drawRect(0, 0, getWidth(), c.top, this.dimPaint);
        canvas.drawRect(0, c.bottom, getWidth(), getHeight(), this.dimPaint);
        canvas.drawRect(0, c.top, c.left, c.bottom, this.dimPaint);
        canvas.drawRect(c.right, c.top, getWidth(), c.bottom, this.dimPaint);
        canvas.drawRect(c, this.linePaint);
        if (this.guidelines == Guidelines.ON || (this.guidelines == Guidelines.ON_TOUCH && this.dragging >= 0)) {
            // i = 1 and 2 give the lines at one third and two thirds of each side.
            for (int i = 1; i < 3; i++) {
                float x = c.left + c.width() * i / 3.0f;
                float y = c.top + c.height() * i / 3.0f;
                canvas.drawLine(x, c.top, x, c.bottom, this.linePaint);
                canvas.drawLine(c.left, y, c.right, y, this.linePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        RectF c = this.cropRect;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Pairs are in the same order as dragging codes 0 to 3, so the loop index becomes
                // the corner code.
                float[] corners = {c.left, c.top, c.right, c.top, c.left, c.bottom, c.right, c.bottom};
                this.dragging = -1;
                for (int i = 0; i < 4; i++) {
                    // The first corner in range wins; on a small rectangle several corners can be
                    // within HANDLE, and then left-top is checked first.
                    if (Math.hypot(x - corners[i * 2], y - corners[i * 2 + 1]) <= HANDLE) {
                        this.dragging = i;
                        break;
                    }
                }
                if (this.dragging < 0 && c.contains(x, y)) {
                    this.dragging = 4;
                }
                this.lastX = x;
                this.lastY = y;
                invalidate();
                // Returning false for a down on neither a corner nor the inside means this view
                // gets no more events from that gesture.
                return this.dragging >= 0;
            case MotionEvent.ACTION_MOVE:
                if (this.dragging == 4) {
                    // The offset is clamped between the room left of the rectangle (zero or
                    // negative) and the room to its right, so it stops at the image edge without
                    // changing size. Example: imageRect.left 0, c.left 10, c.right 390,
                    // imageRect.right 400, finger +30 gives dx = max(-10, min(10, 30)) = 10.
                    float dx = Math.max(this.imageRect.left - c.left, Math.min(this.imageRect.right - c.right, x - this.lastX));
                    float dy = Math.max(this.imageRect.top - c.top, Math.min(this.imageRect.bottom - c.bottom, y - this.lastY));
                    c.offset(dx, dy);
                } else if (this.dragging >= 0) {
                    // The finger is clamped to the image first. Then the moved edge is kept at
                    // least MIN_SIZE from the opposite edge: codes 0 and 2 move left, 1 and 3 move
                    // right, 0 and 1 move top, 2 and 3 move bottom.
                    float cx = Math.max(this.imageRect.left, Math.min(this.imageRect.right, x));
                    float cy = Math.max(this.imageRect.top, Math.min(this.imageRect.bottom, y));
                    if (this.dragging == 0 || this.dragging == 2) {
                        c.left = Math.min(cx, c.right - MIN_SIZE);
                    } else {
                        c.right = Math.max(cx, c.left + MIN_SIZE);
                    }
                    if (this.dragging == 0 || this.dragging == 1) {
                        c.top = Math.min(cy, c.bottom - MIN_SIZE);
                    } else {
                        c.bottom = Math.max(cy, c.top + MIN_SIZE);
                    }
                }
                // The last point is updated on every move, so move mode applies only the step
                // since the previous event.
                this.lastX = x;
                this.lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the drag also hides ON_TOUCH guidelines on the redraw.
                this.dragging = -1;
                invalidate();
                return true;
        }
        // Other actions, such as a second finger going down, are not handled.
        return false;
    }

    /**
     * The part of the image under the crop rectangle, at the image's own resolution. Before the
     * view is laid out the rectangle is the whole image.
     */
    public Bitmap getCroppedImage() {
        if (this.bitmap == null) {
            return null;
        }
        // imageRect stays empty until the view is laid out with a bitmap; then the bitmap object
        // itself is returned.
        if (this.imageRect.isEmpty()) {
            return this.bitmap;
        }
        // One factor serves both axes because the fit keeps the aspect ratio. Example: a
        // 1000-pixel-wide bitmap shown 400 wide gives scale 2.5, so a crop edge 40 view pixels
        // from imageRect.left lands on pixel 100.
        float scale = this.bitmap.getWidth() / this.imageRect.width();
        Rect r = new Rect(Math.round((this.cropRect.left - this.imageRect.left) * scale),
                Math.round((this.cropRect.top - this.imageRect.top) * scale),
                Math.round((this.cropRect.right - this.imageRect.left) * scale),
                Math.round((this.cropRect.bottom - this.imageRect.top) * scale));
        // intersect trims any rounding overshoot to the bitmap bounds; when there is no overlap at
        // all the whole bitmap is returned.
        if (!r.intersect(0, 0, this.bitmap.getWidth(), this.bitmap.getHeight())) {
            return this.bitmap;
        }
        return Bitmap.createBitmap(this.bitmap, r.left, r.top, r.width(), r.height());
    }
}
