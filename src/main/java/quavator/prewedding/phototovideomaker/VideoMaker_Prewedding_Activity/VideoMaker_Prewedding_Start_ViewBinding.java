/*
 * Binds four clickable views of VideoMaker_Prewedding_Start to its creation, rate, share and start
 * handlers through debounced click listeners. Unlike the start/end binding, it injects no view
 * fields, so it keeps the four views only for unbind. unbind detaches their listeners and throws
 * on a second call.
 */
package quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity;

import android.view.View;

import butterknife.Unbinder;

import quavator.prewedding.phototovideomaker.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VideoMaker_Prewedding_Start_ViewBinding implements Unbinder {

    /**
     * Cleared by the first unbind; a null target marks the binding as already released.
     */
    public VideoMaker_Prewedding_Start target;

    public View imgMyCreationView;

    public View imgRateView;

    public View imgShareView;

    public View imgStartView;

    /**
     * Each listener keeps the activity and forwards doClick to one no-argument handler; the lookup
     * strings below name the same handlers for error messages.
     */
    class CreationClickListener extends DebouncingOnClickListener {

        final VideoMaker_Prewedding_Start activity;

        CreationClickListener(VideoMaker_Prewedding_Start progrssDilog) {
            this.activity = progrssDilog;
        }

        @Override // butterknife.internal.DebouncingOnClickListener
        public void doClick(View view) {
            this.activity.clkCreation();
        }
    }

    class RateClickListener extends DebouncingOnClickListener {

        final VideoMaker_Prewedding_Start activity;

        RateClickListener(VideoMaker_Prewedding_Start progrssDilog) {
            this.activity = progrssDilog;
        }

        @Override // butterknife.internal.DebouncingOnClickListener
        public void doClick(View view) {
            this.activity.clkRate();
        }
    }

    class ShareClickListener extends DebouncingOnClickListener {

        final VideoMaker_Prewedding_Start activity;

        ShareClickListener(VideoMaker_Prewedding_Start progrssDilog) {
            this.activity = progrssDilog;
        }

        @Override // butterknife.internal.DebouncingOnClickListener
        public void doClick(View view) {
            this.activity.clkShare();
        }
    }

    class StartClickListener extends DebouncingOnClickListener {

        final VideoMaker_Prewedding_Start activity;

        StartClickListener(VideoMaker_Prewedding_Start progrssDilog) {
            this.activity = progrssDilog;
        }

        @Override // butterknife.internal.DebouncingOnClickListener
        public void doClick(View view) {
            this.activity.clkStrt();
        }
    }

    public VideoMaker_Prewedding_Start_ViewBinding(VideoMaker_Prewedding_Start progrssDilog, View view) {
        this.target = progrssDilog;
        // findRequiredView throws when an id is absent, so all four views must exist in the
        // inflated layout.
        View imgMyCreation = Utils.findRequiredView(view, R.id.Img_myCreation, "method 'clkCreation'");
        this.imgMyCreationView = imgMyCreation;
        imgMyCreation.setOnClickListener(new CreationClickListener(progrssDilog));
        View imgRate = Utils.findRequiredView(view, R.id.Img_rate, "method 'clkRate'");
        this.imgRateView = imgRate;
        imgRate.setOnClickListener(new RateClickListener(progrssDilog));
        View imgShare = Utils.findRequiredView(view, R.id.Img_share, "method 'clkShare'");
        this.imgShareView = imgShare;
        imgShare.setOnClickListener(new ShareClickListener(progrssDilog));
        View imgStart = Utils.findRequiredView(view, R.id.Img_start, "method 'clkStrt'");
        this.imgStartView = imgStart;
        imgStart.setOnClickListener(new StartClickListener(progrssDilog));
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        // Checks the field directly and, with no activity fields injected, has only the four
        // listeners and view references to clear.
        if (this.target != null) {
            this.target = null;
            this.imgMyCreationView.setOnClickListener(null);
            this.imgMyCreationView = null;
            this.imgRateView.setOnClickListener(null);
            this.imgRateView = null;
            this.imgShareView.setOnClickListener(null);
            this.imgShareView = null;
            this.imgStartView.setOnClickListener(null);
            this.imgStartView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
