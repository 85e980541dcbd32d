/*
 * Robolectric tests for the single-photo editing screen: its looping preview, frame and sticker
 * lists, text stickers, music and the real FFmpeg export. The class runs in native graphics mode,
 * so bitmaps hold real pixels, and one test switches to legacy mode. setUp rewrites the
 * application's shared static state (square mode, a 180x320 screen, one photo). It writes a
 * four-frame overlay effect to disk, makes a one-second sine track as the temporary audio, empties
 * the creations folder and then builds the activity. The export tests poll while encoding runs,
 * then read the output back through the ffmpeg and ffprobe command-line tools. The static ffmpeg
 * helper is also used by ShareVideoTest.
 */
package quavator.prewedding.phototovideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quavator.prewedding.phototovideomaker.TestSupport.*;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.image.AppFiles;
import model.IntentData;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_OnlineMusic;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_ShareVideo;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_SingleImage;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_TextEdit;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_aniversary_Util.VideoMaker_Prewedding_Application;

/** The single-photo screen's preview, frames, stickers, text, music and FFmpeg export. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SingleImageTest {
    /** The colour of the square in effect frame i, at the top-left of the frame. */
    static final int[] EFFECT = {Color.BLUE, Color.GREEN, Color.YELLOW, Color.CYAN};

    /**
     * The controller is kept so that a test can pause and resume the built activity later.
     */
    ActivityController<VideoMaker_Prewedding_SingleImage> controller;
    VideoMaker_Prewedding_SingleImage activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDebounce();
        // Every media source reports a 2000 ms duration and no preparation delay, so the shadow
        // players prepare without real media decoding.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        // These statics outlive a single test, so each test sets them afresh before the activity
        // below is built.
        VideoMaker_Prewedding_Application.isSquare = true;
        VideoMaker_Prewedding_Application.imageFolderSuffix = 1;
        VideoMaker_Prewedding_Application.screenWidth = 180;
        VideoMaker_Prewedding_Application.screenHeight = 320;
        VideoMaker_Prewedding_Application.imageList.clear();
        // The single photo. The preview test expects this very bitmap in the photo view, and the
        // export test expects red in the middle of the video.
        VideoMaker_Prewedding_Application.imageList.add(solid(90, 160, Color.RED));
        // One installed overlay effect, "Love", square variant: Love/Love1/Love_000.png ...
        File frames = new File(AppFiles.overlayEffectFolder, "Love/Love1");
        // mkdirs returns false when the folders already exist from an earlier test, so an existing
        // directory is accepted too.
        assertTrue(frames.mkdirs() || frames.isDirectory());
        for (int i = 0; i < EFFECT.length; i++) {
            Bitmap b = Bitmap.createBitmap(180, 320, Bitmap.Config.ARGB_8888);
            // Each frame gets a 45x80 block of its colour in the top-left corner, a quarter of the
            // width and the height. The rest stays transparent.
            for (int x = 0; x < 45; x++) for (int y = 0; y < 80; y++) b.setPixel(x, y, EFFECT[i]);
            // The names Love_000.png to Love_003.png carry a three-digit index, which effectShown
            // reads back.
            save(b, new File(frames, String.format("Love_%03d.png", i)));
        }
        AppFiles.audioFolder.mkdirs();
        // One second of sine tone as the temporary audio. The failing-export test deletes this
        // file.
        ffmpeg("-f", "lavfi", "-i", "sine=d=1", AppFiles.tempAudioFile.getPath());
        AppFiles.myCreationFolder.mkdirs();
        // With the folder emptied, the export test can find its new file and the failing test can
        // count zero files.
        for (File old : AppFiles.myCreationFolder.listFiles()) old.delete();
        controller = Robolectric.buildActivity(VideoMaker_Prewedding_SingleImage.class).setup();
        activity = controller.get();
        idle();
    }

    /**
     * In legacy mode the bitmap shadows record the file each bitmap was decoded from, which
     * effectShown relies on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void previewLoopsTheEffectOverThePhotoWithMusicAndATapPausesBoth() {
        assertSame(VideoMaker_Prewedding_Application.imageList.get(0), bitmap(R.id.ImgS_usrpic));
        View root = activity.findViewById(R.id.RL_singleRootMn);
        // Square mode gives the preview root equal width and height.
        assertEquals(root.getWidth(), root.getHeight());
        assertTrue(activity.player.isPlaying());
        // Until music has been chosen, the player is not reading the video-music file.
        assertFalse(isVideoMusic());
        // The effect's frames follow each other every 30 ms, round and round.
        int shown = effectShown();
        // Each 30 ms step shows the next frame, wrapping modulo 4. Starting from frame 3, for
        // example, the steps give 0, 1, 2 and 3.
        for (int i = 1; i <= 4; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
            assertEquals((shown + i) % 4, effectShown());
        }
        while (effectShown() != 1) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));

        // The first tap pauses. 200 ms covers more than six frame periods, yet frame 1 stays, so
        // the animation has stopped with the music.
        root.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(1, effectShown());
        assertFalse(activity.player.isPlaying());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ImgS_PlayPause).getVisibility());

        // The second tap resumes from the frame after the paused one, 2, rather than restarting,
        // and 30 ms later shows 3.
        root.performClick();
        idle();
        assertEquals(2, effectShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        assertEquals(3, effectShown());
        assertTrue(activity.player.isPlaying());
        assertEquals(View.GONE, activity.findViewById(R.id.ImgS_PlayPause).getVisibility());
    }

    @Test
    public void frameItemShowsItsFrameAndItemZeroClearsIt() {
        activity.findViewById(R.id.LLS_Frame_Clk).performClick();
        idle();
        RecyclerView list = activity.findViewById(R.id.RVS_frame);
        // Item 1 is the first real frame. Item 0 is the entry that clears the frame.
        tapItem(list, 1);
        // One second of main-looper time lets the chosen frame finish loading into its view.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Bitmap frame = bitmap(R.id.ImgS_frame);
        assertEquals(180, frame.getWidth());
        assertEquals(320, frame.getHeight());
        // The frame is sized to the 180x320 screen. The pixel at x 2, y 160 lies on its left
        // border and must have the border colour.
        assertEquals(Color.rgb(233, 30, 99), frame.getPixel(2, 160));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapItem(list, 0);
        assertNull(bitmap(R.id.ImgS_frame));
    }

    @Test
    public void stickerListAddsStickersAndTextComesBackAsSticker() {
        activity.findViewById(R.id.LLS_MoreSub_Stickers).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.LLS_more_item).getVisibility());
        // Tapping sticker 0 adds one sticker to the static sticker view.
        tapItem(activity.findViewById(R.id.RVS_Sticker), 0);
        idle();
        assertEquals(1, VideoMaker_Prewedding_SingleImage.stickerView.getStickerCount());

        activity.findViewById(R.id.LLS_MoreSub_Text).performClick();
        idle();
        // The text entry only starts an intent. The test then builds the text editor itself from
        // that intent, with IntentData type 0.
        Intent text = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoMaker_Prewedding_TextEdit.class.getName(), text.getComponent().getClassName());
        assertEquals(0, ((IntentData) text.getSerializableExtra("mIntentData")).getType());
        VideoMaker_Prewedding_TextEdit editor = Robolectric.buildActivity(VideoMaker_Prewedding_TextEdit.class, text).setup().get();
        ((EditText) editor.findViewById(R.id.Edt_usrTV)).setText("Hello");
        TestSupport.resetDebounce();
        // Confirming puts the text on the same static sticker view as a second sticker and
        // finishes the editor.
        editor.findViewById(R.id.CrdRedyTV).performClick();
        idle();
        assertEquals(2, VideoMaker_Prewedding_SingleImage.stickerView.getStickerCount());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void addMusicOpensOnlineMusicAndThePreviewThenPlaysTheChosenMusic() throws Exception {
        // The old player is kept so the test can check that it reaches END, the released state.
        MediaPlayer preview = activity.player;
        activity.findViewById(R.id.LLS_AddMusic_Clk).performClick();
        idle();
        assertFalse(activity.player.isPlaying());
        // The player it replaces is released.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(preview).getState());
        Intent music = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoMaker_Prewedding_OnlineMusic.class.getName(), music.getComponent().getClassName());
        assertTrue(((IntentData) music.getSerializableExtra("mIntentData")).isFromSingleImage());

        // What OnlineMusic leaves behind: the trimmed song as Video_music.mp3.
        AppFiles.tempFolder.mkdirs();
        // An 880 Hz one-second tone is written where the screen looks for the chosen music.
        ffmpeg("-f", "lavfi", "-i", "sine=f=880:d=1", AppFiles.videoMusicFile.getPath());
        // Returning to the screen is run through pause and resume. After that, a tap on the root
        // plays the player from the music file.
        controller.pause().resume();
        idle();
        activity.findViewById(R.id.RL_singleRootMn).performClick();
        idle();
        assertTrue(isVideoMusic());
        assertTrue(activity.player.isPlaying());
    }

    @Test
    public void withNoEffectInstalledTheLoadingDialogCloses() {
        // With no effect folder, a freshly built screen must still close its loading dialog.
        AppFiles.deleteRecursively(AppFiles.overlayEffectFolder);
        VideoMaker_Prewedding_SingleImage fresh = Robolectric.buildActivity(VideoMaker_Prewedding_SingleImage.class).setup().get();
        idle();
        assertFalse(fresh.progressDialog.isShowing());
    }

    @Test
    public void exportWritesTheMp4WithProgressAndOpensShareVideo() throws Exception {
        activity.findViewById(R.id.LLS_Frame_Clk).performClick();
        idle();
        // Frame 1 is chosen so that the exported picture has a border to check.
        tapItem(activity.findViewById(R.id.RVS_frame), 1);
        TestSupport.resetDebounce();
        activity.findViewById(R.id.CrdRedySingle).performClick();
        List<String> progress = new ArrayList<>();
        TextView value = activity.progressDialog.findViewById(R.id.TV_diloagValue);
        // The export runs while this loop waits for up to 120 s. Each 50 ms idle delivers progress
        // to the dialog, whose text is recorded every time.
        long end = System.currentTimeMillis() + 120000;
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            idle();
            progress.add(value.getText().toString());
        }
        assertTrue(activity.isFinishing());
        assertFalse(activity.progressDialog.isShowing());
        // At least one sample must read from "1 %" to "99 %", which proves that progress between
        // start and end was shown. On failure, the message lists every sample.
        assertTrue(progress.toString(), progress.stream().anyMatch(p -> p.matches("([1-9]|[1-9]\\d) %")));

        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoMaker_Prewedding_ShareVideo.class.getName(), share.getComponent().getClassName());
        File video = new File(share.getStringExtra("mIntentData"));
        assertEquals(AppFiles.myCreationFolder, video.getParentFile());
        // The name is Video_ followed by 8 digits, an underscore and 6 digits.
        assertTrue(video.getName().matches("Video_\\d{8}_\\d{6}\\.mp4"));
        // One video stream (the composed picture) and the music; 30 s long.
        assertEquals("h264,video,180,320|aac,audio", probe(video, "stream=codec_type,codec_name,width,height"));
        assertEquals(30.0, Double.parseDouble(probe(video, "format=duration")), 0.2);
        // The picture at 1 s: the photo in the middle, the effect's square top-left, the frame's border left.
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-ss", "1", "-i", video.getPath(), "-frames:v", "1",
                "-f", "rawvideo", "-pix_fmt", "rgb24", "-").start();
        byte[] rgb = p.getInputStream().readAllBytes();
        assertEquals(180 * 320 * 3, rgb.length);
        // The point (90, 200) lies inside the photo in the middle of the picture.
        assertColour(Color.RED, pixel(rgb, 90, 200));
        // The point (30, 50) lies inside the 45x80 effect block. Any of the four frames is
        // accepted, because which frame is visible at 1 s is not pinned down.
        assertTrue(effectIndex(pixel(rgb, 30, 50)) >= 0);
        // The point (3, 160) lies on the frame's left border.
        assertColour(Color.rgb(233, 30, 99), pixel(rgb, 3, 160));
    }

    static int pixel(byte[] rgb, int x, int y) {
        // Row-major RGB24 with a 180-pixel row. For (90, 200), the index is (200 * 180 + 90) * 3 =
        // 108270.
        int i = (y * 180 + x) * 3;
        // Masking with 255 turns Java's signed bytes into channel values from 0 to 255.
        return Color.rgb(rgb[i] & 255, rgb[i + 1] & 255, rgb[i + 2] & 255);
    }

    @Test
    public void failingExportClosesTheDialogAndLeavesTheScreenUsable() throws Exception {
        // Without the temporary audio the export fails. The loop then waits up to 30 s for the
        // dialog to close.
        AppFiles.tempAudioFile.delete();
        activity.findViewById(R.id.CrdRedySingle).performClick();
        long end = System.currentTimeMillis() + 30000;
        while (activity.progressDialog.isShowing() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            idle();
        }
        assertFalse(activity.progressDialog.isShowing());
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        File[] made = AppFiles.myCreationFolder.listFiles();
        // listFiles returns null for a missing folder, which counts as zero files.
        assertEquals(0, made == null ? 0 : made.length);
        // After the failure the screen still works: choosing a frame still sets the frame image.
        activity.findViewById(R.id.LLS_Frame_Clk).performClick();
        idle();
        tapItem(activity.findViewById(R.id.RVS_frame), 1);
        assertNotNull(bitmap(R.id.ImgS_frame));
    }

    /** The effect frame the overlay shows (by the file it was decoded from). */
    int effectShown() {
        String path = shadowOf(bitmap(R.id.ImgS_ovrlayTran)).getCreatedFromPath();
        // The three digits before ".png" are the frame index, so ".../Love_002.png" yields 2.
        return Integer.parseInt(path.substring(path.length() - 7, path.length() - 4));
    }

    /** Which effect frame's colour this pixel has (within video-coding tolerance), or -1. */
    static int effectIndex(int pixel) {
        for (int i = 0; i < EFFECT.length; i++) {
            int e = EFFECT[i];
            // The pixel matches when the summed absolute channel differences stay under 90. For
            // pure blue (0,0,255) decoded as (10,5,240), the sum is 10+5+15 = 30, so frame 0
            // matches.
            if (Math.abs(Color.red(e) - Color.red(pixel)) + Math.abs(Color.green(e) - Color.green(pixel))
                    + Math.abs(Color.blue(e) - Color.blue(pixel)) < 90) return i;
        }
        return -1;
    }

    boolean isVideoMusic() {
        // A DataSource is built from the music file's path and compared by equals with the one the
        // shadow player recorded.
        DataSource chosen = DataSource.toDataSource(activity, Uri.parse(AppFiles.videoMusicFile.getAbsolutePath()));
        return chosen.equals(shadowOf(activity.player).getDataSource());
    }

    Bitmap bitmap(int id) {
        BitmapDrawable d = (BitmapDrawable) ((ImageView) activity.findViewById(id)).getDrawable();
        // Null when the view has no drawable, for example after the frame has been cleared.
        return d == null ? null : d.getBitmap();
    }

    static void assertColour(int expected, int actual) {
        int d = Math.abs(Color.red(expected) - Color.red(actual)) + Math.abs(Color.green(expected) - Color.green(actual))
                + Math.abs(Color.blue(expected) - Color.blue(actual));
        assertTrue(Integer.toHexString(actual) + " is not " + Integer.toHexString(expected), d < 90);
    }

    static void ffmpeg(String... args) throws Exception {
        // -v error keeps only errors in the output, and -y overwrites existing outputs so repeated
        // runs replace their files.
        List<String> cmd = new ArrayList<>(List.of("ffmpeg", "-v", "error", "-y"));
        cmd.addAll(List.of(args));
        run(cmd.toArray(new String[0]));
    }

    /** ffprobe's answer for the entries, one line per section joined with "|", fields with ",". */
    static String probe(File f, String entries) throws Exception {
        // csv=p=0 prints only the field values, with no section names, and newlines become "|"
        // between sections.
        return run("ffprobe", "-v", "error", "-show_entries", entries, "-of", "csv=p=0", f.getPath()).replace('\n', '|');
    }
}
