/*
 * Robolectric tests follow the Splash screen to the Start screen and cover every action on the
 * Start screen and the policy screen. setUp resets the click and ad-manager helpers and keeps the
 * application, which is used for granting permissions. Start-screen taps go through click(), which
 * idles and then returns the next started intent via next(). next() skips the permission-request
 * intents Robolectric records. Permission answers are given by calling onRequestPermissionsResult
 * directly with chosen grant results, and dialogs are reached through ShadowDialog.
 */
package quavator.prewedding.phototovideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quavator.prewedding.phototovideomaker.TestSupport.idle;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_ActHome;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_Splash;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_Start;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_VideoCreation;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_policy;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_aniversary_Util.VideoMaker_Prewedding_Application;

/** The Splash's way to the Start screen, and every action of the Start screen and the policy screen. */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {
    /**
     * Both storage permissions. The My creations button and the Splash path both depend on them
     * being granted.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
    private Application app;

    @Before
    public void setUp() {
        TestSupport.resetDebounce();
        AdTestSupport.resetAdManager();
        app = RuntimeEnvironment.getApplication();
    }

    private VideoMaker_Prewedding_Start start() {
        return Robolectric.buildActivity(VideoMaker_Prewedding_Start.class).setup().get();
    }

    /**
     * Returns null when the tap started nothing except permission requests.
     */
    private Intent click(VideoMaker_Prewedding_Start start, int id) {
        start.findViewById(id).performClick();
        idle();
        return next(start);
    }

    /** The next started activity, past the permission requests (Robolectric starts those as intents). */
    private static Intent next(VideoMaker_Prewedding_Start start) {
        Intent intent = shadowOf(start).getNextStartedActivity();
        // Any number of permission-request intents are skipped. Null comes back once the queue is
        // empty.
        while (intent != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            intent = shadowOf(start).getNextStartedActivity();
        }
        return intent;
    }

    @Test
    public void splashWithoutSettingsSetsUpAndOpensStartHalfASecondAfterAllGranted() throws Exception {
        // All three permissions are granted, so the Splash does not ask. screenWidth is set to 1
        // so the test can see the Splash overwrite it with the real display width.
        shadowOf(app).grantPermissions(Manifest.permission.INTERNET, STORAGE[0], STORAGE[1]);
        VideoMaker_Prewedding_Application.screenWidth = 1;
        VideoMaker_Prewedding_Splash splash = Robolectric.buildActivity(VideoMaker_Prewedding_Splash.class).setup().get();
        // No content server is running: the settings request fails and the Splash goes on.
        AdTestSupport.idleUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(VideoMaker_Prewedding_Start.class.getName(), next.getComponent().getClassName());
        // The Start screen is told through isStart that it was opened from the Splash.
        assertTrue(next.getBooleanExtra("isStart", false));
        assertTrue(splash.isFinishing());
        assertEquals(app.getResources().getDisplayMetrics().widthPixels, VideoMaker_Prewedding_Application.screenWidth);
    }

    @Test
    public void splashDeniedWithNoRationaleLeftToastsFinishesAndOpensAppSettings() throws Exception {
        VideoMaker_Prewedding_Splash splash = Robolectric.buildActivity(VideoMaker_Prewedding_Splash.class).setup().get();
        // Nothing is granted here, so the Splash requests permissions. The test waits for that
        // request to record which permissions were asked.
        AdTestSupport.idleUntil(() -> shadowOf(splash).getLastRequestedPermission() != null);
        String[] asked = shadowOf(splash).getLastRequestedPermission().requestedPermissions;
        // One denial for each permission that was asked.
        int[] denied = new int[asked.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);

        // No rationale is configured, so the denial is final: a toast, finish, and the app details
        // settings.
        splash.onRequestPermissionsResult(999, asked, denied);

        assertEquals("We can not work * Permission!", ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next.getAction());
        // The settings page opens on this app's own package.
        assertEquals("package:" + app.getPackageName(), next.getData().toString());
    }

    @Test
    public void startButtonOpensHome() {
        Intent next = click(start(), R.id.Img_start);
        assertEquals(VideoMaker_Prewedding_ActHome.class.getName(), next.getComponent().getClassName());
        // Home receives a non-null IntentData under "mIntentData".
        assertNotNull(next.getSerializableExtra("mIntentData"));
    }

    @Test
    public void myCreationsOpensWhenGrantedElseAsksWithRationaleAndSettingsDialogs() {
        VideoMaker_Prewedding_Start start = start();
        // Without storage permission, nothing is opened and the permissions are requested with
        // code 200.
        Intent none = click(start, R.id.Img_myCreation);
        assertEquals(null, none);
        assertEquals(200, shadowOf(start).getLastRequestedPermission().requestCode);

        // Denied but askable: the rationale's OK asks again.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        start.onRequestPermissionsResult(200, STORAGE, new int[]{-1, -1});
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        Object firstRequest = shadowOf(start).getLastRequestedPermission();
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNotSame(firstRequest, shadowOf(start).getLastRequestedPermission());
        assertEquals(200, shadowOf(start).getLastRequestedPermission().requestCode);

        // Denied for good: "Permission Denied" leads to the app settings.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], false);
        start.onRequestPermissionsResult(200, STORAGE, new int[]{-1, -1});
        AlertDialog deniedDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(deniedDialog == rationale);
        deniedDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, next(start).getAction());

        // Once granted, the same button opens My creations directly.
        shadowOf(app).grantPermissions(STORAGE);
        Intent next = click(start, R.id.Img_myCreation);
        assertEquals(VideoMaker_Prewedding_VideoCreation.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void rateShareAndPolicyCardOpenTheirPages() {
        VideoMaker_Prewedding_Start start = start();
        // The store page address is built from the package name, and the rate button opens exactly
        // it.
        String store = "https://play.google.com/store/apps/details?id=" + app.getPackageName();
        assertEquals(store, click(start, R.id.Img_rate).getData().toString());

        // Share wraps ACTION_SEND in a chooser. The stream is a content Uri from the app's
        // provider authority, and the text contains the store link.
        Intent chooser = click(start, R.id.Img_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", stream.getScheme());
        assertEquals("quavator.prewedding.phototovideomaker.provider", stream.getAuthority());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(store));

        // The policy card opens the address held in the Privacypolicy string resource with
        // ACTION_VIEW.
        Intent policy = click(start, R.id.policy);
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(app.getString(R.string.Privacypolicy), policy.getData().toString());
    }

    @Test
    public void backShowsRateUsDialogWhoseButtonsCancelRateAndExit() {
        VideoMaker_Prewedding_Start start = start();
        // Back does not finish the Start screen at once. It shows the rate dialog, and Cancel only
        // dismisses it.
        start.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(start.isFinishing());

        start.onBackPressed();
        // rateus opens the market-scheme link, and btnrateapp opens the web store page.
        ShadowDialog.getLatestDialog().findViewById(R.id.rateus).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(start).getNextStartedActivity().getData().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnrateapp).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(),
                shadowOf(start).getNextStartedActivity().getData().toString());

        start.onBackPressed();
        // btnext is the only button of the dialog that finishes the Start screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnext).performClick();
        assertTrue(start.isFinishing());
    }

    @Test
    public void policyScreenShowsBundledPageAndClosesWaitDialogWhenLoaded() throws Exception {
        VideoMaker_Prewedding_policy policy = Robolectric.buildActivity(VideoMaker_Prewedding_policy.class).setup().get();
        WebView web = policy.findViewById(R.id.webView);
        String url = "file:///android_asset/privacy_policy.html";
        // The policy screen loads its bundled asset page. Opening the asset confirms that the file
        // is packaged, and the wait dialog stays up until the page finishes.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
        policy.getAssets().open("privacy_policy.html").close();
        assertTrue(policy.progressDialog.isShowing());

        // Robolectric's WebView loads no page, so the client's onPageFinished is called by hand,
        // and that closes the wait dialog.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertFalse(policy.progressDialog.isShowing());
    }
}
