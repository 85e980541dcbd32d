/*
 * Plays the photos decoded into VideoMaker_Prewedding_Application.imageList as a looping slideshow
 * and exports it as an MP4. onCreate scales every photo to frameWidth x frameHeight into slides.
 * slideRunnable, posted on the main-thread handler every 1000 / FPS ms, advances frameIndex and
 * calls showFrame; near the end of each photo's time, showFrame draws a transition step through
 * drawTransition. Playback and music start and stop together, with playPause as the shared flag.
 * The export draws the frame and stickers into an overlay on the UI thread, then exportVideo
 * writes the same frames to files and hands EpEditor an FFmpeg command.
 */
package quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import adapter.FrameAdapter;
import adapter.StickerAdapter2;

import app.ads.ActivityHelper;
import app.image.AppFiles;
import app.image.BitmapUtils;
import app.image.PageFlipEffect;
import app.image.RecyclerTouchListener;

import VideoHandle.EpEditor;
import VideoHandle.OnEditorListener;

import model.IntentData;

import sticker.DrawableSticker;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import quavator.prewedding.phototovideomaker.R;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_aniversary_Util.VideoMaker_Prewedding_Application;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_stickeh.VideoMaker_Prewedding_sticker.VideoMaker_Prewedding_StickerView;

/**
 * Editor for several photos: a slideshow of VideoMaker_Prewedding_Application.imageList in the 1:1
 * or 9:16 frame, turning from photo to photo with one of PageFlipEffect's transitions, with a frame,
 * stickers, captions and music on top. The export renders the same frames with FFmpeg.
 */
public class VideoMaker_Prewedding_MultiImage extends AppCompatActivity {
    // 25 frames a second, 3 seconds a photo. A transition takes the last PageFlipEffect.maxSteps
    // frames of a photo's time, so it ends on the next photo.
    public static final int FPS = 25;
    /**
     * 75 frames is 3 s at 25 FPS. It must exceed PageFlipEffect.maxSteps for showFrame's step
     * sums, and stay a multiple of FPS, because the export cuts the video at totalFrames / FPS
     * whole seconds.
     */
    public static final int SLIDE_FRAMES = 75;
    /**
     * Created in onCreate and laid over the picture area; it is static, so it holds the view of
     * the editor created most recently.
     */
    public static VideoMaker_Prewedding_StickerView stickerView;
    // The size of the slideshow frames, read by PageFlipEffect.
    public static int frameWidth, frameHeight;

