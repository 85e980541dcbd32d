package quavator.prewedding.phototovideomaker;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.json.JSONArray;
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
        Files.write(new File(folder, "logo.png").toPath(), java.util.Base64.getDecoder().decode(
                "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg=="));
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

    /** A complete settings document: no ads shown, no redirect, no update. */
    static JSONObject settings() throws Exception {
        JSONObject app = new JSONObject()
                .put("app_accountLink", "").put("app_privacyPolicyLink", "").put("app_updateAppDialogStatus", 0)
                .put("app_redirectOtherAppStatus", 0).put("app_dialogBeforeAdShow", 0).put("app_adShowStatus", 1)
                .put("app_mainClickCntSwAd", 0).put("app_innerClickCntSwAd", 0).put("app_AppOpenAdStatus", 0)
                .put("app_name", "Prewedding").put("app_logo", "").put("app_versionCode", "")
                .put("app_newPackageName", "").put("app_howShowAdInterstitial", 0)
                .put("app_adPlatformSequenceInterstitial", "Admob,Facebookaudiencenetwork,MyCustomAds")
                .put("app_alernateAdShowInterstitial", "").put("app_howShowAdNative", 0)
                .put("app_adPlatformSequenceNative", "Admob,Facebookaudiencenetwork,MyCustomAds")
                .put("app_alernateAdShowNative", "").put("app_howShowAdBanner", 0)
                .put("app_adPlatformSequenceBanner", "Admob,Facebookaudiencenetwork,MyCustomAds")
                .put("app_alernateAdShowBanner", "");
        JSONObject placement = new JSONObject()
                .put("Admob", new JSONObject().put("ad_showAdStatus", 1).put("ad_loadAdIdsType", 0).put("AppID", "app")
                        .put("Banner1", "ab").put("Interstitial1", "ai").put("Native1", "an").put("AppOpen1", "ao"))
                .put("Facebookaudiencenetwork", new JSONObject().put("ad_showAdStatus", 1).put("ad_loadAdIdsType", 0)
                        .put("Banner1", "fb").put("NativeBanner1", "fnb").put("Interstitial1", "fi").put("Native1", "fn"))
                .put("Unity", new JSONObject().put("ad_showAdStatus", 0).put("AppID", ""))
                .put("MyCustomAds", new JSONObject().put("ad_showAdStatus", 1));
        JSONArray ads = new JSONArray().put(new JSONObject().put("ad_id", 7).put("app_name", "Wedding Cards")
                .put("app_packageName", "com.example.cards").put("app_logo", "http://127.0.0.1:8080/logo.png")
                .put("app_banner", "http://127.0.0.1:8080/logo.png").put("app_shortDecription", "Make cards")
                .put("app_rating", "4.5").put("app_download", "1M+").put("app_AdFormat", "Interstitial,Native,Banner")
                .put("app_buttonName", "Install"));
        return new JSONObject().put("APP_SETTINGS", app).put("PLACEMENT", placement)
                .put("EXTRA_DATA", new JSONObject()).put("Advertise_List", ads);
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
