/*
 * Screen for choosing optional opening and closing frames for the slideshow. onCreate binds the
 * views, lists the start and end asset paths, and then setupPreviews sizes both preview panels to
 * the global aspect ratio, fills two horizontal lists and preselects item 1 of each. A tap on a
 * list loads that asset into the matching selected-bitmap field and shows or hides the preview.
 * Clk_Crd_titlenxt treats each preview's visibility as the flag for whether to write that frame
 * into the shared image list, then opens the multi-image screen. The two tab buttons only switch
 * which list panel is visible.
 */
package quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.ActivityHelper;
import app.image.BitmapUtils;
import app.image.RecyclerTouchListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import adapter.FrameAdapter;

import model.IntentData;

import java.util.ArrayList;

import quavator.prewedding.phototovideomaker.R;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_aniversary_Util.VideoMaker_Prewedding_Application;

/**
 * Lets the user pick a start frame and an end frame from two asset lists. On next, it adds the
 * chosen bitmaps to the shared VideoMaker_Prewedding_Application.imageList list: the start
 * frame goes at the front and the end frame at the back.
 */
public class VideoMaker_Prewedding_StartEndImag  extends AppCompatActivity {

    /**
     * Injected by the generated binding class during ButterKnife.bind in onCreate; every view
     * field here is null before that call and after unbind.
     */
    @BindView(R.id.Btn_End)
    public AppCompatButton videomaker_prewedding_Btn_End;

    @BindView(R.id.Btn_Start)
    public AppCompatButton videomaker_prewedding_Btn_Start;

    @BindView(R.id.Constnt_TitlEnd)
    public ConstraintLayout videomaker_prewedding_Constnt_TitlEnd;

    @BindView(R.id.Constnt_TitleStart)
    public ConstraintLayout videomaker_prewedding_Constnt_TitleStart;

    @BindView(R.id.Crd_titlenxt)
    public AppCompatImageView videomaker_prewedding_Crd_titlenxt;

    @BindView(R.id.ImgT_end)
    public AppCompatImageView videomaker_prewedding_ImgT_end;

    @BindView(R.id.ImgT_start)
    public AppCompatImageView videomaker_prewedding_ImgT_start;

    @BindView(R.id.LLT_End)
    public LinearLayout videomaker_prewedding_LLT_End;

    @BindView(R.id.LLT_Start)
    public LinearLayout videomaker_prewedding_LLT_Start;

    @BindView(R.id.Prog_titlenxt)
    public ProgressBar videomaker_prewedding_Prog_titlenxt;

    @BindView(R.id.RLT_endRootMn)
    public RelativeLayout videomaker_prewedding_RLT_endRootMn;

    @BindView(R.id.RLT_startRootMn)
    public RelativeLayout videomaker_prewedding_RLT_startRootMn;

    @BindView(R.id.RVT_End)
    public RecyclerView videomaker_prewedding_RVT_End;

    @BindView(R.id.RVT_Start)
    public RecyclerView videomaker_prewedding_RVT_Start;
    /**
     * Asset paths from BitmapUtils; the adapter is built from the same array, so a tapped position
     * i is used directly as an index into it.
     */
    public String[] endImagePaths;
    public FrameAdapter prewedding_End_adapter;
    /**
     * Bitmaps of the current selection; they stay set even when item 0 hides the preview, so only
     * preview visibility decides whether they are used.
     */
    public Bitmap prewedding_end_mSlctedBitmap;
    public Bitmap prewedding_start_mSlctedBitmap;
    public FrameAdapter prewedding_stared_adapter;
    public String[] startImagePaths;
    /**
     * Static, so the last tapped positions are held at class level rather than per instance; the
     * initial 1 matches the item preselected in setupPreviews.
     */
    public static int prewedding_end_mSlctedIndex = 1;
    public static int prewedding_start_mSlctedIndex = 1;

    @OnClick
    public void  Clk_Btn_End() {
        // Tab switching only changes visibility; both lists stay built, so selections survive a
        // switch.
        selectTab(this.videomaker_prewedding_Btn_End, this.videomaker_prewedding_LLT_End);
    }

    @OnClick
    public void  Clk_Btn_Start() {
        selectTab(this.videomaker_prewedding_Btn_Start, this.videomaker_prewedding_LLT_Start);
    }

