/*
 * Runs the splash, start screen and ad manager under Robolectric and checks what the user would
 * get: the next started activity, the latest dialog or toast, and the manager's fields. Settings
 * come either from a local ContentServer read by the splash (splashWithServer) or from preference
 * entries written directly before a Start screen is built (startWithSettings). setUp calls the
 * shared reset helpers and grants permissions before each test, and tearDown stops any server a
 * test started. Navigation tests press the start button through clickStart, where a null result
 * means an ad is holding the navigation.
 */
package quavator.prewedding.phototovideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quavator.prewedding.phototovideomaker.TestSupport.idle;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import app.ads.ActivityHelper;
import app.ads.AdCallback;
import app.ads.AdLoadCallback;
import app.ads.AdManager;
import app.ads.CustomInterstitialDialog;
import app.image.AppFiles;
import contentserver.ContentServer;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_ActHome;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_Splash;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_Start;

/** Remote settings at start, redirect and update, interstitials around navigation, house ads. */
@RunWith(RobolectricTestRunner.class)
public class AdLayerTest {
    /**
     * Gives each test a fresh directory for the server's files, removed after the test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Set only by tests that start a server; otherwise it stays null, hence the check in tearDown.
     */
    private ContentServer server;
    private Application app;

    @Before
    public void setUp() {
        TestSupport.resetDebounce();
        AdTestSupport.resetAdManager();
        app = RuntimeEnvironment.getApplication();
        // Permissions are granted on the shadow application, so permission checks in the app see
        // them as granted.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        if (server != null) server.stop();
    }

    /**
     * The server is started before the activity is built, and setup() takes the splash through
     * create, start and resume.
     */
    private VideoMaker_Prewedding_Splash splashWithServer(JSONObject settings) throws Exception {
        server = AdTestSupport.startServer(tmp.getRoot(), settings);
        return Robolectric.buildActivity(VideoMaker_Prewedding_Splash.class).setup().get();
    }

    /** The settings as the Splash leaves them in the prefs, then a Start screen that reads them. */
    private VideoMaker_Prewedding_Start startWithSettings(JSONObject settings) {
        // The whole settings object goes under "response" in the package-named preferences, and
        // its Advertise_List array goes into "ad_pref".
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putString("response", settings.toString()).commit();
        app.getSharedPreferences("ad_pref", Context.MODE_PRIVATE).edit()
                .putString("Advertise_List", settings.optJSONArray("Advertise_List").toString()).commit();
        return Robolectric.buildActivity(VideoMaker_Prewedding_Start.class).setup().get();
    }

    /**
     * Returns the next activity the Start screen started, or null if the click started none.
     */
    private static Intent clickStart(VideoMaker_Prewedding_Start start) {
        TestSupport.resetDebounce();
        start.findViewById(R.id.Img_start).performClick();
        idle();
        return shadowOf(start).getNextStartedActivity();
    }

    @Test
    public void splashFetchesStoresAndAppliesSettingsThenGoesOn() throws Exception {
        VideoMaker_Prewedding_Splash splash = splashWithServer(AdTestSupport.settings());
        // The splash only moves on after the settings arrive, so the test waits until it has
        // started an activity.
        AdTestSupport.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);

