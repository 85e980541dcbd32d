/*
 * Shows the saved videos from the creation folder in a two-column grid and lets the user delete
 * one after confirming in a dialog. onCreate inflates the layout, binds the annotated fields
 * through ButterKnife, sets up the grid and then calls loadVideos. loadVideos either builds a
 * VideoListAdapter over the sorted file paths and hooks in the delete flow, or shows the
 * empty-state text instead. The delete flow removes the chosen path from the local list, tells the
 * adapter, and flips between grid and empty text by how many paths remain. Both the back image and
 * the system back key go through onBackPressed, which opens the start screen and finishes this
 * one.
 */
package quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.ActivityHelper;
import app.image.AppFiles;
import app.util.FileSortComparator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import adapter.VideoListAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import quavator.prewedding.phototovideomaker.R;

public class VideoMaker_Prewedding_VideoCreation extends AppCompatActivity {

    /**
     * Filled by ButterKnife.bind in onCreate; it stays null until then, so nothing may touch it
     * earlier.
     */
    @BindView(R.id.RV_Mycreation)
    public RecyclerView videomaker_prewedding_RV_Mycreation;
    /**
     * Empty-state label; loadVideos and the delete flow toggle it as the opposite of the grid's
     * visibility.
     */
    @BindView(R.id.TV_NoVideo)
    public AppCompatTextView videomaker_prewedding_TV_NoVideo;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videomaker_prewedding_video_creation);
        // Must follow setContentView, because binding looks the ids up in the inflated layout and
        // fails on a required view that is not there.
        ButterKnife.bind(this);
        // The second argument is the span count, so items fill two columns per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        // Tells the RecyclerView that adapter changes never resize the view itself, so removals
        // skip a full relayout.
        videomaker_prewedding_RV_Mycreation.setHasFixedSize(true);
        videomaker_prewedding_RV_Mycreation.setLayoutManager(gridLayoutManager);
        loadVideos();
        ActivityHelper.init(this);
    }

    /**
     * Bound to the header back image; it routes through onBackPressed so both exits behave the
     * same.
     */
    @OnClick(R.id.Img_Mycreaback)
    public void Clk_Img_Mycreaback(){
        onBackPressed();
    }


    /**
     * Shows the grid only when both folders exist and listFiles returns a non-empty array. A
     * missing folder, a null from listFiles (not a directory or an I/O error) or zero files all
     * fall through to the empty-state lines at the end.
     */
    public final void loadVideos() {
        if (AppFiles.dcimFolder.exists() && AppFiles.myCreationFolder.exists()) {
            File[] fileArray = AppFiles.myCreationFolder.listFiles();
            if (fileArray != null && fileArray.length > 0) {
                // Grid order is whatever FileSortComparator.INSTANCE gives, and delete positions
                // index into this sorted order.
                Arrays.sort(fileArray, FileSortComparator.INSTANCE);
                // Raw list of absolute paths, copied into the typed list below before the adapter
                // gets it.
                ArrayList videoPaths = new ArrayList();
                for (File i : fileArray) {
                    videoPaths.add(i.getAbsolutePath());
                }
                ArrayList<String> paths = new ArrayList<String>();
                paths.addAll(videoPaths);
                final VideoListAdapter adapter = new VideoListAdapter(this, paths);
                videomaker_prewedding_RV_Mycreation.setAdapter(adapter);
                // Asks for confirmation before deleting the chosen video file
                adapter.setOnItemDeleteListener(new VideoListAdapter.OnItemDeleteListener() {
                    @Override
                    public void onItemDelete(final int position) {
                        // The dialog is built anew for each delete request and is not kept in a
                        // field.
                        final Dialog dialog = new Dialog(VideoMaker_Prewedding_VideoCreation.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        // A transparent window background lets the dialog layout's own background
                        // show without the default frame.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialog.setContentView(R.layout.videomaker_prewedding_delete_dialog_layout);
                        dialog.show();
                        // Looked up only after setContentView on the dialog; an id absent from
                        // that layout would give null here.
                        ImageView yesBtns = (ImageView) dialog.findViewById(R.id.yes);
                        ImageView noBtns = (ImageView) dialog.findViewById(R.id.no);
                        yesBtns.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Toast.makeText(VideoMaker_Prewedding_VideoCreation.this, "frgrgr", Toast.LENGTH_SHORT).show();
                                // Turns the stored path into a file URI and back into a path,
                                // giving the file to delete.
                                File file = new File(Uri.fromFile(new File(paths.get(position))).getPath());
                                Log.d("@@@@@@", "onClick: ");
                                // The list and views change only when the file existed and delete
                                // returned true; otherwise nothing changes and the dialog stays
                                // open.
                                if (file.exists() && file.delete()) {
                                    // Removed from the list before notifyItemRemoved, so the
                                    // adapter sees the new count when it updates.
                                    paths.remove(position);
                                    Log.d("@@@@@@", "onClick: " + file);
                                    adapter.notifyItemRemoved(position);
                                    videomaker_prewedding_RV_Mycreation.scrollToPosition(position);
                                    // Example: with one video left, deleting it gives size 0, so
                                    // the else branch shows the empty text and hides the grid.
                                    if (paths.size() > 0) {
                                        videomaker_prewedding_TV_NoVideo.setVisibility(View.GONE);
                                        videomaker_prewedding_RV_Mycreation.setVisibility(View.VISIBLE);
                                        dialog.dismiss();
                                    } else {
                                        videomaker_prewedding_TV_NoVideo.setVisibility(View.VISIBLE);
                                        videomaker_prewedding_RV_Mycreation.setVisibility(View.GONE);
                                        dialog.dismiss();
                                    }
                                }

                            }
                        });
                        noBtns.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialog.dismiss();
                            }
                        });
                    }
                });
                // Reached after the adapter is set, so a non-empty folder always starts with the
                // grid visible.
                videomaker_prewedding_TV_NoVideo.setVisibility(View.GONE);
                videomaker_prewedding_RV_Mycreation.setVisibility(View.VISIBLE);
                // Returns early so the empty-state lines below run only on the failure paths.
                return;
            }
        }
        videomaker_prewedding_TV_NoVideo.setVisibility(View.VISIBLE);
        videomaker_prewedding_RV_Mycreation.setVisibility(View.GONE);
    }

    /**
     * Launches the start screen through ActivityHelper and then finishes, so back never returns to
     * an older copy of this screen.
     */
    @Override
    public void onBackPressed() {
        ActivityHelper.launch(this, new Intent(this, VideoMaker_Prewedding_Start.class));
        finish();
    }

}
