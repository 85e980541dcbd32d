/*
 * Binds the music-selection screen's layout to its activity. Three buttons, a back image and a
 * root layout get debounced click listeners that call the activity's handlers. The progress bar,
 * the recycler views, the range seek bar and the text labels are only assigned to fields. The back
 * image and root layout are click-only, so this object keeps the sole references that unbind needs
 * to detach them. unbind may run once. It nulls the activity's fields and removes all five
 * listeners.
 */
package quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

import quavator.prewedding.phototovideomaker.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the activity and five clickable views for the lifetime of one inflated layout.
 */
public class VideoMaker_Prewedding_OnlineMusic_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. A null value marks the bindings as released.
     */
    public VideoMaker_Prewedding_OnlineMusic target;
    /**
     * Five stored click targets. folderListView, musicListView and musicOnlineView also appear as
     * typed buttons on the activity, while musicBackView and llmRootView do not.
     */
    public View musicBackView;
    public View musicListView;
    public View musicOnlineView;
    public View folderListView;
    public View llmRootView;

    /**
     * All lookups are required. Any id missing from source throws IllegalStateException, and the
     * message includes the description string, so binding stops at that view.
     */
    public VideoMaker_Prewedding_OnlineMusic_ViewBinding(final VideoMaker_Prewedding_OnlineMusic target, View source) {
        this.target = target;
        // Each button is found once, cast to AppCompatButton for the activity's field, and given a
        // listener, so the field and the click target are the same view.
        View view = Utils.findRequiredView(source, R.id.Btn_FolderList, "field 'videomaker_prewedding_Btn_FolderList' and method 'Clk_Btn_FolderList'");
        target.videomaker_prewedding_Btn_FolderList = Utils.castView(view, R.id.Btn_FolderList, "field 'videomaker_prewedding_Btn_FolderList'", AppCompatButton.class);
        this.folderListView = view;
        // The debounced listener ignores clicks that arrive before its main-thread re-enable step.
        // A fast double tap on the buttons runs one handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Clk_Btn_FolderList();
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.Btn_MusicList, "field 'videomaker_prewedding_Btn_MusicList' and method 'Clk_Btn_MusicList'");
        target.videomaker_prewedding_Btn_MusicList = Utils.castView(view2, R.id.Btn_MusicList, "field 'videomaker_prewedding_Btn_MusicList'", AppCompatButton.class);
        this.musicListView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Clk_Btn_MusicList();
            }
        });
        View view3 = Utils.findRequiredView(source, R.id.Btn_MusicOnline, "field 'videomaker_prewedding_Btn_MusicOnline' and method 'Clk_Btn_MusicOnline'");
        target.videomaker_prewedding_Btn_MusicOnline = Utils.castView(view3, R.id.Btn_MusicOnline, "field 'videomaker_prewedding_Btn_MusicOnline'", AppCompatButton.class);
        this.musicOnlineView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Clk_Btn_MusicOnline();
            }
        });
        // The views from here through the time labels are field bindings with no listeners. A type
        // mismatch still throws during construction.
        target.videomaker_prewedding_PROM_Online = Utils.findRequiredViewAsType(source, R.id.PROM_Online, "field 'videomaker_prewedding_PROM_Online'", ProgressBar.class);
        target.videomaker_prewedding_RVM_Onlie = Utils.findRequiredViewAsType(source, R.id.RVM_Onlie, "field 'videomaker_prewedding_RVM_Onlie'", RecyclerView.class);
        target.videomaker_prewedding_RLM_FileMang = Utils.findRequiredViewAsType(source, R.id.RLM_FileMang, "field 'videomaker_prewedding_RLM_FileMang'", RelativeLayout.class);
        target.videomaker_prewedding_RLM_ListItem = Utils.findRequiredViewAsType(source, R.id.RLM_ListItem, "field 'videomaker_prewedding_RLM_ListItem'", RelativeLayout.class);
        target.videomaker_prewedding_RLM_OnlineItem = Utils.findRequiredViewAsType(source, R.id.RLM_OnlineItem, "field 'videomaker_prewedding_RLM_OnlineItem'", RelativeLayout.class);
        target.videomaker_prewedding_RVM_FileMang = Utils.findRequiredViewAsType(source, R.id.RVM_FileMang, "field 'videomaker_prewedding_RVM_FileMang'", RecyclerView.class);
        target.videomaker_prewedding_RVM_List = Utils.findRequiredViewAsType(source, R.id.RVM_List, "field 'videomaker_prewedding_RVM_List'", RecyclerView.class);
        // SBM_songCut must be a CrystalRangeSeekbar from the crystalrangeseekbar library, or a
        // subclass of it. Any other widget at this id makes the cast throw.
        target.videomaker_prewedding_SBM_songCut = Utils.findRequiredViewAsType(source, R.id.SBM_songCut, "field 'videomaker_prewedding_SBM_songCut'", CrystalRangeSeekbar.class);
        target.videomaker_prewedding_TVM_FileMang = Utils.findRequiredViewAsType(source, R.id.TVM_FileMang, "field 'videomaker_prewedding_TVM_FileMang'", AppCompatTextView.class);
        target.videomaker_prewedding_TVM_List = Utils.findRequiredViewAsType(source, R.id.TVM_List, "field 'videomaker_prewedding_TVM_List'", AppCompatTextView.class);
        target.videomaker_prewedding_TVM_Online = Utils.findRequiredViewAsType(source, R.id.TVM_Online, "field 'videomaker_prewedding_TVM_Online'", AppCompatTextView.class);
        // The right and left time labels are only assigned here. Nothing in this class sets their
        // text.
        target.videomaker_prewedding_TVM_RigtTime = Utils.findRequiredViewAsType(source, R.id.TVM_RigtTime, "field 'videomaker_prewedding_TVM_RigtTime'", AppCompatTextView.class);
        target.videomaker_prewedding_TVM_lftTime = Utils.findRequiredViewAsType(source, R.id.TVM_lftTime, "field 'videomaker_prewedding_TVM_lftTime'", AppCompatTextView.class);
        // Img_Musicback is looked up only for its click, so the description names just the method
        // and the activity gets no field for it.
        View view4 = Utils.findRequiredView(source, R.id.Img_Musicback, "method 'Clk_Img_Musicback'");
        this.musicBackView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Clk_Img_Musicback();
            }
        });
        // LLM_Root is also click-only. A tap on it that no child consumes runs Clk_LLM_Root.
        View view5 = Utils.findRequiredView(source, R.id.LLM_Root, "method 'Clk_LLM_Root'");
        this.llmRootView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Clk_LLM_Root();
            }
        });
    }

    /**
     * Clears target before anything else, so a repeated call throws instead of touching fields
     * that are already null. It then nulls each activity field and detaches the listeners.
     */
    @Override
    public void unbind() {
        VideoMaker_Prewedding_OnlineMusic target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.videomaker_prewedding_Btn_FolderList = null;
        target.videomaker_prewedding_Btn_MusicList = null;
        target.videomaker_prewedding_Btn_MusicOnline = null;
        target.videomaker_prewedding_PROM_Online = null;
        target.videomaker_prewedding_RVM_Onlie = null;
        target.videomaker_prewedding_RLM_FileMang = null;
        target.videomaker_prewedding_RLM_ListItem = null;
        target.videomaker_prewedding_RLM_OnlineItem = null;
        target.videomaker_prewedding_RVM_FileMang = null;
        target.videomaker_prewedding_RVM_List = null;
        target.videomaker_prewedding_SBM_songCut = null;
        target.videomaker_prewedding_TVM_FileMang = null;
        target.videomaker_prewedding_TVM_List = null;
        target.videomaker_prewedding_TVM_Online = null;
        target.videomaker_prewedding_TVM_RigtTime = null;
        target.videomaker_prewedding_TVM_lftTime = null;
        // The listeners captured the constructor's target, so each one is set to null on its view.
        // Otherwise the view would keep calling the activity after unbind.
        this.folderListView.setOnClickListener(null);
        this.folderListView = null;
        this.musicListView.setOnClickListener(null);
        this.musicListView = null;
        this.musicOnlineView.setOnClickListener(null);
        this.musicOnlineView = null;
        this.musicBackView.setOnClickListener(null);
        this.musicBackView = null;
        this.llmRootView.setOnClickListener(null);
        this.llmRootView = null;
    }
}
