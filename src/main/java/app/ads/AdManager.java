/*
 * Holds the app's ad configuration in static fields read from a cached JSON settings response. It
 * shows banner, native and interstitial ads from Admob, Facebook Audience Network and the app's
 * own custom ads. Each show call reads a platform order from SharedPreferences, builds a queue of
 * platform names and tries the head; a platform that is disabled, has no ad ID or fails to load
 * drops itself and hands over to the next entry. Ad unit IDs come from a round-robin counter kept
 * in SharedPreferences or from a saved remaining-ID list that is walked on failure. Interstitial
 * flows end by running the single static pending close callback, so the caller's next step waits
 * for a dismissal or a skip. The constructor must run before the static methods, because it sets
 * the shared preferences they read.
 */
package app.ads;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.CountDownTimer;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.request.target.Target;

import com.bumptech.glide.Glide;
import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;

import quavator.prewedding.phototovideomaker.R;

import com.bumptech.glide.load.engine.GlideException;

import com.google.android.gms.ads.nativead.NativeAdOptions;

import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Most state is static and shared. getInstance keeps one instance, and the listeners and the two
 * callback classes act on that instance's queues, loaded ads and current IDs.
 */
public class AdManager {

    // Ad platform identifiers
    public static String admobPlatform, facebookPlatform, customPlatform;
    /**
     * Rotation and click counters start at -1, so the pre-increment on the first call yields 0. An
     * adShowStatus of 0 makes every show method return at once or run the callback straight away.
     */
    public static int adShowStatus, bannerRotation, nativeRotation, interstitialCounter, interstitialSequenceIndex;

    // App settings
    public static String privacyPolicyLink, accountLink;
    /**
     * These flags are filled from APP_SETTINGS by the settings readers; loadSettings acts on the
     * redirect and update flags to choose the callback outcome.
     */
    public static int updateDialogStatus, redirectOtherAppStatus;
    /**
     * The click counts are read from settings and written back to preferences. The interval that
     * showInterstitialSequence applies comes from its clicks argument.
     */
    public static int mainClickCount, innerClickCount, dialogBeforeAdShow;

    // Admob properties
    public static String[] admobBannerIds, admobInterstitialIds, admobNativeIds;
    /**
     * The ID arrays have five slots per ad type, and the settings readers fill only slot 0.
     * nextAdId skips empty slots, and joinIds leaves them out of saved lists.
     */
    public static String admobAppId;
    /**
     * Load type 0 rotates IDs with nextAdId on every load. Type 2 walks the saved list from its
     * first ID and advances on each failure. Other values keep the ID the caller passes, unless it
     * is "random".
     */
    public static int admobShowStatus, admobLoadAdIdsType;
    /**
     * These hold the Admob unit ID to request for banners and natives. The public show methods set
     * them to "random", which showBannerByPlatform and showNativeByPlatform replace with a rotated
     * ID. An empty value makes that platform hand over to the next one.
     */
    public String admobBannerType, admobNativeType;

    // Facebook properties
    public static String[] facebookBannerIds, facebookNativeBannerIds, facebookInterstitialIds, facebookNativeIds;
    public static int facebookShowStatus, facebookLoadAdIdsType;
    /**
     * Same roles as the Admob banner and native types, for Facebook.
     */
    public String facebookBannerType, facebookNativeType;

    // Unity properties
    public static int unityShowStatus;
    public static String unityAppId;

    // Custom properties
    public static int customShowStatus;

    // Ad settings
    public static int dialogCountdownSeconds;
    /**
     * When false, a render starts a new native preload only after an earlier one has failed.
     */
    public static boolean adLoadEnabled;
    /**
     * Native preload states: "Start" allows a preload after the next render, "Loading" and
     * "Loaded" block further preloads, and "Fail" allows a retry.
     */
    public static String admobNativeLoadState;
    public static String facebookNativeLoadState;

    // Custom ad lists
    public static List<AdvertiseItem> advertiseList;

    // Ad rotation indices
    public static int bannerCustomCount, nativeBannerCount, nativeCustomCount, interstitialCustomCount, appOpenCount;

    //progress dialog
    public Dialog progressDialog;

    // Singleton instance
    public static AdManager instance;

    public static SharedPreferences prefs;
    /**
     * Both are set by the constructor and by getInstance. Static methods such as
     * readCachedSettings and initSdks read them, so an instance must exist before they are called.
     */
    public static Context appContext;

    // Interstitial ad handlers
    public com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * AdLoadCallback sets the Admob interstitial once it loads, and it is cleared once shown or
     * when showing fails. The Facebook one is set as soon as a load starts, so its isAdLoaded
     * state decides whether it can be shown.
     */
    public com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitial;

    /**
     * These are the IDs of the last interstitial request per network. loadInterstitialsIfChanged
     * compares against them, and the reload paths in the listeners reuse them.
     */
    public String currentAdmobInterstitialId = "";
    public String currentFacebookInterstitialId = "";

    // Native ad holders
    public com.google.android.gms.ads.nativead.NativeAd admobNativeAd = null;
    /**
     * Preloaded native ads wait here for the next render. Each render sets the field to null after
     * use, and the next preload fills it again.
     */
    public com.facebook.ads.NativeAd facebookNativeAd = null;

    // Callback fired after ad closes
    public static AdClosedCallback pendingCallback;

    // Ad display queues
    public ArrayList<String> bannerQueue = new ArrayList<>();
    /**
     * Platform names still to try, head first. Each sequence call replaces its list, and each
     * showNext call drops the head before trying the new one.
     */
    public ArrayList<String> nativeQueue = new ArrayList<>();
    public ArrayList<String> interstitialQueue = new ArrayList<>();

    static {
        // Platform names must match the names used in the stored sequence settings, because the
        // queues compare against them with equals.
        admobPlatform                = "Admob";
        facebookPlatform             = "Facebookaudiencenetwork";
        customPlatform               = "MyCustomAds";
        // Ads are on by default until a cached response sets the status.
        adShowStatus                 = 1;
        bannerRotation               = -1;
        nativeRotation               = -1;
        interstitialCounter          = -1;
        interstitialSequenceIndex    = -1;
        privacyPolicyLink            = "";
        accountLink                  = "";
        updateDialogStatus           = 0;
        dialogBeforeAdShow           = 0;
        redirectOtherAppStatus       = 0;
        admobAppId                   = "";
        // Empty strings rather than nulls let nextAdId and joinIds call isEmpty on every slot
        // before any settings are read.
        admobBannerIds               = new String[]{"", "", "", "", ""};
        admobInterstitialIds         = new String[]{"", "", "", "", ""};
        admobNativeIds               = new String[]{"", "", "", "", ""};
        facebookInterstitialIds      = new String[]{"", "", "", "", ""};
        facebookBannerIds            = new String[]{"", "", "", "", ""};
        facebookNativeBannerIds      = new String[]{"", "", "", "", ""};
        facebookNativeIds            = new String[]{"", "", "", "", ""};
        unityAppId                   = "";
        admobShowStatus              = 0;
        facebookShowStatus           = 0;
        unityShowStatus              = 0;
        customShowStatus             = 0;
        admobLoadAdIdsType           = 0;
        facebookLoadAdIdsType        = 0;
        // The progress dialog stays up this many seconds before an interstitial when
        // dialogBeforeAdShow is 1; the default of 2 gives a 2000 ms timer.
        dialogCountdownSeconds        = 2;
        adLoadEnabled=true;
        admobNativeLoadState= "Start";
        facebookNativeLoadState= "Start";
        // This starts empty, so selectCustomAd loads it from preferences on first use.
        advertiseList                = new ArrayList<>();
        bannerCustomCount            = 0;
        nativeBannerCount            = 0;
        nativeCustomCount            = 0;
        interstitialCustomCount      = 0;
        appOpenCount                 = 0;
    }

    // Singleton getter so only one AdManager exists at a time
    public static AdManager getInstance(Context context) {
        // The context is replaced on every call, even when the instance already exists, so
        // appContext follows the latest caller.
        appContext=context;
        if (instance == null) {
            instance = new AdManager(context);
        }
        return instance;
    }

    // Reads the cached settings from SharedPreferences right away.
    public AdManager(Context context) {
        appContext=context;
        // The static prefs field is set through this instance, from a file named after the app
        // package. readCachedSettings then runs at once, so the static fields reflect the last
        // saved response.
        this.prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        this.readCachedSettings();
    }

    //Initialises Admob & Facebook when the corresponding show-status is 1.
    public static void initSdks() {
        // Each SDK is initialised only when its show status is 1, so this must run after a
        // settings reader has parsed the statuses; loadSettings calls it after onProceed.
        if (admobShowStatus == 1) {
            MobileAds.initialize(appContext, new OnInitializationCompleteListener() {
                @Override public void onInitializationComplete(InitializationStatus status) { }
            });
        }
        if (facebookShowStatus == 1) {
            AudienceNetworkAds.initialize(appContext);
            AdSettings.addTestDevice("HASHED ID");
        }
    }

    // -------------------------------------------------------------------------
    // Remote settings
    // -------------------------------------------------------------------------

