/*
 * Lets the user decorate a chosen video and export the result as a new MP4. On creation the source
 * clip is re-encoded with FFmpeg over a blurred, stretched copy of itself when its size differs
 * from the app's target size, and the result plays in a looping ExoPlayer. Over the player, a
 * handler-driven chain cycles through the numbered PNG images of the selected effect, while the
 * frame and sticker tabs change the layers above it. Exporting saves a snapshot of a container
 * view and runs a second FFmpeg pass that stacks the video, the effect image sequence and that
 * snapshot, then opens the share screen. onPause stops the image chain and releases the player,
 * and onResume reloads the effects and rebuilds the player.
 */
package quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity;

import Jni.FFmpegCmd;
import Jni.VideoUitls;

import adapter.EffectListAdapter;
import adapter.FrameAdapter;
import adapter.StickerAdapter2;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.LoopingMediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.FileDataSource;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;


import app.ads.ActivityHelper;

import model.IntentData;

import sticker.DrawableSticker;

import app.image.AppFiles;
import app.image.BitmapUtils;
import app.image.RecyclerTouchListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import quavator.prewedding.phototovideomaker.R;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_aniversary_Util.VideoMaker_Prewedding_Application;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_stickeh.VideoMaker_Prewedding_sticker.VideoMaker_Prewedding_StickerView;

/**
 * Holds the shared playback state: the current player, the effect image list with its cursor, and
 * the pending frame runnable, which every pause, export and lifecycle path must cancel.
 */
public class VideoMaker_Prewedding_VideoEdit extends AppCompatActivity {

    @BindView(R.id.Constnt_VideoImgMn)
    public ConstraintLayout videomaker_prewedding_Constnt_VideoImgMn;
    /**
     * Milliseconds each effect image stays on screen before the next one is posted; with 60 images
     * one cycle takes about 1.8 s, plus decode time.
     */
    public int defaultFrameDelay = 30;

    /**
     * Absolute paths of the selected effect's images, sorted by name so that zero-padded numbers
     * play in order.
     */
    public ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Position in the effect list whose folder loadImageFolder reads; it is kept across onResume
     * so a reload shows the same effect.
     */
    public int selectedIndex = 0;
    /**
     * Last path segment of the selected effect folder; it names both the inner image folder and
     * the exported image-sequence pattern.
     */
    public String themeName;
    @BindView(R.id.ImgV_PlayPause)
    public AppCompatImageView videomaker_prewedding_ImgV_PlayPause;
    @BindView(R.id.ImgV_ovrlayTran)
    public AppCompatImageView videomaker_prewedding_ImgV_ovrlayTran;
    @BindView(R.id.ImgV_frame)
    public AppCompatImageView videomaker_prewedding_ImgV_frame;
    /**
     * Index of the next image showNextImage will decode; it runs one past the end until the posted
     * runnable wraps it back to 0.
     */
    public int imageIndex = 0;
    public int lastImageIndex;
    /**
     * Copied from defaultFrameDelay on each image and passed to postDelayed as milliseconds.
     */
    public long frameDelay;
    /**
     * File the player and the export read: either the original clip or the re-encoded temp file.
     */
    public String videoPath;
    public String themeFolder;
    /**
     * Static, so it is shared by every instance of this screen; removeCallbacks only cancels the
     * runnable currently held in frameRunnable.
     */
    public static Handler handler = new Handler();
    @BindView(R.id.Img_LLV_AddText)
    public AppCompatImageView videomaker_prewedding_Img_LLV_AddText;
    @BindView(R.id.Img_LLV_Stickers)
    public AppCompatImageView videomaker_prewedding_Img_LLV_Stickers;
    @BindView(R.id.Img_LLV_Frame)
    public AppCompatImageView videomaker_prewedding_Img_LLV_Frame;
    @BindView(R.id.Img_LLV_effect)
    public AppCompatImageView videomaker_prewedding_Img_LLV_effect;
    @BindView(R.id.LLV_Sticker_item)
    public LinearLayout videomaker_prewedding_LLV_Sticker_item;
    @BindView(R.id.LLV_frame_item)
    public LinearLayout videomaker_prewedding_LLV_frame_item;
    @BindView(R.id.LLV_effect_item)
    public LinearLayout videomaker_prewedding_LLV_effect_item;
    @BindView(R.id.TV_LLV_AddText)
    public AppCompatTextView videomaker_prewedding_TV_LLV_AddText;
    @BindView(R.id.TV_LLV_Stickers)
    public AppCompatTextView videomaker_prewedding_TV_LLV_Stickers;
    @BindView(R.id.TV_LLV_Frame)
    public AppCompatTextView videomaker_prewedding_TV_LLV_Frame;
    @BindView(R.id.TV_LLV_effect)
    public AppCompatTextView videomaker_prewedding_TV_LLV_effect;
    @BindView(R.id.RVV_effect)
    public RecyclerView videomaker_prewedding_RVV_effect;
    @BindView(R.id.RVV_Sticker)
    public RecyclerView videomaker_prewedding_RVV_Sticker;
    @BindView(R.id.LLV_bitmapSS)
    public FrameLayout videomaker_prewedding_LLV_bitmapSS;