    /**
     * Parent whose constraint set onCreate edits to give the preview its 1:1 or 9:16 ratio.
     */
    @BindView(R.id.Constnt_MultiImgMn)
    public ConstraintLayout videomaker_prewedding_Constnt_MultiImgMn;
    @BindView(R.id.ImgM_PlayPause)
    public AppCompatImageView videomaker_prewedding_ImgM_PlayPause;
    /**
     * Shows frameBitmap; a null bitmap clears it.
     */
    @BindView(R.id.ImgM_frame)
    public AppCompatImageView videomaker_prewedding_ImgM_frame;
    /**
     * Shows transitionBitmap during a turn and is INVISIBLE otherwise.
     */
    @BindView(R.id.ImgM_ovrlayTran)
    public AppCompatImageView videomaker_prewedding_ImgM_ovrlayTran;
    /**
     * Shows the current slide under the transition overlay.
     */
    @BindView(R.id.ImgM_usrpic)
    public AppCompatImageView videomaker_prewedding_ImgM_usrpic;
    @BindView(R.id.Img_LLM_Add3D)
    public AppCompatImageView videomaker_prewedding_Img_LLM_Add3D;
    @BindView(R.id.Img_LLM_AddMusic)
    public AppCompatImageView videomaker_prewedding_Img_LLM_AddMusic;
    @BindView(R.id.Img_LLM_Frame)
    public AppCompatImageView videomaker_prewedding_Img_LLM_Frame;
    @BindView(R.id.Img_LLM_MoreSub_Stickers)
    public AppCompatImageView videomaker_prewedding_Img_LLM_MoreSub_Stickers;
    @BindView(R.id.Img_LLM_MoreSub_Text)
    public AppCompatImageView videomaker_prewedding_Img_LLM_MoreSub_Text;
    /**
     * Export cover: while it is visible, its empty click handler keeps taps from reaching the
     * editor.
     */
    @BindView(R.id.LLM_Prossess)
    public LinearLayout videomaker_prewedding_LLM_Prossess;
    @BindView(R.id.LLM_Transition_item)
    public LinearLayout videomaker_prewedding_LLM_Transition_item;
    @BindView(R.id.LLM_bitmapSS)
    public FrameLayout videomaker_prewedding_LLM_bitmapSS;
    @BindView(R.id.LLM_frame_item)
    public LinearLayout videomaker_prewedding_LLM_frame_item;
    @BindView(R.id.LLM_more_item)
    public LinearLayout videomaker_prewedding_LLM_more_item;
    @BindView(R.id.RL_MultiRootMn)
    public RelativeLayout videomaker_prewedding_RL_MultiRootMn;
    @BindView(R.id.RVM_Sticker)
    public RecyclerView videomaker_prewedding_RVM_Sticker;
    @BindView(R.id.RVM_Transition)
    public RecyclerView videomaker_prewedding_RVM_Transition;
    @BindView(R.id.RVM_frame)
    public RecyclerView videomaker_prewedding_RVM_frame;
    /**
     * Seek bar over frame indexes 0 to totalFrames - 1.
     */
    @BindView(R.id.SBM_Play)
    public AppCompatSeekBar videomaker_prewedding_SBM_Play;
    @BindView(R.id.TVM_CurrenTime)
    public AppCompatTextView videomaker_prewedding_TVM_CurrenTime;
    @BindView(R.id.TVM_EndTime)
    public AppCompatTextView videomaker_prewedding_TVM_EndTime;
    @BindView(R.id.TV_LLM_Add3D)
    public AppCompatTextView videomaker_prewedding_TV_LLM_Add3D;
    @BindView(R.id.TV_LLM_AddMusic)
    public AppCompatTextView videomaker_prewedding_TV_LLM_AddMusic;
    @BindView(R.id.TV_LLM_Frame)
    public AppCompatTextView videomaker_prewedding_TV_LLM_Frame;
    @BindView(R.id.TV_LLM_MoreSub_Stickers)
    public AppCompatTextView videomaker_prewedding_TV_LLM_MoreSub_Stickers;
    @BindView(R.id.TV_LLM_MoreSub_Text)
    public AppCompatTextView videomaker_prewedding_TV_LLM_MoreSub_Text;

    /**
     * Main-looper handler, so slideRunnable runs on the UI thread and may change the views.
     */
    public Handler handler = new Handler(Looper.getMainLooper());
    // The photos scaled to the frame size, in slideshow order.
    public ArrayList<Bitmap> slides = new ArrayList<>();
    /**
     * transitionBitmap is a single frame-sized buffer redrawn for every transition step of the
     * preview; frameBitmap is the chosen frame, or null for none.
     */
    public Bitmap transitionBitmap, frameBitmap;
    /**
     * Asset names for the frame and sticker lists, and the labels of the transition list; a
     * label's position becomes the transition number.
     */
    public String[] frameFiles, stickerFiles, transitionNames;
    // transition 0 cuts from photo to photo; 1 to 8 are drawn by drawTransition.
    public int transition = 0, frameIndex = 0, totalFrames;
    /**
     * True while playing; it starts true so the first onResume begins playback.
     */
    public boolean playPause = true;
    /**
     * Replaced by every loadMusic call and released there and in onDestroy.
     */
    public MediaPlayer player;
    /**
     * One object is reused for the music and caption screens; each handler sets the fields that
     * screen reads before sending it.
     */
    public IntentData mIntentData = new IntentData();
    public Runnable slideRunnable = new Runnable() {
        @Override
        public void run() {
            // Shows the current frame first and then advances: with 4 photos totalFrames is 300,
            // so frame 299 wraps to 0 and the show loops. Reposting every 1000 / 25 = 40 ms keeps
            // playback at 25 frames a second.
            showFrame(frameIndex);
            frameIndex = (frameIndex + 1) % totalFrames;
            handler.postDelayed(this, 1000 / FPS);
        }
    };

