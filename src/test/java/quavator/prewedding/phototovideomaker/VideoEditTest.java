/*
 * Runs VideoEdit against real mp4 files made by the ffmpeg command-line tool, and checks the
 * results with ffprobe and extracted frames, so both tools must be on the path. Static helpers
 * make a video and register its size and duration with Robolectric's metadata retriever, write
 * effect folders of PNGs, and open the activity after setting the Application's format fields.
 * Further helpers tap list items, and VideoGalleryTest reuses several of them. Background work
 * (re-encoding, effect frames, export) posts to the paused main looper, so tests advance it with
 * waitFor or idleFor until the expected state appears.
 */
package quavator.prewedding.phototovideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quavator.prewedding.phototovideomaker.TestSupport.*;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

import app.image.AppFiles;
import model.IntentData;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_DownloadEffect;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_ShareVideo;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_TextEdit;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_VideoEdit;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_aniversary_Util.VideoMaker_Prewedding_Application;

/** VideoEdit's preparation, effects, frames/stickers/text and export, on videos made by ffmpeg. */
@RunWith(RobolectricTestRunner.class)
public class VideoEditTest {
    /**
     * Holds the generated source videos and is deleted after each test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        TestSupport.resetDebounce();
        // Clearing the effect folder makes the effect list contain only what a test writes, which
        // is two in the effect test. Clearing the blur folder means temp_video.mp4 exists only if
        // this test created it.
        AppFiles.deleteRecursively(AppFiles.overlayEffectFolder);
        AppFiles.deleteRecursively(AppFiles.blurVideoFolder);
    }

    @After
    public void tearDown() {
        AppFiles.deleteRecursively(AppFiles.overlayEffectFolder);
    }

    // ---- shared with the other tests ----

    /** ffprobe's csv answer for the given entries, e.g. probe(f, "v:0", "stream=width,height") -> "720,720". */
    static String probe(String path, String streams, String entries) throws Exception {
        // -select_streams limits the output to one stream, and csv=p=0 drops the section name, so
        // only the values remain, comma-separated.
        return run("ffprobe", "-v", "error", "-select_streams", streams, "-show_entries", entries, "-of", "csv=p=0", path);
    }

