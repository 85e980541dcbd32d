package sticker;

import android.view.MotionEvent;

import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_stickeh.VideoMaker_Prewedding_sticker.VideoMaker_Prewedding_StickerView;

/**
 * What a sticker icon does with the touch that starts on it.
 */
public interface StickerIconEvent {
    void onActionDown(VideoMaker_Prewedding_StickerView stickerView, MotionEvent event);

    void onActionMove(VideoMaker_Prewedding_StickerView stickerView, MotionEvent event);

    void onActionUp(VideoMaker_Prewedding_StickerView stickerView, MotionEvent event);
}
