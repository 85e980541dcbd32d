/*
 * Connects the download-effect activity to its layout: it assigns the progress bar, the grid and
 * the empty text to the activity's fields by id and makes the back image call
 * Clk_Img_DownloadBack. unbind releases everything that was bound.
 */
package quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import quavator.prewedding.phototovideomaker.R;

public class VideoMaker_Prewedding_DownloadEffect_ViewBinding implements Unbinder {
    public VideoMaker_Prewedding_DownloadEffect target;

    public View backView;

    public VideoMaker_Prewedding_DownloadEffect_ViewBinding(final VideoMaker_Prewedding_DownloadEffect target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or has a different
        // view type, naming the field in the message.
        target.Progress_Effect = Utils.findRequiredViewAsType(source, R.id.Progress_Effect, "field 'Progress_Effect'", ProgressBar.class);
        target.RV_moreffect = Utils.findRequiredViewAsType(source, R.id.RV_moreffect, "field 'RV_moreffect'", RecyclerView.class);
        target.TV_NoEffect = Utils.findRequiredViewAsType(source, R.id.TV_NoEffect, "field 'TV_NoEffect'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.Img_DownloadBack, "method 'Clk_Img_DownloadBack'");
        backView = view;
        // The ButterKnife debouncing listener drops repeat clicks that arrive in quick succession,
        // so a double tap triggers back only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.Clk_Img_DownloadBack();
            }
        });
    }

    @Override
    public void unbind() {
        VideoMaker_Prewedding_DownloadEffect target = this.target;
        // A second unbind fails fast, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.Progress_Effect = null;
        target.RV_moreffect = null;
        target.TV_NoEffect = null;

        // The listener is removed so that the back view no longer holds on to the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