    /**
     * Draws photo from turning into photo to at step 1..PageFlipEffect.maxSteps of a transition:
     * 1-2 flip, 3-4 sliced flip, 5-6 staggered slices, 7-8 folded slices; odd ones turn sideways,
     * even ones upwards. Both photos must be frame-sized.
     */
    public static void drawTransition(int type, Bitmap from, Bitmap to, int step, Canvas canvas) {
        // Cleared to black, so areas the transition leaves uncovered do not keep the previous
        // frame.
        canvas.drawColor(Color.BLACK);
        // Orientation and group come from type - 1: type 4 gives 3 % 2 = 1 and 3 / 2 = 1, the
        // sliced flip. The callers shown pass only types from 1 up.
        PageFlipEffect.orientation = (type - 1) % 2;
        switch ((type - 1) / 2) {
            case 0:
                PageFlipEffect.setFlipStep90(step);
                PageFlipEffect.drawFlipFrame(from, to, canvas, false);
                break;
            case 1:
                // The slice groups cut both photos into slices before the step is set; the plain
                // flip works on the whole bitmaps.
                PageFlipEffect.sliceBitmaps(from, to);
                PageFlipEffect.setFlipStep90(step);
                PageFlipEffect.drawSlicesRotated(canvas);
                break;
            case 2:
                PageFlipEffect.sliceBitmaps(from, to);
                PageFlipEffect.setStaggeredStep(step);
                PageFlipEffect.drawSlicesStaggered(canvas);
                break;
            // Types 7 and 8, and any higher value, land here.
            default:
                PageFlipEffect.sliceBitmapsAlt(from, to);
                PageFlipEffect.setFlipStep180(step);
                PageFlipEffect.drawSlicesFolded(canvas);
        }
    }

    @OnClick(R.id.LLM_Prossess)
    public void Clk_LLM_Prossess() {
        // Shown over the editor while the export runs; it takes the taps so nothing changes then.
    }

    /**
     * A tap on the preview toggles playback; pausing stops the tick and the music together and
     * shows the play icon.
     */
    @OnClick(R.id.RL_MultiRootMn)
    public void Clk_RVM_PlayPause() {
        if (playPause) {
            handler.removeCallbacks(slideRunnable);
            videomaker_prewedding_ImgM_PlayPause.setVisibility(View.VISIBLE);
            playPause = false;
            pauseMusic();
        } else {
            startSlideshow();
        }
    }

    @OnClick(R.id.CrdRedyMulti)
    public void Clk_CrdRedyMulti() {
        // Playback stops and the stickers are locked, so the overlay drawn next matches what gets
        // exported.
        handler.removeCallbacks(slideRunnable);
        playPause = false;
        pauseMusic();
        stickerView.setLocked(true);
        videomaker_prewedding_LLM_Prossess.setVisibility(View.VISIBLE);
        // drawOverlay draws a view, so it runs here on the UI thread; only the file writing and
        // the encoding go to the worker.
        final Bitmap overlay = drawOverlay();
        new Thread(new Runnable() {
            @Override
            public void run() {
                exportVideo(overlay);
            }
        }).start();
    }

    @OnClick(R.id.Img_MultiBack)
    public void Clk_Img_MultiBack() {
        ActivityHelper.launch(this, null);
    }

    @OnClick(R.id.LLM_Add3D_Clk)
    public void Clk_LLM_Add3D_Clk(View view) {
        showPanel(videomaker_prewedding_LLM_Transition_item);
    }

    @OnClick(R.id.LLM_AddMusic_Clk)
    public void Clk_LLM_AddMusic_Clk(View view) {
        // Playback is paused before leaving; playPause then stays false, so onResume reloads the
        // music without restarting.
        if (playPause) {
            Clk_RVM_PlayPause();
        }
        // The music screen offers a piece as long as the slideshow.
        mIntentData.setFromSingleImage(false);
        // Slideshow length in whole seconds: 4 photos give 300 / 25 = 12.
        mIntentData.setPresetValue(totalFrames / FPS);
        Intent intent = new Intent(this, VideoMaker_Prewedding_OnlineMusic.class);
        intent.putExtra("mIntentData", mIntentData);
        startActivity(intent);
    }

