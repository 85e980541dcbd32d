/*
 * Connects TextEdit's annotated fields and click handlers to the views under a root view. The
 * constructor looks up each id, casts it to the field's declared type, and assigns it. For the
 * seven clickable ids, it keeps the view and attaches a DebouncingOnClickListener that forwards to
 * the matching activity method. Utils.findRequiredView throws when an id is absent, so the layout
 * must contain every id listed here, and the description strings name the field or method for that
 * error. unbind undoes only the listener wiring and drops the activity reference.
 */
package quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import quavator.prewedding.phototovideomaker.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VideoMaker_Prewedding_TextEdit_ViewBinding implements Unbinder {
    /**
     * Activity whose fields are assigned. It is held until unbind clears it.
     */
    public VideoMaker_Prewedding_TextEdit target;
    /**
     * Each clickable view is kept so that unbind can clear its listener.
     */
    public View backView;
    public View opacityView;
    public View readyView;
    public View bgView;
    public View colorView;
    public View fontView;
    public View shadowView;

    /**
     * Runs the lookups in the order written and assigns each result straight into the activity's
     * fields. A missing id throws part-way, leaving the earlier fields set and the later ones
     * unset.
     */
    public VideoMaker_Prewedding_TextEdit_ViewBinding(final VideoMaker_Prewedding_TextEdit target, View source) {
        this.target = target;
        target.videomaker_prewedding_Edt_usrTV = Utils.findRequiredViewAsType(source, R.id.Edt_usrTV, "field 'videomaker_prewedding_Edt_usrTV'", EditText.class);
        // Img_txtedtBack is both a field and a click target, so it is found once, cast for the
        // field, and then reused for the listener.
        View view = Utils.findRequiredView(source, R.id.Img_txtedtBack, "field 'videomaker_prewedding_Img_txtedtBack' and method 'clk_Img_txtedtBack'");
        target.videomaker_prewedding_Img_txtedtBack = Utils.castView(view, R.id.Img_txtedtBack, "field 'videomaker_prewedding_Img_txtedtBack'", AppCompatImageView.class);
        this.backView = view;
        // DebouncingOnClickListener ignores a second click that arrives before the main thread
        // resets it, so a quick double tap runs the handler once. This keeps the ready action from
        // adding two stickers.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.clk_Img_txtedtBack();
            }
        });
        target.videomaker_prewedding_LLT_BGImg = Utils.findRequiredViewAsType(source, R.id.LLT_BGImg, "field 'videomaker_prewedding_LLT_BGImg'", AppCompatImageView.class);
        target.videomaker_prewedding_LLT_BGTV = Utils.findRequiredViewAsType(source, R.id.LLT_BGTV, "field 'videomaker_prewedding_LLT_BGTV'", AppCompatTextView.class);
        target.videomaker_prewedding_LLT_ColorImg = Utils.findRequiredViewAsType(source, R.id.LLT_ColorImg, "field 'videomaker_prewedding_LLT_ColorImg'", AppCompatImageView.class);
        target.videomaker_prewedding_LLT_ColorTV = Utils.findRequiredViewAsType(source, R.id.LLT_ColorTV, "field 'videomaker_prewedding_LLT_ColorTV'", AppCompatTextView.class);
        target.videomaker_prewedding_LLT_FontImg = Utils.findRequiredViewAsType(source, R.id.LLT_FontImg, "field 'videomaker_prewedding_LLT_FontImg'", AppCompatImageView.class);
        target.videomaker_prewedding_LLT_FontLst = Utils.findRequiredViewAsType(source, R.id.LLT_FontLst, "field 'videomaker_prewedding_LLT_FontLst'", LinearLayout.class);
        target.videomaker_prewedding_LLT_FontTV = Utils.findRequiredViewAsType(source, R.id.LLT_FontTV, "field 'videomaker_prewedding_LLT_FontTV'", AppCompatTextView.class);
        target.videomaker_prewedding_LLT_OpacityImg = Utils.findRequiredViewAsType(source, R.id.LLT_OpacityImg, "field 'videomaker_prewedding_LLT_OpacityImg'", AppCompatImageView.class);
        target.videomaker_prewedding_LLT_OpacityTV = Utils.findRequiredViewAsType(source, R.id.LLT_OpacityTV, "field 'videomaker_prewedding_LLT_OpacityTV'", AppCompatTextView.class);
        target.videomaker_prewedding_LLT_SSText = Utils.findRequiredViewAsType(source, R.id.LLT_SSText, "field 'videomaker_prewedding_LLT_SSText'", LinearLayout.class);
        target.videomaker_prewedding_LLT_ShadowImg = Utils.findRequiredViewAsType(source, R.id.LLT_ShadowImg, "field 'videomaker_prewedding_LLT_ShadowImg'", AppCompatImageView.class);
        target.videomaker_prewedding_LLT_ShadowTV = Utils.findRequiredViewAsType(source, R.id.LLT_ShadowTV, "field 'videomaker_prewedding_LLT_ShadowTV'", AppCompatTextView.class);
        target.videomaker_prewedding_LLT_ShdowAds = Utils.findRequiredViewAsType(source, R.id.LLT_ShdowAds, "field 'videomaker_prewedding_LLT_ShdowAds'", LinearLayout.class);
        target.videomaker_prewedding_LLT_TextBgLst = Utils.findRequiredViewAsType(source, R.id.LLT_TextBgLst, "field 'videomaker_prewedding_LLT_TextBgLst'", LinearLayout.class);
        target.videomaker_prewedding_LLT_TextClrLst = Utils.findRequiredViewAsType(source, R.id.LLT_TextClrLst, "field 'videomaker_prewedding_LLT_TextClrLst'", LinearLayout.class);
        target.videomaker_prewedding_LLT_TextOpacity = Utils.findRequiredViewAsType(source, R.id.LLT_TextOpacity, "field 'videomaker_prewedding_LLT_TextOpacity'", LinearLayout.class);
        target.videomaker_prewedding_RV_TV_Bg = Utils.findRequiredViewAsType(source, R.id.RV_TV_Bg, "field 'videomaker_prewedding_RV_TV_Bg'", RecyclerView.class);
        target.videomaker_prewedding_RV_TV_Color = Utils.findRequiredViewAsType(source, R.id.RV_TV_Color, "field 'videomaker_prewedding_RV_TV_Color'", RecyclerView.class);
        target.videomaker_prewedding_RV_TV_font = Utils.findRequiredViewAsType(source, R.id.RV_TV_font, "field 'videomaker_prewedding_RV_TV_font'", RecyclerView.class);
        target.videomaker_prewedding_SB_TVOpacity = Utils.findRequiredViewAsType(source, R.id.SB_TVOpacity, "field 'videomaker_prewedding_SB_TVOpacity'", AppCompatSeekBar.class);
        // LLT_Opacity and the ids after it are bound only for clicks: no field is assigned, and
        // the view is kept solely for unbind.
        view = Utils.findRequiredView(source, R.id.LLT_Opacity, "method 'LLT_Opacity'");
        this.opacityView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.LLT_Opacity();
            }
        });
        // Tapping this view runs clk_CrdRedyTV, which captures the text and adds the sticker.
        view = Utils.findRequiredView(source, R.id.CrdRedyTV, "method 'clk_CrdRedyTV'");
        this.readyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.clk_CrdRedyTV();
            }
        });
        view = Utils.findRequiredView(source, R.id.LLT_BG, "method 'clk_LLT_BG'");
        this.bgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.clk_LLT_BG();
            }
        });
        view = Utils.findRequiredView(source, R.id.LLT_Color, "method 'clk_LLT_Color'");
        this.colorView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.clk_LLT_Color();
            }
        });
        view = Utils.findRequiredView(source, R.id.LLT_Font, "method 'clk_LLT_Font'");
        this.fontView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.clk_LLT_Font();
            }
        });
        // LLT_Shadow forwards to clk_LLT_Shadow, which sets up the checkbox listener each time it
        // runs.
        view = Utils.findRequiredView(source, R.id.LLT_Shadow, "method 'clk_LLT_Shadow'");
        this.shadowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p1) {
                target.clk_LLT_Shadow();
            }
        });
    }

    /**
     * Removes all seven click listeners, so the forwarding classes stop reaching the activity. The
     * view fields assigned into the activity stay set.
     */
    @Override
    public void unbind() {
        backView.setOnClickListener(null);
        opacityView.setOnClickListener(null);
        readyView.setOnClickListener(null);
        bgView.setOnClickListener(null);
        colorView.setOnClickListener(null);
        fontView.setOnClickListener(null);
        shadowView.setOnClickListener(null);
        // Clearing the reference releases the activity from this object.
        target = null;
    }

}
