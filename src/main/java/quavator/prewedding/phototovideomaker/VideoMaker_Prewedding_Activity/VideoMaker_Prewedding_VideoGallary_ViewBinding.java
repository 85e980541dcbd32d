/*
 * Connects the gallery activity's view fields and its back icon, in the form ButterKnife generates
 * for a binding. The constructor looks up each required view in source and assigns it on target,
 * then routes back-icon clicks to clk_gallryback. unbind undoes this once, nulling the fields and
 * detaching the listener.
 */
package quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import quavator.prewedding.phototovideomaker.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VideoMaker_Prewedding_VideoGallary_ViewBinding implements Unbinder
{
    /**
     * Set to null by unbind, which marks the bindings as cleared.
     */
    public VideoMaker_Prewedding_VideoGallary target;

    /**
     * Kept so that unbind can remove the click listener it set.
     */
    public View galleryBackView;

    public VideoMaker_Prewedding_VideoGallary_ViewBinding(final VideoMaker_Prewedding_VideoGallary target, View source)
    {
        this.target = target;
        target.videomaker_prewedding_LL_Buttom = Utils.findRequiredViewAsType(source, R.id.LL_Buttom, "field 'videomaker_prewedding_LL_Buttom'", LinearLayout.class);
        target.videomaker_prewedding_LL_btnNxt = Utils.findRequiredViewAsType(source, R.id.LL_btnNxt, "field 'videomaker_prewedding_LL_btnNxt'", ImageView.class);
        target.videomaker_prewedding_RV_Images = Utils.findRequiredViewAsType(source, R.id.RV_Images, "field 'videomaker_prewedding_RV_Images'", RecyclerView.class);
        target.videomaker_prewedding_RV_ImgFolder = Utils.findRequiredViewAsType(source, R.id.RV_ImgFolder, "field 'videomaker_prewedding_RV_ImgFolder'", RecyclerView.class);
        target.videomaker_prewedding_TV_Nodata = Utils.findRequiredViewAsType(source, R.id.TV_Nodata, "field 'videomaker_prewedding_TV_Nodata'", AppCompatTextView.class);
        target.videomaker_prewedding_TV_gallryTitle = Utils.findRequiredViewAsType(source, R.id.TV_gallryTitle, "field 'videomaker_prewedding_TV_gallryTitle'", AppCompatTextView.class);
        View backView = Utils.findRequiredView(source, R.id.Img_gallryback, "method 'clk_gallryback'");
        this.galleryBackView = backView;
        // The debouncing listener folds rapid repeated taps into a single clk_gallryback call.
        backView.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View view)
            {
                target.clk_gallryback();
            }
        });
    }

    public void unbind()
    {
        VideoMaker_Prewedding_VideoGallary target = this.target;
        // A second unbind finds target null and throws.
        if(target == null)
        {
            throw new IllegalStateException("Bindings already cleared.");
        }
        else
        {
            // target is cleared first, so any later call sees null and fails instead of nulling
            // fields again.
            this.target = null;
            target.videomaker_prewedding_LL_Buttom = null;
            target.videomaker_prewedding_LL_btnNxt = null;
            target.videomaker_prewedding_RV_Images = null;
            target.videomaker_prewedding_RV_ImgFolder = null;
            target.videomaker_prewedding_TV_Nodata = null;
            target.videomaker_prewedding_TV_gallryTitle = null;
            this.galleryBackView.setOnClickListener(null);
            this.galleryBackView = null;
        }
    }
}