    @BindView(R.id.ExoV_video)
    public PlayerView videomaker_prewedding_ExoV_video;
    @BindView(R.id.RVV_frame)
    public RecyclerView videomaker_prewedding_RVV_frame;
    @BindView(R.id.RL_VideoRootMn)
    public RelativeLayout videomaker_prewedding_RL_VideoRootMn;
    public SimpleExoPlayer player;
    /**
     * Tracks whether the image chain and the player run; the play/pause click flips it.
     */
    public boolean playing = true;
    /**
     * Static so code outside this activity can reach the sticker layer; onCreate sets it from the
     * layout.
     */
    public static VideoMaker_Prewedding_StickerView stickerView;
    public IntentData intentData = new IntentData();

    public String[] frameNames;
    public String[] stickerPaths;

    public FrameAdapter frameAdapter;
    public StickerAdapter2 stickerAdapter;
    public EffectListAdapter effectAdapter;
    public Dialog progressDialog;
    public String snapshotPath = null;
    /**
     * The most recently posted step of the image chain, kept so that it can be cancelled with
     * removeCallbacks.
     */
    public Runnable frameRunnable;
    public DataSpec dataSpec;

    @OnClick
    public void Clk_Img_VideoBack() {
        onBackPressed();
    }

    @OnClick
    public void Clk_LLV_AddText_Clk() {
        // Passing the AddText image makes selectTab leave every panel hidden, because text is
        // edited on its own screen; type 2 goes along in the IntentData.
        selectTab(videomaker_prewedding_LLV_effect_item, videomaker_prewedding_Img_LLV_AddText, videomaker_prewedding_TV_LLV_AddText);
        intentData.setType(2);
        Intent videoPlayerActivity = new Intent(VideoMaker_Prewedding_VideoEdit.this, VideoMaker_Prewedding_TextEdit.class);
        videoPlayerActivity.putExtra("mIntentData", intentData);
        startActivity(videoPlayerActivity);
    }

    @OnClick
    public void Clk_LLV_Stickers_Clk() {
        selectTab(videomaker_prewedding_LLV_Sticker_item, videomaker_prewedding_Img_LLV_Stickers, videomaker_prewedding_TV_LLV_Stickers);
    }

    @OnClick
    public void Clk_LLV_Frame_Clk() {
        selectTab(videomaker_prewedding_LLV_frame_item, videomaker_prewedding_Img_LLV_Frame, videomaker_prewedding_TV_LLV_Frame);
    }

    @OnClick
    public void Clk_LLV_effect_Clk() {
        selectTab(videomaker_prewedding_LLV_effect_item, videomaker_prewedding_Img_LLV_effect, videomaker_prewedding_TV_LLV_effect);
    }

