/*
 * Holds a handle's drawable, its corner index and an optional StickerIconEvent. The sticker view
 * writes x and y from the selected sticker's corners before each draw or hit test and forwards
 * down, move and up here; with no event set, those calls do nothing.
 */
package sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_stickeh.VideoMaker_Prewedding_sticker.VideoMaker_Prewedding_StickerView;

/**
 * A round handle drawn at one corner of the selected sticker. position: 0 left-top, 1 right-top,
 * 2 left-bottom, 3 right-bottom.
 */
public class StickerIcon {
    /**
     * Half the side of the drawn square and also the hit radius, in view pixels.
     */
    public static final float RADIUS = 30.0f;

    public Drawable drawable;
    public int position;
    public StickerIconEvent iconEvent;
    public float x;
    public float y;

    public StickerIcon(Drawable drawable, int position) {
        this.drawable = drawable;
        this.position = position;
    }

    public void setIconEvent(StickerIconEvent iconEvent) {
        this.iconEvent = iconEvent;
    }

    public void draw(Canvas canvas) {
        if (this.drawable != null) {
            // The drawable fills a 2*RADIUS square centred on (x, y); the int casts drop the
            // fractions.
            this.drawable.setBounds((int) (x - RADIUS), (int) (y - RADIUS), (int) (x + RADIUS), (int) (y + RADIUS));
            this.drawable.draw(canvas);
        }
    }

    public boolean contains(float px, float py) {
        float dx = px - x;
        float dy = py - y;
        // Comparing squared distances avoids a square root. A touch exactly RADIUS away still
        // counts as a hit.
        return dx * dx + dy * dy <= RADIUS * RADIUS;
    }

    public void onActionDown(VideoMaker_Prewedding_StickerView stickerView, MotionEvent event) {
        if (this.iconEvent != null) {
            this.iconEvent.onActionDown(stickerView, event);
        }
    }

    public void onActionMove(VideoMaker_Prewedding_StickerView stickerView, MotionEvent event) {
        if (this.iconEvent != null) {
            this.iconEvent.onActionMove(stickerView, event);
        }
    }

    public void onActionUp(VideoMaker_Prewedding_StickerView stickerView, MotionEvent event) {
        if (this.iconEvent != null) {
            this.iconEvent.onActionUp(stickerView, event);
        }
    }
}
