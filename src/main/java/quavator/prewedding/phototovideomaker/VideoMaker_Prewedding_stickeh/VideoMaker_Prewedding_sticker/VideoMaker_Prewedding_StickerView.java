/*
 * Keeps stickers in draw order over the child views, with at most one selected sticker in
 * handlingSticker. onTouchEvent drives one gesture at a time through mode. A down on an icon of
 * the selected sticker hands the gesture to that icon's event. A down on a sticker selects it,
 * brings it to the front, and drags it by replaying the total finger offset on a copy of its
 * matrix saved at the down. downMatrix, downX and downY are shared with
 * zoomAndRotateCurrentSticker, which the scale icon calls on each move; the up event reports a
 * drag end, a click or a double tap to the listener.
 */
package quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_stickeh.VideoMaker_Prewedding_sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import sticker.Sticker;
import sticker.StickerIcon;

/**
 * Holds the stickers laid over a photo or video. A finger on a sticker selects it and drags it;
 * the selected sticker shows a border and the icons at its corners (close, flip, scale). While
 * locked, nothing is selected, no icon is drawn and touches are ignored.
 */
public class VideoMaker_Prewedding_StickerView extends FrameLayout {
    /**
     * Each callback is made only when a listener has been set; on up, a click is reported before
     * any double tap.
     */
    public interface StickerViewListener {
        void onStickerAdded(Sticker sticker);

        void onStickerClicked(Sticker sticker);

        void onStickerDeleted(Sticker sticker);

        void onStickerDragFinished(Sticker sticker);

        void onStickerTouchedDown(Sticker sticker);

        void onStickerZoomFinished(Sticker sticker);

        void onStickerFlipped(Sticker sticker);

        void onStickerDoubleTapped(Sticker sticker);
    }

    /**
     * MODE_DRAG moves the selected sticker; MODE_ICON sends move and up events to currentIcon;
     * MODE_NONE ignores moves.
     */
    public static final int MODE_NONE = 0;
    public static final int MODE_DRAG = 1;
    public static final int MODE_ICON = 2;

    /**
     * Later entries are drawn above earlier ones and are hit-tested first.
     */
    public final List<Sticker> stickers = new ArrayList<>();
    public final List<StickerIcon> icons = new ArrayList<>();
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The selected sticker's matrix at the down event; each move restarts from it, so offsets,
     * scales and angles do not pile up from one move to the next.
     */
    public final Matrix downMatrix = new Matrix();
    public Sticker handlingSticker;
    public StickerIcon currentIcon;
    public StickerViewListener listener;
    public boolean locked;
    public boolean constrained;
    public int mode = MODE_NONE;
    public float downX;
    public float downY;
    /**
     * Set once the finger passes the touch slop. On up it decides between a drag end and a click.
     */
    public boolean moved;
    /**
     * Time and sticker of the previous click, compared on the next click to detect a double tap.
     */
    public long lastClickTime;
    public Sticker lastClickedSticker;

    public VideoMaker_Prewedding_StickerView(Context context) {
        this(context, null);
    }

