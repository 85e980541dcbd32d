/*
 * Binds the single-image editing screen's layout to its activity. The constructor looks up fifteen
 * views by resource id and stores each one in a field of the target. It also attaches click
 * listeners to seven views, and each listener forwards a tap to one handler method on that target.
 * The binding keeps the target and the clickable views so that unbind() can later null every
 * target field and remove every listener. unbind() may run only once; after it, the target's view
 * fields are all null.
 */
package quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import quavator.prewedding.phototovideomaker.R;

/**
 * Implements ButterKnife's Unbinder, so the owner of this object releases the views by calling
 * unbind() on it rather than clearing fields itself.
 */
public class VideoMaker_Prewedding_SingleImage_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity; unbind() sets it to null and treats that null as the sign that
     * bindings were already cleared.
     */
    public VideoMaker_Prewedding_SingleImage target;

    /**
     * Each view that gets a click listener is also kept here, separate from the target's fields,
     * because unbind() needs it to remove the listener after it has nulled those fields; the six
     * fields below follow the same pattern.
     */
    public View viewSingleRootMn;

    public View viewAddMusicClk;

    public View viewFrameClk;

    public View viewMoreSubStickers;

    public View viewMoreSubText;

    public View viewRedySingle;

    public View viewSingleBack;

    /**
     * All lookups run eagerly. If the layout lacks any of these ids, binding fails here with an
     * IllegalStateException whose message uses the quoted field or method description, instead of
     * failing later on a null view.
     */
    public VideoMaker_Prewedding_SingleImage_ViewBinding(VideoMaker_Prewedding_SingleImage target, View source) {
        this.target = target;

        // findRequiredViewAsType finds the view and casts it to the given class in one step, so a
        // view of the wrong type is also reported at bind time rather than at first use.
        target.videomaker_prewedding_Constnt_singleImgMn = Utils.findRequiredViewAsType(source, R.id.Constnt_singleImgMn, "field 'videomaker_prewedding_Constnt_singleImgMn'", ConstraintLayout.class);
        target.videomaker_prewedding_ImgS_PlayPause = Utils.findRequiredViewAsType(source, R.id.ImgS_PlayPause, "field 'videomaker_prewedding_ImgS_PlayPause'", AppCompatImageView.class);
        target.videomaker_prewedding_ImgS_frame = Utils.findRequiredViewAsType(source, R.id.ImgS_frame, "field 'videomaker_prewedding_ImgS_frame'", AppCompatImageView.class);
        target.videomaker_prewedding_ImgS_ovrlayTran = Utils.findRequiredViewAsType(source, R.id.ImgS_ovrlayTran, "field 'videomaker_prewedding_ImgS_ovrlayTran'", AppCompatImageView.class);
        target.videomaker_prewedding_ImgS_usrpic = Utils.findRequiredViewAsType(source, R.id.ImgS_usrpic, "field 'videomaker_prewedding_ImgS_usrpic'", AppCompatImageView.class);
        target.videomaker_prewedding_Img_LLS_AddMusic = Utils.findRequiredViewAsType(source, R.id.Img_LLS_AddMusic, "field 'videomaker_prewedding_Img_LLS_AddMusic'", ImageView.class);
        target.videomaker_prewedding_Img_LLS_Frame = Utils.findRequiredViewAsType(source, R.id.Img_LLS_Frame, "field 'videomaker_prewedding_Img_LLS_Frame'", ImageView.class);
        target.videomaker_prewedding_Img_LLS_MoreSub_Stickers = Utils.findRequiredViewAsType(source, R.id.Img_LLS_MoreSub_Stickers, "field 'videomaker_prewedding_Img_LLS_MoreSub_Stickers'", ImageView.class);
        target.videomaker_prewedding_Img_LLS_MoreSub_Text = Utils.findRequiredViewAsType(source, R.id.Img_LLS_MoreSub_Text, "field 'videomaker_prewedding_Img_LLS_MoreSub_Text'", ImageView.class);
        target.videomaker_prewedding_LLS_bitmapSS = Utils.findRequiredViewAsType(source, R.id.LLS_bitmapSS, "field 'videomaker_prewedding_LLS_bitmapSS'", FrameLayout.class);
        target.videomaker_prewedding_LLS_frame_item = Utils.findRequiredViewAsType(source, R.id.LLS_frame_item, "field 'videomaker_prewedding_LLS_frame_item'", LinearLayout.class);
        target.videomaker_prewedding_LLS_more_item = Utils.findRequiredViewAsType(source, R.id.LLS_more_item, "field 'videomaker_prewedding_LLS_more_item'", LinearLayout.class);
        // This id is both a field and a click target. The view is fetched once untyped, then cast
        // for the field and kept uncast for the listener, and the description names both uses so
        // an error points at either.
        View view = Utils.findRequiredView(source, R.id.RL_singleRootMn, "field 'videomaker_prewedding_RL_singleRootMn' and method 'Clk_RVS_PlayPause'");
        target.videomaker_prewedding_RL_singleRootMn = Utils.castView(view, R.id.RL_singleRootMn, "field 'videomaker_prewedding_RL_singleRootMn'", RelativeLayout.class);
        viewSingleRootMn = view;
        // ButterKnife's DebouncingOnClickListener drops further clicks until its re-enable has
        // been posted back to the main thread, and that guard is shared by all such listeners, so
        // a quick double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View click) {
                // target here is the captured constructor parameter, not this.target, so the
                // listener keeps the activity reachable from the view until unbind() removes it.
                target.Clk_RVS_PlayPause();
            }
        });
        target.videomaker_prewedding_RVS_Sticker = Utils.findRequiredViewAsType(source, R.id.RVS_Sticker, "field 'videomaker_prewedding_RVS_Sticker'", RecyclerView.class);
        target.videomaker_prewedding_RVS_frame = Utils.findRequiredViewAsType(source, R.id.RVS_frame, "field 'videomaker_prewedding_RVS_frame'", RecyclerView.class);
        // Views bound only for clicks have no field on the target; the local variable is reused
        // for each one, and its reference is stored in the matching binding field before the
        // listener is set.
        view = Utils.findRequiredView(source, R.id.LLS_AddMusic_Clk, "method 'Clk_LLS_AddMusic_Clk'");
        viewAddMusicClk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View click) {
                target.Clk_LLS_AddMusic_Clk();
            }
        });
        view = Utils.findRequiredView(source, R.id.LLS_Frame_Clk, "method 'Clk_LLS_Frame_Clk'");
        viewFrameClk = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View click) {
                target.Clk_LLS_Frame_Clk();
            }
        });
        view = Utils.findRequiredView(source, R.id.LLS_MoreSub_Stickers, "method 'Clk_LLS_MoreSub_Stickers'");
        viewMoreSubStickers = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View click) {
                target.Clk_LLS_MoreSub_Stickers();
            }
        });
        view = Utils.findRequiredView(source, R.id.LLS_MoreSub_Text, "method 'Clk_LLS_MoreSub_Text'");
        viewMoreSubText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View click) {
                target.Clk_LLS_MoreSub_Text();
            }
        });
        view = Utils.findRequiredView(source, R.id.CrdRedySingle, "method 'Clk_RedySingle'");
        viewRedySingle = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View click) {
                target.Clk_RedySingle();
            }
        });
        view = Utils.findRequiredView(source, R.id.Img_SingleBack, "method 'Clk_SingleBack'");
        viewSingleBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View click) {
                target.Clk_SingleBack();
            }
        });
    }

    @Override
    public void unbind() {
        VideoMaker_Prewedding_SingleImage target = this.target;
        // The target is copied to a local and this.target is cleared first, so a second call finds
        // null and throws, while the local keeps the fields reachable for the nulling below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields lets the views be collected while the activity lives on; any
        // activity code that reads them after unbind() sees null.
        target.videomaker_prewedding_Constnt_singleImgMn = null;
        target.videomaker_prewedding_ImgS_PlayPause = null;
        target.videomaker_prewedding_ImgS_frame = null;
        target.videomaker_prewedding_ImgS_ovrlayTran = null;
        target.videomaker_prewedding_ImgS_usrpic = null;
        target.videomaker_prewedding_Img_LLS_AddMusic = null;
        target.videomaker_prewedding_Img_LLS_Frame = null;
        target.videomaker_prewedding_Img_LLS_MoreSub_Stickers = null;
        target.videomaker_prewedding_Img_LLS_MoreSub_Text = null;
        target.videomaker_prewedding_LLS_bitmapSS = null;
        target.videomaker_prewedding_LLS_frame_item = null;
        target.videomaker_prewedding_LLS_more_item = null;
        target.videomaker_prewedding_RL_singleRootMn = null;
        target.videomaker_prewedding_RVS_Sticker = null;
        target.videomaker_prewedding_RVS_frame = null;

        // Removing each listener breaks the path from the view back to the activity through the
        // captured target, and nulling the binding field drops this object's own hold on the view.
        viewSingleRootMn.setOnClickListener(null);
        viewSingleRootMn = null;
        viewAddMusicClk.setOnClickListener(null);
        viewAddMusicClk = null;
        viewFrameClk.setOnClickListener(null);
        viewFrameClk = null;
        viewMoreSubStickers.setOnClickListener(null);
        viewMoreSubStickers = null;
        viewMoreSubText.setOnClickListener(null);
        viewMoreSubText = null;
        viewRedySingle.setOnClickListener(null);
        viewRedySingle = null;
        viewSingleBack.setOnClickListener(null);
        viewSingleBack = null;
    }
}
