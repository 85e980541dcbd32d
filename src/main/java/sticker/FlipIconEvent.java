package sticker;

import android.view.MotionEvent;

import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_stickeh.VideoMaker_Prewedding_sticker.VideoMaker_Prewedding_StickerView;

/**
 * The flip icon: lifting the finger on it mirrors the selected sticker left to right.
 */
public class FlipIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(VideoMaker_Prewedding_StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(VideoMaker_Prewedding_StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(VideoMaker_Prewedding_StickerView stickerView, MotionEvent event) {
        stickerView.flipCurrentSticker();
    }
}