    // Reads the previously saved JSON response from SharedPreferences and populates
    // all ad-configuration fields.
    public static void readCachedSettings() {
        // Reads the response saved under "response". When none is saved, only the counters below
        // are reset.
        String cachedJson = prefs.getString("response", "");
        SharedPreferences.Editor editor = prefs.edit();
        // Every call restarts the round-robin counters of nextAdId at 0. With two IDs, the first
        // rotated ID after this is therefore the one at index 1.
        editor.putInt("count_admob_B", 0);
        editor.putInt("count_admob_I", 0);
        editor.putInt("count_admob_N", 0);
        editor.putInt("count_facebook_B", 0);
        editor.putInt("count_facebook_NB", 0);
        editor.putInt("count_facebook_I", 0);
        editor.putInt("count_facebook_N", 0);
        // commit writes synchronously, so the reset is in place before any rotation that follows.
        editor.commit();

        if (!cachedJson.isEmpty()) {
            try {
                // getString and getInt throw on a missing key, and the catch below then stops
                // parsing. Fields read before the missing key keep their new values and the rest
                // stay unchanged.
                JSONObject root = new JSONObject(cachedJson);

                JSONObject appSettings = root.getJSONObject("APP_SETTINGS");
                accountLink = appSettings.getString("app_accountLink");
                privacyPolicyLink = appSettings.getString("app_privacyPolicyLink");
                updateDialogStatus = appSettings.getInt("app_updateAppDialogStatus");
                redirectOtherAppStatus = appSettings.getInt("app_redirectOtherAppStatus");
                dialogBeforeAdShow = appSettings.getInt("app_dialogBeforeAdShow");
                adShowStatus = appSettings.getInt("app_adShowStatus");
                mainClickCount = appSettings.getInt("app_mainClickCntSwAd");
                innerClickCount = appSettings.getInt("app_innerClickCntSwAd");
                // The open-ad flag is stored as a boolean, true only for the value 1.
                boolean openAdShow = (appSettings.getInt("app_AppOpenAdStatus") == 1) ? true : false;
                // The sequence and alternate strings are copied to preferences because the show
                // methods read them from there, not from static fields.
                SharedPreferences.Editor editor8 = prefs.edit();
                editor8.putString("app_name", appSettings.getString("app_name"));
                editor8.putString("app_logo", appSettings.getString("app_logo"));
                editor8.putString("app_privacyPolicyLink", privacyPolicyLink);
                editor8.putInt("app_updateAppDialogStatus", updateDialogStatus);
                editor8.putString("app_versionCode", appSettings.getString("app_versionCode"));
                editor8.putInt("app_redirectOtherAppStatus", redirectOtherAppStatus);
                editor8.putString("app_newPackageName", appSettings.getString("app_newPackageName"));
                editor8.putInt("app_adShowStatus", adShowStatus);
                editor8.putInt("app_howShowAdInterstitial", appSettings.getInt("app_howShowAdInterstitial"));
                editor8.putString("app_adPlatformSequenceInterstitial", appSettings.getString("app_adPlatformSequenceInterstitial"));
                editor8.putString("app_alernateAdShowInterstitial", appSettings.getString("app_alernateAdShowInterstitial"));
                editor8.putInt("app_howShowAdNative", appSettings.getInt("app_howShowAdNative"));
                editor8.putString("app_adPlatformSequenceNative", appSettings.getString("app_adPlatformSequenceNative"));
                editor8.putString("app_alernateAdShowNative", appSettings.getString("app_alernateAdShowNative"));
                editor8.putInt("app_howShowAdBanner", appSettings.getInt("app_howShowAdBanner"));
                editor8.putString("app_adPlatformSequenceBanner", appSettings.getString("app_adPlatformSequenceBanner"));
                editor8.putString("app_alernateAdShowBanner", appSettings.getString("app_alernateAdShowBanner"));
                editor8.putInt("app_mainClickCntSwAd", mainClickCount);
                editor8.putInt("app_innerClickCntSwAd", innerClickCount);
                editor8.putBoolean("app_AppOpenAdStatus", openAdShow);
                editor8.commit();

                // Only the first ID slot of each type is filled from settings, so rotation over
                // these settings alone yields that single ID.
                JSONObject admobObj = root.getJSONObject("PLACEMENT").getJSONObject("Admob");
                admobShowStatus = admobObj.getInt("ad_showAdStatus");
                admobLoadAdIdsType = admobObj.getInt("ad_loadAdIdsType");
                admobAppId = admobObj.getString("AppID");
                admobBannerIds[0] = admobObj.getString("Banner1");
                admobInterstitialIds[0] = admobObj.getString("Interstitial1");
                admobNativeIds[0] = admobObj.getString("Native1");
                SharedPreferences.Editor editor29 = prefs.edit();
                // The App Open ID is stored in preferences under AppOpenID, not in a field.
                editor29.putString("AppOpenID", admobObj.getString("AppOpen1"));
                editor29.commit();

                // The placement object names match the platform name constants used by the queues.
                JSONObject fbObj = root.getJSONObject("PLACEMENT").getJSONObject("Facebookaudiencenetwork");
                facebookShowStatus = fbObj.getInt("ad_showAdStatus");
                facebookLoadAdIdsType = fbObj.getInt("ad_loadAdIdsType");
                facebookBannerIds[0] = fbObj.getString("Banner1");
                facebookNativeBannerIds[0] = fbObj.getString("NativeBanner1");
                facebookInterstitialIds[0] = fbObj.getString("Interstitial1");
                facebookNativeIds[0] = fbObj.getString("Native1");

                JSONObject unityObj = root.getJSONObject("PLACEMENT").getJSONObject("Unity");
                unityShowStatus = unityObj.getInt("ad_showAdStatus");
                unityAppId = unityObj.getString("AppID");

                JSONObject customObj = root.getJSONObject("PLACEMENT").getJSONObject("MyCustomAds");
                customShowStatus = customObj.getInt("ad_showAdStatus");

            } catch (Exception ignored) {
            }
        }
    }

