/*
 * Drives the slideshow editor with three solid 360x360 photos (red, green, blue) at a square
 * 720x720 video size. It covers preview playback and pause, the transition overlay, frames,
 * stickers, the text caption, the hand-off to the music screen, a full export to mp4, and the
 * static transition drawer. Playback is advanced by idling the main looper in 40 ms steps through
 * playTo. Frames are inspected by sampling pixels with centre and has. The export test runs ffmpeg
 * and ffprobe as host processes, so both must be on the PATH. ShadowGraphicsCamera is installed
 * through Config for every test.
 */
package quavator.prewedding.phototovideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quavator.prewedding.phototovideomaker.TestSupport.idle;
import static quavator.prewedding.phototovideomaker.TestSupport.run;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.image.AppFiles;
import app.image.PageFlipEffect;
import model.IntentData;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_MultiImage;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_OnlineMusic;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_ShareVideo;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_TextEdit;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_aniversary_Util.VideoMaker_Prewedding_Application;

/** The MultiImage slideshow editor, and the transition frames PageFlipEffect draws. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = ShadowGraphicsCamera.class)
public class MultiImageTest {
    /**
     * Photo colours in list order. The preview and export checks expect red first, green next and
     * blue last.
     */
    private static final int[] COLOURS = {Color.RED, Color.GREEN, Color.BLUE};
    private VideoMaker_Prewedding_MultiImage multi;

    @Before
    public void setUp() {
        TestSupport.resetDebounce();
        // These static video settings are set before the activity is built, so it sees a square
        // 720x720 video.
        VideoMaker_Prewedding_Application.isSquare = true;
        VideoMaker_Prewedding_Application.videoWidth = 720;
        VideoMaker_Prewedding_Application.videoHeight = 720;
        // imageList is static and shared, so it is cleared before the three photos are added.
        VideoMaker_Prewedding_Application.imageList.clear();
        for (int colour : COLOURS) {
            Bitmap bitmap = Bitmap.createBitmap(360, 360, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colour);
            VideoMaker_Prewedding_Application.imageList.add(bitmap);
        }
        multi = Robolectric.buildActivity(VideoMaker_Prewedding_MultiImage.class).setup().get();
        idle();
    }

    private static void idleFor(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    // Plays the preview until the seek bar reaches the frame.
    private void playTo(int frame) {
        // Each pass idles 40 ms of looper time. The cap of 200 passes bounds the wait at 8 s if
        // the bar stalls, and the loop stops as soon as the progress reaches the frame.
        for (int i = 0; i < 200 && multi.videomaker_prewedding_SBM_Play.getProgress() < frame; i++) {
            idleFor(40);
        }
    }

    private void click(int id) {
        // The debounce is reset before the click, so consecutive clicks in one test are not
        // dropped.
        TestSupport.resetDebounce();
        multi.findViewById(id).performClick();
        idle();
    }

    /**
     * This assumes the ImageView holds a BitmapDrawable, and reads its middle pixel.
     */
    private static int centre(ImageView view) {
        Bitmap bitmap = ((BitmapDrawable) view.getDrawable()).getBitmap();
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    private static boolean has(Bitmap bitmap, int colour) {
        // Only every fourth pixel in each direction is checked, and matches must be exact ARGB. An
        // 80x80 frame costs 400 reads, but a colour confined to a band narrower than 4 px can be
        // missed.
        for (int y = 0; y < bitmap.getHeight(); y += 4) {
            for (int x = 0; x < bitmap.getWidth(); x += 4) {
                if (bitmap.getPixel(x, y) == colour) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void previewPlaysThePhotosInTurnAndPauses() {
        // Three photos give a nine-second slideshow.
        assertEquals("00:09", multi.videomaker_prewedding_TVM_EndTime.getText().toString());
        assertEquals(Color.RED, centre(multi.videomaker_prewedding_ImgM_usrpic));
        // Frame 76 lands where the clock reads 00:03 and the second, green photo is shown.
        playTo(76);
        assertEquals(Color.GREEN, centre(multi.videomaker_prewedding_ImgM_usrpic));
        assertEquals("00:03", multi.videomaker_prewedding_TVM_CurrenTime.getText().toString());
        int progress = multi.videomaker_prewedding_SBM_Play.getProgress();

        // Tapping the root pauses playback and shows the play/pause icon. A further second of
        // looper time must then leave the progress unchanged.
        click(R.id.RL_MultiRootMn);
        assertEquals(View.VISIBLE, multi.videomaker_prewedding_ImgM_PlayPause.getVisibility());
        idleFor(1000);
        assertEquals(progress, multi.videomaker_prewedding_SBM_Play.getProgress());
        click(R.id.RL_MultiRootMn);
        assertEquals(View.GONE, multi.videomaker_prewedding_ImgM_PlayPause.getVisibility());
        // After the second tap hides the icon, 400 ms of looper time must move the bar past the
        // paused value.
        idleFor(400);
        assertTrue(multi.videomaker_prewedding_SBM_Play.getProgress() > progress);
    }

    @Test
    public void chosenTransitionTurnsOnePhotoIntoTheNextInThePreview() {
        click(R.id.LLM_Add3D_Clk);
        assertEquals(View.VISIBLE, multi.videomaker_prewedding_LLM_Transition_item.getVisibility());
        assertEquals(View.GONE, multi.videomaker_prewedding_LLM_frame_item.getVisibility());
        // Picking transition item 1 makes the next photo change play through the overlay
        // ImageView.
        ReorderTitleTest.tap(multi.videomaker_prewedding_RVM_Transition, 1);
        // Half-way through the turn both the red and the green photo are in view.
        idleFor(10 * 40);
        assertEquals(View.VISIBLE, multi.videomaker_prewedding_ImgM_ovrlayTran.getVisibility());
        Bitmap turn = ((BitmapDrawable) multi.videomaker_prewedding_ImgM_ovrlayTran.getDrawable()).getBitmap();
        assertTrue(has(turn, Color.RED) && has(turn, Color.GREEN));
        playTo(76);
        // Once the turn is over, the overlay is hidden and the green photo sits in the main view.
        assertEquals(View.INVISIBLE, multi.videomaker_prewedding_ImgM_ovrlayTran.getVisibility());
        assertEquals(Color.GREEN, centre(multi.videomaker_prewedding_ImgM_usrpic));
    }

    @Test
    public void framesAndStickersGoOverThePhotos() {
        click(R.id.LLM_Frame_Clk);
        ReorderTitleTest.tap(multi.videomaker_prewedding_RVM_frame, 1);
        assertNotNull(multi.videomaker_prewedding_ImgM_frame.getDrawable());
        // Item 0 removes the frame by leaving a BitmapDrawable with a null bitmap, rather than
        // clearing the drawable.
        ReorderTitleTest.tap(multi.videomaker_prewedding_RVM_frame, 0);
        assertNull(((BitmapDrawable) multi.videomaker_prewedding_ImgM_frame.getDrawable()).getBitmap());

        click(R.id.LLM_MoreSub_Stickers);
        assertEquals(View.VISIBLE, multi.videomaker_prewedding_LLM_more_item.getVisibility());
        ReorderTitleTest.tap(multi.videomaker_prewedding_RVM_Sticker, 0);
        assertEquals(1, VideoMaker_Prewedding_MultiImage.stickerView.getStickerCount());
    }

    @Test
    public void textEditorAddsTheCaptionToTheSlideshow() {
        click(R.id.LLM_MoreSub_Text);
        Intent intent = shadowOf(multi).getNextStartedActivity();
        assertEquals(VideoMaker_Prewedding_TextEdit.class.getName(), intent.getComponent().getClassName());
        // The slideshow opens the text screen with type 1.
        assertEquals(1, ((IntentData) intent.getSerializableExtra("mIntentData")).getType());

        VideoMaker_Prewedding_TextEdit text = Robolectric.buildActivity(VideoMaker_Prewedding_TextEdit.class, intent).setup().get();
        idle();
        text.videomaker_prewedding_Edt_usrTV.setText("Ann & Bob");
        TestSupport.resetDebounce();
        text.findViewById(R.id.CrdRedyTV).performClick();
        idle();
        // Confirming the caption on the text screen adds it as a sticker to MultiImage's static
        // stickerView.
        assertEquals(1, VideoMaker_Prewedding_MultiImage.stickerView.getStickerCount());
    }

    @Test
    public void musicScreenGetsTheSlideshowLength() {
        click(R.id.LLM_AddMusic_Clk);
        Intent intent = shadowOf(multi).getNextStartedActivity();
        assertEquals(VideoMaker_Prewedding_OnlineMusic.class.getName(), intent.getComponent().getClassName());
        IntentData data = (IntentData) intent.getSerializableExtra("mIntentData");
        assertFalse(data.isFromSingleImage());
        // The preset value passed on is the slideshow length: 3 photos x 3 s = 9.
        assertEquals(9, data.getPresetValue());
        // Leaving for the music screen pauses the preview, which is shown by the visible
        // play/pause icon.
        assertEquals(View.VISIBLE, multi.videomaker_prewedding_ImgM_PlayPause.getVisibility());
    }

    @Test
    public void exportWritesTheSlideshowVideoAndOpensSharing() throws Exception {
        // The bundled track, where the home screen copies it.
        AppFiles.tempAudioFile.getParentFile().mkdirs();
        // ffmpeg writes a 2-second 440 Hz tone to tempAudioFile, and exit code 0 proves it did.
        // The track is shorter than the 9-second slideshow.
        assertEquals(0, new ProcessBuilder("ffmpeg", "-y", "-v", "error", "-f", "lavfi", "-i", "sine=frequency=440:duration=2",
                AppFiles.tempAudioFile.getAbsolutePath()).inheritIO().start().waitFor());
        click(R.id.LLM_Add3D_Clk);
        // A transition and a frame are chosen so the export has to render both.
        ReorderTitleTest.tap(multi.videomaker_prewedding_RVM_Transition, 3);
        click(R.id.LLM_Frame_Clk);
        ReorderTitleTest.tap(multi.videomaker_prewedding_RVM_frame, 1);

        click(R.id.CrdRedyMulti);
        assertEquals(View.VISIBLE, multi.videomaker_prewedding_LLM_Prossess.getVisibility());
        Intent share = null;
        // The loop sleeps in real time between idles, up to 1200 x 100 ms = 120 s, and stops at
        // the first started activity.
        for (int i = 0; i < 1200 && share == null; i++) {
            Thread.sleep(100);
            idle();
            share = shadowOf(multi).getNextStartedActivity();
        }
        assertEquals(VideoMaker_Prewedding_ShareVideo.class.getName(), share.getComponent().getClassName());
        // The share screen receives the video path as a string under "mIntentData".
        File video = new File(share.getStringExtra("mIntentData"));
        assertEquals(AppFiles.myCreationFolder, video.getParentFile());
        assertTrue(video.getName().matches("Video_\\d{8}_\\d{6}\\.mp4"));
        assertTrue(multi.isFinishing());

        // nk=1 prints values only, joined by "|". The stream lines hold codec, type, width and
        // height, and a final line holds the format duration.
        String probe = run("ffprobe", "-v", "error", "-show_entries", "format=duration:stream=codec_type,codec_name,width,height",
                "-of", "compact=p=0:nk=1", video.getAbsolutePath());
        assertTrue(probe, probe.contains("h264|video|720|720") && probe.contains("aac|audio"));
        // The dotall regex greedily strips everything up to the last newline, leaving the format
        // duration on its own.
        double seconds = Double.parseDouble(probe.trim().replaceAll("(?s).*\n", ""));
        assertEquals(3 * 3.0, seconds, 0.3);
        // The video track itself, not only the music, runs to the end, with the last photo (blue) in view.
        assertEquals(3 * 3.0, Double.parseDouble(run("ffprobe", "-v", "error", "-select_streams", "v:0",
                "-show_entries", "stream=duration", "-of", "csv=p=0", video.getAbsolutePath())), 0.1);
        File pixel = File.createTempFile("pixel", ".rgb");
        // One frame at 8.5 s, inside the blue photo's last three seconds, is cropped to the single
        // pixel at (360,360), the centre of 720x720. Written as raw rgb24, it is exactly 3 bytes.
        run("ffmpeg", "-y", "-v", "error", "-ss", "8.5", "-i", video.getAbsolutePath(), "-frames:v", "1",
                "-vf", "format=rgb24,crop=1:1:360:360", "-f", "rawvideo", pixel.getAbsolutePath());
        byte[] rgb = Files.readAllBytes(pixel.toPath());
        assertTrue(rgb.length == 3 && (rgb[0] & 0xff) < 60 && (rgb[1] & 0xff) < 60 && (rgb[2] & 0xff) > 200);
    }

    @Test
    public void backLeavesTheEditor() {
        click(R.id.Img_MultiBack);
        assertTrue(multi.isFinishing());
    }

    @Test
    public void pageFlipTransitionsStartOnTheFirstPhotoAndEndOnTheSecond() {
        // The static frame size is set to match the 80x80 test bitmaps that drawTransition draws.
        VideoMaker_Prewedding_MultiImage.frameWidth = 80;
        VideoMaker_Prewedding_MultiImage.frameHeight = 80;
        Bitmap from = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888), to = from.copy(Bitmap.Config.ARGB_8888, true);
        from.eraseColor(Color.RED);
        to.eraseColor(Color.BLUE);
        Bitmap frame = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        // For each of types 1 to 8, step 7 must still show some red, and the last step (maxSteps)
        // must show blue at the centre and no red.
        for (int type = 1; type <= 8; type++) {
            VideoMaker_Prewedding_MultiImage.drawTransition(type, from, to, 7, new Canvas(frame));
            assertTrue("type " + type, has(frame, Color.RED));
            VideoMaker_Prewedding_MultiImage.drawTransition(type, from, to, PageFlipEffect.maxSteps, new Canvas(frame));
            assertEquals("type " + type, Color.BLUE, frame.getPixel(40, 40));
            assertFalse("type " + type, has(frame, Color.RED));
        }
        // Flip: the turn hinges at the share of the frame the step has reached.
        VideoMaker_Prewedding_MultiImage.drawTransition(1, from, to, 7, new Canvas(frame));
        // At step 7 the hinge sits at a third of the 80-pixel width, so x=60 is still red and x=10
        // already blue.
        assertEquals(80 / 3f, PageFlipEffect.offsetX, 0.01);
        assertEquals(Color.RED, frame.getPixel(60, 40));
        assertEquals(Color.BLUE, frame.getPixel(10, 40));
        // Staggered: at step 7 (100 degrees) the first row has turned over, the last not yet begun.
        VideoMaker_Prewedding_MultiImage.drawTransition(5, from, to, 7, new Canvas(frame));
        assertEquals(Color.BLUE, frame.getPixel(40, 5));
        assertEquals(Color.RED, frame.getPixel(40, 75));
        // Folded: before 90 degrees only the first photo's strips show, turning.
        VideoMaker_Prewedding_MultiImage.drawTransition(7, from, to, 5, new Canvas(frame));
        assertTrue(has(frame, Color.RED));
        assertFalse(has(frame, Color.BLUE));
    }
}
