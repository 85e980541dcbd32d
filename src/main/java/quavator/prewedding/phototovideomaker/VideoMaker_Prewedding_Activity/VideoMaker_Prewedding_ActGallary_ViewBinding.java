/*
 * Connects the gallery screen's layout to its activity. The constructor looks up each view by ID
 * and stores it in the target's fields, then attaches debounced click handlers that call
 * clk_btnNxt and clk_gallryback; unbind reverses all of this. The layout must already be attached
 * to source, because every lookup requires its view to be present. The two clickable views are
 * also kept in this object so that unbind can remove their listeners.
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

public class VideoMaker_Prewedding_ActGallary_ViewBinding implements Unbinder {
    /**
     * The activity that receives the views. unbind sets it to null, which is how a second unbind
     * is detected.
     */
    public VideoMaker_Prewedding_ActGallary target;

    /**
     * Kept only so unbind can detach the listener set on it; selectImgView below serves the same
     * purpose.
     */
    public View btnNxtView;

    public View selectImgView;

    public VideoMaker_Prewedding_ActGallary_ViewBinding(final VideoMaker_Prewedding_ActGallary target, View source) {
        this.target = target;

        View view;
        // ButterKnife throws IllegalStateException, including the quoted description, if the ID is
        // missing from source. The AsType variant also checks the view's class.
        target.videoMaker_prewedding_LL_Buttom = Utils.findRequiredViewAsType(source, R.id.LL_Buttom, "field 'videoMaker_prewedding_LL_Buttom'", LinearLayout.class);
        target.videoMaker_prewedding_LL_NoImages = Utils.findRequiredViewAsType(source, R.id.LL_NoImages, "field 'videoMaker_prewedding_LL_NoImages'", LinearLayout.class);
        // The next-button is first looked up untyped, so the same View can get a listener and be
        // remembered. It is then cast to ImageView for the field.
        view = Utils.findRequiredView(source, R.id.LL_btnNxt, "field 'videoMaker_prewedding_LL_btnNxt' and method 'clk_btnNxt'");
        target.videoMaker_prewedding_LL_btnNxt = Utils.castView(view, R.id.LL_btnNxt, "field 'videoMaker_prewedding_LL_btnNxt'", ImageView.class);
        btnNxtView = view;
        // ButterKnife's debouncing base class filters rapid repeated clicks before it calls
        // doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clk_btnNxt();
            }
        });
        target.videoMaker_prewedding_RV_Images = Utils.findRequiredViewAsType(source, R.id.RV_Images, "field 'videoMaker_prewedding_RV_Images'", RecyclerView.class);
        target.videoMaker_prewedding_RV_ImgFolder = Utils.findRequiredViewAsType(source, R.id.RV_ImgFolder, "field 'videoMaker_prewedding_RV_ImgFolder'", RecyclerView.class);
        // A click on the selected-images list as a whole calls clk_gallryback; this is not a
        // per-item handler.
        view = Utils.findRequiredView(source, R.id.RV_SelectImg, "field 'videoMaker_prewedding_RV_SelectImg' and method 'clk_gallryback'");
        target.videoMaker_prewedding_RV_SelectImg = Utils.castView(view, R.id.RV_SelectImg, "field 'videoMaker_prewedding_RV_SelectImg'", RecyclerView.class);
        selectImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clk_gallryback();
            }
        });
        target.videoMaker_prewedding_TV_CountSelectImg = Utils.findRequiredViewAsType(source, R.id.TV_CountSelectImg, "field 'videoMaker_prewedding_TV_CountSelectImg'", AppCompatTextView.class);
        target.videoMaker_prewedding_TV_Nodata = Utils.findRequiredViewAsType(source, R.id.TV_Nodata, "field 'videoMaker_prewedding_TV_Nodata'", AppCompatTextView.class);
        target.videoMaker_prewedding_TV_gallryTitle = Utils.findRequiredViewAsType(source, R.id.TV_gallryTitle, "field 'videoMaker_prewedding_TV_gallryTitle'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
        VideoMaker_Prewedding_ActGallary target = this.target;
        // A second unbind throws, because target was already cleared by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.videoMaker_prewedding_LL_Buttom = null;
        target.videoMaker_prewedding_LL_NoImages = null;
        target.videoMaker_prewedding_LL_btnNxt = null;
        target.videoMaker_prewedding_RV_Images = null;
        target.videoMaker_prewedding_RV_ImgFolder = null;
        target.videoMaker_prewedding_RV_SelectImg = null;
        target.videoMaker_prewedding_TV_CountSelectImg = null;
        target.videoMaker_prewedding_TV_Nodata = null;
        target.videoMaker_prewedding_TV_gallryTitle = null;
        // Removing the listeners drops the anonymous classes, which capture target, from the
        // views.
        btnNxtView.setOnClickListener(null);
        btnNxtView = null;
        selectImgView.setOnClickListener(null);
        selectImgView = null;
    }
}
