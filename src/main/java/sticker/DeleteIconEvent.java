/*
 * Removes the selected sticker through the view's removeCurrentSticker, which also tells the
 * listener.
 */
package sticker;

import android.view.MotionEvent;

import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_stickeh.VideoMaker_Prewedding_sticker.VideoMaker_Prewedding_StickerView;

/**
 * The close icon: lifting the finger on it removes the selected sticker.
 */
public class DeleteIconEvent implements StickerIconEvent {
    /**
     * Down and move do nothing, so the sticker stays until the finger lifts.
     */
    @Override
    public void onActionDown(VideoMaker_Prewedding_StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(VideoMaker_Prewedding_StickerView stickerView, MotionEvent event) {
    }

    /**
     * Up arrives for any gesture that began on the icon, wherever the finger is lifted.
     */
    @Override
    public void onActionUp(VideoMaker_Prewedding_StickerView stickerView, MotionEvent event) {
        stickerView.removeCurrentSticker();
    }
}