    @OnClick(R.id.LLM_Frame_Clk)
    public void Clk_LLM_Frame_Clk() {
        showPanel(videomaker_prewedding_LLM_frame_item);
    }

    @OnClick(R.id.LLM_MoreSub_Stickers)
    public void Clk_LLM_MoreSub_Stickers() {
        showPanel(videomaker_prewedding_LLM_more_item);
    }

    @OnClick(R.id.LLM_MoreSub_Text)
    public void Clk_LLM_MoreSub_Text() {
        // The caption comes back as a sticker on stickerView (type 1).
        mIntentData.setType(1);
        Intent intent = new Intent(this, VideoMaker_Prewedding_TextEdit.class);
        intent.putExtra("mIntentData", mIntentData);
        startActivity(intent);
    }

    /**
     * Only one of the three tool panels is visible at a time.
     */
    public void showPanel(LinearLayout panel) {
        videomaker_prewedding_LLM_Transition_item.setVisibility(View.GONE);
        videomaker_prewedding_LLM_frame_item.setVisibility(View.GONE);
        videomaker_prewedding_LLM_more_item.setVisibility(View.GONE);
        panel.setVisibility(View.VISIBLE);
    }

    public void startSlideshow() {
        // Removing the callback first leaves a single tick in the queue when playback restarts
        // while it is already running, as it does on a transition pick.
        handler.removeCallbacks(slideRunnable);
        handler.post(slideRunnable);
        videomaker_prewedding_ImgM_PlayPause.setVisibility(View.GONE);
        playPause = true;
        playMusic();
    }

    /**
     * Shows frame f of the slideshow: the photo it falls in, and during a transition the turn into
     * the next photo over it.
     */
    public void showFrame(int f) {
        // Photo index: frame 160 falls in photo 160 / 75 = 2.
        int slide = f / SLIDE_FRAMES;
        // Step within the turn: it reaches 1 maxSteps frames before the photo's end and maxSteps
        // on its last frame. If maxSteps were 15, frames 60 to 74 of each photo would give steps 1
        // to 15, and earlier frames 0 or less.
        int step = f % SLIDE_FRAMES - (SLIDE_FRAMES - PageFlipEffect.maxSteps) + 1;
        videomaker_prewedding_ImgM_usrpic.setImageBitmap(slides.get(slide));
        // There is no turn with transition 0, outside a photo's last maxSteps frames, or on the
        // last photo, which has nothing after it.
        if (transition > 0 && step > 0 && slide < slides.size() - 1) {
            // A new Canvas wraps the reused buffer each time; drawTransition clears it to black
            // first.
            drawTransition(transition, slides.get(slide), slides.get(slide + 1), step, new Canvas(transitionBitmap));
            videomaker_prewedding_ImgM_ovrlayTran.setImageBitmap(transitionBitmap);
            videomaker_prewedding_ImgM_ovrlayTran.setVisibility(View.VISIBLE);
        } else {
            videomaker_prewedding_ImgM_ovrlayTran.setVisibility(View.INVISIBLE);
        }
        // The seek bar and clock follow the frame; this setProgress does not seek because
        // onProgressChanged acts only on user changes.
        videomaker_prewedding_SBM_Play.setProgress(f);
        // Whole seconds: frames 50 to 74 all show 2 s.
        videomaker_prewedding_TVM_CurrenTime.setText(AppFiles.formatTime(f / FPS));
    }

    // The frame and the stickers as one frame-sized picture, laid over every slide in the export.
    public Bitmap drawOverlay() {
        // Frame-sized, so FFmpeg can lay it at 0:0 over slides scaled to the same size.
        Bitmap overlay = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        // With no frame chosen, the overlay stays transparent except where stickers are drawn.
        if (frameBitmap != null) {
            // The frame is stretched over the whole picture.
            canvas.drawBitmap(frameBitmap, null, new Rect(0, 0, frameWidth, frameHeight), null);
        }
        // Stickers are placed in on-screen pixels; scaling by frame size over view size maps them
        // to the output, so a 1080-pixel-wide view drawn onto 720 pixels scales by 0.667.
        canvas.scale((float) frameWidth / stickerView.getWidth(), (float) frameHeight / stickerView.getHeight());
        stickerView.draw(canvas);
        return overlay;
    }

