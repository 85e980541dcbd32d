/*
 * Connects the image-editing screen's layout to its activity. The constructor looks up each
 * required view under source, stores the typed view in the activity's field, and gives seven views
 * debounced click listeners that call the activity's handler methods. The views that carry
 * listeners are also kept in this object's own fields, so unbind can detach them later even when
 * the activity has no field for them. Build the binder after the layout is inflated, and call
 * unbind at most once. After unbind, the activity's bound fields are null and no bound view calls
 * back into the activity.
 */
package quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import quavator.prewedding.phototovideomaker.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VideoMaker_Prewedding_ImageEditing_ViewBinding implements Unbinder {
    /**
     * The activity receiving the views. unbind sets it to null, and that null is how a second
     * unbind call is detected.
     */
    public VideoMaker_Prewedding_ImageEditing target;
    /**
     * These fields keep the views that carry click listeners, only so unbind can remove those
     * listeners. The back image in picEditBackView has no matching field on the activity, so this
     * is its only reference here.
     */
    public View editAdjustmentView;
    public View editCropView;
    public View editFilterView;
    public View editStickerView;
    public View editTextView;
    public View picEditBackView;
    public View editdnView;

    /**
     * Each lookup throws IllegalStateException if source has no view with the id. The description
     * string, which names the field or method, goes into the error message. Binding stops at the
     * first missing view, and fields assigned before that point stay assigned.
     */
    public VideoMaker_Prewedding_ImageEditing_ViewBinding(final VideoMaker_Prewedding_ImageEditing target, View source) {
        this.target = target;
        target.videomaker_prewedding_Constnt_ImgMn = Utils.findRequiredViewAsType(source, R.id.Constnt_ImgMn, "field 'videomaker_prewedding_Constnt_ImgMn'", ConstraintLayout.class);
        // The view is looked up once as a plain View and then cast for the field, so the typed
        // field and the listener share one object. If the layout declares another class at this
        // id, castView throws.
        View view = Utils.findRequiredView(source, R.id.Img_editdn, "field 'videomaker_prewedding_Img_editdn' and method 'clk_editdn'");
        target.videomaker_prewedding_Img_editdn = Utils.castView(view, R.id.Img_editdn, "field 'videomaker_prewedding_Img_editdn'", AppCompatImageView.class);
        this.editdnView = view;
        // ButterKnife's DebouncingOnClickListener ignores later clicks until its re-enable step
        // has run on the main thread. A fast double tap on this or any other debounced view
        // therefore reaches a handler only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clk_editdn();
            }
        });
        // Img_filteredit is bound as a field only and gets no listener of its own. The handler
        // named after it runs from the filter row's click below.
        target.videomaker_prewedding_Img_filteredit = Utils.findRequiredViewAsType(source, R.id.Img_filteredit, "field 'videomaker_prewedding_Img_filteredit'", AppCompatImageView.class);
        target.videomaker_prewedding_LL_Adjustment = Utils.findRequiredViewAsType(source, R.id.LL_Adjustment, "field 'videomaker_prewedding_LL_Adjustment'", LinearLayout.class);
        View view2 = Utils.findRequiredView(source, R.id.LL_EditAdjustment, "field 'videomaker_prewedding_LL_EditAdjustment' and method 'clk_LL_EditAdjustment'");
        target.videomaker_prewedding_LL_EditAdjustment = Utils.castView(view2, R.id.LL_EditAdjustment, "field 'videomaker_prewedding_LL_EditAdjustment'", LinearLayout.class);
        this.editAdjustmentView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clk_LL_EditAdjustment();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.LL_EditCrop, "field 'videomaker_prewedding_LL_EditCrop' and method 'clk_LL_EditCrop'");
        target.videomaker_prewedding_LL_EditCrop = Utils.castView(view3, R.id.LL_EditCrop, "field 'videomaker_prewedding_LL_EditCrop'", LinearLayout.class);
        this.editCropView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clk_LL_EditCrop();
            }
        });
        // One click on the filter row runs two handlers in a fixed order, clk_Img_filteredit and
        // then clk_LL_EditFilter. Any state the first one sets is already visible to the second.
        View view4 = Utils.findRequiredView(source, R.id.LL_EditFilter, "field 'videomaker_prewedding_LL_EditFilter', method 'clk_Img_filteredit', and method 'clk_LL_EditFilter'");
        target.videomaker_prewedding_LL_EditFilter = Utils.castView(view4, R.id.LL_EditFilter, "field 'videomaker_prewedding_LL_EditFilter'", LinearLayout.class);
        this.editFilterView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clk_Img_filteredit();
                target.clk_LL_EditFilter();
            }
        });
        View view5 = Utils.findRequiredView(source, R.id.LL_EditSticker, "field 'videomaker_prewedding_LL_EditSticker' and method 'clk_LL_EditSticker'");
        target.videomaker_prewedding_LL_EditSticker = Utils.castView(view5, R.id.LL_EditSticker, "field 'videomaker_prewedding_LL_EditSticker'", LinearLayout.class);
        this.editStickerView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clk_LL_EditSticker();
            }
        });
        View view6 = Utils.findRequiredView(source, R.id.LL_EditText, "field 'videomaker_prewedding_LL_EditText' and method 'clk_LL_EditText'");
        target.videomaker_prewedding_LL_EditText = Utils.castView(view6, R.id.LL_EditText, "field 'videomaker_prewedding_LL_EditText'", LinearLayout.class);
        this.editTextView = view6;
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clk_LL_EditText();
            }
        });
        // The views from here on are bound as fields with no listeners. A missing id or a wrong
        // widget type still aborts binding.
        target.videomaker_prewedding_LL_mainEdit = Utils.findRequiredViewAsType(source, R.id.LL_mainEdit, "field 'videomaker_prewedding_LL_mainEdit'", LinearLayout.class);
        target.videomaker_prewedding_RL_RootMn = Utils.findRequiredViewAsType(source, R.id.RL_RootMn, "field 'videomaker_prewedding_RL_RootMn'", RelativeLayout.class);
        target.videomaker_prewedding_RVEdit_filters = Utils.findRequiredViewAsType(source, R.id.RVEdit_filters, "field 'videomaker_prewedding_RVEdit_filters'", RecyclerView.class);
        target.videomaker_prewedding_RVEdit_strickers = Utils.findRequiredViewAsType(source, R.id.RVEdit_strickers, "field 'videomaker_prewedding_RVEdit_strickers'", RecyclerView.class);
        target.videomaker_prewedding_SB_Contrast = Utils.findRequiredViewAsType(source, R.id.SB_Contrast, "field 'videomaker_prewedding_SB_Contrast'", AppCompatSeekBar.class);
        target.videomaker_prewedding_SB_Saturation = Utils.findRequiredViewAsType(source, R.id.SB_Saturation, "field 'videomaker_prewedding_SB_Saturation'", AppCompatSeekBar.class);
        target.videomaker_prewedding_pro_edit = Utils.findRequiredViewAsType(source, R.id.pro_edit, "field 'videomaker_prewedding_pro_edit'", ProgressBar.class);
        // The back image is looked up only for its click, so the description names just the method
        // and nothing is assigned on the activity.
        View view7 = Utils.findRequiredView(source, R.id.Img_PicEditback, "method 'clk_PicEditback'");
        this.picEditBackView = view7;
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clk_PicEditback();
            }
        });
    }

    /**
     * Clears this.target before touching anything else, so a repeated call throws "Bindings
     * already cleared." instead of working on fields that are already null. It then nulls every
     * activity field the constructor set and detaches each listener.
     */
    @Override
    public void unbind() {
        VideoMaker_Prewedding_ImageEditing target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.videomaker_prewedding_Constnt_ImgMn = null;
        target.videomaker_prewedding_Img_editdn = null;
        target.videomaker_prewedding_Img_filteredit = null;
        target.videomaker_prewedding_LL_Adjustment = null;
        target.videomaker_prewedding_LL_EditAdjustment = null;
        target.videomaker_prewedding_LL_EditCrop = null;
        target.videomaker_prewedding_LL_EditFilter = null;
        target.videomaker_prewedding_LL_EditSticker = null;
        target.videomaker_prewedding_LL_EditText = null;
        target.videomaker_prewedding_LL_mainEdit = null;
        target.videomaker_prewedding_RL_RootMn = null;
        target.videomaker_prewedding_RVEdit_filters = null;
        target.videomaker_prewedding_RVEdit_strickers = null;
        target.videomaker_prewedding_SB_Contrast = null;
        target.videomaker_prewedding_SB_Saturation = null;
        target.videomaker_prewedding_pro_edit = null;
        // The anonymous listeners hold the constructor's final target parameter, not this.target.
        // Clearing this.target alone would leave them able to call the activity, so each listener
        // must be removed from its view.
        this.editdnView.setOnClickListener(null);
        this.editdnView = null;
        this.editAdjustmentView.setOnClickListener(null);
        this.editAdjustmentView = null;
        this.editCropView.setOnClickListener(null);
        this.editCropView = null;
        this.editFilterView.setOnClickListener(null);
        this.editFilterView = null;
        this.editStickerView.setOnClickListener(null);
        this.editStickerView = null;
        this.editTextView.setOnClickListener(null);
        this.editTextView = null;
        this.picEditBackView.setOnClickListener(null);
        this.picEditBackView = null;
    }
}
