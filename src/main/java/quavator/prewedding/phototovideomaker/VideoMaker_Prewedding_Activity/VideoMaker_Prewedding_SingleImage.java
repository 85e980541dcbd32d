/*
 * Shows the first bitmap from the application's image list under a looping overlay animation, lets
 * the user add a decorative frame, stickers and text, plays looping music, and exports the
 * composition as an MP4. onCreate binds the views, sets the preview aspect ratio and fills the
 * frame and sticker lists. onResume calls loadFolders, which builds the effect list and, on the
 * first resume, runs loadImageFolder to list the effect's PNG frames and start the showSlide
 * handler loop and the music. exportVideo reads the sourceFolder and folderName that
 * loadImageFolder set, so an effect must be loaded before export. The export saves the preview
 * layer and the frame view as images and passes them to EpEditor as an ffmpeg-style command.
 */
package quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import adapter.EffectListAdapter;
import adapter.FrameAdapter;
import adapter.StickerAdapter2;

import app.ads.ActivityHelper;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import app.image.AppFiles;
import app.image.BitmapUtils;
import app.image.RecyclerTouchListener;

import model.IntentData;

import sticker.DeleteIconEvent;
import sticker.DrawableSticker;
import sticker.FlipIconEvent;
import sticker.Sticker;
import sticker.StickerIcon;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

import quavator.prewedding.phototovideomaker.R;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_aniversary_Util.VideoMaker_Prewedding_Application;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_stickeh.VideoMaker_Prewedding_sticker.ScaleIconEvent;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_stickeh.VideoMaker_Prewedding_sticker.VideoMaker_Prewedding_StickerView;

import androidx.core.content.ContextCompat;

public class VideoMaker_Prewedding_SingleImage extends AppCompatActivity {
    /**
     * Static and shared across instances; onCreate assigns it from the layout, setupStickerView
     * configures it, and the export path locks it.
     */
    public static VideoMaker_Prewedding_StickerView stickerView;
    /**
     * Drives the slideshow; showSlide posts to it and the pause, export and onPause paths remove
     * the pending step from it.
     */
    public static Handler handler = new Handler();
    /**
     * Set by loadImageFolder from the chosen effect entry and read again by exportVideo to build
     * the frame file pattern for the export.
     */
    public static String sourceFolder, folderName;
    @BindView(R.id.RVS_frame)
    public RecyclerView videomaker_prewedding_RVS_frame;
    @BindView(R.id.ImgS_frame)
    public AppCompatImageView videomaker_prewedding_ImgS_frame;
    @BindView(R.id.RVS_Sticker)
    public RecyclerView videomaker_prewedding_RVS_Sticker;
    @BindView(R.id.ImgS_PlayPause)
    public AppCompatImageView videomaker_prewedding_ImgS_PlayPause;
    @BindView(R.id.LLS_bitmapSS)
    public FrameLayout videomaker_prewedding_LLS_bitmapSS;
    @BindView(R.id.ImgS_ovrlayTran)
    public AppCompatImageView videomaker_prewedding_ImgS_ovrlayTran;
    @BindView(R.id.ImgS_usrpic)
    public AppCompatImageView videomaker_prewedding_ImgS_usrpic;
    @BindView(R.id.LLS_frame_item)
    public LinearLayout videomaker_prewedding_LLS_frame_item;
    @BindView(R.id.LLS_more_item)
    public LinearLayout videomaker_prewedding_LLS_more_item;
    @BindView(R.id.Img_LLS_AddMusic)
    public ImageView videomaker_prewedding_Img_LLS_AddMusic;
    @BindView(R.id.Img_LLS_MoreSub_Stickers)
    public ImageView videomaker_prewedding_Img_LLS_MoreSub_Stickers;
    @BindView(R.id.Img_LLS_MoreSub_Text)
    public ImageView videomaker_prewedding_Img_LLS_MoreSub_Text;
    @BindView(R.id.Img_LLS_Frame)
    public ImageView videomaker_prewedding_Img_LLS_Frame;
    @BindView(R.id.Constnt_singleImgMn)
    public ConstraintLayout videomaker_prewedding_Constnt_singleImgMn;
    @BindView(R.id.RL_singleRootMn)
    public RelativeLayout videomaker_prewedding_RL_singleRootMn;
    /**
     * Holds only the most recently scheduled slideshow step; each showSlide call replaces it, so
     * removeCallbacks cancels just that step.
     */
    public Runnable slideRunnable;
    /**
     * Delay in milliseconds between slides, copied from time on every step; 30 ms gives roughly 33
     * images per second.
     */
    public long framDly;
    public String[] stickerFiles, frameFiles;
    public EffectListAdapter aptr;
    public Dialog progressDialog;
    public MediaPlayer player;
    public StickerAdapter2 stickerAdapter;
    public FrameAdapter frameAdapter;
    public ArrayList<String> imagePathsArry = new ArrayList<>();
    /**
     * lst is the last valid index of the image list, flrdrwblIndx the selected effect entry, and
     * imgindx the index of the next image to show.
     */
    public int lst, flrdrwblIndx = 0, imgindx = 0;
    public String folderBtmp = null, musicpth = null, frmPth = null;
    /**
     * True while the slideshow and music are meant to run; the preview tap handler uses it to
     * decide whether to pause or resume.
     */
    public boolean playPause = true;
    public IntentData mIntentData = new IntentData();
    /**
     * Slideshow delay in milliseconds, used as framDly.
     */
    public int time = 30;