    /**
     * Resets all four tabs to their unselected colours and hides the three panels, then highlights
     * the chosen tab. Only the effect, sticker and frame tabs get a visible panel; for AddText,
     * selectItem stays hidden whatever layout is passed.
     */
    public void selectTab(LinearLayout selectItem, AppCompatImageView selectImage, AppCompatTextView selectText) {
        videomaker_prewedding_Img_LLV_effect.setColorFilter(getResources().getColor(R.color.clr_menu_icnunsel));
        videomaker_prewedding_TV_LLV_effect.setTextColor(getResources().getColor(R.color.clr_menu_txtunsel));
        videomaker_prewedding_LLV_effect_item.setVisibility(View.GONE);

        videomaker_prewedding_Img_LLV_AddText.setColorFilter(getResources().getColor(R.color.clr_menu_icnunsel));
        videomaker_prewedding_TV_LLV_AddText.setTextColor(getResources().getColor(R.color.clr_menu_txtunsel));

        videomaker_prewedding_Img_LLV_Stickers.setColorFilter(getResources().getColor(R.color.clr_menu_icnunsel));
        videomaker_prewedding_TV_LLV_Stickers.setTextColor(getResources().getColor(R.color.clr_menu_txtunsel));
        videomaker_prewedding_LLV_Sticker_item.setVisibility(View.GONE);

        videomaker_prewedding_Img_LLV_Frame.setColorFilter(getResources().getColor(R.color.clr_menu_icnunsel));
        videomaker_prewedding_TV_LLV_Frame.setTextColor(getResources().getColor(R.color.clr_menu_txtunsel));
        videomaker_prewedding_LLV_frame_item.setVisibility(View.GONE);

        selectImage.setColorFilter(getResources().getColor(R.color.clr_menu_icnsel));
        selectText.setTextColor(getResources().getColor(R.color.clr_menu_txtsel));
        if (selectImage != videomaker_prewedding_Img_LLV_AddText) {
            selectItem.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videomaker_prewedding_video_edit);
        // Views must be inflated by setContentView before ButterKnife can bind the annotated
        // fields.
        ButterKnife.bind(this);
        ActivityHelper.init(this);
        // Clears leftovers from an earlier run before prepareVideo rebuilds its own temp folder.
        AppFiles.deleteTempFolder(this);
        stickerView = findViewById(R.id.SV_Video);
        // The effect tab is the one selected when the screen opens.
        selectTab(videomaker_prewedding_LLV_effect_item, videomaker_prewedding_Img_LLV_effect, videomaker_prewedding_TV_LLV_effect);

        // The launching intent must carry an IntentData under "mIntentData"; without it the cast
        // yields null and getVideoPath throws.
        String path = ((IntentData) getIntent().getSerializableExtra("mIntentData")).getVideoPath();

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(videomaker_prewedding_Constnt_VideoImgMn);
        // Fixes the preview container to 1:1 or 9:16 so that the overlay views line up with the
        // output frame.
        if (VideoMaker_Prewedding_Application.isSquare) {
            constraintSet.setDimensionRatio(videomaker_prewedding_RL_VideoRootMn.getId(), "1:1");
        } else {
            constraintSet.setDimensionRatio(videomaker_prewedding_RL_VideoRootMn.getId(), "9:16");
        }
        constraintSet.applyTo(videomaker_prewedding_Constnt_VideoImgMn);
        // Starts loading the video before the assets are listed; the re-encode branch keeps
        // running in the background while the rest of onCreate finishes.
        prepareVideo(path);

        // The asset name arrays must be filled before setupRecyclers, since the adapters and click
        // handlers index into them.
        frameNames = BitmapUtils.listFrameAssets(this);
        stickerPaths = BitmapUtils.listStickerAssets(this);
        AppFiles.setupStickerView(stickerView, this);
        setupRecyclers();
    }

