/*
 * Receives the result of an Admob interstitial load started by AdManager.loadAdmobInterstitial. A
 * loaded ad is stored on the manager and given an AdDismissCallback that reloads on close. A
 * failure clears the stored ad.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class AdLoadCallback extends InterstitialAdLoadCallback {
    public final AdManager adManager;
    public final Activity activity;

    public AdLoadCallback(AdManager adManager, Activity activity) {
        this.adManager = adManager;
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        AdManager.setAdmobInterstitial(adManager, interstitialAd);
        // The dismiss callback is attached here, so a later dismissal triggers the reload and runs
        // the pending close callback.
        AdManager.getAdmobInterstitial(adManager).setFullScreenContentCallback(new AdDismissCallback(this));
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AdManager.setAdmobInterstitial(adManager, null);
        // With load type 2, each failure moves to the next saved ID and retries until the list
        // gives an empty ID.
        if (AdManager.admobLoadAdIdsType == 2) {
            AdManager.setAdmobInterstitialId(adManager, AdManager.nextPlatformId(adManager, AdManager.admobPlatform, "I", "Next"));
            if (!AdManager.getAdmobInterstitialId(adManager).isEmpty()) {
                AdManager.requestAdmobInterstitial(adManager, activity, AdManager.getAdmobInterstitialId(adManager));
            }
        }
    }
}