    @OnClick(R.id.LLS_AddMusic_Clk)
    public void Clk_LLS_AddMusic_Clk() {
        // Stops the music and shows the play icon before leaving the screen. loadMusic then swaps
        // in a fresh player that is not started, so the track restarts from the beginning when
        // play resumes. On return, onResume reloads the player only, and the slideshow stays
        // paused until the user taps the preview.
        videomaker_prewedding_ImgS_PlayPause.setVisibility(View.VISIBLE);
        playPause = false;
        pauseMusic();
        loadMusic();
        mIntentData.setFromSingleImage(true);
        Intent intent = new Intent(this, VideoMaker_Prewedding_OnlineMusic.class);
        intent.putExtra("mIntentData", mIntentData);
        startActivity(intent);
    }


    @OnClick(R.id.LLS_Frame_Clk)
    public void Clk_LLS_Frame_Clk() {
        // The frame list and the sticker list share the same space; showing one hides the other.
        videomaker_prewedding_LLS_frame_item.setVisibility(View.VISIBLE);
        videomaker_prewedding_LLS_more_item.setVisibility(View.GONE);
    }


    @OnClick(R.id.LLS_MoreSub_Stickers)
    public void Clk_LLS_MoreSub_Stickers() {
        videomaker_prewedding_LLS_more_item.setVisibility(View.VISIBLE);
        videomaker_prewedding_LLS_frame_item.setVisibility(View.GONE);
    }


    @OnClick(R.id.LLS_MoreSub_Text)
    public void Clk_LLS_MoreSub_Text() {
        mIntentData.setType(0);

        Intent intent = new Intent(this, VideoMaker_Prewedding_TextEdit.class);
        intent.putExtra("mIntentData", mIntentData);
        startActivity(intent);
    }


    @OnClick(R.id.RL_singleRootMn)
    public void Clk_RVS_PlayPause() {
        if (playPause) {
            handler.removeCallbacks(slideRunnable);
            videomaker_prewedding_ImgS_PlayPause.setVisibility(View.VISIBLE);
            playPause = false;
            pauseMusic();
        } else {
            showSlide(imagePathsArry);
            videomaker_prewedding_ImgS_PlayPause.setVisibility(View.GONE);
            playMusic();
            playPause = true;
        }
    }


