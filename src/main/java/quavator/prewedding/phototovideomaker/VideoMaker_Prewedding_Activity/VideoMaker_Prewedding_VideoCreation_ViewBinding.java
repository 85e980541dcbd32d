/*
 * Connects the creation screen's views to its activity. The constructor looks up the grid and the
 * empty-text label in the source view and stores them on the target's fields. It attaches a
 * debounced click listener to the back image that calls Clk_Img_Mycreaback. unbind undoes all of
 * this once and throws on a second call.
 */
package quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import quavator.prewedding.phototovideomaker.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VideoMaker_Prewedding_VideoCreation_ViewBinding implements Unbinder {
    public VideoMaker_Prewedding_VideoCreation target;

    public View viewMycreaback;

    @UiThread
    public VideoMaker_Prewedding_VideoCreation_ViewBinding(final VideoMaker_Prewedding_VideoCreation target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is absent or the view is not of the given class;
        // the quoted text names the field in that error.
        target.videomaker_prewedding_RV_Mycreation = Utils.findRequiredViewAsType(source, R.id.RV_Mycreation, "field 'videomaker_prewedding_RV_Mycreation'", RecyclerView.class);
        target.videomaker_prewedding_TV_NoVideo = Utils.findRequiredViewAsType(source, R.id.TV_NoVideo, "field 'videomaker_prewedding_TV_NoVideo'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.Img_Mycreaback, "method 'Clk_Img_Mycreaback'");
        viewMycreaback = view;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a
        // double tap triggers the back action only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.Clk_Img_Mycreaback();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        VideoMaker_Prewedding_VideoCreation target = this.target;
        // target is cleared first, so any later call hits this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.videomaker_prewedding_RV_Mycreation = null;
        target.videomaker_prewedding_TV_NoVideo = null;

        // Removing the listener stops the view from keeping the activity reachable through the
        // callback.
        viewMycreaback.setOnClickListener(null);
        viewMycreaback = null;
    }
}
