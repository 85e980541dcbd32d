/*
 * Shows the chosen images in a three-column grid the user can reorder by dragging, then moves on
 * to the start/end image screen. onCreate binds the views, runs ActivityHelper.init and sets up
 * the grid and drag helper. The next button hides itself and shows a progress bar while the next
 * screen is launched; onResume restores the button. Two static fields let onResume redraw a single
 * cell.
 */
package quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ec.StickerAdapter;

import model.IntentData;

import app.ads.ActivityHelper;

import app.image.StickerTouchCallback;

import quavator.prewedding.phototovideomaker.R;

public class VideoMaker_Prewedding_ImageDrage extends AppCompatActivity {

    /**
     * While true, onResume redraws the cell at refreshPosition and then clears the flag, so each
     * request is handled only once.
     */
    public static boolean needsRefresh = false;
    public static int refreshPosition;

    @BindView(R.id.RV_drag)
    public RecyclerView RV_drag;
    @BindView(R.id.Prog_nxt)
    public ProgressBar Prog_nxt;
    @BindView(R.id.Crd_swipnxt)
    public AppCompatImageView Crd_swipnxt;
    public StickerAdapter dragAdapter;


    @OnClick
    public void Clk_swipeback() {
        onBackPressed();

    }

    @OnClick
    public void Clk_swipnxt() {

        // Swapping the button for a progress bar stops repeat taps until onResume shows the button
        // again.
        Crd_swipnxt.setVisibility(View.GONE);
        Prog_nxt.setVisibility(View.VISIBLE);

        IntentData intentData = new IntentData();
        Intent intent = new Intent(VideoMaker_Prewedding_ImageDrage.this, VideoMaker_Prewedding_StartEndImag.class);
        // An empty IntentData is sent under the key "mIntentData".
        intent.putExtra("mIntentData", intentData);
        ActivityHelper.launch(this, intent);

    }
    public final void setupRecyclerView() {
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false);
        RV_drag.setLayoutManager(layoutManager);
        RV_drag.setItemAnimator(new DefaultItemAnimator());

        dragAdapter = new StickerAdapter(this);

        // Lets the user reorder the images by dragging
        ItemTouchHelper callback = new ItemTouchHelper(new StickerTouchCallback(dragAdapter));
        // Items are loaded before the adapter is attached, so the grid shows them on its first
        // layout.
        dragAdapter.loadItems();
        callback.attachToRecyclerView(RV_drag);

        RV_drag.setAdapter(dragAdapter);
    }
    @Override
    public void onBackPressed() {
        // super is not called, so what happens on back is left to ActivityHelper.launch.
        ActivityHelper.launch(this, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videomaker_prewedding_image_drage);
        ButterKnife.bind(this);
        ActivityHelper.init(this);
        setupRecyclerView();

    }

    @Override
    public void onResume() {
        super.onResume();
        Crd_swipnxt.setVisibility(View.VISIBLE);
        Prog_nxt.setVisibility(View.GONE);

        // The adapter check covers a resume that could come before setupRecyclerView has run.
        if (dragAdapter != null && needsRefresh) {
            dragAdapter.notifyItemChanged(refreshPosition);
            needsRefresh = false; // Reset the flag
        }
    }
}
