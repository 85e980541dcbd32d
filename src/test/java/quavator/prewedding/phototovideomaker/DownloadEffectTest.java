/*
 * Drives the effect-download screen end to end under Robolectric. Each test first builds effect
 * zips and preview PNGs in a temporary "site/effects" folder, then starts a ContentServer over
 * "site" on port 8080. It opens the download activity and waits for its progress spinner to hide
 * before checking the list. watchAndDownload walks the premium dialog, the "Loading Ads..."
 * countdown and the activity's finish; the tests then inspect AppFiles.overlayEffectFolder. setUp
 * and tearDown both empty that folder, and tearDown also stops a running server, so installed
 * effects and the port do not carry over into the next test.
 */
package quavator.prewedding.phototovideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quavator.prewedding.phototovideomaker.TestSupport.waitFor;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.image.AppFiles;
import contentserver.ContentServer;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_DownloadEffect;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_VideoEdit;

/** DownloadEffect against the content server stand-in serving effect zips built here. */
@RunWith(RobolectricTestRunner.class)
public class DownloadEffectTest {
    /**
     * JUnit gives each test a fresh root and deletes it afterwards; its "site" subfolder is the
     * server's document root.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Set by startServer; noServerShowsNoEffectAndTimeOut stops it and sets it back to null, so
     * tearDown only stops a server that is still running.
     */
    ContentServer server;
    File effects;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDebounce();
        // Installed effects are left out of the offered list (roses in the first test), so effects
        // left by an earlier test would change what the screen lists.
        AppFiles.deleteRecursively(AppFiles.overlayEffectFolder);
        // newFolder creates both levels, so files land at effects/<name>.zip and
        // effects/<name>.png relative to the site root.
        effects = tmp.newFolder("site", "effects");
    }

    @After
    public void tearDown() {
        if (server != null) {
            server.stop();
        }
        AppFiles.deleteRecursively(AppFiles.overlayEffectFolder);
    }

    /** effects/<name>.zip holding <name>/... as the app keeps an effect, and effects/<name>.png. */
    void serveEffect(String name, int color) throws Exception {
        // The effect is laid out on disk first so that the zip can mirror the installed layout
        // file for file.
        File built = tmp.newFolder("built-" + name);
        VideoEditTest.writeEffect(built, name, color);
        VideoEditTest.writePng(new File(effects, name + ".png"), color);
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(effects, name + ".zip")))) {
            // Casting the method reference to Iterable lets the for loop consume the Files.walk
            // stream; only regular files become entries, and their folders are implied by the
            // entry names.
            for (Path p : (Iterable<Path>) Files.walk(built.toPath()).filter(Files::isRegularFile)::iterator) {
                // Names are relative to built, so they start with "<name>/" and unzip as
                // installed, for example "hearts/hearts1/hearts_002.png", which the first test
                // checks.
                zip.putNextEntry(new ZipEntry(built.toPath().relativize(p).toString()));
                zip.write(Files.readAllBytes(p));
                zip.closeEntry();
            }
        }
    }

    void startServer() throws Exception {
        // With null settings no settings.json is written; only logo.png is copied into the site.
        server = AdTestSupport.startServer(new File(tmp.getRoot(), "site"), null);
    }

    VideoMaker_Prewedding_DownloadEffect open(Intent intent) throws Exception {
        startServer();
        VideoMaker_Prewedding_DownloadEffect a = Robolectric.buildActivity(VideoMaker_Prewedding_DownloadEffect.class, intent).setup().get();
        // The spinner hides once the list request has answered; noServerShowsNoEffectAndTimeOut
        // shows that it also hides after a failure.
        waitFor(() -> a.Progress_Effect.getVisibility() == View.GONE, 20);
        return a;
    }

    VideoMaker_Prewedding_DownloadEffect open() throws Exception {
        return open(new Intent(org.robolectric.RuntimeEnvironment.getApplication(), VideoMaker_Prewedding_DownloadEffect.class));
    }

    /** Tap on the listed effect, Watch in the premium dialog, the ad countdown, then the download. */
    void watchAndDownload(VideoMaker_Prewedding_DownloadEffect a, int position) throws Exception {
        VideoEditTest.item(a.RV_moreffect, position).performClick();
        Dialog premium = ShadowDialog.getLatestDialog();
        premium.findViewById(R.id.BTN_PrimiumWatch).performClick();
        // The cast holds because the latest dialog after the Watch tap is the countdown.
        ProgressDialog countdown = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Loading Ads...", shadowOf(countdown).getMessage().toString());
        // Four seconds of main-looper time let the countdown run out and dismiss itself; the
        // download then runs and the activity finishes, which is awaited for up to 30.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertFalse(countdown.isShowing());
        waitFor(a::isFinishing, 30);
    }

    @Test
    public void newEffectIsListedDownloadedUnzippedAndShownInEditor() throws Exception {
        serveEffect("hearts", Color.RED);
        serveEffect("roses", Color.BLUE);
        VideoEditTest.writeEffect(AppFiles.overlayEffectFolder, "roses", Color.BLUE);
        ActivityController<VideoMaker_Prewedding_VideoEdit> edit =
                VideoEditTest.open(VideoEditTest.makeVideo(tmp.getRoot(), 720, 720, 1), true);
        // Before the download, the editor lists only the effect already on disk (roses).
        assertEquals(1, edit.get().videomaker_prewedding_RVV_effect.getAdapter().getItemCount());
        edit.get().findViewById(R.id.ImgV_moreEffect).performClick();

        // The editor's more-effect tap started the download screen, and reusing that intent opens
        // it exactly as the editor launched it.
        VideoMaker_Prewedding_DownloadEffect a = open(shadowOf(edit.get()).getNextStartedActivity());
        // roses is installed already, so only hearts is offered
        assertEquals(1, a.RV_moreffect.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, a.RV_moreffect.getVisibility());
        assertEquals(View.GONE, a.TV_NoEffect.getVisibility());
        View row = VideoEditTest.item(a.RV_moreffect, 0);
        assertEquals("hearts", ((TextView) row.findViewById(R.id.videomaker_prewedding_TVItem_effect)).getText().toString());

        watchAndDownload(a, 0);
        assertTrue(new File(AppFiles.overlayEffectFolder, "hearts/hearts1/hearts_002.png").isFile());

        // Pausing and resuming makes the editor list its effects again, so the count goes from 1
        // to 2 with hearts installed.
        edit.pause().resume();
        assertEquals(2, edit.get().videomaker_prewedding_RVV_effect.getAdapter().getItemCount());
    }

    @Test
    public void onlyInstalledEffectsShowsNoEffect() throws Exception {
        serveEffect("roses", Color.BLUE);
        VideoEditTest.writeEffect(AppFiles.overlayEffectFolder, "roses", Color.BLUE);
        VideoMaker_Prewedding_DownloadEffect a = open();
        assertEquals(View.VISIBLE, a.TV_NoEffect.getVisibility());
        assertEquals(View.GONE, a.RV_moreffect.getVisibility());
    }

    @Test
    public void noServerShowsNoEffectAndTimeOut() throws Exception {
        // Starting and then stopping the server leaves nothing on the port, so the list request
        // fails; server is nulled so tearDown does not stop it a second time.
        startServer();
        server.stop();
        server = null;
        // Built directly rather than through open, because open would start a server again.
        VideoMaker_Prewedding_DownloadEffect a = Robolectric.buildActivity(VideoMaker_Prewedding_DownloadEffect.class).setup().get();
        waitFor(() -> a.Progress_Effect.getVisibility() == View.GONE, 20);
        assertEquals(View.VISIBLE, a.TV_NoEffect.getVisibility());
        assertEquals("Time Out", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void badZipInstallsNothing() throws Exception {
        // The entry is listed just because the zip exists, but its bytes are not a zip, so
        // unzipping leaves no "broken" folder.
        Files.write(new File(effects, "broken.zip").toPath(), "this is not a zip".getBytes());
        VideoMaker_Prewedding_DownloadEffect a = open();
        watchAndDownload(a, 0);
        assertFalse(new File(AppFiles.overlayEffectFolder, "broken").exists());
    }

    @Test
    public void vanishedZipToastsDownloadFailed() throws Exception {
        serveEffect("hearts", Color.RED);
        VideoMaker_Prewedding_DownloadEffect a = open();
        // Deleting the zip after the list has loaded keeps hearts offered while making its
        // download request fail.
        new File(effects, "hearts.zip").delete();
        watchAndDownload(a, 0);
        assertEquals("Download Failed. Try Again", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(AppFiles.overlayEffectFolder, "hearts").exists());
    }
}