    /**
     * Wires the frame and sticker strips as horizontal lists; clicks are read through
     * RecyclerTouchListener with the adapter position.
     */
    public final void setupRecyclers() {
        frameAdapter = new FrameAdapter(frameNames, this);
        videomaker_prewedding_RVV_frame.setHasFixedSize(true);
        videomaker_prewedding_RVV_frame.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        videomaker_prewedding_RVV_frame.setAdapter(frameAdapter);
        videomaker_prewedding_RVV_frame.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), new RecyclerTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                try {
                    // The bitmap is loaded even for position 0, where it is then dropped: the
                    // first entry means no frame.
                    Bitmap frameBitmap = BitmapUtils.loadAssetBitmap(VideoMaker_Prewedding_VideoEdit.this, frameNames[position]);
                    if (position == 0) {
                        setFrameBitmap(null);
                    } else {
                        setFrameBitmap(frameBitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));

        stickerAdapter = new StickerAdapter2(stickerPaths, this);
        videomaker_prewedding_RVV_Sticker.setHasFixedSize(true);
        videomaker_prewedding_RVV_Sticker.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        videomaker_prewedding_RVV_Sticker.setAdapter(stickerAdapter);
        videomaker_prewedding_RVV_Sticker.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), new RecyclerTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Each tap adds a new sticker, so tapping the same item twice puts two copies on
                // the sticker view.
                Drawable stickerDrawable = new BitmapDrawable(getResources(), BitmapUtils.loadAssetBitmap(VideoMaker_Prewedding_VideoEdit.this, stickerPaths[position]));
                stickerView.addSticker(new DrawableSticker(stickerDrawable), 1);
            }
        }));
    }

    /**
     * Shows a progress dialog, then either re-encodes the clip to the target size or plays it
     * directly. videoPath is set before the re-encode finishes, so onResume's initPlayer may open
     * a file that is still being written.
     */
    public final void prepareVideo(final String path) {
        progressDialog = AppFiles.showSaveVideoDialog(this);
        final AppCompatTextView progressText = progressDialog.findViewById(R.id.TV_diloagValue);
        progressText.setVisibility(View.VISIBLE);

        File videoFolder = AppFiles.mainFolder;
        // mkdir creates only the last folder level, so the parent of mainFolder must already
        // exist.
        if (!videoFolder.exists()) {
            videoFolder.mkdir();
        }

        File tempFolder = AppFiles.blurVideoFolder;
        // The blur folder is wiped and recreated, so only the newest temp_video.mp4 is kept.
        if (tempFolder.exists()) {
            AppFiles.deleteRecursively(tempFolder);
        }
        tempFolder.mkdirs();

        File outputFile = new File(tempFolder, "temp_video.mp4");

        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        mmr.setDataSource(path);

        // Both values come back as strings; if the file has no video track, Integer.valueOf
        // receives null and throws NumberFormatException.
        int width = Integer.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
        int height = Integer.valueOf(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
        try {
            mmr.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The display-aspect value passed to setdar: 9/16 by default, or 1:1 in square mode.
        String ratio = "9/16";
        if (VideoMaker_Prewedding_Application.isSquare) {
            ratio = "1:1";
        }
        // Only a clip whose pixel size matches the target exactly skips FFmpeg; any difference in
        // width or height triggers a re-encode.
        if (width != VideoMaker_Prewedding_Application.videoWidth || height != VideoMaker_Prewedding_Application.videoHeight) {
            videoPath = outputFile.getAbsolutePath();
            String[] cmd = null;
            // Portrait clips are fitted by height: if the target were 720x1280 and the source
            // 1080x1920, scale=-1:1280 gives 720x1280 and (W-w)/2 puts it at x=0 over the blurred
            // background.
            if (width < height) {
                // -y overwrites the temp file; -map 0:a? keeps the audio only if the source has
                // any, and -r 25 sets the output frame rate.
                cmd = new String[]{"-y", "-i", path,
                        "-filter_complex", "[0:v]" + "scale=" + VideoMaker_Prewedding_Application.videoWidth + ":" + VideoMaker_Prewedding_Application.videoHeight + ",setdar=" + ratio + "," + "gblur=sigma=10[bg];"
                        + "[0:v]" + "scale=-1:" + VideoMaker_Prewedding_Application.videoHeight + "[ov];"
                        + "[bg][ov]overlay=(W-w)/2:0[mix]",
                        "-map", "[mix]", "-map", "0:a?",
                        "-r", "25", videoPath};
            } else {
                // Landscape or square clips are fitted by width: with a 720x1280 target, a
                // 1920x1080 source scales to 720x405 and is placed at y=(1280-405)/2, about 437.
                cmd = new String[]{"-y", "-i", path,
                        "-filter_complex", "[0:v]" + "scale=" + VideoMaker_Prewedding_Application.videoWidth + ":" + VideoMaker_Prewedding_Application.videoHeight + ",setdar=" + ratio + "," + "gblur=sigma=10[bg];"
                        + "[0:v]" + "scale=" + VideoMaker_Prewedding_Application.videoWidth + ":-1[ov];"
                        + "[bg][ov]overlay=0:(H-h)/2:0[mix]",
                        "-map", "[mix]", "-map", "0:a?",
                        "-r", "25", videoPath};
            }
            runFfmpeg(cmd, VideoUitls.getDuration(path), new OnEditorListener() {
                @Override
                public void onSuccess() {
                    // FFmpeg reports back through the listener; the player and the dialog are UI
                    // objects, so the work is posted to the UI thread.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            initPlayer(videoPath);
                            AppFiles.dismissDialog(progressDialog);
                        }
                    });
                    BitmapUtils.logTrace("ffmpeg", "onSuccess()   ==> ");
                }

                @Override
                public void onFailure() {
                    // On failure the dialog closes but no player is built here; onResume's
                    // initPlayer may already have opened videoPath.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            AppFiles.dismissDialog(progressDialog);
                            BitmapUtils.logTrace("ffmpeg", "onFailure()   ==> ");
                        }
                    });
                }

                @Override
                public void onProgress(final float progress) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            // Progress is a fraction: 0.42 shows as 42 %, and values outside 0 to
                            // 100 are skipped rather than shown.
                            int percentage = (int) (progress * 100);
                            if (percentage >= 0 && percentage <= 100) {
                                progressText.setText(percentage + " %");
                            }
                        }
                    });
                }
            });
        } else {
            // Same size as the target, so the original file is played and later exported without a
            // copy.
            videoPath = path;
            initPlayer(path);
            AppFiles.dismissDialog(progressDialog);
        }
    }

    /**
     * Switches the overlay to the effect at selectedIndex: pauses the player, reads and sorts that
     * effect's images, and restarts the image chain from the first image.
     */
    public void loadImageFolder(final ArrayList<String> effectPaths) {
        playing = true;
        if (player != null) {
            player.setPlayWhenReady(false);
        }

        // Rescales any frame already shown to the target size before the new overlay starts.
        scaleImageToVideoSize(videomaker_prewedding_ImgV_frame);
        String path = effectPaths.get(selectedIndex);
        // For a path ending in "/Hearts", themeName is "Hearts" and the images are read from
        // ".../Hearts/Hearts" plus the configured suffix.
        themeName = path.substring(path.lastIndexOf('/') + 1, path.length());
        themeFolder = effectPaths.get(selectedIndex) + "/" + themeName + VideoMaker_Prewedding_Application.imageFolderSuffix;

        imagePaths.clear();
        imagePaths = new ArrayList<>();

        File folder = new File(themeFolder);
        // listFiles returns null when themeFolder is missing or unreadable, so the loop then
        // throws; loadEffects catches this only on the first load and on item clicks.
        for (File file : folder.listFiles()) {
            imagePaths.add(file.getAbsolutePath());
        }

        // A lexical sort keeps numbered images in order only when the numbers are zero-padded, as
        // the _%03d pattern in exportVideo expects: _002 sorts before _010.
        Collections.sort(imagePaths);
        // The chain starts from the first image each time an effect is loaded.
        imageIndex = 0;
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                // The views and the player belong to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showNextImage(imagePaths);
                        if (player != null) {
                            player.setPlayWhenReady(true);
                        }
                        videomaker_prewedding_ImgV_PlayPause.setVisibility(View.GONE);
                    }
                });
            }
        });
        thread.start();

        // This runs before the posted UI work, so the player resumes at once while the first image
        // is still queued.
        if (player != null) {
            player.setPlayWhenReady(true);
        }
        videomaker_prewedding_ImgV_PlayPause.setVisibility(View.GONE);
    }

    /**
     * Stretches the bitmap to the exact target width and height, ignoring its aspect ratio. The
     * drawable must be a BitmapDrawable or the cast throws; with no drawable, only a log line is
     * written.
     */
    public void scaleImageToVideoSize(ImageView ImgV_frame) {
        if (ImgV_frame.getDrawable() == null) {
            BitmapUtils.logTrace("frmimg", "=====null====");
        } else {
            BitmapUtils.logTrace("frmimg", "===notnull===");
            BitmapDrawable drawable = (BitmapDrawable) ImgV_frame.getDrawable();
            Bitmap bitmap = drawable.getBitmap();
            // The false flag turns off bilinear filtering when the bitmap is scaled.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, VideoMaker_Prewedding_Application.videoWidth, VideoMaker_Prewedding_Application.videoHeight, false);
            ImgV_frame.setImageBitmap(scaledBitmap);
        }
    }
    @OnClick
    public void Clk_RVS_PlayPause() {
        // Pausing cancels only the next pending image step, so the overlay freezes on the image
        // last shown.
        if (playing) {
            handler.removeCallbacks(frameRunnable);
            videomaker_prewedding_ImgV_PlayPause.setVisibility(View.VISIBLE);
            playing = false;
            if (player != null) {
                player.setPlayWhenReady(false);
            }
        } else {
            // Resuming decodes imagePaths at the current imageIndex, picking up the chain where it
            // stopped.
            showNextImage(imagePaths);
            videomaker_prewedding_ImgV_PlayPause.setVisibility(View.GONE);
            if (player != null) {
                player.setPlayWhenReady(true);
            }
            playing = true;
        }
    }

    @OnClick
    public void Clk_CrdRedyVideo() {
        // The image chain and the player are stopped and the stickers locked, so the snapshot
        // taken in exportVideo cannot change while it is saved.
        handler.removeCallbacks(frameRunnable);
        stickerView.setLocked(true);
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        exportVideo();
    }
    /**
     * Builds one FFmpeg command that stacks three inputs at the target size: the video, the effect
     * image sequence looped, and a snapshot of the overlay container. On success it deletes the
     * temp folder and launches the share screen with the output path.
     */
    public void exportVideo() {
        progressDialog = AppFiles.showSaveVideoDialog(this);
        final AppCompatTextView progressText = progressDialog.findViewById(R.id.TV_diloagValue);
        progressText.setVisibility(View.VISIBLE);

        // An image-sequence input pattern: _%03d matches three-digit, zero-padded numbers after
        // the theme name, such as Hearts_001.png.
        String imageImport = themeFolder + File.separator + this.themeName + "_%03d.png";
        File folder1 = AppFiles.dcimFolder;
        if (!folder1.exists()) {
            folder1.mkdir();
        }
        // The output goes in myCreationFolder; as above, mkdir makes only one folder level.
        File folder2 = AppFiles.myCreationFolder;
        if (!folder2.exists()) {
            folder2.mkdir();
        }
        // A yyyyMMdd_HHmmss stamp gives each export its own file name, unless two exports start
        // within the same second.
        String datestr = (new SimpleDateFormat("yyyyMMdd_HHmmss")).format(new Date());
        File outputFile = new File(folder2, "Video_" + datestr + ".mp4");
        final String destination = outputFile.getAbsolutePath();

        // The container is saved as an image file so that FFmpeg can lay it over the video as a
        // still input.
        snapshotPath = AppFiles.saveViewAsImage(videomaker_prewedding_LLV_bitmapSS, this);
        long time = 0L;
        try {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            retriever.setDataSource(videoPath);
            // The duration arrives in milliseconds; if reading it fails, time stays 0 and the
            // command receives -t 0.
            time = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            retriever.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The -r 30 before the second -i is an input option that sets the rate of the image
        // sequence, and -loop 1 repeats that sequence without end, so -t is what bounds the
        // output. time / 1000 is integer division: 12750 ms gives -t 12. The overlays stack the
        // effect on the video, then the snapshot on top, all at 0:0 after each is scaled to the
        // target size with setsar=1.
        EpEditor.execCmd(
                "-y -i " + videoPath + " " +
                        "-r 30 " +
                        "-loop 1 -i " + imageImport +
                        " -i " + snapshotPath +
                        " -filter_complex [0]scale=" + VideoMaker_Prewedding_Application.videoWidth + ":" + VideoMaker_Prewedding_Application.videoHeight + ",setsar=1[0_scalled]" +
                        ";[1]scale=" + VideoMaker_Prewedding_Application.videoWidth + ":" + VideoMaker_Prewedding_Application.videoHeight + ",setsar=1[1_scalled]" +
                        ";[2]scale=" + VideoMaker_Prewedding_Application.videoWidth + ":" + VideoMaker_Prewedding_Application.videoHeight + ",setsar=1[2_scalled]" +
                        ";[0_scalled][1_scalled]overlay=0:0[a1]" +
                        ";[a1][2_scalled]overlay=0:0 " +
                        "-c:v libx264 -t " + time / 1000
                        + " -pix_fmt yuv420p "
                        + destination
                ,
                VideoUitls.getDuration(videoPath),
                new OnEditorListener() {
                    @Override
                    public void onSuccess() {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                AppFiles.dismissDialog(progressDialog);
                                // The temp folder holds the re-encoded clip, which is no longer
                                // needed once the export exists.
                                AppFiles.deleteTempFolder(VideoMaker_Prewedding_VideoEdit.this);
                                Intent shareIntent;
                                IntentData mIntentData = new IntentData();
                                mIntentData.setVideo(true);
                                mIntentData.setOutputPath(destination);
                                shareIntent = new Intent(VideoMaker_Prewedding_VideoEdit.this, VideoMaker_Prewedding_ShareVideo.class);
                                // The share screen receives the output path as a plain String
                                // under "mIntentData", not an IntentData object.
                                shareIntent.putExtra("mIntentData", destination);
                                ActivityHelper.launch(VideoMaker_Prewedding_VideoEdit.this, shareIntent);
                            }
                        });
                        BitmapUtils.logTrace("ffmpeg", "onSuccess()   ==> ");
                    }

                    @Override
                    public void onFailure() {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                // On failure only the dialog closes; the image chain stays stopped
                                // and the stickers stay locked.
                                AppFiles.dismissDialog(progressDialog);
                            }
                        });
                    }

                    @Override
                    public void onProgress(final float progress) {
                        runOnUiThread(new Runnable() {
                            public void run() {
                                int percentage = (int) (progress * 100);
                                if (percentage >= 0 && percentage <= 100) {
                                    progressText.setText(percentage + " %");
                                }
                            }
                        });
                    }
                }
        );
    }


    /**
     * Builds a new player that loops the file at videoPath and attaches it to the PlayerView. Any
     * exception is printed, and the view then keeps whatever player it had before.
     */
    public void initPlayer(String videoPath) {
        try {
            // A player built before the re-encode ended is released before it is replaced.
            if (player != null) {
                player.release();
            }
            player = new SimpleExoPlayer.Builder(this).setTrackSelector(new DefaultTrackSelector(new AdaptiveTrackSelection.Factory())).build();
            // Uri.parse on a plain absolute path yields a URI with no scheme, which FileDataSource
            // opens as a file path.
            dataSpec = new DataSpec(Uri.parse(videoPath));
            FileDataSource fileDataSource = new FileDataSource();
            try {
                // The one FileDataSource is opened here, before the factory below returns that
                // same instance for each request; its URI, which is set once open succeeds,
                // becomes the media item URI.
                fileDataSource.open(dataSpec);
            } catch (FileDataSource.FileDataSourceException e) {
                e.printStackTrace();
            }
            player.prepare(new LoopingMediaSource(new ProgressiveMediaSource.Factory(new DataSource.Factory() {
                @Override
                public DataSource createDataSource() {
                    return fileDataSource;
                }
            }, new DefaultExtractorsFactory()).createMediaSource(MediaItem.fromUri(fileDataSource.getUri()))));
            // Both LoopingMediaSource and REPEAT_MODE_ALL make playback restart at the end of the
            // clip.
            player.setPlayWhenReady(true);
            videomaker_prewedding_ExoV_video.setPlayer(player);
            videomaker_prewedding_ExoV_video.setVisibility(View.VISIBLE);
            player.setRepeatMode(Player.REPEAT_MODE_ALL);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Makes sure the effect folders exist, lists the downloaded effects into a single horizontal
     * row, then loads either the first effect or the current selection. Tapping an item sets
     * selectedIndex and reloads the overlay.
     */
    public void loadEffects() {
        File folder = AppFiles.mainFolder;
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File videoFile = AppFiles.overlayEffectFolder;
        if (!videoFile.exists()) {
            videoFile.mkdirs();
        }
        // Checked again because mkdirs can fail; when the folder is still missing, no list is
        // built.
        if (videoFile.exists()) {
            File[] files = videoFile.listFiles();
            int fileCount = files.length;
            if (fileCount > 0) {
                final ArrayList<String> effectPaths = BitmapUtils.collectImagePaths(files);
                effectAdapter = new EffectListAdapter(effectPaths, this);
                // A grid with a span of 1 in horizontal orientation lays the effects out as a
                // single row.
                videomaker_prewedding_RVV_effect.setLayoutManager(new GridLayoutManager(this, 1, LinearLayoutManager.HORIZONTAL, false));
                videomaker_prewedding_RVV_effect.setItemAnimator(new DefaultItemAnimator());
                videomaker_prewedding_RVV_effect.setAdapter(effectAdapter);
                // Only the first load of the app session resets the selection to 0; later calls,
                // for example after returning from the download screen, keep selectedIndex.
                if (VideoMaker_Prewedding_Application.isFirstLoad) {
                    try {
                        selectedIndex = 0;
                        loadImageFolder(effectPaths);
                        VideoMaker_Prewedding_Application.isFirstLoad = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Unlike the first-load branch, this call is not wrapped, so a failure in
                    // loadImageFolder propagates into onResume.
                    loadImageFolder(effectPaths);
                }
                effectAdapter.setOnItemClickListener(new EffectListAdapter.EffectItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        try {
                            selectedIndex = position;
                            loadImageFolder(effectPaths);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                // An empty effect folder leaves the list empty and no overlay is started.
                BitmapUtils.logTrace("ImageTheme", "log 4");
            }
        } else {
            BitmapUtils.logTrace("ImageTheme", "log 5");
        }
    }

    /**
     * Shows imagePaths at imageIndex on the overlay view, advances the index and posts itself
     * again after frameDelay, so the chain runs until removeCallbacks cancels the pending step.
     * Errors such as a bad index or a failed decode are printed, and no further step is posted.
     */
    public void showNextImage(final ArrayList<String> imagePaths) {
        try {
            // Recomputed on each step, so a list replaced by loadImageFolder takes effect on the
            // next image.
            lastImageIndex = imagePaths.size() - 1;
            frameDelay = defaultFrameDelay;
            videomaker_prewedding_ImgV_ovrlayTran.setImageBitmap(BitmapFactory.decodeFile(imagePaths.get(imageIndex), new BitmapFactory.Options()));
            imageIndex++;

            frameRunnable = new Runnable() {
                @Override
                public void run() {
                    // Wrapping happens just before the next decode: after the last image
                    // imageIndex equals size, and it is reset to 0 here.
                    if (imageIndex > lastImageIndex) {
                        imageIndex = 0;
                    }
                    showNextImage(imagePaths);
                }
            };
            // Each call replaces frameRunnable, so removeCallbacks only reaches the most recently
            // posted step.
            handler.postDelayed(frameRunnable, frameDelay);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
        // Stops the image chain so that it does not run while the screen is hidden.
        handler.removeCallbacks(frameRunnable);
        if (player != null) {
            player.release();
            // Cleared so that onResume knows to build a new player.
            player = null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the effect list each time the screen returns, so effects added on the download
        // screen appear.
        loadEffects();
        // Runs after onCreate and after every onPause, because onPause always nulls the player.
        if (player == null) {
            // videoPath was set by prepareVideo in onCreate; in the re-encode case it names the
            // output still being written, and onSuccess later releases this player and builds a
            // new one.
            initPlayer(videoPath);
            videomaker_prewedding_ImgV_PlayPause.setVisibility(View.GONE);
            playing = true;

        }
    }


    /**
     * Forwards every FFmpeg callback unchanged to executeCallback; totalDuration is passed through
     * to FFmpegCmd.exec.
     */
    public static void runFfmpeg(String[] command, long totalDuration, final OnEditorListener executeCallback) {
        FFmpegCmd.exec(command, totalDuration, new OnEditorListener() {
            @Override
            public void onSuccess() {
                executeCallback.onSuccess();
            }
            @Override
            public void onFailure() {
                executeCallback.onFailure();
            }
            @Override
            public void onProgress(float progress) {
                executeCallback.onProgress(progress);
            }
        });
    }

    @OnClick
    public void Clk_ImgV_moreEffect() {
        // Opens the download screen with an empty IntentData; loadEffects in onResume picks up any
        // new effects.
        Intent downloadEffe = new Intent(VideoMaker_Prewedding_VideoEdit.this, VideoMaker_Prewedding_DownloadEffect.class);
        downloadEffe.putExtra("mIntentData", new IntentData());
        startActivity(downloadEffe);
    }

    /**
     * Null removes the frame, as the first entry of the frame list does; any other bitmap is
     * scaled and shown.
     */
    public void setFrameBitmap(Bitmap frameBitmap) {
        if (frameBitmap == null) {
            videomaker_prewedding_ImgV_frame.setImageBitmap(null);
        } else {
            applyFrameBitmap(frameBitmap);
        }
    }

    /**
     * Stretches the frame to the exact target width and height with no filtering, ignoring its
     * aspect ratio, so it covers the same area as the exported video.
     */
    public final void applyFrameBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, VideoMaker_Prewedding_Application.videoWidth, VideoMaker_Prewedding_Application.videoHeight, false);
            videomaker_prewedding_ImgV_frame.setImageBitmap(scaledBitmap);

        }
    }
}