    @OnClick
    public void  Clk_Crd_titlenxt() {
        // 0 is View.VISIBLE: a visible preview means an end frame other than item 0 is chosen, and
        // it is appended after the user's photos.
        if (this.videomaker_prewedding_ImgT_end.getVisibility() == 0) {
            ArrayList<Bitmap> arrayList = VideoMaker_Prewedding_Application.imageList;
            arrayList.add(arrayList.size(), this.prewedding_end_mSlctedBitmap);
        }
        // Inserted at index 0 so the start frame comes first; for example imageList [A, B] with
        // both previews visible becomes [S, A, B, E]. Appending and prepending touch opposite
        // ends, so the order of these two blocks does not change the result.
        if (this.videomaker_prewedding_ImgT_start.getVisibility() == 0) {
            VideoMaker_Prewedding_Application.imageList.add(0, this.prewedding_start_mSlctedBitmap);
        }
        // Shows the progress bar (0 is VISIBLE) and hides the next button (8 is GONE) while the
        // next screen launches; onResume swaps them back.
        this.videomaker_prewedding_Prog_titlenxt.setVisibility(0);
        this.videomaker_prewedding_Crd_titlenxt.setVisibility(8);
        Intent intent = new Intent(this, VideoMaker_Prewedding_MultiImage.class);
        intent.putExtra("mIntentData", new IntentData());
        ActivityHelper.launch(this, intent);
    }

    @OnClick
    public void  Clk_Img_titleback() {
        // Sends the on-screen back arrow through the same onBackPressed override as the system
        // back key.
        onBackPressed();
    }

    // Resets both tabs to the unselected look, then highlights the given button and shows its panel.
    public void selectTab(AppCompatButton appCompatButton, LinearLayout linearLayout) {
        this.videomaker_prewedding_Btn_Start.setBackground(getResources().getDrawable(R.drawable.music_unselect));
        this.videomaker_prewedding_Btn_Start.setTextColor(getResources().getColor(R.color.clr_bg_music_unselect_menu));
        this.videomaker_prewedding_LLT_Start.setVisibility(8);
        this.videomaker_prewedding_Btn_End.setBackground(getResources().getDrawable(R.drawable.music_unselect));
        this.videomaker_prewedding_Btn_End.setTextColor(getResources().getColor(R.color.clr_bg_music_unselect_menu));
        this.videomaker_prewedding_LLT_End.setVisibility(8);
        appCompatButton.setBackground(getResources().getDrawable(R.drawable.btn_start_end));
        appCompatButton.setTextColor(getResources().getColor(R.color.white));
        linearLayout.setVisibility(0);
    }