    public static String saveFrame(Bitmap bitmap, File file, Bitmap.CompressFormat format) throws IOException {
        FileOutputStream out = new FileOutputStream(file);
        // Quality 95 matters for JPEG; PNG is lossless and keeps the overlay's transparency.
        bitmap.compress(format, 95, out);
        // Returns the absolute path, ready to go into the concat list or the command.
        out.close();
        return file.getAbsolutePath();
    }

    /**
     * Runs off the main thread. Writes each photo once and each transition step as a picture, lists
     * them with their durations for FFmpeg's concat reader, and has FFmpeg lay the overlay over
     * them, loop the music under them and encode DCIM/<My_creation>/Video_<time>.mp4.
     */
    public void exportVideo(Bitmap overlay) {
        // Working files go in a slides folder under tempFolder, which is deleted after a
        // successful encode.
        final File folder = new File(AppFiles.tempFolder, "slides");
        folder.mkdirs();
        AppFiles.myCreationFolder.mkdirs();
        // Video length in whole seconds, the same as the preview shows: 4 photos give 12.
        int seconds = totalFrames / FPS;
        int steps = PageFlipEffect.maxSteps;
        StringBuilder list = new StringBuilder("ffconcat version 1.0\n");
        // A single buffer reused for every transition step; each step is written to disk before
        // the next one is drawn.
        Bitmap turn = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
        String last = null, overlayPath;
        File listFile = new File(folder, "slides.txt");
        try {
            for (int i = 0; i < slides.size(); i++) {
                // As in showFrame, transition 0 never turns and the last photo never turns.
                boolean turns = transition > 0 && i < slides.size() - 1;
                last = saveFrame(slides.get(i), new File(folder, "slide_" + i + ".jpg"), Bitmap.CompressFormat.JPEG);
                // A photo that turns holds for (75 - maxSteps) / 25 s and each step then holds 1 /
                // 25 s, so every photo still takes 3 s; a photo that does not turn holds the full
                // 75 / 25 = 3.0 s.
                list.append("file ").append(last).append("\nduration ").append((turns ? SLIDE_FRAMES - steps : SLIDE_FRAMES) / (float) FPS).append('\n');
                // turns is part of the loop condition, so a photo with no turn writes no step
                // pictures.
                for (int step = 1; turns && step <= steps; step++) {
                    drawTransition(transition, slides.get(i), slides.get(i + 1), step, new Canvas(turn));
                    list.append("file ").append(saveFrame(turn, new File(folder, "turn_" + i + "_" + step + ".jpg"), Bitmap.CompressFormat.JPEG));
                    list.append("\nduration ").append(1f / FPS).append('\n');
                }
            }
            // The concat reader keeps the last duration only when the last picture is listed again.
            list.append("file ").append(last).append('\n');
            FileOutputStream out = new FileOutputStream(listFile);
            out.write(list.toString().getBytes());
            out.close();
            // The overlay is written as PNG so its transparent parts stay transparent.
            overlayPath = saveFrame(overlay, new File(folder, "overlay.png"), Bitmap.CompressFormat.PNG);
        } catch (IOException e) {
            // Any write error stops the export before FFmpeg runs and gives the editor back.
            e.printStackTrace();
            exportFailed();
            return;
        }
        // A time-stamped name gives each export a new file.
        String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        final String destination = new File(AppFiles.myCreationFolder, "Video_" + timestamp + ".mp4").getAbsolutePath();
        // The chosen music, or the bundled track when none was chosen.
        File music = AppFiles.videoMusicFile.exists() ? AppFiles.videoMusicFile : AppFiles.tempAudioFile;
        // Input 0 is the concat list, 1 the overlay picture and 2 the music looped without end; -t
        // seconds ends the output at the slideshow's length. The filter resamples to 25 FPS,
        // scales to the frame size with square pixels, lays the overlay at the top-left and
        // converts to yuv420p for H.264.
        String command = "-y -f concat -safe 0 -i " + listFile.getAbsolutePath() + " -i " + overlayPath
                + " -stream_loop -1 -i " + music.getAbsolutePath() + " -filter_complex [0:v]fps=" + FPS + ",scale=" + frameWidth + ":" + frameHeight
                + ",setsar=1[s];[s][1:v]overlay=0:0,format=yuv420p[v] -map [v] -map 2:a -c:v libx264 -preset ultrafast -r " + FPS
                + " -c:a aac -t " + seconds + " " + destination;
        // seconds * 1000000L is the output length in microseconds; in the callbacks, view changes
        // go through runOnUiThread.
        EpEditor.execCmd(command, seconds * 1000000L, new OnEditorListener() {
            @Override
            public void onSuccess() {
                ActivityHelper.onVideoSaved(VideoMaker_Prewedding_MultiImage.this);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        videomaker_prewedding_LLM_Prossess.setVisibility(View.GONE);
                        // Working pictures are deleted only on success; after a failure they stay
                        // in tempFolder.
                        AppFiles.deleteRecursively(folder);
                        Intent intent = new Intent(VideoMaker_Prewedding_MultiImage.this, VideoMaker_Prewedding_ShareVideo.class);
                        // The share screen gets the output path as a String under mIntentData, not
                        // as an IntentData.
                        intent.putExtra("mIntentData", destination);
                        startActivity(intent);
                        // finish ends the editor, so going back from the share screen does not
                        // return to it.
                        finish();
                    }
                });
            }