    public VideoMaker_Prewedding_StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        this.borderPaint.setColor(Color.WHITE);
        this.borderPaint.setStrokeWidth(2.0f);
    }

    public void setIcons(List<StickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(StickerViewListener listener) {
        this.listener = listener;
    }

    public int getStickerCount() {
        return this.stickers.size();
    }

    /**
     * position 1 places the sticker at the centre of the view (the only place the callers ask
     * for), zoomed to fit half the view. A view not yet laid out places it once it is.
     */
    public void addSticker(final Sticker sticker, final int position) {
        // Before layout the size is zero and the scale below would be zero, so the call is posted
        // to run again after layout.
        if (getWidth() == 0 || getHeight() == 0) {
            post(new Runnable() {
                @Override
                public void run() {
                    addSticker(sticker, position);
                }
            });
            return;
        }
        // The longer side of the sticker becomes half the view's shorter side, and then the
        // sticker is centred. Example: view 1080x1920, sticker 300x200 gives scale 540/300 = 1.8,
        // a 540x360 sticker, and an offset of (270, 780).
        float scale = Math.min(getWidth(), getHeight()) / 2.0f / Math.max(sticker.getWidth(), sticker.getHeight());
        // Reset drops any earlier placement the sticker had.
        sticker.matrix.reset();
        sticker.matrix.postScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2.0f, (getHeight() - sticker.getHeight() * scale) / 2.0f);
        this.stickers.add(sticker);
        // The new sticker becomes the selected one, so its border and icons show.
        this.handlingSticker = sticker;
        if (this.listener != null) {
            this.listener.onStickerAdded(sticker);
        }
        invalidate();
    }

    public void removeCurrentSticker() {
        Sticker sticker = this.handlingSticker;
        // If the selected sticker is no longer in the list, nothing changes and no callback is
        // made.
        if (sticker != null && this.stickers.remove(sticker)) {
            this.handlingSticker = null;
            if (this.listener != null) {
                this.listener.onStickerDeleted(sticker);
            }
            invalidate();
        }
    }

    public void flipCurrentSticker() {
        if (this.handlingSticker != null) {
            // Only the flag is toggled. Sticker.draw mirrors the content about its own centre, so
            // the matrix, corners and hit area stay the same.
            this.handlingSticker.flippedHorizontally = !this.handlingSticker.flippedHorizontally;
            if (this.listener != null) {
                this.listener.onStickerFlipped(this.handlingSticker);
            }
            invalidate();
        }
    }

    /**
     * Zooms and turns the selected sticker about its centre, by how far and in which direction the
     * finger now is from that centre compared with where it went down.
     */
    public void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (this.handlingSticker == null) {
            return;
        }
        // Restarting from the down matrix makes scale and angle relative to the down point.
        // Scaling and rotating about the centre leaves the centre in place, so mid is the same
        // point at every move.
        this.handlingSticker.matrix.set(this.downMatrix);
        PointF mid = this.handlingSticker.getMappedCenter();
        // Example: a down 100 px from the centre and a finger now 150 px away, a quarter turn
        // further round, gives scale 1.5 and a 90 degree rotation.
        float downDist = (float) Math.hypot(this.downX - mid.x, this.downY - mid.y);
        float newDist = (float) Math.hypot(event.getX() - mid.x, event.getY() - mid.y);
        // A down exactly on the centre gives a zero distance; the division is skipped and the
        // sticker stays as it was at the down.
        if (downDist > 0) {
            float scale = newDist / downDist;
            float angle = (float) Math.toDegrees(Math.atan2(event.getY() - mid.y, event.getX() - mid.x)
                    - Math.atan2(this.downY - mid.y, this.downX - mid.x));
            this.handlingSticker.matrix.postScale(scale, scale, mid.x, mid.y);
            this.handlingSticker.matrix.postRotate(angle, mid.x, mid.y);
        }
        invalidate();
    }

    public void onZoomFinished() {
        if (this.handlingSticker != null && this.listener != null) {
            this.listener.onStickerZoomFinished(this.handlingSticker);
        }
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        // Child views are drawn first, so stickers appear over them.
        super.dispatchDraw(canvas);
        for (Sticker sticker : this.stickers) {
            sticker.draw(canvas);
        }
        if (this.handlingSticker != null && !this.locked) {
            // Corner pairs are left-top, right-top, left-bottom, right-bottom; the four lines join
            // adjacent corners, so the border follows any rotation.
            float[] c = this.handlingSticker.getMappedCorners();
            canvas.drawLine(c[0], c[1], c[2], c[3], this.borderPaint);
            canvas.drawLine(c[0], c[1], c[4], c[5], this.borderPaint);
            canvas.drawLine(c[2], c[3], c[6], c[7], this.borderPaint);
            canvas.drawLine(c[4], c[5], c[6], c[7], this.borderPaint);
            // Icons are placed again on every draw because the corners move with the sticker.
            for (StickerIcon icon : this.icons) {
                placeIcon(icon, c);
                icon.draw(canvas);
            }
        }
    }

    public void placeIcon(StickerIcon icon, float[] corners) {
        // Positions outside 0 to 3 are clamped to the nearest end, so they land on left-top or
        // right-bottom instead of indexing past the array.
        int i = Math.max(0, Math.min(3, icon.position));
        icon.x = corners[i * 2];
        icon.y = corners[i * 2 + 1];
    }

    /**
     * Only icons of the selected sticker can be hit. They are placed here too, so hit-testing uses
     * the current corners even before the next draw; on overlap, the first icon in the list wins.
     */
    public StickerIcon findIconAt(float x, float y) {
        if (this.handlingSticker == null) {
            return null;
        }
        float[] c = this.handlingSticker.getMappedCorners();
        for (StickerIcon icon : this.icons) {
            placeIcon(icon, c);
            if (icon.contains(x, y)) {
                return icon;
            }
        }
        return null;
    }

    /**
     * The topmost sticker under (x, y), or null.
     */
    public Sticker findStickerAt(float x, float y) {
        // Walking from the end finds the topmost sticker first.
        for (int i = this.stickers.size() - 1; i >= 0; i--) {
            if (this.stickers.get(i).contains(x, y)) {
                return this.stickers.get(i);
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While locked, the FrameLayout's own handling decides the result.
        if (this.locked) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = event.getX();
                this.downY = event.getY();
                this.moved = false;
                // Icons are checked before stickers, so an icon wins over a sticker lying under
                // it.
                this.currentIcon = findIconAt(this.downX, this.downY);
                if (this.currentIcon != null) {
                    this.mode = MODE_ICON;
                    // currentIcon is non-null only when there is a selected sticker, because
                    // findIconAt returns null without one.
                    this.downMatrix.set(this.handlingSticker.matrix);
                    this.currentIcon.onActionDown(this, event);
                } else {
                    // A down on empty space clears the selection. Returning false then means the
                    // rest of that gesture is not delivered here.
                    this.handlingSticker = findStickerAt(this.downX, this.downY);
                    if (this.handlingSticker == null) {
                        this.mode = MODE_NONE;
                        invalidate();
                        return false;
                    }
                    this.mode = MODE_DRAG;
                    this.downMatrix.set(this.handlingSticker.matrix);
                    // The touched sticker comes to the front.
                    this.stickers.remove(this.handlingSticker);
                    // Moving it to the end of the list makes it draw last and be hit-tested first.
                    this.stickers.add(this.handlingSticker);
                    if (this.listener != null) {
                        this.listener.onStickerTouchedDown(this.handlingSticker);
                    }
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                // moved latches: once past the slop, coming back to the start point still counts
                // as a drag.
                if (Math.hypot(event.getX() - this.downX, event.getY() - this.downY) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    this.moved = true;
                }
                if (this.mode == MODE_DRAG && this.handlingSticker != null) {
                    // The total offset since the down is applied to the saved matrix, not the step
                    // since the previous move.
                    this.handlingSticker.matrix.set(this.downMatrix);
                    this.handlingSticker.matrix.postTranslate(event.getX() - this.downX, event.getY() - this.downY);
                    // The centre is clamped after the translation, so a constrained sticker slides
                    // along the view edge.
                    if (this.constrained) {
                        keepCenterInside(this.handlingSticker);
                    }
                    invalidate();
                } else if (this.mode == MODE_ICON && this.currentIcon != null) {
                    this.currentIcon.onActionMove(this, event);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // An icon gesture ends with the icon's up handler (remove, flip or zoom end)
                // wherever the finger lifts; drag and click callbacks are not made.
                if (this.mode == MODE_ICON && this.currentIcon != null) {
                    this.currentIcon.onActionUp(this, event);
                } else if (this.mode == MODE_DRAG && this.handlingSticker != null && this.listener != null) {
                    // Every tap without movement reports a click. A second tap on the same sticker
                    // within the double-tap timeout also reports a double tap. Since each tap
                    // overwrites the stored time, a third quick tap reports another double tap.
                    if (this.moved) {
                        this.listener.onStickerDragFinished(this.handlingSticker);
                    } else {
                        this.listener.onStickerClicked(this.handlingSticker);
                        if (this.lastClickedSticker == this.handlingSticker
                                && event.getEventTime() - this.lastClickTime < ViewConfiguration.getDoubleTapTimeout()) {
                            this.listener.onStickerDoubleTapped(this.handlingSticker);
                        }
                        this.lastClickedSticker = this.handlingSticker;
                        this.lastClickTime = event.getEventTime();
                    }
                }
                this.mode = MODE_NONE;
                this.currentIcon = null;
                invalidate();
                return true;
            // Cancel clears the gesture without callbacks or a redraw.
            case MotionEvent.ACTION_CANCEL:
                this.mode = MODE_NONE;
                this.currentIcon = null;
                return true;
        }
        // Other actions, such as a second finger, are consumed and ignored.
        return true;
    }

    /**
     * Constrained stickers keep their centre on the view.
     */
    public void keepCenterInside(Sticker sticker) {
        PointF mid = sticker.getMappedCenter();
        // Each coordinate of the centre is clamped to the view bounds, and the difference is added
        // as a translation. Example: width 1000 and centre x = -50 gives dx = 0 - (-50) = 50,
        // which puts the centre on the left edge.
        float dx = Math.max(0, Math.min(getWidth(), mid.x)) - mid.x;
        float dy = Math.max(0, Math.min(getHeight(), mid.y)) - mid.y;
        sticker.matrix.postTranslate(dx, dy);
    }
}