        assertEquals(VideoMaker_Prewedding_Start.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        String stored = app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).getString("response", "");
        assertTrue(new JSONObject(stored).has("PLACEMENT"));
        assertTrue(app.getSharedPreferences("ad_pref", Context.MODE_PRIVATE).getString("Advertise_List", "").contains("Wedding Cards"));
        // With the default settings applied, customShowStatus is 1; the missing-key test shows it
        // stays 0 when settings stop early.
        assertEquals(1, AdManager.customShowStatus);
    }

    @Test
    public void redirectShowsInstallDialogOpeningTheNewAppsStorePage() throws Exception {
        JSONObject settings = AdTestSupport.settings();
        // JSONObject.put returns the object itself, so settings can be chained.
        settings.getJSONObject("APP_SETTINGS").put("app_redirectOtherAppStatus", 1).put("app_newPackageName", "com.example.newapp");
        VideoMaker_Prewedding_Splash splash = splashWithServer(settings);
        AdTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);

        TextView button = ShadowDialog.getLatestDialog().findViewById(R.id.update);
        assertEquals("Install Now", button.getText().toString());
        button.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.newapp",
                shadowOf(splash).getNextStartedActivity().getData().toString());
        // The click starts only the store page, and the splash has not gone on to the Start
        // screen.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void listedVersionShowsUpdateDialogOpeningThisAppsStorePage() throws Exception {
        // The running build's versionCode is placed second in the list, so a match on a later item
        // is what gets tested.
        int version = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionCode;
        JSONObject settings = AdTestSupport.settings();
        settings.getJSONObject("APP_SETTINGS").put("app_updateAppDialogStatus", 1).put("app_versionCode", "999," + version);
        VideoMaker_Prewedding_Splash splash = splashWithServer(settings);
        AdTestSupport.idleUntil(() -> ShadowDialog.getLatestDialog() != null);

        TextView button = ShadowDialog.getLatestDialog().findViewById(R.id.update);
        assertEquals("Update Now", button.getText().toString());
        button.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                shadowOf(splash).getNextStartedActivity().getData().toString());
    }

    @Test
    public void updateRuleMatchesOnlyListedVersions() {
        // Called first so the static prefs exist before the test writes to them.
        AdManager.getInstance(app);
        // With the list "12,13", 13 matches and 14 does not; status 0 then turns the rule off even
        // for 13.
        AdManager.prefs.edit().putInt("app_updateAppDialogStatus", 1).putString("app_versionCode", "12,13").commit();
        assertTrue(AdManager.shouldShowUpdateDialog(13));
        assertFalse(AdManager.shouldShowUpdateDialog(14));
        AdManager.prefs.edit().putInt("app_updateAppDialogStatus", 0).commit();
        assertFalse(AdManager.shouldShowUpdateDialog(13));
    }

    @Test
    public void everyNthNavigationShowsTheHouseInterstitialAfterTheNoFillPlatforms() throws Exception {
        JSONObject settings = AdTestSupport.settings();
        // A count of 2 makes clicks one and three show an ad and click two go straight on, as the
        // three clicks below check.
        settings.getJSONObject("APP_SETTINGS").put("app_mainClickCntSwAd", 2);
        // The first advert is copied through its string form, so renaming the copy leaves the
        // original alone; this adds a second house interstitial.
        settings.getJSONArray("Advertise_List").put(new JSONObject(settings.getJSONArray("Advertise_List").getJSONObject(0).toString())
                .put("app_name", "Photo Frames").put("app_AdFormat", "Interstitial"));
        VideoMaker_Prewedding_Start start = startWithSettings(settings);

        // 1st: Admob and Facebook have no ad, the house ad shows and holds the navigation.
        assertNull(clickStart(start));
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad instanceof CustomInterstitialDialog && ad.isShowing());
        assertEquals("Wedding Cards", ((TextView) ad.findViewById(R.id.cust_inter_name)).getText().toString());
        // The rating field of the fixture advert is 4.5, compared with a tolerance of 0.01.
        assertEquals(4.5f, ((android.widget.RatingBar) ad.findViewById(R.id.cust_inter_rating)).getRating(), 0.01f);
        ad.findViewById(R.id.cust_inter_install).performClick();
        // Install opens the market page of that advert's app.
        assertEquals("market://details?id=com.example.weddingcards", shadowOf(start).getNextStartedActivity().getData().toString());
        // Closing the house ad releases the held navigation, so ActHome starts next.
        ad.findViewById(R.id.cust_inter_close).performClick();
        assertFalse(ad.isShowing());
        assertEquals(VideoMaker_Prewedding_ActHome.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());

        // 2nd: not an n-th click, straight on.
        Intent second = clickStart(start);
        assertEquals(VideoMaker_Prewedding_ActHome.class.getName(), second.getComponent().getClassName());
        // The latest dialog is still the first ad, so no new ad was shown.
        assertTrue(ShadowDialog.getLatestDialog() == ad);

        // 3rd: an ad again, the second house ad in turn.
        assertNull(clickStart(start));
        // A new dialog is shown, and it carries the next advert in the list.
        assertTrue(ShadowDialog.getLatestDialog() != ad && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Photo Frames", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.cust_inter_name)).getText().toString());
    }

    @Test
    public void admobInterstitialThatFailsToShowIsDroppedAndTheNavigationGoesOn() throws Exception {
        VideoMaker_Prewedding_Start start = startWithSettings(AdTestSupport.settings());
        AdManager manager = AdManager.getInstance(start);
        // An array so the anonymous ad can count show calls.
        int[] shows = {0};
        // What the SDK hands over when an ad loads: an ad whose show fails.
        new AdLoadCallback(manager, start).onAdLoaded(new InterstitialAd() {
            FullScreenContentCallback callback;
            @Override public void setFullScreenContentCallback(FullScreenContentCallback c) { callback = c; }
            @Override public void show(Activity activity) { shows[0]++; callback.onAdFailedToShowFullScreenContent(new AdError(0, "failed to show")); }
        });

        // Navigation still goes on; show was called once and the failed ad is dropped from the
        // manager.
        assertEquals(VideoMaker_Prewedding_ActHome.class.getName(), clickStart(start).getComponent().getClassName());
        assertEquals(1, shows[0]);
        assertNull(manager.admobInterstitial);
    }

    @Test
    public void adShowStatusZeroNavigatesAtOnce() throws Exception {
        JSONObject settings = AdTestSupport.settings();
        // adShowStatus 0 turns interstitials off, so no dialog appears.
        settings.getJSONObject("APP_SETTINGS").put("app_adShowStatus", 0);
        VideoMaker_Prewedding_Start start = startWithSettings(settings);
        assertEquals(VideoMaker_Prewedding_ActHome.class.getName(), clickStart(start).getComponent().getClassName());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void alternateRuleRotatesTheQueueHeadAndBackWithNoIntentFinishes() throws Exception {
        JSONObject settings = AdTestSupport.settings();
        // Both an alternate list and a platform sequence are set; the asserts below show the queue
        // that results.
        settings.getJSONObject("APP_SETTINGS").put("app_howShowAdInterstitial", 1)
                .put("app_alernateAdShowInterstitial", "MyCustomAds,Admob")
                .put("app_adPlatformSequenceInterstitial", "Admob,MyCustomAds");
        VideoMaker_Prewedding_Start start = startWithSettings(settings);
        AdManager manager = AdManager.getInstance(start);

        // A null intent means there is nowhere to go, so closing the ad finishes the Start screen.
        ActivityHelper.launch(start, null);
        assertEquals(Arrays.asList("MyCustomAds", "Admob"), manager.interstitialQueue);
        ShadowDialog.getLatestDialog().findViewById(R.id.cust_inter_close).performClick();
        assertTrue(start.isFinishing());

        // Next turn Admob heads the queue; it has no ad, so the house ad behind it shows.
        ActivityHelper.launch(start, new Intent(start, VideoMaker_Prewedding_ActHome.class));
        assertEquals(Arrays.asList("MyCustomAds"), manager.interstitialQueue);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void houseNativeFillsTheProgressDialogAndHouseBannerItsContainer() throws Exception {
        // A server with null settings still serves the files Glide loads for the house ads.
        server = AdTestSupport.startServer(tmp.getRoot(), null);
        VideoMaker_Prewedding_Start start = startWithSettings(AdTestSupport.settings());

        // The save-video progress dialog carries the native ad slot.
        Dialog progress = AppFiles.showSaveVideoDialog(start);
        ViewGroup nativeSlot = progress.findViewById(R.id.st_nat_ad);
        FrameLayout bannerSlot = new FrameLayout(start);
        AdManager.getInstance(start).showBanner(bannerSlot, start);
        // The Admob and Facebook stand-ins answer "no fill" on the main thread; then the house ads are placed.
        AdTestSupport.idleUntil(() -> nativeSlot.findViewById(R.id.primary) != null && bannerSlot.findViewById(R.id.primary) != null);
        // Glide loads the logo and banner from the server; a failed load would take the ads down again.
        for (long until = System.currentTimeMillis() + 1500; System.currentTimeMillis() < until; Thread.sleep(20)) {
            // Each pass runs queued main-thread work, then sleeps 20 ms, for 1.5 seconds in all.
            idle();
        }

        assertEquals("Wedding Cards", ((TextView) nativeSlot.findViewById(R.id.primary)).getText().toString());
        assertEquals("Make wedding invitation cards", ((TextView) nativeSlot.findViewById(R.id.body)).getText().toString());
        assertEquals("Wedding Cards", ((TextView) bannerSlot.findViewById(R.id.primary)).getText().toString());
    }

    @Test
    public void settingsMissingAKeyKeepTheValuesReadBeforeItAndStillGoOn() throws Exception {
        JSONObject settings = AdTestSupport.settings();
        // mainClickCntSwAd is set to 3 and innerClickCntSwAd is removed; innerClickCount is preset
        // to 5 to see whether it is touched.
        settings.getJSONObject("APP_SETTINGS").put("app_mainClickCntSwAd", 3).remove("app_innerClickCntSwAd");
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putString("response", settings.toString()).commit();
        AdManager.innerClickCount = 5;
        final String[] outcome = {null};
        AdManager.getInstance(app).loadSettings(new AdCallback() {
            @Override public void onProceed() { outcome[0] = "proceed"; }
            @Override public void onFallback() { outcome[0] = "fallback"; }
            @Override public void onInstallRequired(String url) { outcome[0] = "install"; }
            @Override public void onUpdateRequired(String url) { outcome[0] = "update"; }
            @Override public void onConfigReceived(JSONObject data) { outcome[0] = "config"; }
        }, 1);

        // The app still proceeds. mainClickCount took 3 and innerClickCount kept 5, while
        // customShowStatus stayed 0 instead of the 1 that the full settings give.
        assertEquals("proceed", outcome[0]);
        assertEquals(3, AdManager.mainClickCount);
        assertEquals(5, AdManager.innerClickCount);
        assertEquals(0, AdManager.customShowStatus);
    }

    @Test
    public void initPreloadsInterstitialsAndOnVideoSavedToastsOnTheUiThread() throws Exception {
        VideoMaker_Prewedding_Start start = startWithSettings(AdTestSupport.settings());
        ActivityHelper.init(start);
        AdManager manager = AdManager.getInstance(start);
        // The unit ids come from the settings fixture.
        assertEquals("admob-interstitial", manager.currentAdmobInterstitialId);
        assertEquals("fb-interstitial", manager.currentFacebookInterstitialId);

        // onVideoSaved is called off the main thread. The toast only appears after idle() runs the
        // main looper, which shows it is posted to the UI thread.
        Thread worker = new Thread(() -> ActivityHelper.onVideoSaved(start));
        worker.start();
        worker.join();
        assertNull(ShadowToast.getLatestToast());
        idle();
        assertEquals("Video saved", ShadowToast.getTextOfLatestToast());
    }
}
