/*
 * Wires VideoMaker_Prewedding_StartEndImag to its layout. The constructor finds every required
 * view by id, casts it into the activity's public fields, and attaches debounced click listeners
 * that forward to the four Clk_ handler methods. The four clickable views are also kept here so
 * unbind can detach their listeners. unbind reverses the constructor by clearing the target's view
 * fields and the listeners, and it works once per binding; a second call throws.
 */
package quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import quavator.prewedding.phototovideomaker.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VideoMaker_Prewedding_StartEndImag_ViewBinding implements Unbinder {

    /**
     * The activity being bound; the first unbind sets it to null, which is how a second call is
     * detected.
     */
    public VideoMaker_Prewedding_StartEndImag  target;

    /**
     * Held only so unbind can remove the listener from this view.
     */
    public View btnEndView;

    public View btnStartView;

    public View crdTitlenxtView;

    public View imgTitlebackView;

    /**
     * Each listener holds the activity directly and forwards to one handler;
     * DebouncingOnClickListener filters rapid repeat clicks before calling doClick.
     */
    class BtnEndClickListener extends DebouncingOnClickListener {

        final VideoMaker_Prewedding_StartEndImag  activity;

        BtnEndClickListener(VideoMaker_Prewedding_StartEndImag progrssDilog) {
            this.activity = progrssDilog;
        }

        @Override // butterknife.internal.DebouncingOnClickListener
        public void doClick(View view) {
            this.activity.Clk_Btn_End();
        }
    }

    class BtnStartClickListener extends DebouncingOnClickListener {

        final VideoMaker_Prewedding_StartEndImag  activity;

        BtnStartClickListener(VideoMaker_Prewedding_StartEndImag progrssDilog) {
            this.activity = progrssDilog;
        }

        @Override // butterknife.internal.DebouncingOnClickListener
        public void doClick(View view) {
            this.activity.Clk_Btn_Start();
        }
    }

    class NextClickListener extends DebouncingOnClickListener {

        final VideoMaker_Prewedding_StartEndImag  activity;

        NextClickListener(VideoMaker_Prewedding_StartEndImag progrssDilog) {
            this.activity = progrssDilog;
        }

        @Override // butterknife.internal.DebouncingOnClickListener
        public void doClick(View view) {
            this.activity.Clk_Crd_titlenxt();
        }
    }

    class BackClickListener extends DebouncingOnClickListener {

        final VideoMaker_Prewedding_StartEndImag  activity;

        BackClickListener(VideoMaker_Prewedding_StartEndImag progrssDilog) {
            this.activity = progrssDilog;
        }

        @Override // butterknife.internal.DebouncingOnClickListener
        public void doClick(View view) {
            this.activity.Clk_Img_titleback();
        }
    }

    /**
     * Utils.findRequiredView throws if an id is missing from the layout; the description string
     * names the field and method for that error message.
     */
    public VideoMaker_Prewedding_StartEndImag_ViewBinding(VideoMaker_Prewedding_StartEndImag  progrssDilog, View view) {
        this.target = progrssDilog;
        View btnEnd = Utils.findRequiredView(view, R.id.Btn_End, "field 'videomaker_prewedding_Btn_End' and method 'Clk_Btn_End'");
        // Clickable views are first found untyped, so the same View can be cast into the field and
        // also get a listener.
        progrssDilog.videomaker_prewedding_Btn_End = Utils.castView(btnEnd, R.id.Btn_End, "field 'videomaker_prewedding_Btn_End'", AppCompatButton.class);
        this.btnEndView = btnEnd;
        btnEnd.setOnClickListener(new BtnEndClickListener(progrssDilog));
        View btnStart = Utils.findRequiredView(view, R.id.Btn_Start, "field 'videomaker_prewedding_Btn_Start' and method 'Clk_Btn_Start'");
        progrssDilog.videomaker_prewedding_Btn_Start = Utils.castView(btnStart, R.id.Btn_Start, "field 'videomaker_prewedding_Btn_Start'", AppCompatButton.class);
        this.btnStartView = btnStart;
        btnStart.setOnClickListener(new BtnStartClickListener(progrssDilog));
        progrssDilog.videomaker_prewedding_Constnt_TitlEnd = Utils.findRequiredViewAsType(view, R.id.Constnt_TitlEnd, "field 'videomaker_prewedding_Constnt_TitlEnd'", ConstraintLayout.class);
        progrssDilog.videomaker_prewedding_Constnt_TitleStart = Utils.findRequiredViewAsType(view, R.id.Constnt_TitleStart, "field 'videomaker_prewedding_Constnt_TitleStart'", ConstraintLayout.class);
        View crdTitlenxt = Utils.findRequiredView(view, R.id.Crd_titlenxt, "field 'videomaker_prewedding_Crd_titlenxt' and method 'Clk_Crd_titlenxt'");
        progrssDilog.videomaker_prewedding_Crd_titlenxt = Utils.castView(crdTitlenxt, R.id.Crd_titlenxt, "field 'videomaker_prewedding_Crd_titlenxt'", AppCompatImageView.class);
        this.crdTitlenxtView = crdTitlenxt;
        crdTitlenxt.setOnClickListener(new NextClickListener(progrssDilog));
        progrssDilog.videomaker_prewedding_ImgT_end = Utils.findRequiredViewAsType(view, R.id.ImgT_end, "field 'videomaker_prewedding_ImgT_end'", AppCompatImageView.class);
        progrssDilog.videomaker_prewedding_ImgT_start = Utils.findRequiredViewAsType(view, R.id.ImgT_start, "field 'videomaker_prewedding_ImgT_start'", AppCompatImageView.class);
        progrssDilog.videomaker_prewedding_LLT_End = Utils.findRequiredViewAsType(view, R.id.LLT_End, "field 'videomaker_prewedding_LLT_End'", LinearLayout.class);
        progrssDilog.videomaker_prewedding_LLT_Start = Utils.findRequiredViewAsType(view, R.id.LLT_Start, "field 'videomaker_prewedding_LLT_Start'", LinearLayout.class);
        progrssDilog.videomaker_prewedding_Prog_titlenxt = Utils.findRequiredViewAsType(view, R.id.Prog_titlenxt, "field 'videomaker_prewedding_Prog_titlenxt'", ProgressBar.class);
        progrssDilog.videomaker_prewedding_RLT_endRootMn = Utils.findRequiredViewAsType(view, R.id.RLT_endRootMn, "field 'videomaker_prewedding_RLT_endRootMn'", RelativeLayout.class);
        progrssDilog.videomaker_prewedding_RLT_startRootMn = Utils.findRequiredViewAsType(view, R.id.RLT_startRootMn, "field 'videomaker_prewedding_RLT_startRootMn'", RelativeLayout.class);
        progrssDilog.videomaker_prewedding_RVT_End = Utils.findRequiredViewAsType(view, R.id.RVT_End, "field 'videomaker_prewedding_RVT_End'", RecyclerView.class);
        progrssDilog.videomaker_prewedding_RVT_Start = Utils.findRequiredViewAsType(view, R.id.RVT_Start, "field 'videomaker_prewedding_RVT_Start'", RecyclerView.class);
        // The back arrow has no field in the activity, only a click binding, so it is found but
        // never cast.
        View imgTitleback = Utils.findRequiredView(view, R.id.Img_titleback, "method 'Clk_Img_titleback'");
        this.imgTitlebackView = imgTitleback;
        imgTitleback.setOnClickListener(new BackClickListener(progrssDilog));
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // The null check on target makes unbind one-shot: the first call clears everything and any
        // later call reaches the throw.
        VideoMaker_Prewedding_StartEndImag  progrssDilog = this.target;
        if (progrssDilog != null) {
            this.target = null;
            progrssDilog.videomaker_prewedding_Btn_End = null;
            progrssDilog.videomaker_prewedding_Btn_Start = null;
            progrssDilog.videomaker_prewedding_Constnt_TitlEnd = null;
            progrssDilog.videomaker_prewedding_Constnt_TitleStart = null;
            progrssDilog.videomaker_prewedding_Crd_titlenxt = null;
            progrssDilog.videomaker_prewedding_ImgT_end = null;
            progrssDilog.videomaker_prewedding_ImgT_start = null;
            progrssDilog.videomaker_prewedding_LLT_End = null;
            progrssDilog.videomaker_prewedding_LLT_Start = null;
            progrssDilog.videomaker_prewedding_Prog_titlenxt = null;
            progrssDilog.videomaker_prewedding_RLT_endRootMn = null;
            progrssDilog.videomaker_prewedding_RLT_startRootMn = null;
            progrssDilog.videomaker_prewedding_RVT_End = null;
            progrssDilog.videomaker_prewedding_RVT_Start = null;
            // Listeners are removed as well as the references dropped, so the views no longer hold
            // listeners that hold the activity.
            this.btnEndView.setOnClickListener(null);
            this.btnEndView = null;
            this.btnStartView.setOnClickListener(null);
            this.btnStartView = null;
            this.crdTitlenxtView.setOnClickListener(null);
            this.crdTitlenxtView = null;
            this.imgTitlebackView.setOnClickListener(null);
            this.imgTitlebackView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
