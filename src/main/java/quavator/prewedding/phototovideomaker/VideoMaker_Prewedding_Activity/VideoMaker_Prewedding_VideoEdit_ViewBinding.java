/*
 * Connects the video editing screen's views to its activity. The constructor resolves each
 * required view id in the source view, type-checks it, and stores it on a field of the target.
 * Eight clickable views get debounced listeners that forward to the target's click methods, and
 * those views are also kept here. unbind nulls every target field, detaches each listener and
 * clears the kept views. Calling unbind twice throws. Every lookup uses the required variants, so
 * a layout lacking any of these ids fails inside the constructor rather than later at a null
 * field.
 */
package quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.google.android.exoplayer2.ui.PlayerView;

import quavator.prewedding.phototovideomaker.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * One instance belongs to one activity and layout. After unbind it cannot be reused, because its
 * target is gone.
 */
public class VideoMaker_Prewedding_VideoEdit_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; the null check there relies on this
     * field.
     */
    public VideoMaker_Prewedding_VideoEdit target;

    /**
     * Holds the eight views that received listeners. They are kept here rather than read back from
     * the target so unbind can detach listeners from views that have no target field.
     */
    public View viewEffect;
    public View viewReadyVideo;
    public View viewOverlayTran;
    public View viewMoreEffect;
    public View viewVideoBack;
    public View viewAddText;
    public View viewFrame;
    public View viewStickers;

    /**
     * Must run on the main thread because it touches views and sets listeners. The source view
     * must already hold the inflated layout.
     */
    @UiThread
    public VideoMaker_Prewedding_VideoEdit_ViewBinding(final VideoMaker_Prewedding_VideoEdit target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view is not the stated class; the quoted
        // text names the field in that error message.
        target.videomaker_prewedding_Constnt_VideoImgMn = Utils.findRequiredViewAsType(source, R.id.Constnt_VideoImgMn, "field 'videomaker_prewedding_Constnt_VideoImgMn'", ConstraintLayout.class);
        // The type check is against the ExoPlayer UI PlayerView, so the layout must use that class
        // for this id.
        target.videomaker_prewedding_ExoV_video = Utils.findRequiredViewAsType(source, R.id.ExoV_video, "field 'videomaker_prewedding_ExoV_video'", PlayerView.class);
        target.videomaker_prewedding_ImgV_PlayPause = Utils.findRequiredViewAsType(source, R.id.ImgV_PlayPause, "field 'videomaker_prewedding_ImgV_PlayPause'", AppCompatImageView.class);
        target.videomaker_prewedding_ImgV_frame = Utils.findRequiredViewAsType(source, R.id.ImgV_frame, "field 'videomaker_prewedding_ImgV_frame'", AppCompatImageView.class);
        // This view is both a field and a click target, so it is fetched once with
        // findRequiredView and then cast. Its error text names both uses.
        view = Utils.findRequiredView(source, R.id.ImgV_ovrlayTran, "field 'videomaker_prewedding_ImgV_ovrlayTran' and method 'Clk_RVS_PlayPause'");
        // castView applies the type check that findRequiredViewAsType would do; a view of the
        // wrong class throws here.
        target.videomaker_prewedding_ImgV_ovrlayTran = Utils.castView(view, R.id.ImgV_ovrlayTran, "field 'videomaker_prewedding_ImgV_ovrlayTran'", AppCompatImageView.class);
        viewOverlayTran = view;
        // Taps on the overlay image forward to Clk_RVS_PlayPause, so the overlay acts as the
        // play/pause touch area.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clk_RVS_PlayPause();
            }
        });
        // These image and text pairs for the four tool buttons are only stored; their clicks are
        // wired to the separate click containers further down.
        target.videomaker_prewedding_Img_LLV_AddText = Utils.findRequiredViewAsType(source, R.id.Img_LLV_AddText, "field 'videomaker_prewedding_Img_LLV_AddText'", AppCompatImageView.class);
        target.videomaker_prewedding_Img_LLV_Frame = Utils.findRequiredViewAsType(source, R.id.Img_LLV_Frame, "field 'videomaker_prewedding_Img_LLV_Frame'", AppCompatImageView.class);
        target.videomaker_prewedding_Img_LLV_Stickers = Utils.findRequiredViewAsType(source, R.id.Img_LLV_Stickers, "field 'videomaker_prewedding_Img_LLV_Stickers'", AppCompatImageView.class);
        target.videomaker_prewedding_Img_LLV_effect = Utils.findRequiredViewAsType(source, R.id.Img_LLV_effect, "field 'videomaker_prewedding_Img_LLV_effect'", AppCompatImageView.class);
        // The item containers for sticker, effect and frame, and the bitmap frame layout, are
        // plain fields with no listener attached.
        target.videomaker_prewedding_LLV_Sticker_item = Utils.findRequiredViewAsType(source, R.id.LLV_Sticker_item, "field 'videomaker_prewedding_LLV_Sticker_item'", LinearLayout.class);
        target.videomaker_prewedding_LLV_bitmapSS = Utils.findRequiredViewAsType(source, R.id.LLV_bitmapSS, "field 'videomaker_prewedding_LLV_bitmapSS'", FrameLayout.class);
        target.videomaker_prewedding_LLV_effect_item = Utils.findRequiredViewAsType(source, R.id.LLV_effect_item, "field 'videomaker_prewedding_LLV_effect_item'", LinearLayout.class);
        target.videomaker_prewedding_LLV_frame_item = Utils.findRequiredViewAsType(source, R.id.LLV_frame_item, "field 'videomaker_prewedding_LLV_frame_item'", LinearLayout.class);
        target.videomaker_prewedding_RL_VideoRootMn = Utils.findRequiredViewAsType(source, R.id.RL_VideoRootMn, "field 'videomaker_prewedding_RL_VideoRootMn'", RelativeLayout.class);
        // The three lists for sticker, effect and frame are handed over unconfigured; the activity
        // must set layout managers and adapters itself.
        target.videomaker_prewedding_RVV_Sticker = Utils.findRequiredViewAsType(source, R.id.RVV_Sticker, "field 'videomaker_prewedding_RVV_Sticker'", RecyclerView.class);
        target.videomaker_prewedding_RVV_effect = Utils.findRequiredViewAsType(source, R.id.RVV_effect, "field 'videomaker_prewedding_RVV_effect'", RecyclerView.class);
        target.videomaker_prewedding_RVV_frame = Utils.findRequiredViewAsType(source, R.id.RVV_frame, "field 'videomaker_prewedding_RVV_frame'", RecyclerView.class);
        target.videomaker_prewedding_TV_LLV_AddText = Utils.findRequiredViewAsType(source, R.id.TV_LLV_AddText, "field 'videomaker_prewedding_TV_LLV_AddText'", AppCompatTextView.class);
        target.videomaker_prewedding_TV_LLV_Frame = Utils.findRequiredViewAsType(source, R.id.TV_LLV_Frame, "field 'videomaker_prewedding_TV_LLV_Frame'", AppCompatTextView.class);
        target.videomaker_prewedding_TV_LLV_Stickers = Utils.findRequiredViewAsType(source, R.id.TV_LLV_Stickers, "field 'videomaker_prewedding_TV_LLV_Stickers'", AppCompatTextView.class);
        target.videomaker_prewedding_TV_LLV_effect = Utils.findRequiredViewAsType(source, R.id.TV_LLV_effect, "field 'videomaker_prewedding_TV_LLV_effect'", AppCompatTextView.class);
        // Listener-only views like this one get no target field; the local view is stored in
        // viewReadyVideo so unbind can reach it.
        view = Utils.findRequiredView(source, R.id.CrdRedyVideo, "method 'Clk_CrdRedyVideo'");
        viewReadyVideo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clk_CrdRedyVideo();
            }
        });
        // Same pattern: the more-effects button only forwards its click, to Clk_ImgV_moreEffect.
        view = Utils.findRequiredView(source, R.id.ImgV_moreEffect, "method 'Clk_ImgV_moreEffect'");
        viewMoreEffect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clk_ImgV_moreEffect();
            }
        });
        // The back image forwards to Clk_Img_VideoBack. How leaving works is decided in the
        // activity.
        view = Utils.findRequiredView(source, R.id.Img_VideoBack, "method 'Clk_Img_VideoBack'");
        viewVideoBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clk_Img_VideoBack();
            }
        });
        // The click goes to the whole add-text container, not to the image and label stored above,
        // so taps anywhere in it count.
        view = Utils.findRequiredView(source, R.id.LLV_AddText_Clk, "method 'Clk_LLV_AddText_Clk'");
        viewAddText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clk_LLV_AddText_Clk();
            }
        });
        // The frame container forwards to Clk_LLV_Frame_Clk and is kept in viewFrame for detaching
        // later.
        view = Utils.findRequiredView(source, R.id.LLV_Frame_Clk, "method 'Clk_LLV_Frame_Clk'");
        viewFrame = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clk_LLV_Frame_Clk();
            }
        });
        // The stickers container forwards to Clk_LLV_Stickers_Clk. As with every listener here,
        // repeated quick taps are dropped.
        view = Utils.findRequiredView(source, R.id.LLV_Stickers_Clk, "method 'Clk_LLV_Stickers_Clk'");
        viewStickers = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clk_LLV_Stickers_Clk();
            }
        });
        // The effect container is the last listener wired; by this point all eight kept view
        // fields are set, which unbind relies on.
        view = Utils.findRequiredView(source, R.id.LLV_effect_Clk, "method 'Clk_LLV_effect_Clk'");
        viewEffect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clk_LLV_effect_Clk();
            }
        });
    }

    /**
     * Marked CallSuper, so an override must call this version or the fields and listeners stay
     * attached.
     */
    @Override
    @CallSuper
    public void unbind() {
        VideoMaker_Prewedding_VideoEdit target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the target's fields releases the view tree from the activity; any later use of
        // these fields in the activity gets null.
        target.videomaker_prewedding_Constnt_VideoImgMn = null;
        target.videomaker_prewedding_ExoV_video = null;
        target.videomaker_prewedding_ImgV_PlayPause = null;
        target.videomaker_prewedding_ImgV_frame = null;
        target.videomaker_prewedding_ImgV_ovrlayTran = null;
        target.videomaker_prewedding_Img_LLV_AddText = null;
        target.videomaker_prewedding_Img_LLV_Frame = null;
        target.videomaker_prewedding_Img_LLV_Stickers = null;
        target.videomaker_prewedding_Img_LLV_effect = null;
        target.videomaker_prewedding_LLV_Sticker_item = null;
        target.videomaker_prewedding_LLV_bitmapSS = null;
        target.videomaker_prewedding_LLV_effect_item = null;
        target.videomaker_prewedding_LLV_frame_item = null;
        target.videomaker_prewedding_RL_VideoRootMn = null;
        target.videomaker_prewedding_RVV_Sticker = null;
        target.videomaker_prewedding_RVV_effect = null;
        target.videomaker_prewedding_RVV_frame = null;
        target.videomaker_prewedding_TV_LLV_AddText = null;
        target.videomaker_prewedding_TV_LLV_Frame = null;
        target.videomaker_prewedding_TV_LLV_Stickers = null;
        target.videomaker_prewedding_TV_LLV_effect = null;

        // Each listener is detached before its kept reference is dropped. The field must still be
        // set at this point, or the call would throw.
        viewOverlayTran.setOnClickListener(null);
        viewOverlayTran = null;
        viewReadyVideo.setOnClickListener(null);
        viewReadyVideo = null;
        viewMoreEffect.setOnClickListener(null);
        viewMoreEffect = null;
        viewVideoBack.setOnClickListener(null);
        viewVideoBack = null;
        viewAddText.setOnClickListener(null);
        viewAddText = null;
        viewFrame.setOnClickListener(null);
        viewFrame = null;
        viewStickers.setOnClickListener(null);
        viewStickers = null;
        // Clearing the last listener removes the final reference that any view held back to the
        // target.
        viewEffect.setOnClickListener(null);
        viewEffect = null;
    }
}