    @OnClick(R.id.CrdRedySingle)
    public void Clk_RedySingle() {
        // The animation is stopped and the sticker view locked before the export starts, so the
        // preview layer is captured in a fixed state.
        handler.removeCallbacks(slideRunnable);
        stickerView.setLocked(true);
        pauseMusic();
        exportVideo();
    }


    @OnClick(R.id.Img_SingleBack)
    public void Clk_SingleBack() {
        ActivityHelper.launch(this, null);
    }

    public void showFrame(Bitmap bitmap) {
        // A null bitmap clears the frame; this is how the "no frame" entry at position 0 removes a
        // frame.
        if (bitmap == null) {
            videomaker_prewedding_ImgS_frame.setImageBitmap(null);
        } else {
            showScaledFrame(bitmap);
        }
    }

    public final void showScaledFrame(Bitmap bitmap) {
        if (bitmap != null) {
            // Stretches to the full screen size with filtering off, so the aspect ratio can
            // change. For example, a 500×800 frame (ratio 0.625) on a 1080×1920 screen (ratio
            // 0.5625) is stretched more horizontally than vertically.
            Bitmap btp = Bitmap.createScaledBitmap(bitmap, VideoMaker_Prewedding_Application.screenWidth, VideoMaker_Prewedding_Application.screenHeight, false);
            videomaker_prewedding_ImgS_frame.setImageBitmap(btp);
        }
    }

