/*
 * Tests the music picker: its online list served by a local ContentServer, device songs from
 * FakeMediaStore, a folder browser rooted at external storage, and the range seek bar whose
 * trimmed span is written to the video music file. The screen keeps its player and selection in
 * statics, so setUp resets them, deletes downloaded and output audio, and installs FakeMediaStore;
 * tearDown stops any server. Test audio is generated with ffmpeg, and its measured length is
 * registered with Robolectric's MediaPlayer and MediaMetadataRetriever shadows through known,
 * since those shadows do not decode files. prepared stands in for the device's prepared callback,
 * and drag turns seconds on a song into touch positions on the bar.
 */
package quavator.prewedding.phototovideomaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quavator.prewedding.phototovideomaker.VideoEditTest.item;
import static quavator.prewedding.phototovideomaker.TestSupport.*;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.crystal.crystalrangeseekbar.widgets.CrystalRangeSeekbar;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.image.AppFiles;
import contentserver.ContentServer;
import model.IntentData;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_OnlineMusic;

/** OnlineMusic's online songs, device songs, folders, the range trim and its use. */
@RunWith(RobolectricTestRunner.class)
public class OnlineMusicTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * The server stays null unless a test starts one, which is why tearDown checks before stopping
     * it.
     */
    ContentServer server;

    @Before
    public void setUp() {
        TestSupport.resetDebounce();
        // The screen keeps its player and selection in statics, which live on between tests.
        VideoMaker_Prewedding_OnlineMusic.mediaPlayer = null;
        VideoMaker_Prewedding_OnlineMusic.playingOnlineIndex = -1;
        VideoMaker_Prewedding_OnlineMusic.playingLocalIndex = -1;
        VideoMaker_Prewedding_OnlineMusic.playingFolderIndex = -1;
        VideoMaker_Prewedding_OnlineMusic.currentSongUrl = null;
        VideoMaker_Prewedding_OnlineMusic.currentSongName = null;
        AppFiles.deleteRecursively(AppFiles.audioDownloadFolder);
        AppFiles.videoMusicFile.delete();
        FakeMediaStore.install();
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
    }

    // ---- helpers ----

    /** Robolectric's player and retriever are told the length of source (as ffprobe measures it) for the file at path. */
    static void known(File path, File source) throws Exception {
        // The length is truncated to whole milliseconds, so 2.04 s becomes 2040. The same value is
        // given to the player shadow as media info and to the retriever as the duration key.
        int ms = (int) (seconds(source) * 1000);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path.getAbsolutePath()), new ShadowMediaPlayer.MediaInfo(ms, 0));
        ShadowMediaMetadataRetriever.addMetadata(path.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "" + ms);
    }

    /** An mp3 of a tone, made by ffmpeg. */
    static File mp3(File dir, String name, int secs) throws Exception {
        // The directory is created first because ffmpeg will not create it. The new file is
        // registered under its own measured length.
        dir.mkdirs();
        File f = new File(dir, name);
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "sine=frequency=440:duration=" + secs, "-c:a", "libmp3lame", "-f", "mp3", f.getPath());
        known(f, f);
        return f;
    }

    static void insert(File f) {
        // Every row gets a DURATION of "1000" whatever the file's real length. The device-list
        // test still expects "00:02" for a 2-second file.
        FakeMediaStore.add(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, MediaStore.Audio.Media.DATA, f.getAbsolutePath(), MediaStore.Audio.Media.DURATION, "1000");
    }

    /** Opened as SingleImage opens it (fromSingleImage true), or as MultiImage does with the slideshow's seconds. */
    static VideoMaker_Prewedding_OnlineMusic open(boolean fromSingleImage, int presetSeconds) {
        IntentData data = new IntentData();
        data.setFromSingleImage(fromSingleImage);
        data.setPresetValue(presetSeconds);
        // Unlike the editor helper in the image tests, this does not idle after setup; tests that
        // need the loaded lists wait with waitFor.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoMaker_Prewedding_OnlineMusic.class);
        intent.putExtra("mIntentData", data);
        return Robolectric.buildActivity(VideoMaker_Prewedding_OnlineMusic.class, intent).setup().get();
    }

    static MediaPlayer player() {
        return VideoMaker_Prewedding_OnlineMusic.mediaPlayer;
    }

    static View row(RecyclerView rv, int position, int id) {
        return item(rv, position).findViewById(id);
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static List<String> names(VideoMaker_Prewedding_OnlineMusic a) {
        List<String> names = new ArrayList<>();
        // Each row's folder-name label is read in adapter order, giving the list exactly as the
        // screen shows it.
        for (int i = 0; i < a.videomaker_prewedding_RVM_FileMang.getAdapter().getItemCount(); i++) {
            names.add(text(row(a.videomaker_prewedding_RVM_FileMang, i, R.id.TVML_FolderName)));
        }
        return names;
    }

    /**
     * On a device the player's prepared event reaches the listener that is set just after create(),
     * through the looper; Robolectric's create() prepares before that, so the test hands it on.
     */
    static void prepared() {
        if (player() != null) {
            shadowOf(player()).getOnPreparedListener().onPrepared(player());
        }
        idle();
    }

    /** Opens the folders tab and taps the storage root's entry of that name. */
    static VideoMaker_Prewedding_OnlineMusic playFromFolders(VideoMaker_Prewedding_OnlineMusic a, String name) {
        a.findViewById(R.id.Btn_FolderList).performClick();
        // The name must be among the entries listed after the folders tab opens, since its index
        // picks the row to tap.
        int i = names(a).indexOf(name);
        row(a.videomaker_prewedding_RVM_FileMang, i, R.id.LLMF_MainClk).performClick();
        prepared();
        return a;
    }

    /** A finger put on the bar at one value and lifted at another (seconds of a song of span seconds). */
    static void drag(CrystalRangeSeekbar bar, float from, float to, float span) {
        // The bar's ends are modelled as 12 dp in from each edge, and a value v of span seconds
        // maps to pad + v/span x track. For a 500 px wide bar at density 1, pad is 12 and track is
        // 476, so 2 s of 6 lands at x = 12 + 158.7 = 170.7.
        float pad = 12 * bar.getResources().getDisplayMetrics().density, track = bar.getWidth() - 2 * pad, y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down, move and up are 10 ms apart, at the bar's vertical centre, so the thumb under
        // "from" is dragged to "to".
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, pad + from / span * track, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, pad + to / span * track, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, pad + to / span * track, y, 0));
        idle();
    }

    static void assertLabels(VideoMaker_Prewedding_OnlineMusic a, String left, String right) {
        assertEquals(left, text(a.videomaker_prewedding_TVM_lftTime));
        assertEquals(right, text(a.videomaker_prewedding_TVM_RigtTime));
    }

    // ---- the screen ----

    @Test
    public void onlineSongIsDownloadedAfterPremiumDialogAndAdWaitThenPlaysPausesAndPlaysAgain() throws Exception {
        File site = tmp.newFolder("site");
        // The song is served under site/songs, and the download is expected at
        // audioDownloadFolder/love.mp3.
        File served = mp3(new File(site, "songs"), "love.mp3", 3);
        File saved = new File(AppFiles.audioDownloadFolder, "love.mp3");
        // The target path is registered with the served file's length before the file exists, so
        // the player shadow knows the length once it opens the download.
        known(saved, served);
        server = AdTestSupport.startServer(site, null);
        VideoMaker_Prewedding_OnlineMusic a = open(true, 0);
        waitFor(() -> a.videomaker_prewedding_PROM_Online.getVisibility() == View.GONE, 20);
        // Opening downloads nothing and marks no row.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(-1, VideoMaker_Prewedding_OnlineMusic.playingOnlineIndex);
        RecyclerView list = a.videomaker_prewedding_RVM_Onlie;
        // The online list shows the song name without its extension, along with its length.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("love", text(row(list, 0, R.id.TVML_MusicName)));
        assertEquals("00:03", text(row(list, 0, R.id.TVML_MusicTime)));

        row(list, 0, R.id.LLML_Name).performClick();
        Dialog premium = ShadowDialog.getLatestDialog();
        assertEquals("Premium Music", text(premium.findViewById(R.id.TV_Title_premium)));
        premium.findViewById(R.id.BTN_PrimiumWatch).performClick();
        ProgressDialog wait = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Loading Ads...", shadowOf(wait).getMessage().toString());
        // 600 ms of looper time is enough for the "Loading Ads..." dialog to close and the
        // download to start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertFalse(wait.isShowing());
        waitFor(() -> player() != null && player().isPlaying(), 20);
        // The downloaded file must match the served bytes exactly, and it becomes the selected
        // path.
        assertArrayEquals(Files.readAllBytes(served.toPath()), Files.readAllBytes(saved.toPath()));
        assertEquals(saved.getAbsolutePath(), a.selectedPath);
        assertEquals(0, VideoMaker_Prewedding_OnlineMusic.playingOnlineIndex);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        row(list, 0, R.id.Img_ML_Play).performClick();
        assertFalse(player().isPlaying());
        // After the pause, Img_ML_Pause is the visible control, and tapping it resumes playback.
        View play = row(list, 0, R.id.Img_ML_Pause);
        assertEquals(View.VISIBLE, play.getVisibility());
        Dialog before = ShadowDialog.getLatestDialog();
        play.performClick();
        assertTrue(player().isPlaying());
        // downloaded: no second premium dialog
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    @Test
    public void deviceMp3sAreListedWithLengthAndSizeAndPlayAndPause() throws Exception {
        File wav = new File(tmp.getRoot(), "b.wav");
        run("ffmpeg", "-y", "-f", "lavfi", "-i", "sine=duration=1", wav.getPath());
        File song = mp3(tmp.getRoot(), "a.mp3", 2);
        // Both files are inserted, but only the mp3 is expected in the list, so the count is 1.
        insert(wav);
        insert(song);
        VideoMaker_Prewedding_OnlineMusic a = open(true, 0);
        RecyclerView list = a.videomaker_prewedding_RVM_List;
        waitFor(() -> list.getAdapter() != null, 20);
        a.findViewById(R.id.Btn_MusicList).performClick();
        assertEquals(View.VISIBLE, a.videomaker_prewedding_RLM_ListItem.getVisibility());
        assertEquals(View.GONE, a.videomaker_prewedding_RLM_OnlineItem.getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("a.mp3", text(row(list, 0, R.id.TVML_MusicName)));
        // The size is file bytes over 1048576 with two decimals; for example, a 33000-byte file
        // shows "0.03 MB".
        assertEquals(String.format("00:02 | %.2f MB", song.length() / 1048576.0), text(row(list, 0, R.id.TVML_MusicTime)));

        row(list, 0, R.id.Img_ML_Pause).performClick();
        assertTrue(player().isPlaying());
        assertEquals(song.getAbsolutePath(), a.selectedPath);
        assertEquals(View.VISIBLE, row(list, 0, R.id.CrdML_Use).getVisibility());
        // Another tab silences the preview; back on the list the row's play control resumes it.
        // A player in the wrong state throws here, as a device's does.
        shadowOf(player()).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT);
        TestSupport.resetDebounce();
        // Switching to the online tab pauses the preview.
        a.findViewById(R.id.Btn_MusicOnline).performClick();
        assertFalse(player().isPlaying());
        TestSupport.resetDebounce();
        a.findViewById(R.id.Btn_MusicList).performClick();
        // Img_ML_Play toggles: the first tap resumes and the second pauses.
        row(list, 0, R.id.Img_ML_Play).performClick();
        assertTrue(player().isPlaying());
        row(list, 0, R.id.Img_ML_Play).performClick();
        assertFalse(player().isPlaying());
    }

    @Test
    public void failedDownloadSaysSoAndMarksAndPlaysNothing() throws Exception {
        File site = tmp.newFolder("site");
        File served = mp3(new File(site, "songs"), "love.mp3", 1);
        server = AdTestSupport.startServer(site, null);
        VideoMaker_Prewedding_OnlineMusic a = open(true, 0);
        waitFor(() -> a.videomaker_prewedding_PROM_Online.getVisibility() == View.GONE, 20);
        // The song is gone from the server by the time it is fetched.
        assertTrue(served.delete());

        row(a.videomaker_prewedding_RVM_Onlie, 0, R.id.LLML_Name).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.BTN_PrimiumWatch).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Deleting the served file makes the fetch fail, so the toast appears and no row is marked
        // or played.
        waitFor(() -> "Download Failed. Try Again".equals(ShadowToast.getTextOfLatestToast()), 20);
        assertEquals(-1, VideoMaker_Prewedding_OnlineMusic.playingOnlineIndex);
        assertNull(player());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void foldersAreBrowsedFromStorageRootMp3sPlayAndRootGoesBack() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        File song = mp3(new File(root, "Music"), "song.mp3", 2);
        // A plain text file and a dot-prefixed folder sit at the root, yet only "Music" is listed.
        new File(root, "notes.txt").createNewFile();
        new File(root, ".hidden").mkdirs();
        VideoMaker_Prewedding_OnlineMusic a = open(true, 0);
        a.findViewById(R.id.Btn_FolderList).performClick();
        assertEquals(View.VISIBLE, a.videomaker_prewedding_RLM_FileMang.getVisibility());
        assertEquals(Arrays.asList("Music"), names(a));

        RecyclerView list = a.videomaker_prewedding_RVM_FileMang;
        // Tapping a folder replaces the list with its contents, and tapping the mp3 inside plays
        // it.
        row(list, 0, R.id.LLMF_MainClk).performClick();
        assertEquals(Arrays.asList("song.mp3"), names(a));
        row(list, 0, R.id.LLMF_MainClk).performClick();
        assertTrue(player().isPlaying());
        assertEquals(song.getAbsolutePath(), a.selectedPath);
        assertEquals(View.VISIBLE, row(list, 0, R.id.ImgM_Play).getVisibility());

        // The root control brings the list back to the storage root's entries.
        a.findViewById(R.id.LLM_Root).performClick();
        assertEquals(Arrays.asList("Music"), names(a));
    }

    @Test
    public void rangeBarSpansThePlayingSongThumbsSetTheRangeAndPlaybackLoopsInsideIt() throws Exception {
        mp3(Environment.getExternalStorageDirectory(), "song.mp3", 6);
        VideoMaker_Prewedding_OnlineMusic a = playFromFolders(open(true, 0), "song.mp3");
        CrystalRangeSeekbar bar = a.videomaker_prewedding_SBM_songCut;
        assertTrue(bar.isEnabled());
        assertLabels(a, "00:00", "00:06");

        // The left thumb moves 0 to 2 s and the right thumb 6 to 4 s, giving a range of 2000 to
        // 4000 ms.
        drag(bar, 0, 2, 6);
        drag(bar, 6, 4, 6);
        assertLabels(a, "00:02", "00:04");
        assertEquals(2000, VideoMaker_Prewedding_OnlineMusic.rangeStartMs);
        assertEquals(4000, VideoMaker_Prewedding_OnlineMusic.rangeEndMs);
        // Setting the range seeks the player to the range start.
        assertEquals(2000, player().getCurrentPosition());

        // Without the loop it would be 5 s later at 7 s (past the end).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        int position = player().getCurrentPosition();
        // The upper bound of 5000 leaves a one-second margin over the 4000 ms end for loop timing,
        // while still ruling out the unlooped 7 s.
        assertTrue("at " + position, player().isPlaying() && position >= 2000 && position <= 5000);
    }

    @Test
    public void useCutsTheRangePresetToTheSlideshowIntoTheVideoMusicFileAndCloses() throws Exception {
        mp3(Environment.getExternalStorageDirectory(), "song.mp3", 6);
        // MultiImage opens the screen with its slideshow's length, here 3 s.
        VideoMaker_Prewedding_OnlineMusic a = playFromFolders(open(false, 3), "song.mp3");
        // With a 3-second preset, the right label stops at 00:03 even though the song runs for 6.
        assertLabels(a, "00:00", "00:03");
        // Only the left thumb moves, from 0 to 1 s. The range becomes 1 to 3 s, so the written
        // file is expected to last 2 s.
        drag(a.videomaker_prewedding_SBM_songCut, 0, 1, 6);

        row(a.videomaker_prewedding_RVM_FileMang, 0, R.id.CrdMF_Use).performClick();
        // Use releases the player before the file is cut, leaving the static null.
        assertNull(player());
        waitFor(a::isFinishing, 30);
        assertEquals(2.0, seconds(AppFiles.videoMusicFile), 0.1);
    }

    // ---- the rules they rest on ----

    @Test
    public void thumbsStayInsideTheSongNeverCrossAndIgnoreTouchOnceASongFailed() throws Exception {
        File root = Environment.getExternalStorageDirectory();
        mp3(root, "song.mp3", 6);
        Files.write(new File(root, "bad.mp3").toPath(), "not audio".getBytes());
        VideoMaker_Prewedding_OnlineMusic a = playFromFolders(open(true, 0), "song.mp3");
        CrystalRangeSeekbar bar = a.videomaker_prewedding_SBM_songCut;
        // Dragging past either end clamps: the right thumb stops at 6 s and the left at 0 s.
        drag(bar, 6, 9, 6);
        drag(bar, 0, -2, 6);
        assertLabels(a, "00:00", "00:06");
        drag(bar, 0, 5, 6);
        // The right thumb dragged down to 1 s stops at the left thumb's 5 s, so the thumbs meet
        // but never cross.
        drag(bar, 6, 1, 6);
        assertLabels(a, "00:05", "00:05");
        assertEquals(5000, VideoMaker_Prewedding_OnlineMusic.rangeEndMs);

        // A file holding "not audio" fails to play, which disables the bar, zeroes its labels and
        // makes later drags do nothing.
        playFromFolders(a, "bad.mp3");
        assertFalse(bar.isEnabled());
        assertLabels(a, "00:00", "00:00");
        drag(bar, 0, 3, 6);
        assertLabels(a, "00:00", "00:00");
    }

    @Test
    public void useRefusesASongThatDidNotPlayAndAnUppercaseMp3() throws Exception {
        File bad = new File(tmp.getRoot(), "bad.mp3");
        Files.write(bad.toPath(), "not audio".getBytes());
        insert(bad);
        insert(mp3(tmp.getRoot(), "LOUD.MP3", 2));
        VideoMaker_Prewedding_OnlineMusic a = open(true, 0);
        RecyclerView list = a.videomaker_prewedding_RVM_List;
        waitFor(() -> list.getAdapter() != null, 20);
        a.findViewById(R.id.Btn_MusicList).performClick();

        // Tapping the unplayable first row leaves audioStatus at 0, and Use then refuses it with a
        // toast.
        row(list, 0, R.id.LLML_Name).performClick();
        assertEquals(0, a.audioStatus);
        row(list, 0, R.id.CrdML_Use).performClick();
        assertEquals("Please Select Correct Audio File", ShadowToast.getTextOfLatestToast());

        row(list, 1, R.id.LLML_Name).performClick();
        assertTrue(player().isPlaying());
        // The uppercase .MP3 plays but Use rejects it. No music file is written, and the screen
        // stays open.
        row(list, 1, R.id.CrdML_Use).performClick();
        assertEquals("Please Select only mp3 Audio file", ShadowToast.getTextOfLatestToast());
        assertFalse(AppFiles.videoMusicFile.exists());
        assertFalse(a.isFinishing());
    }
}