    //Returns true when the device has an active network connection.
    public static boolean isNetworkAvailable(Context context) {
        // A null active network counts as offline.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    // Applies the cached settings response and reports the outcome to the callback:
    // redirect to another app, update required, or continue.
    public void loadSettings(final AdCallback callback, final int appVersionCode) {
        // Repeats the parsing of readCachedSettings, then also hands the EXTRA_DATA object to the
        // callback and chooses how the app continues.
        final String cachedJson = prefs.getString("response", "");
        SharedPreferences.Editor editor = prefs.edit();
        editor.putInt("count_admob_B", 0);
        editor.putInt("count_admob_I", 0);
        editor.putInt("count_admob_N", 0);
        editor.putInt("count_facebook_B", 0);
        editor.putInt("count_facebook_NB", 0);
        editor.putInt("count_facebook_I", 0);
        editor.putInt("count_facebook_N", 0);
        editor.commit();

        // When no response is cached, none of the callback's methods runs, so the caller gets no
        // outcome from this call.
        if (!cachedJson.isEmpty()) {
            try {
                JSONObject root = new JSONObject(cachedJson);
                JSONObject appSettings = root.getJSONObject("APP_SETTINGS");
                accountLink = appSettings.getString("app_accountLink");
                privacyPolicyLink = appSettings.getString("app_privacyPolicyLink");
                updateDialogStatus = appSettings.getInt("app_updateAppDialogStatus");
                redirectOtherAppStatus = appSettings.getInt("app_redirectOtherAppStatus");
                dialogBeforeAdShow = appSettings.getInt("app_dialogBeforeAdShow");
                adShowStatus = appSettings.getInt("app_adShowStatus");
                mainClickCount = appSettings.getInt("app_mainClickCntSwAd");
                innerClickCount = appSettings.getInt("app_innerClickCntSwAd");
                boolean openAdShow = (appSettings.getInt("app_AppOpenAdStatus") == 1) ? true : false;
                SharedPreferences.Editor editor8 = prefs.edit();
                editor8.putString("app_name", appSettings.getString("app_name"));
                editor8.putString("app_logo", appSettings.getString("app_logo"));
                editor8.putString("app_privacyPolicyLink", privacyPolicyLink);
                editor8.putInt("app_updateAppDialogStatus", updateDialogStatus);
                editor8.putString("app_versionCode", appSettings.getString("app_versionCode"));
                editor8.putInt("app_redirectOtherAppStatus", redirectOtherAppStatus);
                editor8.putString("app_newPackageName", appSettings.getString("app_newPackageName"));
                editor8.putInt("app_adShowStatus", adShowStatus);
                editor8.putInt("app_howShowAdInterstitial", appSettings.getInt("app_howShowAdInterstitial"));
                editor8.putString("app_adPlatformSequenceInterstitial", appSettings.getString("app_adPlatformSequenceInterstitial"));
                editor8.putString("app_alernateAdShowInterstitial", appSettings.getString("app_alernateAdShowInterstitial"));
                editor8.putInt("app_howShowAdNative", appSettings.getInt("app_howShowAdNative"));
                editor8.putString("app_adPlatformSequenceNative", appSettings.getString("app_adPlatformSequenceNative"));
                editor8.putString("app_alernateAdShowNative", appSettings.getString("app_alernateAdShowNative"));
                editor8.putInt("app_howShowAdBanner", appSettings.getInt("app_howShowAdBanner"));
                editor8.putString("app_adPlatformSequenceBanner", appSettings.getString("app_adPlatformSequenceBanner"));
                editor8.putString("app_alernateAdShowBanner", appSettings.getString("app_alernateAdShowBanner"));
                editor8.putInt("app_mainClickCntSwAd", mainClickCount);
                editor8.putInt("app_innerClickCntSwAd", innerClickCount);
                editor8.putBoolean("app_AppOpenAdStatus", openAdShow);
                editor8.commit();

                JSONObject admobObj = root.getJSONObject("PLACEMENT").getJSONObject("Admob");
                admobShowStatus = admobObj.getInt("ad_showAdStatus");
                admobLoadAdIdsType = admobObj.getInt("ad_loadAdIdsType");
                admobAppId = admobObj.getString("AppID");
                admobBannerIds[0] = admobObj.getString("Banner1");
                admobInterstitialIds[0] = admobObj.getString("Interstitial1");
                admobNativeIds[0] = admobObj.getString("Native1");
                SharedPreferences.Editor editor29 = prefs.edit();
                editor29.putString("AppOpenID", admobObj.getString("AppOpen1"));
                editor29.commit();

                JSONObject fbObj = root.getJSONObject("PLACEMENT").getJSONObject("Facebookaudiencenetwork");
                facebookShowStatus = fbObj.getInt("ad_showAdStatus");
                facebookLoadAdIdsType = fbObj.getInt("ad_loadAdIdsType");
                facebookBannerIds[0] = fbObj.getString("Banner1");
                facebookNativeBannerIds[0] = fbObj.getString("NativeBanner1");
                facebookInterstitialIds[0] = fbObj.getString("Interstitial1");
                facebookNativeIds[0] = fbObj.getString("Native1");

                JSONObject unityObj = root.getJSONObject("PLACEMENT").getJSONObject("Unity");
                unityShowStatus = unityObj.getInt("ad_showAdStatus");
                unityAppId = unityObj.getString("AppID");

                JSONObject customObj = root.getJSONObject("PLACEMENT").getJSONObject("MyCustomAds");
                customShowStatus = customObj.getInt("ad_showAdStatus");
                // EXTRA_DATA is read last, so a missing earlier key also skips this call; the
                // outcome below still runs with whatever was parsed.
                callback.onConfigReceived(root.getJSONObject("EXTRA_DATA"));
            } catch (Exception ignored) {
            }

            // Post-settings logic: handle redirect-to-another-app and optional update dialog
            if (redirectOtherAppStatus == 1) {
                // A redirect takes priority over the update check. The store address is built from
                // the new package name saved by the parse above.
                callback.onInstallRequired("https://play.google.com/store/apps/details?id=" + prefs.getString("app_newPackageName", ""));

            } else if (updateDialogStatus == 1 && shouldShowUpdateDialog(appVersionCode)) {
                // This branch is taken only when the current versionCode is in the saved list, and
                // the address points at this app's own package.
                callback.onUpdateRequired("https://play.google.com/store/apps/details?id=" + appContext.getPackageName());

            } else {
                // On proceed, the SDKs start and any pending interstitial close callback is run
                // and cleared, so a caller waiting on it continues.
                callback.onProceed();
                initSdks();
                if (pendingCallback != null) {
                    pendingCallback.onFinished();
                    pendingCallback = null;
                }
            }
        }
    }

    //Returns true when the app's current versionCode appears in the comma-separated app_versionCode
    // setting
    public static boolean shouldShowUpdateDialog(int appVersionCode) {
        // Both the flag and the version list come from preferences written by the settings
        // readers. Example: app_versionCode "12,13" with appVersionCode 13 returns true, but "12,
        // 13" does not, since split keeps the space.
        if (prefs.getInt("app_updateAppDialogStatus", 0) == 1) {
            String[] cachedVersionCodes = prefs.getString("app_versionCode", "").split(",");
            try {
                if (Arrays.asList(cachedVersionCodes).contains("" + appVersionCode)) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    // -------------------------------------------------------------------------
    // Interstitial sequence ad
    // -------------------------------------------------------------------------

    /**
     * Shows an interstitial ad according to the server "adPlatformSequence" / "alternateAdShow"
     * settings.
     *
     * @param context  Activity context required by Admob's show method.
     * @param callback Callback invoked after the ad is dismissed or skipped.
     * @param clicks   An ad is shown only on every n-th call; 0 shows it every time.
     */
    public void showInterstitial(final Context context, final AdClosedCallback callback, int clicks) {
        // An empty platformSequence keeps the stored interstitial sequence and mode.
        showInterstitialSequence(context, callback, clicks, "");
    }

    // -------------------------------------------------------------------------
    // Banner sequence ad
    // -------------------------------------------------------------------------

    /**
     * Shows a banner ad using default platform ad IDs (type "random", resolved internally).
     *
     * @param container ViewGroup that will host the banner.
     * @param activity  Host activity.
     */
    public void showBanner(ViewGroup container, Activity activity) {
        // The "random" marker makes showBannerByPlatform pick a rotated ID for both networks.
        showBannerSequence(container, "random", "random", activity);
    }

    // -------------------------------------------------------------------------
    // Native sequence ad
    // -------------------------------------------------------------------------

    /**
     * Shows a native ad using default platform ad IDs (type "random", resolved internally).
     *
     * @param container ViewGroup that will host the native ad view.
     */
    public void showNative(ViewGroup container) {
        // As with banners, "random" asks for a rotated native ID per network.
        showNativeSequence(container, "random", "random");
    }

    // -------------------------------------------------------------------------
    // Internal helpers
    // -------------------------------------------------------------------------

    // A non-empty platformSequence replaces the stored interstitial platform sequence.
    public void showInterstitialSequence(final Context context, final AdClosedCallback callback,
                              int clicks, String platformSequence) {
        // The callback is stored before any check, so every exit path, including the later
        // dismissal listeners, can run it through invokeAndClearCallback.
        pendingCallback = callback;
        // This counts every call, shown or skipped, and starts at -1, so the first call sees 0.
        // Example with clicks 3: calls see 0, 1, 2, 3, so the first and fourth calls show an ad
        // and the others finish at once.
        interstitialCounter++;

        if (adShowStatus == 0) {
            if (callback != null) {
                callback.onFinished();
                pendingCallback = null;
            }
            return;
        }
        // A clicks value of 0 skips the modulo test, so every call reaches the ad and no division
        // by zero occurs.
        if (clicks != 0 && interstitialCounter % clicks != 0) {
            if (callback != null) {
                callback.onFinished();
                pendingCallback = null;
            }
            return;
        }

        // Only calls that reach an ad advance the alternate index.
        interstitialSequenceIndex++;
        int showAdType           = prefs.getInt("app_howShowAdInterstitial", 0);
        String adPlatformSeq     = prefs.getString("app_adPlatformSequenceInterstitial", "");
        String alternateAdSeq    = prefs.getString("app_alernateAdShowInterstitial", "");
        // A sequence passed by the caller forces the plain sequence mode.
        if (!platformSequence.isEmpty()) {
            showAdType = 0;
            adPlatformSeq = platformSequence;
        }
        // The queue is rebuilt here, so a previous request's leftover entries are discarded.
        interstitialQueue = new ArrayList<>();

        // Mode 0 tries the platforms in the listed order.
        if (showAdType == 0 && !adPlatformSeq.isEmpty()) {
            String[] platforms = adPlatformSeq.split(",");
            for (int i = 0; i < platforms.length; i++) {
                interstitialQueue.add(platforms[i]);
            }
        } else if (showAdType == 1 && !alternateAdSeq.isEmpty()) {
            // Mode 1 puts the alternate whose position equals the rotation index modulo the
            // alternate count at the head, then adds every listed platform except that one.
            // Example: alternates "Admob,Facebookaudiencenetwork", sequence
            // "Admob,Facebookaudiencenetwork,MyCustomAds" and index 1 give the queue
            // Facebookaudiencenetwork, Admob, MyCustomAds.
            String[] alternates = alternateAdSeq.split(",");
            for (int a = 0; a <= 10; a++) {
                if (interstitialSequenceIndex % alternates.length == a) {
                    interstitialQueue.add(alternates[a]);
                }
            }
            String[] platforms = adPlatformSeq.split(",");
            for (int i = 0; i < platforms.length; i++) {
                // Entries equal to the head are skipped so the head platform is not tried twice.
                if (interstitialQueue.size() != 0 && !interstitialQueue.get(0).equals(platforms[i])) {
                    interstitialQueue.add(platforms[i]);
                }
            }
        } else if (pendingCallback != null) {
            // With no usable configuration, the caller continues at once and the queue stays
            // empty.
            pendingCallback.onFinished();
            pendingCallback = null;
        }

        if (interstitialQueue.size() != 0) {
            // Only the head is tried here. A platform that cannot show calls showNextInterstitial,
            // which drops it and tries the next entry, or finally runs the callback.
            showInterstitialByPlatform(interstitialQueue.get(0), context);
        }
    }

    // Loads the Admob and Facebook interstitials when their IDs differ from the current ones.
    public void loadInterstitialsIfChanged(Activity activity, String admobId, String facebookId) {
        // No load happens when ads are off, the network is disabled, the ID is empty, or that same
        // ID was the last one requested; the last check avoids replacing an ad already on its way.
        if (adShowStatus == 0)
            return;

        if (admobShowStatus == 1 && !admobId.isEmpty()
                && !currentAdmobInterstitialId.equals(admobId)) {
            loadAdmobInterstitial(activity, admobId);
        }
        if (facebookShowStatus == 1 && !facebookId.isEmpty()
                && !currentFacebookInterstitialId.equals(facebookId)) {
            loadFacebookInterstitial(activity, facebookId);
        }
    }

    public void showBannerSequence(ViewGroup container, String admobType, String facebookType, Activity activity){
        // The types are stored in fields, because showBannerByPlatform and showAdmobBanner read
        // them from there rather than from arguments.
        admobBannerType=admobType;
        facebookBannerType=facebookType;
        // Without a network no banner is attempted, and the container is left as it is.
        if (!isNetworkAvailable(activity)) return;
        if (adShowStatus == 0)
            return;
        // Mode selection mirrors showInterstitialSequence, with bannerRotation choosing the
        // alternate head. There is no callback here, so an unusable configuration just leaves the
        // queue empty and nothing is shown.
        bannerRotation++;
        int showAdType       = prefs.getInt("app_howShowAdBanner", 0);
        String adPlatformSeq = prefs.getString("app_adPlatformSequenceBanner", "");
        String alternateSeq  = prefs.getString("app_alernateAdShowBanner", "");
        bannerQueue = new ArrayList<>();
        if (showAdType == 0 && !adPlatformSeq.isEmpty()) {
            String[] platforms = adPlatformSeq.split(",");
            for (int i = 0; i < platforms.length; i++) {
                bannerQueue.add(platforms[i]);
            }
        } else if (showAdType == 1 && !alternateSeq.isEmpty()) {
            String[] alternates = alternateSeq.split(",");
            for (int a = 0; a <= 10; a++) {
                if (bannerRotation % alternates.length == a) {
                    bannerQueue.add(alternates[a]);
                }
            }
            String[] platforms = adPlatformSeq.split(",");
            for (int i = 0; i < platforms.length; i++) {
                // As for interstitials, the head platform is not added a second time.
                if (bannerQueue.size() != 0 && !bannerQueue.get(0).equals(platforms[i])) {
                    bannerQueue.add(platforms[i]);
                }
            }
        }
        if (bannerQueue.size() != 0) {
            showBannerByPlatform(bannerQueue.get(0), container, activity);
        }
    }

    public void showNativeSequence(ViewGroup container, String admobType, String facebookType) {
        admobNativeType = admobType;
        facebookNativeType = facebookType;
        // Unlike banners, there is no network check here; a failed load simply advances the native
        // queue.
        if (adShowStatus == 0)
            return;
        // nativeRotation picks the alternate head in mode 1, as in the banner sequence.
        nativeRotation++;
        int showAdType       = prefs.getInt("app_howShowAdNative", 0);
        String adPlatformSeq = prefs.getString("app_adPlatformSequenceNative", "");
        String alternateSeq  = prefs.getString("app_alernateAdShowNative", "");
        nativeQueue = new ArrayList<>();
        if (showAdType == 0 && !adPlatformSeq.isEmpty()) {
            String[] platforms = adPlatformSeq.split(",");
            for (int i = 0; i < platforms.length; i++) {
                nativeQueue.add(platforms[i]);
            }
        } else if (showAdType == 1 && !alternateSeq.isEmpty()) {
            String[] alternates = alternateSeq.split(",");
            for (int a = 0; a <= 10; a++) {
                if (nativeRotation % alternates.length == a) {
                    nativeQueue.add(alternates[a]);
                }
            }
            String[] platforms = adPlatformSeq.split(",");
            for (int i = 0; i < platforms.length; i++) {
                if (nativeQueue.size() != 0 && !nativeQueue.get(0).equals(platforms[i])) {
                    nativeQueue.add(platforms[i]);
                }
            }
        }
        if (nativeQueue.size() != 0) {
            showNativeByPlatform(nativeQueue.get(0), container);
        }
    }

    // Moves on to the next platform in the banner queue.
    public final void showNextBanner(ViewGroup container, Activity activity) {
        // Drops the failed head. When none is left, the container keeps whatever it last held.
        if (bannerQueue.size() != 0) {
            bannerQueue.remove(0);
            if (bannerQueue.size() != 0) {
                showBannerByPlatform(bannerQueue.get(0), container, activity);
            }
        }
    }

    // Shows the next interstitial in the queue.
    // When the queue is exhausted, invokes the close callback.
    public final void showNextInterstitial(Context context) {
        // An empty queue counts as exhausted, so the callback also runs when this is reached with
        // nothing queued.
        if (interstitialQueue.size() != 0) {
            interstitialQueue.remove(0);
            if (interstitialQueue.size() != 0) {
                showInterstitialByPlatform(interstitialQueue.get(0), context);
                return;
            }
        }
        // Running the callback here lets the caller continue when no platform could show an ad.
        this.invokeAndClearCallback();
    }

    // Loads an Admob interstitial; with load type 0 the ID is taken from the rotation.
    public final void loadAdmobInterstitial(final Activity activity, String rawAdId) {
        // Load type 0 ignores the argument and takes the next rotated ID.
        if (admobLoadAdIdsType == 0) {
            rawAdId = nextAdId(admobPlatform, "I");
        }
        // The ID is stored before the request, so AdLoadCallback and AdDismissCallback can reload
        // or advance from it.
        currentAdmobInterstitialId = rawAdId;
        // The result arrives in AdLoadCallback, which stores the ad in admobInterstitial and
        // attaches the dismiss handling.
        com.google.android.gms.ads.interstitial.InterstitialAd.load(activity, rawAdId, new AdRequest.Builder().build(), new AdLoadCallback(this, activity));
    }

    public final void loadFacebookInterstitial(final Activity activity, String adId) {
        // Same ID rule as loadAdmobInterstitial: type 0 replaces the argument with a rotated ID.
        if (facebookLoadAdIdsType == 0) {
            adId = nextAdId(facebookPlatform, "I");
        }
        currentFacebookInterstitialId = adId;
        InterstitialAd fbInterstitial = new InterstitialAd(activity, adId);
        // The ad is stored before loading, so showInterstitialByPlatform treats a non-null object
        // whose isAdLoaded is false as still loading.
        facebookInterstitial = fbInterstitial;

        InterstitialAdListener fbLoadListener = new AbstractAdListener() {
            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                super.onAdLoaded(ad);
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError adError) {
                super.onError(ad, adError);
                // With load type 2, each error tries the next saved ID until the list gives an
                // empty one.
                if (facebookLoadAdIdsType == 2) {
                    setFacebookInterstitialId(AdManager.this, nextPlatformId(AdManager.this, facebookPlatform, "I", "Next"));
                    if (!getFacebookInterstitialId(AdManager.this).isEmpty()) {
                        requestFacebookInterstitial(AdManager.this, activity, getFacebookInterstitialId(AdManager.this));
                    }
                }
            }

            @Override
            public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                super.onInterstitialDismissed(ad);
                // After a dismissal, type 2 restarts the list from its first ID. The reload keeps
                // an ad ready for the next show, and the pending callback then lets the caller
                // continue.
                if (facebookLoadAdIdsType == 2) {
                    setFacebookInterstitialId(AdManager.this, nextPlatformId(AdManager.this, facebookPlatform, "I", "First"));
                }
                requestFacebookInterstitial(AdManager.this, activity, getFacebookInterstitialId(AdManager.this));

                // Call the stored callback if available
                invokeAndClearCallback();
            }
        };

        fbInterstitial.loadAd(fbInterstitial.buildLoadAdConfig().withAdListener(fbLoadListener).build());
    }

    // Moves on to the next platform in the native queue.
    public final void showNextNative(ViewGroup container) {
        // Mirrors showNextBanner: when the queue runs out, nothing further is shown.
        if (nativeQueue.size() != 0) {
            nativeQueue.remove(0);
            if (nativeQueue.size() != 0) {
                showNativeByPlatform(nativeQueue.get(0), container);
            }
        }
    }

    @SuppressLint("MissingPermission")
    public final void showAdmobBanner(final ViewGroup container, final Activity activity) {
        // An empty unit ID or disabled Admob hands over straight to the next queued platform.
        if (admobBannerType.isEmpty() || admobShowStatus == 0) {
            showNextBanner(container, activity);
            return;
        }
        final AdView bannerView = new AdView(activity);
        // The adaptive size follows the current screen width; see computeAdaptiveBannerSize.
        bannerView.setAdSize(computeAdaptiveBannerSize(activity));
        bannerView.setAdUnitId(admobBannerType);
        bannerView.loadAd(new AdRequest.Builder().build());
        bannerView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // Views are replaced only once the banner has loaded, so an earlier ad stays
                // visible while this one loads.
                container.removeAllViews();
                container.addView(bannerView);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                // On failure the container is emptied and the next platform in the banner queue is
                // tried.
                container.removeAllViews();
                requestNextBanner(AdManager.this, container, activity);
            }

            @Override
            public void onAdClicked() {
                super.onAdClicked();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdImpression() {
                super.onAdImpression();
            }
        });
    }