    /**
     * Must run after ButterKnife.bind and after both path arrays are set, as onCreate does,
     * because it reads the bound views and indexes the arrays.
     */
    public final void setupPreviews() {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(this.videomaker_prewedding_Constnt_TitleStart);
        // The panel ratio is 1:1 when isSquare is set and 9:16 otherwise; it is applied by cloning
        // the layout's current constraints, changing the ratio and writing them back.
        if (VideoMaker_Prewedding_Application.isSquare) {
            constraintSet.setDimensionRatio(this.videomaker_prewedding_RLT_startRootMn.getId(), "1:1");
        } else {
            constraintSet.setDimensionRatio(this.videomaker_prewedding_RLT_startRootMn.getId(), "9:16");
        }
        constraintSet.applyTo(this.videomaker_prewedding_Constnt_TitleStart);
        ConstraintSet constraintSet2 = new ConstraintSet();
        constraintSet2.clone(this.videomaker_prewedding_Constnt_TitlEnd);
        if (VideoMaker_Prewedding_Application.isSquare) {
            constraintSet2.setDimensionRatio(this.videomaker_prewedding_RLT_endRootMn.getId(), "1:1");
        } else {
            constraintSet2.setDimensionRatio(this.videomaker_prewedding_RLT_endRootMn.getId(), "9:16");
        }
        constraintSet2.applyTo(this.videomaker_prewedding_Constnt_TitlEnd);
        this.prewedding_End_adapter = new FrameAdapter(this.endImagePaths, this);
        this.videomaker_prewedding_RVT_End.setHasFixedSize(true);
        RecyclerView recyclerView = this.videomaker_prewedding_RVT_End;
        // Orientation 0 is HORIZONTAL and false means not reversed, so items run left to right.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, 0, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        this.videomaker_prewedding_RVT_End.setAdapter(this.prewedding_End_adapter);
        // Item 1 is the default end frame, so endImagePaths needs at least two entries or this
        // index throws; item 0 is the choice that hides the preview.
        Bitmap loadAssetBitmap = BitmapUtils.loadAssetBitmap(this, this.endImagePaths[1]);
        this.prewedding_end_mSlctedBitmap = loadAssetBitmap;
        this.videomaker_prewedding_ImgT_end.setImageBitmap(loadAssetBitmap);
        this.videomaker_prewedding_RVT_End.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), new RecyclerTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Any exception from loading or indexing is caught and printed; if the load
                // throws, the previous bitmap and index stay as they were.
                try {
                    VideoMaker_Prewedding_StartEndImag  activity = VideoMaker_Prewedding_StartEndImag .this;
                    // The bitmap is loaded even for item 0; it is kept but not added on next,
                    // because the preview is then hidden.
                    activity.prewedding_end_mSlctedBitmap = BitmapUtils.loadAssetBitmap(activity, activity.endImagePaths[i]);
                    VideoMaker_Prewedding_StartEndImag .prewedding_end_mSlctedIndex = i;
                    // The first item hides the end image preview
                    if (i == 0) {
                        VideoMaker_Prewedding_StartEndImag .this.videomaker_prewedding_ImgT_end.setVisibility(8);
                        // Returning here leaves the previous image in the hidden view;
                        // Clk_Crd_titlenxt only checks visibility.
                        return;
                    }
                    VideoMaker_Prewedding_StartEndImag .this.videomaker_prewedding_ImgT_end.setVisibility(0);
                    VideoMaker_Prewedding_StartEndImag  activity2 = VideoMaker_Prewedding_StartEndImag .this;
                    activity2.videomaker_prewedding_ImgT_end.setImageBitmap(activity2.prewedding_end_mSlctedBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
        this.prewedding_stared_adapter = new FrameAdapter(this.startImagePaths, this);
        this.videomaker_prewedding_RVT_Start.setHasFixedSize(true);
        RecyclerView recyclerView2 = this.videomaker_prewedding_RVT_Start;
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this, 0, false);
        recyclerView2.setLayoutManager(linearLayoutManager2);
        this.videomaker_prewedding_RVT_Start.setAdapter(this.prewedding_stared_adapter);
        // Same setup as the end list. This bitmap is the one inserted at the head of imageList
        // on next.
        Bitmap loadAssetBitmap2 = BitmapUtils.loadAssetBitmap(this, this.startImagePaths[1]);
        this.prewedding_start_mSlctedBitmap = loadAssetBitmap2;
        this.videomaker_prewedding_ImgT_start.setImageBitmap(loadAssetBitmap2);
        this.videomaker_prewedding_RVT_Start.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), new RecyclerTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                try {
                    VideoMaker_Prewedding_StartEndImag  activity = VideoMaker_Prewedding_StartEndImag .this;
                    // Same rules as the end list: item 0 hides the start preview and keeps the
                    // start frame out of imageList.
                    activity.prewedding_start_mSlctedBitmap = BitmapUtils.loadAssetBitmap(activity, activity.startImagePaths[i]);
                    // Written before the item-0 check, so the index records 0 as well.
                    VideoMaker_Prewedding_StartEndImag .prewedding_start_mSlctedIndex = i;
                    // The first item hides the start image preview
                    if (i == 0) {
                        VideoMaker_Prewedding_StartEndImag .this.videomaker_prewedding_ImgT_start.setVisibility(8);
                        return;
                    }
                    VideoMaker_Prewedding_StartEndImag .this.videomaker_prewedding_ImgT_start.setVisibility(0);
                    VideoMaker_Prewedding_StartEndImag  activity2 = VideoMaker_Prewedding_StartEndImag .this;
                    activity2.videomaker_prewedding_ImgT_start.setImageBitmap(activity2.prewedding_start_mSlctedBitmap);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));
    }

    @Override
    public void onBackPressed() {
        // Does not call super.onBackPressed, so leaving this screen rests entirely on
        // ActivityHelper.launch with a null intent.
        ActivityHelper.launch(this, null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.videomaker_prewedding_start_end_imag);
        ButterKnife.bind(this);
        ActivityHelper.init(this);
        // Paths must be loaded before setupPreviews, which indexes them and hands them to the
        // adapters.
        this.startImagePaths = BitmapUtils.listStartAssets(this);
        this.endImagePaths = BitmapUtils.listEndAssets(this);
        setupPreviews();
    }

    @Override
    public void onResume() {
        // Restores the next button that Clk_Crd_titlenxt hid when the user comes back to this
        // screen; on first show it only sets the same state.
        this.videomaker_prewedding_Prog_titlenxt.setVisibility(8);
        this.videomaker_prewedding_Crd_titlenxt.setVisibility(0);
        super.onResume();
    }
}