            @Override
            public void onFailure() {
                exportFailed();
            }

            @Override
            public void onProgress(float progress) {
            }
        });
    }

    /**
     * Called from the worker or the FFmpeg callback, so it switches to the UI thread to hide the
     * cover and unlock the stickers; playback stays paused.
     */
    public void exportFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                videomaker_prewedding_LLM_Prossess.setVisibility(View.GONE);
                stickerView.setLocked(false);
            }
        });
    }

    /**
     * Uses the user's music file when it exists, otherwise the bundled track, looping. Each call
     * replaces the player.
     */
    public final void loadMusic() {
        // The previous player is released first, so repeated onResume calls do not leave old
        // players behind.
        if (player != null) {
            player.release();
        }
        if (AppFiles.videoMusicFile.exists()) {
            player = MediaPlayer.create(this, Uri.fromFile(AppFiles.videoMusicFile));
        } else {
            // MediaPlayer.create returns null when it cannot prepare the source, which the check
            // below allows for.
            player = MediaPlayer.create(this, R.raw._2);
        }
        if (player != null) {
            player.setLooping(true);
        }
    }

    public void pauseMusic() {
        // isPlaying is checked, so an already paused player is left alone.
        if (player != null && player.isPlaying()) {
            player.pause();
        }
    }

    public final void playMusic() {
        // Starts only a player that exists and is not already playing.
        if (player != null && !player.isPlaying()) {
            player.start();
        }
    }

    public final void setupRecyclers() {
        // Labels come from transitionNames; position 0 is the cut.
        videomaker_prewedding_RVM_Transition.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        videomaker_prewedding_RVM_Transition.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.videomaker_prewedding_item_transition, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(transitionNames[position]);
            }

            @Override
            public int getItemCount() {
                return transitionNames.length;
            }
        });
        videomaker_prewedding_RVM_Transition.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), new RecyclerTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Plays from just before the first turn, so the chosen transition shows at once.
                transition = position;
                // frameIndex is set to SLIDE_FRAMES - maxSteps - 1, the frame just before step 1
                // of the first photo's turn.
                frameIndex = SLIDE_FRAMES - PageFlipEffect.maxSteps - 1;
                startSlideshow();
            }
        }));

        videomaker_prewedding_RVM_frame.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        videomaker_prewedding_RVM_frame.setAdapter(new FrameAdapter(frameFiles, this));
        videomaker_prewedding_RVM_frame.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), new RecyclerTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Item 0 means "no frame".
                frameBitmap = position == 0 ? null : BitmapUtils.loadAssetBitmap(VideoMaker_Prewedding_MultiImage.this, frameFiles[position]);
                // The preview shows the frame at once; drawOverlay reads frameBitmap at export.
                videomaker_prewedding_ImgM_frame.setImageBitmap(frameBitmap);
            }
        }));

        videomaker_prewedding_RVM_Sticker.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        videomaker_prewedding_RVM_Sticker.setAdapter(new StickerAdapter2(stickerFiles, this));
        videomaker_prewedding_RVM_Sticker.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), new RecyclerTouchListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Each tap adds another copy of the asset to stickerView, so the same sticker can
                // be placed several times.
                Bitmap bitmap = BitmapUtils.loadAssetBitmap(VideoMaker_Prewedding_MultiImage.this, stickerFiles[position]);
                stickerView.addSticker(new DrawableSticker(new BitmapDrawable(getResources(), bitmap)), 1);
            }
        }));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videomaker_prewedding_multi_image);
        ButterKnife.bind(this);
        ActivityHelper.init(this);
        // The preview is 1:1 for square output and 9:16 otherwise, like the frames it shows.
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(videomaker_prewedding_Constnt_MultiImgMn);
        // 1:1 for square output and 9:16 otherwise, matching 720 x 720 and 720 x 1280.
        constraintSet.setDimensionRatio(videomaker_prewedding_RL_MultiRootMn.getId(), VideoMaker_Prewedding_Application.isSquare ? "1:1" : "9:16");
        constraintSet.applyTo(videomaker_prewedding_Constnt_MultiImgMn);

        // Output size chosen in the gallery's format dialog.
        frameWidth = VideoMaker_Prewedding_Application.videoWidth;
        frameHeight = VideoMaker_Prewedding_Application.videoHeight;
        for (Bitmap bitmap : VideoMaker_Prewedding_Application.imageList) {
            // Each slide is scaled to exactly the frame size, as drawTransition and the export
            // need; a photo of another shape is stretched.
            slides.add(Bitmap.createScaledBitmap(bitmap, frameWidth, frameHeight, true));
        }
        // Allocated once here; showFrame redraws it in place.
        transitionBitmap = Bitmap.createBitmap(frameWidth, frameHeight, Bitmap.Config.ARGB_8888);
        // 75 frames per photo: 4 photos give 300.
        totalFrames = slides.size() * SLIDE_FRAMES;
        // The maximum is the last frame index: 299 for 4 photos.
        videomaker_prewedding_SBM_Play.setMax(totalFrames - 1);
        videomaker_prewedding_TVM_EndTime.setText(AppFiles.formatTime(totalFrames / FPS));
        videomaker_prewedding_SBM_Play.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    frameIndex = progress;
                    showFrame(progress);
                    if (player != null) {
                        // The music jumps to the same time, wrapped to the track length: frame 100
                        // is 4000 ms, which becomes 1000 ms on a 3000 ms track. Math.max keeps the
                        // modulus at least 1 when the duration is 0 or negative.
                        player.seekTo(progress * 1000 / FPS % Math.max(player.getDuration(), 1));
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        // Stickers and captions lie over the photos, in the picture area.
        stickerView = new VideoMaker_Prewedding_StickerView(this);
        // The sticker view fills the picture area, above the photo and frame views.
        videomaker_prewedding_LLM_bitmapSS.addView(stickerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        AppFiles.setupStickerView(stickerView, this);
        frameFiles = BitmapUtils.listFrameAssets(this);
        stickerFiles = BitmapUtils.listStickerAssets(this);
        transitionNames = getResources().getStringArray(R.array.multi_transitions);
        // Runs after the asset lists and labels are loaded, because the adapters read them.
        setupRecyclers();
        // Shows photo 0 before onResume starts playback.
        showFrame(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the tick so it does not run on a destroyed screen, then releases the player.
        handler.removeCallbacks(slideRunnable);
        if (player != null) {
            player.release();
        }
    }

    /**
     * Stops the slideshow while the screen is hidden; on return it stays paused with the play icon
     * shown, and the music is reloaded so that a newly chosen piece is used.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (playPause) {
            Clk_RVM_PlayPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // loadMusic runs before startSlideshow, so playMusic starts the newly loaded player.
        loadMusic();
        if (playPause) {
            startSlideshow();
        }
    }
}