    /**
     * Both lists are horizontal and built from the asset name arrays that onCreate fills. Each
     * click handler indexes into the same array by adapter position, so the arrays must not change
     * after this call.
     */
    public final void setupRecyclers() {
        frameAdapter = new FrameAdapter(frameFiles, this);
        videomaker_prewedding_RVS_frame.setHasFixedSize(true);
        videomaker_prewedding_RVS_frame.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        videomaker_prewedding_RVS_frame.setAdapter(frameAdapter);
        videomaker_prewedding_RVS_frame.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), new RecyclerTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Loading errors are caught and logged, so a bad asset leaves the current frame in
                // place instead of ending the activity.
                try {
                    // The asset is decoded before the position check, so the "no frame" entry at
                    // position 0 also loads its asset and then discards it.
                    Bitmap bitmap = BitmapUtils.loadAssetBitmap(VideoMaker_Prewedding_SingleImage.this, frameFiles[position]);
                    if (position == 0) {
                        showFrame(null);
                    } else {
                        showFrame(bitmap);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }));

        stickerAdapter = new StickerAdapter2(stickerFiles, this);
        videomaker_prewedding_RVS_Sticker.setHasFixedSize(true);
        videomaker_prewedding_RVS_Sticker.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        videomaker_prewedding_RVS_Sticker.setAdapter(stickerAdapter);
        videomaker_prewedding_RVS_Sticker.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), new RecyclerTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Each tap adds a new sticker wrapping the asset bitmap, so tapping the same
                // sticker twice adds two independent copies.
                Bitmap bitmap = BitmapUtils.loadAssetBitmap(VideoMaker_Prewedding_SingleImage.this, stickerFiles[position]);
                stickerView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), bitmap)), 1);
            }
        }));
    }

    /**
     * Derives the effect's image folder from the selected entry. For example, ".../Love" gives
     * folderName "Love" and sourceFolder ".../Love/Love" plus imageFolderSuffix. An entry without '/'
     * gives lastIndexOf -1, so folderName is the whole string.
     */
    public void loadImageFolder(ArrayList<String> effectfilepath) {
        // Marks the slideshow as running and stops the current music while the effect is switched;
        // loadMusic below then replaces the player and starts it again.
        playPause = true;
        pauseMusic();
        // Re-stretches any frame already shown to the screen size before the new effect starts.
        scaleViewBitmap(videomaker_prewedding_ImgS_frame);
        int lastSlsh = 0;
        lastSlsh = effectfilepath.get(flrdrwblIndx).lastIndexOf('/');
        folderName = effectfilepath.get(flrdrwblIndx).substring(lastSlsh + 1, effectfilepath.get(flrdrwblIndx).length());
        sourceFolder = effectfilepath.get(flrdrwblIndx) + "/" + folderName + VideoMaker_Prewedding_Application.imageFolderSuffix;

        imagePathsArry.clear();
        imagePathsArry = new ArrayList<>();
        // listFiles returns files in no defined order. Sorting by path puts zero-padded names such
        // as Love_002.png before Love_010.png, which matches the numbered pattern that exportVideo
        // uses.
        File files[] = new File(sourceFolder).listFiles();
        for (File file : files) {
            imagePathsArry.add(file.getAbsolutePath());
        }
        Collections.sort(imagePathsArry);
        // Restarts the animation at the first image of the new effect.
        imgindx = 0;
        // Closes the dialog that onCreate opened once the images are ready.
        AppFiles.dismissDialog(progressDialog);

        showSlide(imagePathsArry);
        BitmapUtils.logTrace("ImageTheme", "log 1");

        loadMusic();
        playMusic();
        videomaker_prewedding_ImgS_PlayPause.setVisibility(View.GONE);
        BitmapUtils.logTrace("ImageTheme", "log 6");
    }

    public void scaleViewBitmap(ImageView imgv) {
        if (imgv.getDrawable() == null) {
            BitmapUtils.logTrace("frmimg", "=====null====");
        } else {
            BitmapUtils.logTrace("frmimg", "===notnull===");
            Drawable drawable = imgv.getDrawable();
            Bitmap bm;
            // The cast works because frames are set with setImageBitmap, which wraps them in a
            // BitmapDrawable.
            bm = ((BitmapDrawable) drawable).getBitmap();
            bm = Bitmap.createScaledBitmap(bm, VideoMaker_Prewedding_Application.screenWidth, VideoMaker_Prewedding_Application.screenHeight, false);
            imgv.setImageBitmap(bm);
        }
    }

    /**
     * Uses the user's music file when it exists, otherwise the bundled track. Either way the
     * player loops. Each call releases the previous player and creates a new one.
     */
    public final void loadMusic() {
        if (player != null) {
            player.release();
        }
        String mainPath = AppFiles.videoMusicFile.getAbsolutePath();
        File mainSub = new File(mainPath);
        if (mainSub.exists()) {
            musicpth = mainSub.getAbsolutePath();
            player = MediaPlayer.create(VideoMaker_Prewedding_SingleImage.this, Uri.parse(musicpth));
            player.setLooping(true);
            BitmapUtils.logTrace("TrimeActivity", "music dn");
        } else {
            player = MediaPlayer.create(VideoMaker_Prewedding_SingleImage.this, R.raw._2);
            player.setLooping(true);
            BitmapUtils.logTrace("TrimeActivity", "music not dn");
        }
    }

    /**
     * Runs on every resume. It creates the app folders when they are missing, lists the overlay
     * effect folders and builds a new effect adapter and click listener each time.
     */
    public void loadFolders() {
        File file = AppFiles.mainFolder;
        if (!file.exists()) {
            file.mkdirs();
        }
        File overlayDir = AppFiles.overlayEffectFolder;
        if (!overlayDir.exists()) {
            overlayDir.mkdirs();
        }
        // The second check covers a failed mkdirs, when the folder still does not exist.
        if (overlayDir.exists()) {
            File overlayFiles[] = overlayDir.listFiles();
            // With no effect folders there is nothing to animate, so only the loading dialog is
            // closed.
            if (overlayFiles.length > 0) {
                ArrayList<String> effectfilepath = BitmapUtils.collectImagePaths(overlayFiles);
                aptr = new EffectListAdapter(effectfilepath, this);
                // onCreate sets isFirstLoad, so only the first resume after creation loads effect 0
                // and starts playback. Later resumes, such as returning from the music screen,
                // only reload the player so that a newly chosen music file is picked up.
                if (VideoMaker_Prewedding_Application.isFirstLoad) {
                    try {
                        flrdrwblIndx = 0;
                        loadImageFolder(effectfilepath);
                        VideoMaker_Prewedding_Application.isFirstLoad = false;
                    } catch (Exception e) {
                        e.printStackTrace();
                        AppFiles.dismissDialog(progressDialog);
                    }
                } else {
                    loadMusic();
                }
                // Selecting an effect records its position and reloads that effect's images and
                // music.
                aptr.setOnItemClickListener(new EffectListAdapter.EffectItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        try {
                            flrdrwblIndx = position;
                            loadImageFolder(effectfilepath);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                // Closes the loading dialog when no effects are available.
                AppFiles.dismissDialog(progressDialog);
                BitmapUtils.logTrace("ImageTheme", "log 4");
            }
        } else {
            BitmapUtils.logTrace("ImageTheme", "log 5");
        }
    }

    public void exportVideo() {
        progressDialog = AppFiles.showSaveVideoDialog(this);
        TextView progressText = progressDialog.findViewById(R.id.TV_diloagValue);
        progressText.setVisibility(View.VISIBLE);

        // Both values are strings because they are spliced straight into the command: 30 frames
        // per second and a 30-second output.
        String framerate = "30";
        String videoDuration = "30";

        String sizeW = VideoMaker_Prewedding_Application.screenWidth + "";
        String sizeH = VideoMaker_Prewedding_Application.screenHeight + "";
        // Matches the sorted effect images. For folderName "Love" it expands to
        // sourceFolder/Love_%03d.png, which reads Love_001.png, Love_002.png and so on.
        String effectFramesPattern = sourceFolder + File.separator + folderName + "_%03d.png";
        // Makes sure every output and working folder exists before the snapshots are written and
        // the encoder runs.
        File user = AppFiles.mainFolder;
        if (!user.exists()) {
            user.mkdir();
        }
        File folder = AppFiles.audioFolder;
        if (!folder.exists()) {
            folder.mkdirs();
        }
        File folder1 = AppFiles.tempFolder;
        if (!folder1.exists()) {
            folder1.mkdirs();
        }
        File folder2 = AppFiles.dcimFolder;
        if (!folder2.exists()) {
            folder2.mkdir();
        }
        File folder3 = AppFiles.myCreationFolder;
        if (!folder3.exists()) {
            folder3.mkdir();
        }
        // Timestamps down to the second, so exports made in different seconds get different file
        // names that sort by time.
        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String destination = new File(folder3, "Video_" + timestamp + ".mp4").getAbsolutePath();

        File musicFile = AppFiles.videoMusicFile;
        // Falls back to the temporary audio file when the user has not chosen music.
        String music_path = !musicFile.exists() ? AppFiles.tempAudioFile.getAbsolutePath() : musicFile.getAbsolutePath();
        // Saves the preview layer, including the photo, overlay and stickers placed on it, as an
        // image that becomes the first encoder input.
        folderBtmp = AppFiles.saveViewAsImage(videomaker_prewedding_LLS_bitmapSS, this);
        // loop=0 repeats the audio without end, and asetpts=N/SR/TB rebuilds the timestamps so the
        // repeats play back to back; the -t limit later cuts the output.
        String audioFilter = "amovie=" + music_path + ":loop=0,asetpts=N/SR/TB[a]";
        // The frame view is saved as its own image so it can be stacked on top as the third input.
        frmPth = AppFiles.saveViewAsImage(videomaker_prewedding_ImgS_frame, this);

        // Background snapshot, looping effect frames and frame image are scaled and stacked, with the music looped underneath
        String command = "-y -loop 1 -i " + folderBtmp + " -r " + framerate + " -loop 1 -i " + effectFramesPattern + " -i " + frmPth + " -filter_complex " + audioFilter + ";[0]scale=" + sizeW + ":" + sizeH + ",setsar=1[0_scalled];[1]scale=" + sizeW + ":" + sizeH + ",setsar=1[1_scalled];[2]scale=" + sizeW + ":" + sizeH + ",setsar=1[2_scalled];[0_scalled][1_scalled]overlay=0:0[svideo];[svideo][2_scalled]overlay=0:0[video] -strict experimental -map [video] -map [a] -c:v copy -c:a aac -c:v libx264 -t " + videoDuration + " -pix_fmt yuv420p " + destination;

        // Every input is scaled to the screen size with setsar=1, so the overlays at 0:0 line up
        // pixel for pixel. -t 30 ends the output, because both looped inputs never end. 30 * 1000
        // * 1000 is 30,000,000, which is the 30-second length expressed in microseconds.
        EpEditor.execCmd(command, 30 * 1000 * 1000, new OnEditorListener() {
            @Override
            public void onSuccess() {

                // Encoder callbacks may arrive off the main thread, so all dialog and navigation
                // work is posted with runOnUiThread.
                ActivityHelper.onVideoSaved(VideoMaker_Prewedding_SingleImage.this);
                runOnUiThread(new Runnable() {
                    public void run() {
                        AppFiles.dismissDialog(progressDialog);
                        AppFiles.deleteTempFolder(VideoMaker_Prewedding_SingleImage.this);
                        IntentData cardData = new IntentData();
                        cardData.setFromSingleImage(true);
                        cardData.setVideoPath(destination);
                        Intent intent = new Intent(VideoMaker_Prewedding_SingleImage.this, VideoMaker_Prewedding_ShareVideo.class);
                        // The share screen receives the output file path as a string under the
                        // "mIntentData" key.
                        intent.putExtra("mIntentData", destination);
                        startActivity(intent);
                        // Finishing the activity means pressing back from the share screen does
                        // not return to this editor.
                        finish();
                    }
                });
                BitmapUtils.logTrace("ffmpeg", "onSuccess()   ==> ");
            }

            @Override
            public void onFailure() {
                // On failure only the dialog is closed; the slideshow and music stay stopped and
                // the sticker view stays locked.
                runOnUiThread(new Runnable() {
                    public void run() {
                        AppFiles.dismissDialog(progressDialog);
                    }
                });
            }

            @Override
            public void onProgress(float progress) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        // Converts the progress fraction to a percentage; for example, 0.456
                        // becomes 45. Values outside 0–100 are ignored, so the label never shows
                        // an impossible figure.
                        int number = (int) (progress * 100);
                        if ((number >= 0) && (number <= 100)) {
                            progressText.setText("" + number + " %");
                        }
                    }
                });
            }
        });
    }

    /**
     * Shows images[imgindx], advances the index and schedules itself again after framDly. With
     * three images it shows 0, 1 and 2; imgindx then becomes 3, which is more than lst = 2, so the
     * runnable wraps it to 0. An empty list throws on get(0); the exception is caught and logged,
     * and no step is scheduled.
     */
    public void showSlide(final ArrayList<String> images) {
        try {
            lst = images.size() - 1;
            framDly = time;
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes the full image from disk on every step with default options; no bitmap is
            // cached between frames.
            videomaker_prewedding_ImgS_ovrlayTran.setImageBitmap(BitmapFactory.decodeFile(images.get(imgindx), options));
            imgindx++;
            slideRunnable = new Runnable() {
                @Override
                public void run() {
                    if (imgindx > lst) {
                        imgindx = 0;
                    }
                    showSlide(images);
                }
            };
            handler.postDelayed(slideRunnable, framDly);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void pauseMusic() {
        // Guards against a null player. The catch covers a player in a state where isPlaying or
        // pause throws.
        try {
            if (player != null && player.isPlaying()) {
                player.pause();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public final void playMusic() {
        try {
            // Starts only a player that is not already playing, so repeated calls do not restart
            // the track.
            if (player != null && !player.isPlaying()) {
                player.start();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Adds delete, scale and flip icons to the sticker view, each bound to its event handler. The
     * view starts unlocked so stickers can be edited until export locks it. The operation listener
     * is registered with empty callbacks.
     */
    public final void setupStickerView() {

        StickerIcon deleteIcon = new StickerIcon(ContextCompat.getDrawable(this, R.mipmap.close), 0);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        StickerIcon zoomIcon = new StickerIcon(ContextCompat.getDrawable(this, R.mipmap.scale), 3);
        zoomIcon.setIconEvent(new ScaleIconEvent());
        StickerIcon flipIcon = new StickerIcon(ContextCompat.getDrawable(this, R.mipmap.right), 1);
        flipIcon.setIconEvent(new FlipIconEvent());

        stickerView.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
        stickerView.setBackgroundColor(Color.TRANSPARENT);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        stickerView.setOnStickerOperationListener(new VideoMaker_Prewedding_StickerView.StickerViewListener() {
            @Override
            public void onStickerAdded(Sticker sticker) {

            }

            @Override
            public void onStickerClicked(Sticker sticker) {

            }

            @Override
            public void onStickerDeleted(Sticker sticker) {

            }

            @Override
            public void onStickerDoubleTapped(Sticker sticker) {

            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {

            }

            @Override
            public void onStickerFlipped(Sticker sticker) {

            }

            @Override
            public void onStickerTouchedDown(Sticker sticker) {

            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {

            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run right after setContentView, because every later step uses the
        // bound fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videomaker_prewedding_single_image);
        ButterKnife.bind(this);
        // Makes the next onResume load the first effect and start playback.
        VideoMaker_Prewedding_Application.isFirstLoad = true;
        // This dialog stays open until loadImageFolder or loadFolders closes it.
        progressDialog = AppFiles.showSaveVideoDialog(this);

        // Clears leftovers from an earlier export before new snapshots are written.
        AppFiles.deleteTempFolder(this);
        stickerView = findViewById(R.id.SV_single);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(videomaker_prewedding_Constnt_singleImgMn);
        ActivityHelper.init(this);
        // The preview container is shaped 1:1 or 9:16, and the export snapshots take their content
        // from it.
        if (VideoMaker_Prewedding_Application.isSquare) {
            constraintSet.setDimensionRatio(videomaker_prewedding_RL_singleRootMn.getId(), "1:1");
        } else {
            constraintSet.setDimensionRatio(videomaker_prewedding_RL_singleRootMn.getId(), "9:16");
        }
        constraintSet.applyTo(videomaker_prewedding_Constnt_singleImgMn);

        Bitmap imgBTMP = null;
        // With an empty image list the photo view stays blank.
        if (VideoMaker_Prewedding_Application.imageList.size() > 0) {
            imgBTMP = VideoMaker_Prewedding_Application.imageList.get(0);
            videomaker_prewedding_ImgS_usrpic.setImageBitmap(imgBTMP);
        }

        // The asset arrays must be filled before setupRecyclers, whose adapters and click handlers
        // index into them.
        frameFiles = BitmapUtils.listFrameAssets(this);
        stickerFiles = BitmapUtils.listStickerAssets(this);
        setupRecyclers();
        setupStickerView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the native player resources held by the last player that loadMusic created.
        if (player != null) {
            player.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Always stops the slideshow when the screen leaves the foreground. When music was
        // playing, it also pauses the music and sets playPause to false, so the next tap on the
        // preview resumes both.
        handler.removeCallbacks(slideRunnable);
        if (player != null && player.isPlaying()) {
            player.pause();
            videomaker_prewedding_ImgS_PlayPause.setVisibility(View.VISIBLE);
            playPause = false;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the effect list on every resume; whether playback starts depends on isFirstLoad.
        loadFolders();
    }
}