    // Loads and renders a Admob NativeAd – Fetches a fresh ad if none is pre-loaded.
    public final void showAdmobNative(final ViewGroup container) {
        // Same guard as the banner: no unit ID or disabled Admob moves to the next native
        // platform.
        if (admobNativeType.isEmpty() || admobShowStatus == 0) {
            showNextNative(container);
            return;
        }
        // Without a preloaded ad, a fresh one is requested and rendered on arrival;
        // renderAdmobNative then starts the next preload.
        if (admobNativeAd == null) {
            new AdLoader.Builder(appContext, admobNativeType).forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd nativeAd) {
                    renderAdmobNative(nativeAd, container);
                }
            }).withAdListener(new AdListener() {
                // Calls showNextNative() on failure
                @Override
                public void onAdFailedToLoad(LoadAdError error) {
                    advanceNativeQueue(AdManager.this, container);
                }
            }).withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build().loadAd(new AdRequest.Builder().build());
        } else {
            // Resetting to Start lets renderAdmobNative start a preload to replace the ad being
            // used now.
            admobNativeLoadState = "Start";
            renderAdmobNative(admobNativeAd, container);
        }
    }

    public final void showFacebookBanner(final ViewGroup container, final Activity activity) {
        // An empty unit ID or disabled Facebook hands over to the next banner platform.
        if (facebookBannerType.isEmpty() || facebookShowStatus == 0) {
            showNextBanner(container, activity);
            return;
        }
        // Facebook banners use the fixed 50 dp height size rather than an adaptive one.
        final com.facebook.ads.AdView fbBanner =
                new com.facebook.ads.AdView(activity, facebookBannerType, com.facebook.ads.AdSize.BANNER_HEIGHT_50);
        com.facebook.ads.AdListener bannerListener = new com.facebook.ads.AdListener() {
            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, AdError err) {
                // As with Admob, a load error empties the container and moves down the banner
                // queue.
                container.removeAllViews();
                requestNextBanner(AdManager.this, container, activity);
            }

            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                container.removeAllViews();
                container.addView(fbBanner);
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
            }
        };
        fbBanner.loadAd(fbBanner.buildLoadAdConfig().withAdListener(bannerListener).build());
    }

    // Loads and renders a Facebook NativeAdLayout.
    public final void showFacebookNative(final ViewGroup container) {
        // Skips to the next native platform when Facebook is off or has no unit ID.
        if (facebookNativeType.isEmpty() || facebookShowStatus == 0) {
            showNextNative(container);
            return;
        }
        if (facebookNativeAd == null) {
            final com.facebook.ads.NativeAd fbNative =
                    new com.facebook.ads.NativeAd(appContext, facebookNativeType);
            com.facebook.ads.NativeAdListener nativeListener = new com.facebook.ads.NativeAdListener() {
                @Override
                public void onMediaDownloaded(com.facebook.ads.Ad ad) {
                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    // Load events for any ad object other than the one created here are ignored.
                    if (fbNative == null || fbNative != ad)
                        return;
                    renderFacebookNative(fbNative, container);
                }

                @Override
                public void onError(com.facebook.ads.Ad ad, AdError error) {
                    // Advance native queue when the ad fails
                    advanceNativeQueue(AdManager.this, container);
                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {
                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {
                }
            };
            fbNative.loadAd(fbNative.buildLoadAdConfig().withAdListener(nativeListener).build());
        } else {
            // As for Admob, Start lets the render preload the next ad.
            facebookNativeLoadState = "Start";
            renderFacebookNative(facebookNativeAd, container);
        }
    }

    public final void showCustomBanner(final ViewGroup container, final Activity activity) {
        // The pick depends on bannerCustomCount. A null result, meaning no custom ad lists the
        // Banner format, hands over to the next platform.
        final AdvertiseItem item = selectCustomAd("Banner");
        if (item != null) {
            View adView = LayoutInflater.from(activity).inflate(R.layout.videomaker_prewedding_cust_banner, container, false);
            ImageView icon = adView.findViewById(R.id.icon);
            TextView title = adView.findViewById(R.id.primary);
            TextView desc = adView.findViewById(R.id.secondary);
            Button button = adView.findViewById(R.id.cta);
            // If the logo cannot be loaded, the banner is removed and the next banner platform is
            // tried.
            Glide.with(activity).load(item.getAppLogo()).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    container.removeAllViews();
                    requestNextBanner(AdManager.this, container, activity);
                    return false;
                }
            }).into(icon);
            title.setText(item.getAppName());
            desc.setText(item.getShortDescription());
            button.setText(item.getButtonName());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String data = item.getAppPackageName();
                    // A value containing "http" opens as a web address. Anything else is treated
                    // as a package name and opened through a market details URI.
                    if (data.contains("http")) {
                        Uri uri = Uri.parse(data);
                        Intent i = new Intent(Intent.ACTION_VIEW, uri);
                        activity.startActivity(i);
                    } else {
                        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + data)));
                    }
                }
            });
            container.removeAllViews();
            container.addView(adView);
            // Advances the custom banner rotation, so the next call picks the following matching
            // ad.
            bannerCustomCount++;
        } else {
            showNextBanner(container, activity);
        }
    }

    public final void showCustomNative(final ViewGroup container) {
        final AdvertiseItem item = selectCustomAd("Native");
        if (item != null) {
            // This view is built with the application context, and its click handlers start
            // activities from that same context.
            View adView = LayoutInflater.from(appContext).inflate(R.layout.videomaker_prewedding_cust_native, container, false);
            ImageView image = adView.findViewById(R.id.media_view);
            ImageView icon = adView.findViewById(R.id.icon);
            TextView title = adView.findViewById(R.id.primary);
            TextView desc = adView.findViewById(R.id.body);
            TextView rate = adView.findViewById(R.id.txt_rate);
            TextView download = adView.findViewById(R.id.txt_download);
            Button button = adView.findViewById(R.id.cta);
            title.setText(item.getAppName());
            desc.setText(item.getShortDescription());
            rate.setText(item.getRating());
            download.setText(item.getDownload());
            button.setText(item.getButtonName());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String data = item.getAppPackageName();
                    if (data.contains("http")) {
                        Uri uri = Uri.parse(data);
                        Intent i = new Intent(Intent.ACTION_VIEW, uri);
                        appContext.startActivity(i);
                    } else {
                        appContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + data)));
                    }
                }
            });
            // The banner image decides success: if it fails, the native view is removed and the
            // next platform in the native queue is tried.
            Glide.with(appContext).load(item.getAppBanner()).diskCacheStrategy(DiskCacheStrategy.ALL).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    container.removeAllViews();
                    advanceNativeQueue(AdManager.this, container);
                    return false;
                }
            }).into(image);
            // The icon load has no listener, so an icon failure leaves the ad in place.
            Glide.with(appContext).load(item.getAppLogo()).diskCacheStrategy(DiskCacheStrategy.ALL).into(icon);
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String data = item.getAppPackageName();
                    if (data.contains("http")) {
                        Uri uri = Uri.parse(data);
                        Intent i = new Intent(Intent.ACTION_VIEW, uri);
                        appContext.startActivity(i);
                    } else {
                        appContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + data)));
                    }
                }
            });
            container.removeAllViews();
            container.addView(adView);
            // Advances the native rotation to the next matching custom ad.
            nativeCustomCount++;
        } else {
            showNextNative(container);
        }
    }

    // Shows a banner from the given platform, falling back to the next one in the queue.
    public void showBannerByPlatform(String platformName, ViewGroup container, Activity activity) {
        // Admob is used only when the name matches and it is enabled. The unit ID is replaced with
        // a rotated one for load types 0 and 2 or for the "random" marker; an empty value stays
        // empty, so showAdmobBanner hands over to the next platform. Example: type 1 with a given
        // ID keeps that ID.
        if (platformName.equals(admobPlatform) && admobShowStatus == 1) {
            if (admobLoadAdIdsType == 0 || admobLoadAdIdsType == 2 || admobBannerType.equals("random")) {
                if (!admobBannerType.isEmpty()) {
                    admobBannerType = nextAdId(admobPlatform, "B");
                }
            }
            showAdmobBanner(container, activity);
        } else if (platformName.equals(facebookPlatform) && facebookShowStatus == 1) {
            // Same ID rule for Facebook, using its own load type and banner counter.
            if (facebookLoadAdIdsType == 0 || facebookLoadAdIdsType == 2 || facebookBannerType.equals("random")) {
                if (!facebookBannerType.isEmpty()) {
                    facebookBannerType = nextAdId(facebookPlatform, "B");
                }
            }
            showFacebookBanner(container, activity);
        } else if (platformName.equals(customPlatform) && customShowStatus == 1) {
            showCustomBanner(container, activity);
        } else {
            // Unknown or disabled platform names are skipped.
            showNextBanner(container, activity);
        }
    }

    // Shows (or loads and later shows) the interstitial for the given platform.
    public final void showInterstitialByPlatform(String platformName, final Context context) {
        // Build the progress dialog
        progressDialog = new Dialog(context);
        // A new progress dialog is built on every call and kept in the field, so the countdown
        // timer can dismiss it. It is shown only when dialogBeforeAdShow is 1.
        View dialogView = LayoutInflater.from(context).inflate(R.layout.ad_videomaker_prewedding_progress_dialog, null);
        progressDialog.setContentView(dialogView);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The Admob and Facebook paths cast context to Activity, so they need an Activity context.
        if (platformName.equals(admobPlatform) && admobShowStatus == 1) {
            if (admobInterstitial != null) {
                // Without the pre-ad dialog, the ad shows at once and the close callback later
                // runs from AdDismissCallback.
                if (dialogBeforeAdShow != 1) {
                    admobInterstitial.show((Activity) context);
                    return;
                }
                progressDialog.show();
                // Shows the dialog for dialogCountdownSeconds, then reads the ad again through the
                // accessor before showing it; the 10 ms tick does nothing.
                new CountDownTimer(dialogCountdownSeconds * 1000, 10) {
                    @Override
                    public void onTick(long msLeft) {
                    }

                    @Override
                    public void onFinish() {
                        getProgressDialog(AdManager.this).dismiss();
                        getAdmobInterstitial(AdManager.this).show((Activity) context);
                    }
                }.start();
                return;
            }
            // No ad is ready: type 2 restarts from the first ID and a load starts for a later
            // show. Control then falls through to the next platform, so the caller is not kept
            // waiting.
            if (admobLoadAdIdsType == 2) {
                currentAdmobInterstitialId = nextAdIdFromPrefs(admobPlatform, "I", "First");
            }
            if (!currentAdmobInterstitialId.isEmpty()) {
                loadAdmobInterstitial((Activity) context, currentAdmobInterstitialId);
            }

        } else if (platformName.equals(facebookPlatform) && facebookShowStatus == 1 && facebookInterstitial != null) {
            // Requires that a Facebook load has run at least once, because facebookInterstitial is
            // otherwise null and this branch is skipped.
            if (facebookInterstitial.isAdLoaded()) {
                if (dialogBeforeAdShow != 1) {
                    facebookInterstitial.show();
                    return;
                }
                progressDialog.show();
                // Same countdown as Admob, with a 100 ms tick that does nothing.
                new CountDownTimer(dialogCountdownSeconds * 1000, 100) {
                    @Override
                    public void onTick(long msLeft) {
                    }

                    @Override
                    public void onFinish() {
                        getProgressDialog(AdManager.this).dismiss();
                        getFacebookInterstitial(AdManager.this).show();
                    }
                }.start();
                return;
            }
            // As for Admob, a missing ad starts a reload, and the code below moves the queue on.
            if (facebookLoadAdIdsType == 2) {
                currentFacebookInterstitialId = nextAdIdFromPrefs(facebookPlatform, "I", "First");
            }
            loadFacebookInterstitial((Activity) context, currentFacebookInterstitialId);
        } else if (platformName.equals(customPlatform) && customShowStatus == 1) {
            // Custom interstitials are picked by interstitialCustomCount, which advances only
            // after the dialog is shown.
            AdvertiseItem customAd = AdManager.getInstance(appContext).selectCustomAd("Interstitial");
            if (customAd != null) {
                try {
                    // The dialog cannot be cancelled by touch or the back key. Only its close
                    // listener dismisses it and runs the pending callback.
                    final CustomInterstitialDialog customInterstitialDialog = new CustomInterstitialDialog(appContext, customAd);
                    customInterstitialDialog.setCanceledOnTouchOutside(false);
                    customInterstitialDialog.setCancelable(false);
                    customInterstitialDialog.setListener(new CustomInterstitialDialog.Listener() {
                        @Override
                        public void onClose() {
                            customInterstitialDialog.dismiss();
                            invokeAndClearCallback();
                        }
                    });
                    customInterstitialDialog.show();
                    interstitialCustomCount++;
                    return;
                } catch (Exception e) {
                    // A failure while creating or showing the dialog falls through to the next
                    // platform.
                    e.printStackTrace();
                }
            }
        }
        // Nothing was shown – try the next platform in the queue.
        showNextInterstitial(context);
    }

    // Shows a native ad from the given platform, falling back to the next one in the queue.
    public final void showNativeByPlatform(String platformName, ViewGroup container) {
        // Same ID rule as showBannerByPlatform, using the native counters; an empty type makes the
        // platform method hand over to the next native platform.
        if (platformName.equals(admobPlatform) && admobShowStatus == 1) {
            if (admobLoadAdIdsType == 0 || admobLoadAdIdsType == 2 || admobNativeType.equals("random")) {
                if (!admobNativeType.isEmpty()) {
                    admobNativeType = nextAdId(admobPlatform, "N");
                }
            }
            showAdmobNative(container);
        } else if (platformName.equals(facebookPlatform) && facebookShowStatus == 1) {
            if (facebookLoadAdIdsType == 0 || facebookLoadAdIdsType == 2 || facebookNativeType.equals("random")) {
                if (!facebookNativeType.isEmpty()) {
                    facebookNativeType = nextAdId(facebookPlatform, "N");
                }
            }
            showFacebookNative(container);
        } else if (platformName.equals(customPlatform) && customShowStatus == 1) {
            showCustomNative(container);
        } else {
            showNextNative(container);
        }
    }

    // Resolves the next ad unit ID for a network and ad type using a round-robin counter
    // stored in SharedPreferences. Each call increments the stored counter so consecutive
    // calls return different IDs and wrap to the first ID after exhausting the list.
    public final String nextAdId(String network, String sequence) {
        SharedPreferences.Editor editor = prefs.edit();
        String adId           = "";
        // Starts with all-empty IDs, so an unknown network or type returns "" and writes no
        // counter.
        String[] idList       = {"", "", "", "", ""};
        int currentCount      = 0;
        int prefsCurCount     = 0;
        int i                 = 0;

        // Each known network and type has its own counter key. The counter is advanced and written
        // before the ID is picked, so concurrent show paths for different types do not disturb
        // each other.
        if (network.equals(admobPlatform)) {
            if (sequence.equals("B")) {
                idList      = admobBannerIds;
                prefsCurCount = prefs.getInt("count_admob_B", 0);
                editor.putInt("count_admob_B", prefsCurCount + 1);
                currentCount = prefsCurCount + 1;
            } else if (sequence.equals("I")) {
                idList         = admobInterstitialIds;
                prefsCurCount  = prefs.getInt("count_admob_I", 0);
                editor.putInt("count_admob_I", prefsCurCount + 1);
                currentCount = prefsCurCount + 1;
            } else if (sequence.equals("N")) {
                idList         = admobNativeIds;
                prefsCurCount  = prefs.getInt("count_admob_N", 0);
                editor.putInt("count_admob_N", prefsCurCount + 1);
                currentCount   = prefsCurCount + 1;
            }
        } else if (network.equals(facebookPlatform)) {
            if (sequence.equals("B")) {
                idList      = facebookBannerIds;
                prefsCurCount = prefs.getInt("count_facebook_B", 0);
                editor.putInt("count_facebook_B", prefsCurCount + 1);
                currentCount = prefsCurCount + 1;
            } else if (sequence.equals("I")) {
                idList         = facebookInterstitialIds;
                prefsCurCount  = prefs.getInt("count_facebook_I", 0);
                editor.putInt("count_facebook_I", prefsCurCount + 1);
                currentCount = prefsCurCount + 1;
            } else if (sequence.equals("N")) {
                idList         = facebookNativeIds;
                prefsCurCount  = prefs.getInt("count_facebook_N", 0);
                editor.putInt("count_facebook_N", prefsCurCount + 1);
                currentCount   = prefsCurCount + 1;
            } else if (sequence.equals("NB")) {
                idList                  = facebookNativeBannerIds;
                prefsCurCount           = prefs.getInt("count_facebook_NB", 0);
                editor.putInt("count_facebook_NB", prefsCurCount + 1);
                currentCount            = prefsCurCount + 1;
            }
        }

        // commit writes synchronously, so an immediate next call sees the advanced counter.
        editor.commit();
        ArrayList<String> nonEmptyIds = new ArrayList<>();
        // Empty slots are dropped before rotating, so gaps in the array do not take a turn.
        while (i < idList.length) {
            if (!idList[i].isEmpty()) {
                nonEmptyIds.add(idList[i]);
            }
            i++;
        }
        if (nonEmptyIds.size() != 0) {
            // The pick is the non-empty ID at the counter modulo their count. Example: slots
            // "id1", "", "id2", "", "" give two IDs; after a reset, the first call has counter 1
            // and returns id2, and the second has 2 and returns id1. With no IDs the result is "".
            if (currentCount % nonEmptyIds.size() == 0) {
                adId = nonEmptyIds.get(0);
            } else if (currentCount % nonEmptyIds.size() == 1) {
                adId = nonEmptyIds.get(1);
            } else if (currentCount % nonEmptyIds.size() == 2) {
                adId = nonEmptyIds.get(2);
            } else if (currentCount % nonEmptyIds.size() == 3) {
                adId = nonEmptyIds.get(3);
            } else if (currentCount % nonEmptyIds.size() == 4) {
                adId = nonEmptyIds.get(4);
            }
        }
        return adId;
    }

    // Returns the first ("First") or next ("Next") interstitial ID of a network and stores
    // the remaining IDs in SharedPreferences.
    public final String nextAdIdFromPrefs(String network, String sequence, String type) {
        SharedPreferences.Editor editor;
        String adId           = "";
        String adIds;
        String[] idList;
        String[] adIdList;

        // "First" returns slot 0 and saves slots 1 to 4 as the remaining list. "Next" returns the
        // head of that saved list and saves the rest. Example: IDs A, B, C give First A (saved
        // "B,C"), then Next B (saved "C"), Next C (saved ""), and after that "".
        if (type.equals("First")) {
            editor = prefs.edit();
            if (network.equals(admobPlatform)) {
                if (sequence.equals("I")) {
                    idList         = admobInterstitialIds;
                    // Slot 0 is returned even when it is empty. Only the interstitial type "I" is
                    // handled, so other types return "".
                    adId           = idList[0];
                    String allIds = joinIds(idList);
                    editor.putString("ADMOB_I", allIds);
                }
            } else if (network.equals(facebookPlatform)) {
                if (sequence.equals("I")) {
                    idList         = facebookInterstitialIds;
                    adId           = idList[0];
                    String allIds = joinIds(idList);
                    editor.putString("FACEBOOK_I", allIds);
                }
            }
        } else if (type.equals("Next")) {
            editor = prefs.edit();
            if (network.equals(admobPlatform)) {
                if (sequence.equals("I")) {
                    adIds = prefs.getString("ADMOB_I", "");
                    // An empty saved list means every ID has been tried, and the result is "".
                    if (!adIds.isEmpty()) {
                        adIdList = adIds.split(",");
                        adId = adIdList[0];
                        String allIds = joinIds(adIdList);
                        editor.putString("ADMOB_I", allIds);
                    }
                }
            } else if (network.equals(facebookPlatform)) {
                if (sequence.equals("I")) {
                    adIds = prefs.getString("FACEBOOK_I", "");
                    if (!adIds.isEmpty()) {
                        adIdList = adIds.split(",");
                        adId = adIdList[0];
                        String allIds = joinIds(adIdList);
                        editor.putString("FACEBOOK_I", allIds);
                    }
                }
            }
        } else {
            // Any other type value returns "" without writing preferences.
            return adId;
        }
        editor.commit();
        return adId;
    }

    // Joins all non-empty entries of idList starting from index 1 with commas.
    public final String joinIds(String[] idList) {
        String result = "";
        // Starting at index 1 drops the ID the caller is returning. Example: "A", "", "B", "C"
        // gives "B,C", and a list with only slot 0 filled gives "".
        for (int i = 1; i < idList.length; i++) {
            if (!idList[i].isEmpty()) {
                if (result.isEmpty()) {
                    result = idList[i];
                } else {
                    result = result + "," + idList[i];
                }
            }
        }
        return result;
    }

    // Displays the native ad by populating the Admob Unified view container,
    // then preloads the next one.
    public void renderAdmobNative(com.google.android.gms.ads.nativead.NativeAd nativeAd, ViewGroup container) {
        // The visibility values here are the View constants: 0 is visible, 4 is invisible but
        // keeps its space, and 8 is gone.
        container.setVisibility(0);
        LayoutInflater inflater = LayoutInflater.from(appContext);
        // The layout is inflated without a parent and replaces whatever the container held.
        View adFrame = inflater.inflate(R.layout.ads_videomaker_prewedding_nativ_admob, null);
        container.removeAllViews();
        container.addView(adFrame);

        // Each asset view is registered with the NativeAdView before setNativeAd, so the SDK ties
        // clicks and impressions to them.
        NativeAdView unifiedView = adFrame.findViewById(R.id.uadview);
        unifiedView.setMediaView((MediaView) unifiedView.findViewById(R.id.ad_media));
        unifiedView.setHeadlineView(unifiedView.findViewById(R.id.ad_headline));
        unifiedView.setBodyView(unifiedView.findViewById(R.id.ad_body));
        unifiedView.setCallToActionView(unifiedView.findViewById(R.id.ad_call_to_action));
        unifiedView.setIconView(unifiedView.findViewById(R.id.ad_app_icon));
        unifiedView.setPriceView(unifiedView.findViewById(R.id.ad_price));
        unifiedView.setStarRatingView(unifiedView.findViewById(R.id.ad_stars));
        unifiedView.setStoreView(unifiedView.findViewById(R.id.ad_store));
        unifiedView.setAdvertiserView(unifiedView.findViewById(R.id.ad_advertiser));

        ((TextView) unifiedView.getHeadlineView()).setText(nativeAd.getHeadline());
        unifiedView.getMediaView().setMediaContent(nativeAd.getMediaContent());

        // Missing optional assets are made invisible so the layout keeps its shape; only a missing
        // icon collapses its view.
        if (nativeAd.getBody() == null) {
            unifiedView.getBodyView().setVisibility(4);
        } else {
            unifiedView.getBodyView().setVisibility(0);
            ((TextView) unifiedView.getBodyView()).setText(nativeAd.getBody());
        }
        if (nativeAd.getCallToAction() == null) {
            unifiedView.getCallToActionView().setVisibility(4);
        } else {
            unifiedView.getCallToActionView().setVisibility(0);
            ((TextView) unifiedView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }
        if (nativeAd.getIcon() == null) {
            unifiedView.getIconView().setVisibility(8);
        } else {
            ((ImageView) unifiedView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
            unifiedView.getIconView().setVisibility(0);
        }
        if (nativeAd.getStarRating() == null) {
            unifiedView.getStarRatingView().setVisibility(4);
        } else {
            ((RatingBar) unifiedView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
            unifiedView.getStarRatingView().setVisibility(0);
        }
        if (nativeAd.getAdvertiser() == null) {
            unifiedView.getAdvertiserView().setVisibility(4);
        } else {
            ((TextView) unifiedView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
            unifiedView.getAdvertiserView().setVisibility(0);
        }
        unifiedView.setNativeAd(nativeAd);
        // The preloaded ad is used up, so showAdmobNative requests a fresh one unless the preload
        // below finishes first.
        admobNativeAd = null;

        // A new preload starts when the state is Start and loading is enabled, or after a failed
        // attempt. Loading and Loaded block it, so only one preload runs and an unused ad is not
        // replaced.
        if ((adLoadEnabled && admobNativeLoadState.equals("Start"))
                || admobNativeLoadState.equals("Fail")) {
            // The next unit ID is rotated here, which also changes admobNativeType for later fresh
            // loads in showAdmobNative.
            if (admobLoadAdIdsType == 0 || admobLoadAdIdsType == 2 || admobNativeType.equals("random")) {
                if (!admobNativeType.isEmpty()) {
                    admobNativeType = nextAdId(admobPlatform, "N");
                }
            }
            // Without an ID there is no preload, and the state stays as it was.
            if (admobNativeType.isEmpty()) return;
            admobNativeLoadState = "Loading";

            AdLoader.Builder builder = new AdLoader.Builder(appContext, admobNativeType);
            builder.forNativeAd(new com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener() {
                @Override
                public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd ad) {
                    // The stored ad and the Loaded state let the next showAdmobNative render
                    // without waiting.
                    admobNativeAd = ad;
                    admobNativeLoadState = "Loaded";
                }
            }).withAdListener(new AdListener() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    admobNativeLoadState = "Fail";
                }
            }).withNativeAdOptions(new NativeAdOptions.Builder().build())
                    .build().loadAd(new AdRequest.Builder().build());
        }
    }

    // Renders a pre-loaded Facebook NativeAd into the given container view,
    // then preloads the next one.
    public void renderFacebookNative(NativeAd nativeAd, ViewGroup container) {
        container.setVisibility(0);
        // Detaches the ad from the views of an earlier render before it is registered with the new
        // layout.
        nativeAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(appContext);
        View adFrame = inflater.inflate(R.layout.ads_videomaker_prewedding_nativ_fb, null);
        container.removeAllViews();
        container.addView(adFrame);

        NativeAdLayout nativeLayout = adFrame.findViewById(R.id.nativview);
        LinearLayout adChoicesContainer = adFrame.findViewById(R.id.ad_choices_container);
        // The AdOptionsView goes first in the ad choices container, replacing any earlier one.
        AdOptionsView adOptions = new AdOptionsView(appContext, nativeAd, nativeLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptions, 0);

        com.facebook.ads.MediaView adIcon = adFrame.findViewById(R.id.native_ad_icon);
        TextView adTitle = adFrame.findViewById(R.id.native_ad_title);
        com.facebook.ads.MediaView adCover = adFrame.findViewById(R.id.native_ad_media);
        TextView adSubtitle = adFrame.findViewById(R.id.native_ad_social_context);
        TextView adBody = adFrame.findViewById(R.id.native_ad_body);
        TextView adSocialCtx = adFrame.findViewById(R.id.native_ad_sponsored_label);
        TextView adCallToAction = adFrame.findViewById(R.id.native_ad_call_to_action);

        adTitle.setText(nativeAd.getAdvertiserName());
        adBody.setText(nativeAd.getAdBodyText());
        adSubtitle.setText(nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space when there is no call to action.
        adCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        adCallToAction.setText(nativeAd.getAdCallToAction());
        adSocialCtx.setText(nativeAd.getSponsoredTranslation());

        // Only these views react to clicks; the cover is passed separately as the media view.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(adTitle);
        clickableViews.add(adBody);
        clickableViews.add(adCallToAction);
        clickableViews.add(adIcon);
        clickableViews.add(adSubtitle);
        nativeAd.registerViewForInteraction(adFrame, adCover, adIcon, clickableViews);
        // The ad is used up, as for Admob, and the preload below may refill it.
        facebookNativeAd = null;

        // Same preload rule as renderAdmobNative, using the Facebook state, load type and native
        // type.
        if ((adLoadEnabled && facebookNativeLoadState.equals("Start"))
                || facebookNativeLoadState.equals("Fail")) {
            if (facebookLoadAdIdsType == 0 || facebookLoadAdIdsType == 2 || facebookNativeType.equals("random")) {
                if (!facebookNativeType.isEmpty()) {
                    facebookNativeType = nextAdId(facebookPlatform, "N");
                }
            }
            if (facebookNativeType.isEmpty()) return;
            facebookNativeLoadState = "Loading";

            final com.facebook.ads.NativeAd fbNative =
                    new com.facebook.ads.NativeAd(appContext, facebookNativeType);
            com.facebook.ads.NativeAdListener nativeListener = new com.facebook.ads.NativeAdListener() {
                @Override
                public void onError(com.facebook.ads.Ad ad, AdError error) {
                    facebookNativeLoadState = "Fail";
                }

                @Override
                public void onMediaDownloaded(com.facebook.ads.Ad ad) {
                }

                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                    // Only the ad created for this preload may become the cached one.
                    if (fbNative == null || fbNative != ad)
                        return;
                    facebookNativeAd = fbNative;
                    facebookNativeLoadState = "Loaded";
                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {
                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {
                }
            };
            fbNative.loadAd(fbNative.buildLoadAdConfig().withAdListener(nativeListener).build());
        }
    }

    // Invokes the pending callback (if any) and clears it.
    public void invokeAndClearCallback() {
        // Clearing after the call means a second trigger, such as a dismissal after the queue
        // already finished, does nothing.
        if (pendingCallback != null) {
            pendingCallback.onFinished();
            pendingCallback = null;
        }
    }

    // Selects a custom ad from the loaded advertise list whose ad formats contain the
    // requested ad type (e.g. "Banner", "Interstitial", "Native", "NativeBanner").
    // Uses a rotation counter so successive calls cycle through available ads.
    public AdvertiseItem selectCustomAd(String format) {
        AdvertiseItem result = null;
        // The list is loaded lazily and reloaded on each call while it stays empty.
        if (advertiseList.size() == 0) {
            advertiseList = loadAdvertiseList();
        }
        List<AdvertiseItem> filteredAds = new ArrayList<>();
        if (advertiseList.size() != 0) {
            for (int i = 0; i < advertiseList.size(); i++) {
                if (!advertiseList.get(i).getAdFormat().isEmpty()) {
                    // An ad matches when its comma-separated format list contains the requested
                    // format exactly; ads with no formats never match.
                    if (Arrays.asList(advertiseList.get(i).getAdFormat().split(",")).contains(format)) {
                        filteredAds.add(advertiseList.get(i));
                    }
                }
            }
        }
        // Each format has its own counter, advanced by the show methods after display. An unknown
        // format uses 0 and always gets the first match.
        int counter = 0;
        if (format.equals("Banner")) {
            counter = bannerCustomCount;
        } else if (format.equals("NativeBanner")) {
            counter = nativeBannerCount;
        } else if (format.equals("Native")) {
            counter = nativeCustomCount;
        } else if (format.equals("Interstitial")) {
            counter = interstitialCustomCount;
        } else if (format.equals("AppOpen")) {
            counter = appOpenCount;
        }

        if (filteredAds.size() != 0) {
            // Picks the match at the counter modulo the match count. Example: three matches and
            // bannerCustomCount 4 give index 1. No match returns null, which makes the show
            // methods hand over to the next platform.
            for (int i = 0; i <= filteredAds.size(); i++) {
                if (counter % filteredAds.size() == i) {
                    result = filteredAds.get(i);
                }
            }
        }
        return result;
    }

    // Reads the custom ads stored in the "ad_pref" preferences.
    public List<AdvertiseItem> loadAdvertiseList() {
        List<AdvertiseItem> advertiseList = new ArrayList<>();
        // The ads are read from a separate "ad_pref" file, not from the settings preferences.
        SharedPreferences prefs = appContext.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
        String json = prefs.getString("Advertise_List", "");
        // An empty or invalid value throws JSONException and yields an empty list. A missing key
        // in one item stops the loop but keeps the items already added.
        try {
            JSONArray jSONArray = new JSONArray(json);
            for (int i = 0; i < jSONArray.length(); i++) {
                JSONObject jSONObject = jSONArray.getJSONObject(i);
                AdvertiseItem item = new AdvertiseItem();
                item.setAdId(jSONObject.getInt("ad_id"));
                item.setAppName(jSONObject.getString("app_name"));
                item.setAppPackageName(jSONObject.getString("app_packageName"));
                item.setAppLogo(jSONObject.getString("app_logo"));
                item.setAppBanner(jSONObject.getString("app_banner"));
                item.setShortDescription(jSONObject.getString("app_shortDecription"));
                item.setRating(jSONObject.getString("app_rating"));
                item.setDownload(jSONObject.getString("app_download"));
                item.setAdFormat(jSONObject.getString("app_AdFormat"));
                item.setButtonName(jSONObject.getString("app_buttonName"));
                advertiseList.add(item);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return advertiseList;
    }

    // Computes the best adaptive Admob banner size for the current screen width.
    public final AdSize computeAdaptiveBannerSize(Activity activity) {
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = (float) outMetrics.widthPixels;
        float screenDensity = outMetrics.density;
        // Converts pixels to dp for the adaptive size. Example: 1080 px at density 2.75 gives 392
        // dp after truncation.
        int adWidth = (int) (widthPixels / screenDensity);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerSize(activity, adWidth);
    }

    public void preloadInterstitials(Activity activity) {
        // Type 2 starts from the first ID, and other types take a rotated one.
        // loadInterstitialsIfChanged then loads each network only when its ID differs from the
        // last request.
        String admobId = admobLoadAdIdsType == 2
                ? nextAdIdFromPrefs(admobPlatform, "I", "First")
                : nextAdId(admobPlatform, "I");

        String fbId = facebookLoadAdIdsType == 2
                ? nextAdIdFromPrefs(facebookPlatform, "I", "First")
                : nextAdId(facebookPlatform, "I");

        loadInterstitialsIfChanged(activity, admobId, fbId);
    }

    /**
     * These static accessors let the callback classes and anonymous listeners reach instance state
     * through an AdManager reference.
     */
    static String getFacebookInterstitialId(AdManager adManager) {
        return adManager.currentFacebookInterstitialId;
    }

    static String setFacebookInterstitialId(AdManager adManager, String adId) {
        adManager.currentFacebookInterstitialId = adId;
        return adId;
    }

    /**
     * The third argument is the ad type ("I") and the fourth is "First" or "Next", matching the
     * parameter order of nextAdIdFromPrefs.
     */
    static String nextPlatformId(AdManager adManager, String platform, String type, String sequence) {
        return adManager.nextAdIdFromPrefs(platform, type, sequence);
    }

    /**
     * Used by the native failure listeners to move down the native queue.
     */
    static void advanceNativeQueue(AdManager adManager, ViewGroup container) {
        adManager.showNextNative(container);
    }

    static void requestFacebookInterstitial(AdManager adManager, Activity activity, String adId) {
        adManager.loadFacebookInterstitial(activity, adId);
    }

    static com.google.android.gms.ads.interstitial.InterstitialAd getAdmobInterstitial(AdManager adManager) {
        return adManager.admobInterstitial;
    }

    static com.google.android.gms.ads.interstitial.InterstitialAd setAdmobInterstitial(AdManager adManager, com.google.android.gms.ads.interstitial.InterstitialAd ad) {
        adManager.admobInterstitial = ad;
        return ad;
    }

    static String getAdmobInterstitialId(AdManager adManager) { return adManager.currentAdmobInterstitialId; }

    static String setAdmobInterstitialId(AdManager adManager, String adId) {
        adManager.currentAdmobInterstitialId = adId;
        return adId;
    }

    static void requestAdmobInterstitial(AdManager adManager, Activity activity, String adId) {
        adManager.loadAdmobInterstitial(activity, adId);
    }

    static Dialog getProgressDialog(AdManager adManager) { return adManager.progressDialog; }

    static InterstitialAd getFacebookInterstitial(AdManager adManager) { return adManager.facebookInterstitial; }

    /**
     * Used by the banner failure listeners to move down the banner queue.
     */
    static void requestNextBanner(AdManager adManager, ViewGroup container, Activity activity) { adManager.showNextBanner(container,activity); }

    // Callback interface fired after any interstitial is dismissed.
    public interface AdClosedCallback {
        /**
         * Runs when the ad closes, is skipped, or no platform can show one, so the caller can
         * continue.
         */
        void onFinished();
    }
}
