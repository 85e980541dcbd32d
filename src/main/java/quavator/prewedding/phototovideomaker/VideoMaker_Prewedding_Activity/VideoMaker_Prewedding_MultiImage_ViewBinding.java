/*
 * Binds the multi-image video screen's layout to its activity. The constructor finds each required
 * view under source, assigns the typed ones to the activity's fields, and wires nine views to
 * debounced click handlers on the activity. Seven of those nine have no field on the activity and
 * are reachable only through this object's fields. unbind undoes all of this once: it nulls the
 * activity's fields, removes every listener and drops its own view references. A second call
 * throws IllegalStateException.
 */
package quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import quavator.prewedding.phototovideomaker.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the activity and the clickable views from construction until unbind. It keeps no other
 * state, so one instance serves one inflated layout.
 */
public class VideoMaker_Prewedding_MultiImage_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared at the start of unbind. A null value means the bindings
     * were already released.
     */
    public VideoMaker_Prewedding_MultiImage target;
    /**
     * References kept only so unbind can detach listeners. Only prossessView and multiRootView
     * also have a typed field on the activity. The other seven exist only here.
     */
    public View crdRedyMultiView;
    public View multiRootView;
    public View prossessView;
    public View add3DClickView;
    public View multiBackView;
    public View addMusicClickView;
    public View frameClickView;
    public View moreStickersView;
    public View moreTextView;

    /**
     * Every lookup is required. If source has no view with the id, it throws IllegalStateException
     * with the description string in the message, and binding stops there with earlier fields
     * already assigned.
     */
    public VideoMaker_Prewedding_MultiImage_ViewBinding(final VideoMaker_Prewedding_MultiImage target, View source) {
        this.target = target;
        target.videomaker_prewedding_Constnt_MultiImgMn = Utils.findRequiredViewAsType(source, R.id.Constnt_MultiImgMn, "field 'videomaker_prewedding_Constnt_MultiImgMn'", ConstraintLayout.class);
        // The image views from here are bound as fields only and get no listener in this class.
        // Their types must match AppCompatImageView or a subclass, or the cast throws.
        target.videomaker_prewedding_ImgM_PlayPause = Utils.findRequiredViewAsType(source, R.id.ImgM_PlayPause, "field 'videomaker_prewedding_ImgM_PlayPause'", AppCompatImageView.class);
        target.videomaker_prewedding_ImgM_frame = Utils.findRequiredViewAsType(source, R.id.ImgM_frame, "field 'videomaker_prewedding_ImgM_frame'", AppCompatImageView.class);
        target.videomaker_prewedding_ImgM_ovrlayTran = Utils.findRequiredViewAsType(source, R.id.ImgM_ovrlayTran, "field 'videomaker_prewedding_ImgM_ovrlayTran'", AppCompatImageView.class);
        target.videomaker_prewedding_ImgM_usrpic = Utils.findRequiredViewAsType(source, R.id.ImgM_usrpic, "field 'videomaker_prewedding_ImgM_usrpic'", AppCompatImageView.class);
        target.videomaker_prewedding_Img_LLM_Add3D = Utils.findRequiredViewAsType(source, R.id.Img_LLM_Add3D, "field 'videomaker_prewedding_Img_LLM_Add3D'", AppCompatImageView.class);
        target.videomaker_prewedding_Img_LLM_AddMusic = Utils.findRequiredViewAsType(source, R.id.Img_LLM_AddMusic, "field 'videomaker_prewedding_Img_LLM_AddMusic'", AppCompatImageView.class);
        target.videomaker_prewedding_Img_LLM_Frame = Utils.findRequiredViewAsType(source, R.id.Img_LLM_Frame, "field 'videomaker_prewedding_Img_LLM_Frame'", AppCompatImageView.class);
        target.videomaker_prewedding_Img_LLM_MoreSub_Stickers = Utils.findRequiredViewAsType(source, R.id.Img_LLM_MoreSub_Stickers, "field 'videomaker_prewedding_Img_LLM_MoreSub_Stickers'", AppCompatImageView.class);
        target.videomaker_prewedding_Img_LLM_MoreSub_Text = Utils.findRequiredViewAsType(source, R.id.Img_LLM_MoreSub_Text, "field 'videomaker_prewedding_Img_LLM_MoreSub_Text'", AppCompatImageView.class);
        // LLM_Prossess is found once as a View, cast for the field, and given a listener. That way
        // the field and the click target are always the same object.
        View view = Utils.findRequiredView(source, R.id.LLM_Prossess, "field 'videomaker_prewedding_LLM_Prossess' and method 'Clk_LLM_Prossess'");
        target.videomaker_prewedding_LLM_Prossess = Utils.castView(view, R.id.LLM_Prossess, "field 'videomaker_prewedding_LLM_Prossess'", LinearLayout.class);
        this.prossessView = view;
        // The debounced listener drops clicks that arrive before its main-thread re-enable step
        // runs. Quick repeated taps on any bound view call one handler, not several.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Clk_LLM_Prossess();
            }
        });
        target.videomaker_prewedding_LLM_Transition_item = Utils.findRequiredViewAsType(source, R.id.LLM_Transition_item, "field 'videomaker_prewedding_LLM_Transition_item'", LinearLayout.class);
        target.videomaker_prewedding_LLM_bitmapSS = Utils.findRequiredViewAsType(source, R.id.LLM_bitmapSS, "field 'videomaker_prewedding_LLM_bitmapSS'", FrameLayout.class);
        target.videomaker_prewedding_LLM_frame_item = Utils.findRequiredViewAsType(source, R.id.LLM_frame_item, "field 'videomaker_prewedding_LLM_frame_item'", LinearLayout.class);
        target.videomaker_prewedding_LLM_more_item = Utils.findRequiredViewAsType(source, R.id.LLM_more_item, "field 'videomaker_prewedding_LLM_more_item'", LinearLayout.class);
        // The root layout is both a field and a click target. A tap on it that no child consumes
        // runs Clk_RVM_PlayPause.
        View view2 = Utils.findRequiredView(source, R.id.RL_MultiRootMn, "field 'videomaker_prewedding_RL_MultiRootMn' and method 'Clk_RVM_PlayPause'");
        target.videomaker_prewedding_RL_MultiRootMn = Utils.castView(view2, R.id.RL_MultiRootMn, "field 'videomaker_prewedding_RL_MultiRootMn'", RelativeLayout.class);
        this.multiRootView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Clk_RVM_PlayPause();
            }
        });
        // The three recycler views, the play seek bar and the text views below are plain field
        // bindings. A type mismatch in the layout still throws during construction.
        target.videomaker_prewedding_RVM_Sticker = Utils.findRequiredViewAsType(source, R.id.RVM_Sticker, "field 'videomaker_prewedding_RVM_Sticker'", RecyclerView.class);
        target.videomaker_prewedding_RVM_Transition = Utils.findRequiredViewAsType(source, R.id.RVM_Transition, "field 'videomaker_prewedding_RVM_Transition'", RecyclerView.class);
        target.videomaker_prewedding_RVM_frame = Utils.findRequiredViewAsType(source, R.id.RVM_frame, "field 'videomaker_prewedding_RVM_frame'", RecyclerView.class);
        target.videomaker_prewedding_SBM_Play = Utils.findRequiredViewAsType(source, R.id.SBM_Play, "field 'videomaker_prewedding_SBM_Play'", AppCompatSeekBar.class);
        // The two time labels are only assigned here. Nothing in this class writes their text.
        target.videomaker_prewedding_TVM_CurrenTime = Utils.findRequiredViewAsType(source, R.id.TVM_CurrenTime, "field 'videomaker_prewedding_TVM_CurrenTime'", AppCompatTextView.class);
        target.videomaker_prewedding_TVM_EndTime = Utils.findRequiredViewAsType(source, R.id.TVM_EndTime, "field 'videomaker_prewedding_TVM_EndTime'", AppCompatTextView.class);
        target.videomaker_prewedding_TV_LLM_Add3D = Utils.findRequiredViewAsType(source, R.id.TV_LLM_Add3D, "field 'videomaker_prewedding_TV_LLM_Add3D'", AppCompatTextView.class);
        target.videomaker_prewedding_TV_LLM_AddMusic = Utils.findRequiredViewAsType(source, R.id.TV_LLM_AddMusic, "field 'videomaker_prewedding_TV_LLM_AddMusic'", AppCompatTextView.class);
        target.videomaker_prewedding_TV_LLM_Frame = Utils.findRequiredViewAsType(source, R.id.TV_LLM_Frame, "field 'videomaker_prewedding_TV_LLM_Frame'", AppCompatTextView.class);
        target.videomaker_prewedding_TV_LLM_MoreSub_Stickers = Utils.findRequiredViewAsType(source, R.id.TV_LLM_MoreSub_Stickers, "field 'videomaker_prewedding_TV_LLM_MoreSub_Stickers'", AppCompatTextView.class);
        target.videomaker_prewedding_TV_LLM_MoreSub_Text = Utils.findRequiredViewAsType(source, R.id.TV_LLM_MoreSub_Text, "field 'videomaker_prewedding_TV_LLM_MoreSub_Text'", AppCompatTextView.class);
        // CrdRedyMulti is looked up only for its click, so the description names just the method
        // and the activity gets no field for it.
        View view3 = Utils.findRequiredView(source, R.id.CrdRedyMulti, "method 'Clk_CrdRedyMulti'");
        this.crdRedyMultiView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Clk_CrdRedyMulti();
            }
        });
        View view4 = Utils.findRequiredView(source, R.id.Img_MultiBack, "method 'Clk_Img_MultiBack'");
        this.multiBackView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Clk_Img_MultiBack();
            }
        });
        // Clk_LLM_Add3D_Clk receives the clicked view v, and so does Clk_LLM_AddMusic_Clk below.
        // The other handlers take no argument, so their signatures must stay in step with these
        // calls.
        View view5 = Utils.findRequiredView(source, R.id.LLM_Add3D_Clk, "method 'Clk_LLM_Add3D_Clk'");
        this.add3DClickView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Clk_LLM_Add3D_Clk(v);
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.LLM_AddMusic_Clk, "method 'Clk_LLM_AddMusic_Clk'");
        this.addMusicClickView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Clk_LLM_AddMusic_Clk(v);
            }
        });
        // The frame, more-stickers and more-text areas are click-only bindings. Their handlers
        // take no argument, and each view is stored so unbind can clear its listener.
        View view7 = Utils.findRequiredView(source, R.id.LLM_Frame_Clk, "method 'Clk_LLM_Frame_Clk'");
        this.frameClickView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Clk_LLM_Frame_Clk();
            }
        });
        View view8 = Utils.findRequiredView(source, R.id.LLM_MoreSub_Stickers, "method 'Clk_LLM_MoreSub_Stickers'");
        this.moreStickersView = view8;
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Clk_LLM_MoreSub_Stickers();
            }
        });
        View view9 = Utils.findRequiredView(source, R.id.LLM_MoreSub_Text, "method 'Clk_LLM_MoreSub_Text'");
        this.moreTextView = view9;
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Clk_LLM_MoreSub_Text();
            }
        });
    }

    /**
     * Reads target into a local, checks it and clears the field before any other work. A second
     * call then fails fast with "Bindings already cleared." and touches no views.
     */
    @Override
    public void unbind() {
        VideoMaker_Prewedding_MultiImage target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        // Nulls every activity field the constructor assigned, so the activity stops referring to
        // views from this layout.
        target.videomaker_prewedding_Constnt_MultiImgMn = null;
        target.videomaker_prewedding_ImgM_PlayPause = null;
        target.videomaker_prewedding_ImgM_frame = null;
        target.videomaker_prewedding_ImgM_ovrlayTran = null;
        target.videomaker_prewedding_ImgM_usrpic = null;
        target.videomaker_prewedding_Img_LLM_Add3D = null;
        target.videomaker_prewedding_Img_LLM_AddMusic = null;
        target.videomaker_prewedding_Img_LLM_Frame = null;
        target.videomaker_prewedding_Img_LLM_MoreSub_Stickers = null;
        target.videomaker_prewedding_Img_LLM_MoreSub_Text = null;
        target.videomaker_prewedding_LLM_Prossess = null;
        target.videomaker_prewedding_LLM_Transition_item = null;
        target.videomaker_prewedding_LLM_bitmapSS = null;
        target.videomaker_prewedding_LLM_frame_item = null;
        target.videomaker_prewedding_LLM_more_item = null;
        target.videomaker_prewedding_RL_MultiRootMn = null;
        target.videomaker_prewedding_RVM_Sticker = null;
        target.videomaker_prewedding_RVM_Transition = null;
        target.videomaker_prewedding_RVM_frame = null;
        target.videomaker_prewedding_SBM_Play = null;
        target.videomaker_prewedding_TVM_CurrenTime = null;
        target.videomaker_prewedding_TVM_EndTime = null;
        target.videomaker_prewedding_TV_LLM_Add3D = null;
        target.videomaker_prewedding_TV_LLM_AddMusic = null;
        target.videomaker_prewedding_TV_LLM_Frame = null;
        target.videomaker_prewedding_TV_LLM_MoreSub_Stickers = null;
        target.videomaker_prewedding_TV_LLM_MoreSub_Text = null;
        // Each listener captured the constructor's target. Removing it from the view stops the
        // view calling back into the activity after unbind. The listener has to be cleared before
        // the reference is nulled, because afterwards the view can no longer be reached from here.
        this.prossessView.setOnClickListener(null);
        this.prossessView = null;
        this.multiRootView.setOnClickListener(null);
        this.multiRootView = null;
        this.crdRedyMultiView.setOnClickListener(null);
        this.crdRedyMultiView = null;
        this.multiBackView.setOnClickListener(null);
        this.multiBackView = null;
        this.add3DClickView.setOnClickListener(null);
        this.add3DClickView = null;
        this.addMusicClickView.setOnClickListener(null);
        this.addMusicClickView = null;
        this.frameClickView.setOnClickListener(null);
        this.frameClickView = null;
        this.moreStickersView.setOnClickListener(null);
        this.moreStickersView = null;
        this.moreTextView.setOnClickListener(null);
        this.moreTextView = null;
    }
}
