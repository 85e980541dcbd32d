/*
 * Reacts to an Admob interstitial leaving the screen. Once the ad shows, the stored ad is cleared.
 * On dismissal or a failed show, a new interstitial is requested and the pending close callback
 * runs. It reaches the manager and the activity through the AdLoadCallback that created it.
 */
package app.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AdDismissCallback extends FullScreenContentCallback {
    public final AdLoadCallback loadCallback;

    public AdDismissCallback(AdLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // With load type 2, the ID list restarts from its first entry after each dismissal.
        if (AdManager.admobLoadAdIdsType == 2) {
            AdManager.setAdmobInterstitialId(loadCallback.adManager, AdManager.nextPlatformId(loadCallback.adManager, AdManager.admobPlatform, "I", "First"));
        }
        AdManager.requestAdmobInterstitial(loadCallback.adManager, loadCallback.activity, AdManager.getAdmobInterstitialId(loadCallback.adManager));
        loadCallback.adManager.invokeAndClearCallback();
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AdManager.setAdmobInterstitial(loadCallback.adManager, null);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // An ad that fails to show is dropped, a new one is requested and the caller goes on.
        AdManager.setAdmobInterstitial(loadCallback.adManager, null);
        onAdDismissedFullScreenContent();
    }
}
