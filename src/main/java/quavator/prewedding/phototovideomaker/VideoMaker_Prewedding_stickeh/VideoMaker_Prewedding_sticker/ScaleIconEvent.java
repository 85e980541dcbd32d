package quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_stickeh.VideoMaker_Prewedding_sticker;

import android.view.MotionEvent;

import sticker.StickerIconEvent;

/**
 * The scale icon: dragging it zooms and turns the selected sticker about its centre.
 */
public class ScaleIconEvent implements StickerIconEvent {
    @Override
    public void onActionDown(VideoMaker_Prewedding_StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionMove(VideoMaker_Prewedding_StickerView stickerView, MotionEvent event) {
        stickerView.zoomAndRotateCurrentSticker(event);
    }

    @Override
    public void onActionUp(VideoMaker_Prewedding_StickerView stickerView, MotionEvent event) {
        stickerView.onZoomFinished();
    }
}