    /** A w x h mp4 with a test picture and a tone, made by ffmpeg; Robolectric's retriever is told what ffprobe measures. */
    static String makeVideo(File dir, int w, int h, int secs) throws Exception {
        String path = new File(dir, "src_" + w + "x" + h + ".mp4").getAbsolutePath();
        // The lavfi sources give a 25 fps test picture and a 440 Hz tone, and -t cuts both to secs
        // seconds. The video is encoded as yuv420p H.264 and the audio as AAC.
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "testsrc=size=" + w + "x" + h + ":rate=25", "-f", "lavfi", "-i",
                "sine=frequency=440", "-t", "" + secs, "-pix_fmt", "yuv420p", "-c:v", "libx264", "-c:a", "aac", path);
        String[] size = probe(path, "v:0", "stream=width,height").split(",");
        long ms = (long) (seconds(new File(path)) * 1000);
        // Robolectric's retriever does not read the file, so the width, height and duration
        // ffprobe measured (in whole milliseconds, truncated) are registered under this path for
        // the activity to read.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, size[0]);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, size[1]);
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "" + ms);
        return path;
    }

    /** A 720x720 PNG: the colour in the top-left 200x200, transparent elsewhere. */
    static void writePng(File f, int color) throws Exception {
        // Creates nested effect folders such as aaa/aaa1 before writing.
        f.getParentFile().mkdirs();
        // A new TYPE_INT_ARGB image is all zero, meaning transparent. The Android colour int uses
        // the same ARGB packing that setRGB expects.
        BufferedImage b = new BufferedImage(720, 720, BufferedImage.TYPE_INT_ARGB);
        for (int y = 0; y < 200; y++) {
            for (int x = 0; x < 200; x++) {
                b.setRGB(x, y, color);
            }
        }
        ImageIO.write(b, "png", f);
    }

    /** The colour at x, y of the video's picture at the given second. */
    static int pixelAt(String video, String second, int x, int y) throws Exception {
        File png = File.createTempFile("frame", ".png");
        // Putting -ss before -i seeks the input to that second, and -frames:v 1 writes exactly one
        // picture. getRGB returns ARGB, comparable with Android's Color helpers.
        run("ffmpeg", "-y", "-ss", second, "-i", video, "-frames:v", "1", png.getPath());
        return ImageIO.read(png).getRGB(x, y);
    }

    /** An effect as the app keeps it: <root>/<name>/theme.png and <name>1, <name>2 with <name>_000.png.. frames. */
    static void writeEffect(File root, String name, int color) throws Exception {
        // For name "aaa" this writes aaa/<themeImageName>, plus aaa/aaa1/aaa_000.png to
        // aaa_002.png and the same three frames under aaa/aaa2, each a red or blue 200x200 corner.
        writePng(new File(root, name + "/" + AppFiles.themeImageName), color);
        for (int i = 0; i < 3; i++) {
            writePng(new File(root, String.format("%s/%s1/%s_%03d.png", name, name, name, i)), color);
            writePng(new File(root, String.format("%s/%s2/%s_%03d.png", name, name, name, i)), color);
        }
    }

    /** Opens VideoEdit the way the format dialog does: the Application's format fields, then the path. */
    static ActivityController<VideoMaker_Prewedding_VideoEdit> open(String path, boolean square) {
        // These static fields are set before the activity is built, using the same values
        // VideoGalleryTest expects the format dialog to set: square is 720x720 with suffix 1,
        // vertical is 720x1280 with suffix 2.
        VideoMaker_Prewedding_Application.isSquare = square;
        VideoMaker_Prewedding_Application.imageFolderSuffix = square ? 1 : 2;
        VideoMaker_Prewedding_Application.videoWidth = 720;
        VideoMaker_Prewedding_Application.videoHeight = square ? 720 : 1280;
        IntentData data = new IntentData();
        data.setVideoPath(path);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoMaker_Prewedding_VideoEdit.class);
        intent.putExtra("mIntentData", data);
        // setup() takes the activity through create, start and resume, so any preparation
        // triggered there has already begun on return.
        return Robolectric.buildActivity(VideoMaker_Prewedding_VideoEdit.class, intent).setup();
    }

    static View item(RecyclerView rv, int position) {
        // Advancing the looper 100 ms lets the list bind and lay out its children. A position with
        // no holder would throw here.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A finger tap at x, y of the view. */
    static void touch(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // The up comes 20 ms after the down at the same spot, so it reads as a tap. idle then runs
        // any handlers the tap posted.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** A finger tap on a list item, as RecyclerTouchListener reads it. */
    static void tap(RecyclerView rv, int position) {
        View c = item(rv, position);
        // Coordinates are relative to the list because the touch listener receives the list's
        // events and finds the child under them.
        touch(rv, c.getLeft() + c.getWidth() / 2f, c.getTop() + c.getHeight() / 2f);
    }

    /** The file the overlay's picture was decoded from. */
    static String overlayFile(VideoMaker_Prewedding_VideoEdit a) {
        // The drawable is expected to be a BitmapDrawable, and the bitmap shadow records the file
        // path it was decoded from.
        return shadowOf(((BitmapDrawable) a.videomaker_prewedding_ImgV_ovrlayTran.getDrawable()).getBitmap()).getCreatedFromPath();
    }

    // ---- preparation ----

    @Test
    public void landscapeVideoOfOtherSizeIsReencodedOverBlurToSquareAndPreviewed() throws Exception {
        // 320x240 differs from the chosen 720x720, so the activity re-encodes it.
        String src = makeVideo(tmp.getRoot(), 320, 240, 1);
        VideoMaker_Prewedding_VideoEdit a = open(src, true).get();
        // Kept so the test can check that this player is replaced and that its playback thread
        // stops.
        SimpleExoPlayer early = a.player;
        File temp = new File(AppFiles.blurVideoFolder, "temp_video.mp4");
        // The progress dialog closes when the re-encode ends. waitFor keeps running the main
        // looper so the background task's posted updates are handled.
        waitFor(() -> !a.progressDialog.isShowing(), 60);
        // The player built before the re-encode ended is released (its playback thread ends).
        assertTrue(a.player != early);
        waitFor(() -> !early.getPlaybackLooper().getThread().isAlive(), 10);

        assertEquals(temp.getAbsolutePath(), a.videoPath);
        assertEquals("720,720", probe(temp.getPath(), "v:0", "stream=width,height"));
        assertEquals("audio", probe(temp.getPath(), "a:0", "stream=codec_type"));
        // The dialog shows progress as a whole number followed by " %".
        assertTrue(((TextView) a.progressDialog.findViewById(R.id.TV_diloagValue)).getText().toString().matches("\\d+ %"));
        // The band above the centred picture is the blurred copy, not black.
        int top = pixelAt(temp.getPath(), "0.5", 360, 40);
        // If the 320x240 picture is scaled to the full 720 width it is 540 tall, which leaves 90
        // px bands. y 40 then falls in the top band, where black would sum to about 0.
        assertTrue(Color.red(top) + Color.green(top) + Color.blue(top) > 60);
        assertSame(a.player, a.videomaker_prewedding_ExoV_video.getPlayer());
        // The preview loops.
        assertEquals(Player.REPEAT_MODE_ALL, a.player.getRepeatMode());
    }

    @Test
    public void portraitVideoIsReencodedToVertical() throws Exception {
        // With square false, a 240x320 source must come out at 720x1280, and the preview root must
        // take a 9:16 ratio.
        String src = makeVideo(tmp.getRoot(), 240, 320, 1);
        VideoMaker_Prewedding_VideoEdit a = open(src, false).get();
        waitFor(() -> !a.progressDialog.isShowing(), 60);
        assertEquals("720,1280", probe(a.videoPath, "v:0", "stream=width,height"));
        assertEquals("9:16", ((ConstraintLayout.LayoutParams) a.videomaker_prewedding_RL_VideoRootMn.getLayoutParams()).dimensionRatio);
    }

    @Test
    public void videoOfChosenSizeIsPreviewedAsIs() throws Exception {
        // A source already at 720x720 is used as given: no dialog and no temp file.
        String src = makeVideo(tmp.getRoot(), 720, 720, 1);
        VideoMaker_Prewedding_VideoEdit a = open(src, true).get();
        assertEquals(src, a.videoPath);
        assertFalse(a.progressDialog.isShowing());
        assertFalse(new File(AppFiles.blurVideoFolder, "temp_video.mp4").exists());
        assertSame(a.player, a.videomaker_prewedding_ExoV_video.getPlayer());
    }

    // ---- effects ----

    @Test
    public void tappedEffectLoopsOverVideoAndMoreEffectsOpensDownload() throws Exception {
        writeEffect(AppFiles.overlayEffectFolder, "aaa", Color.RED);
        writeEffect(AppFiles.overlayEffectFolder, "bbb", Color.BLUE);
        VideoMaker_Prewedding_VideoEdit a = open(makeVideo(tmp.getRoot(), 720, 720, 1), true).get();
        RecyclerView list = a.videomaker_prewedding_RVV_effect;
        assertEquals(2, list.getAdapter().getItemCount());

        // The name is read from the item's label, so the test does not depend on which effect
        // sorts second.
        View second = item(list, 1);
        String name = ((TextView) second.findViewById(R.id.videomaker_prewedding_TVItem_effect)).getText().toString();
        // The effect's worker thread must not end on a player call from the wrong thread.
        List<Throwable> thrown = new CopyOnWriteArrayList<>();
        // Exceptions thrown on the effect's worker thread would otherwise go unseen. They are
        // collected and asserted empty, and the previous handler is restored in finally so later
        // tests are unaffected.
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> thrown.add(e));
        File frames = new File(AppFiles.overlayEffectFolder, name + "/" + name + "1");
        try {
            second.performClick();
            // The worker hands the first picture to the UI thread: nothing shows before that runs.
            Thread.sleep(300);
            // The main looper has not been idled during the 300 ms, so a posted picture cannot
            // have run yet. The overlay must be empty or still show something other than this
            // effect's frames.
            assertTrue(a.videomaker_prewedding_ImgV_ovrlayTran.getDrawable() == null || !overlayFile(a).startsWith(frames.getPath()));
            waitFor(() -> overlayFile(a).startsWith(frames.getPath()), 10);
            // Gives the worker more time to run, so a crash would be recorded before the handler
            // is restored.
            Thread.sleep(300);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(handler);
        }
        assertTrue(thrown.toString(), thrown.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(name, a.themeName);
        // The shown frame is file imageIndex - 1, and one more 30 ms advance shows imageIndex % 3,
        // which wraps over the three frames. For example, index 3 shows _002 and then _000.
        int shown = a.imageIndex;
        assertEquals(new File(frames, String.format("%s_%03d.png", name, shown - 1)).getPath(), overlayFile(a));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(30));
        assertEquals(new File(frames, String.format("%s_%03d.png", name, shown % 3)).getPath(), overlayFile(a));

        // The more-effects button must start DownloadEffect.
        a.findViewById(R.id.ImgV_moreEffect).performClick();
        assertEquals(VideoMaker_Prewedding_DownloadEffect.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    // ---- frames, stickers, text, pause ----

    @Test
    public void framesStickersTextAndTapToPause() throws Exception {
        VideoMaker_Prewedding_VideoEdit a = open(makeVideo(tmp.getRoot(), 720, 720, 1), true).get();

        a.findViewById(R.id.LLV_Frame_Clk).performClick();
        // Opens the frame panel and taps the second frame; the frame picture is 720 px wide.
        tap(a.videomaker_prewedding_RVV_frame, 1);
        Bitmap frame = ((BitmapDrawable) a.videomaker_prewedding_ImgV_frame.getDrawable()).getBitmap();
        assertEquals(720, frame.getWidth());

        // Consecutive performClick calls would hit the debounce flag before its posted reset runs,
        // so it is reset before each click.
        TestSupport.resetDebounce();
        a.findViewById(R.id.LLV_Stickers_Clk).performClick();
        // Tapping the first sticker adds it to the static stickerView that VideoEdit uses.
        tap(a.videomaker_prewedding_RVV_Sticker, 0);
        assertEquals(1, VideoMaker_Prewedding_VideoEdit.stickerView.getStickerCount());

        TestSupport.resetDebounce();
        a.findViewById(R.id.LLV_AddText_Clk).performClick();
        Intent text = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoMaker_Prewedding_TextEdit.class.getName(), text.getComponent().getClassName());
        // Add Text starts the editor with type 2, the VideoEdit value in TextEditTest's numbering.
        assertEquals(2, ((IntentData) text.getSerializableExtra("mIntentData")).getType());

        // a tap on the preview (through the sticker layer, off the sticker) pauses, another resumes
        TestSupport.resetDebounce();
        View preview = a.videomaker_prewedding_RL_VideoRootMn;
        // The tap at 5,5 on the preview root lands away from the sticker. One tap shows the play
        // icon and pauses, the next hides it and resumes.
        touch(preview, 5, 5);
        assertEquals(View.VISIBLE, a.videomaker_prewedding_ImgV_PlayPause.getVisibility());
        assertFalse(a.player.getPlayWhenReady());
        touch(preview, 5, 5);
        assertEquals(View.GONE, a.videomaker_prewedding_ImgV_PlayPause.getVisibility());
        assertTrue(a.player.getPlayWhenReady());
    }

    // ---- export ----

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void exportWritesMp4WithLayersAndAudioThenOpensShare() throws Exception {
        writeEffect(AppFiles.overlayEffectFolder, "aaa", Color.RED);
        VideoMaker_Prewedding_VideoEdit a = open(makeVideo(tmp.getRoot(), 720, 720, 2), true).get();
        a.findViewById(R.id.CrdRedyVideo).performClick();
        Intent[] share = new Intent[1];
        // The lambda cannot assign a local variable, so the started intent is stored in a
        // one-element array. The wait allows up to 120 s for the export to finish.
        waitFor(() -> (share[0] = shadowOf(a).getNextStartedActivity()) != null, 120);

        assertEquals(VideoMaker_Prewedding_ShareVideo.class.getName(), share[0].getComponent().getClassName());
        String out = share[0].getStringExtra("mIntentData");
        File file = new File(out);
        // The file sits in myCreationFolder and its name is "Video_", 8 digits, "_", 6 digits and
        // ".mp4".
        assertEquals(AppFiles.myCreationFolder, file.getParentFile());
        assertTrue(file.getName().matches("Video_\\d{8}_\\d{6}\\.mp4"));
        assertEquals("720,720", probe(out, "v:0", "stream=width,height"));
        assertEquals("audio", probe(out, "a:0", "stream=codec_type"));
        double secs = Double.parseDouble(run("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", out));
        // The 2 s source must keep its length within 0.3 s.
        assertEquals(2.0, secs, 0.3);
        // The effect layer's red corner is on the picture.
        int px = pixelAt(out, "1", 100, 100);
        // At 1 s, pixel 100,100 lies inside the effect PNG's 200x200 red corner. The loose limits
        // allow for lossy encoding, and the hex value is shown if the check fails.
        assertTrue(Integer.toHexString(px), Color.red(px) > 200 && Color.green(px) < 60 && Color.blue(px) < 60);
    }
}
