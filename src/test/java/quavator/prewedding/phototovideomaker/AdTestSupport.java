package quavator.prewedding.phototovideomaker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONObject;

import java.io.File;
import java.net.BindException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import app.ads.AdManager;
import contentserver.ContentServer;

/** Helpers of the settings and ad tests: the content server stand-in, a settings document, AdManager's statics. */
final class AdTestSupport {
    private AdTestSupport() {
    }

    /** The content server stand-in on the app's server_url port (8080), serving the given settings. */
    static ContentServer startServer(File folder, JSONObject settings) throws Exception {
        if (settings != null) Files.writeString(new File(folder, "settings.json").toPath(), settings.toString());
        Files.copy(new File("stubs/contentserver/sample/logo.png").toPath(), new File(folder, "logo.png").toPath());
        long end = System.currentTimeMillis() + 60_000;
        while (true) {
            try {
                return new ContentServer(folder, 8080);
            } catch (BindException e) {
                // Another build's test may hold the port for a moment.
                if (System.currentTimeMillis() > end) throw e;
                Thread.sleep(200);
            }
        }
    }

    /** The sample settings document of the server stand-in (house ad "Wedding Cards"), with the main click count 0. */
    static JSONObject settings() throws Exception {
        JSONObject settings = new JSONObject(Files.readString(new File("stubs/contentserver/sample/settings.json").toPath()));
        settings.getJSONObject("APP_SETTINGS").put("app_mainClickCntSwAd", 0);
        return settings;
    }

    /** AdManager keeps its state in statics, which outlive a test's application: back to the first-start values. */
    static void resetAdManager() {
        AdManager.instance = null;
        AdManager.pendingCallback = null;
        AdManager.adShowStatus = 1;
        AdManager.interstitialCounter = -1;
        AdManager.interstitialSequenceIndex = -1;
        AdManager.bannerRotation = -1;
        AdManager.nativeRotation = -1;
        AdManager.mainClickCount = 0;
        AdManager.innerClickCount = 0;
        AdManager.dialogBeforeAdShow = 0;
        AdManager.redirectOtherAppStatus = 0;
        AdManager.updateDialogStatus = 0;
        AdManager.admobShowStatus = 0;
        AdManager.facebookShowStatus = 0;
        AdManager.customShowStatus = 0;
        AdManager.advertiseList = new ArrayList<>();
        AdManager.interstitialCustomCount = 0;
        AdManager.nativeCustomCount = 0;
        AdManager.bannerCustomCount = 0;
    }

    /** Runs the main looper until the condition holds (network answers arrive on it from worker threads). */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }
}
