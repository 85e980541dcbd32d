package app.ads;

import android.app.Activity;

import k6.LoadAdError;
import v6.a_2;
import v6.b_2;

public class AdLoadCallback extends b_2 {
    public final AdManager adManager;
    public final Activity activity;

    public AdLoadCallback(AdManager adManager, Activity activity) {
        this.adManager = adManager;
        this.activity = activity;
    }

    @Override
    public void b(a_2 interstitialAd) {
        // Keeps the loaded ad and attaches the dismiss handler, so closing it reloads and releases
        // the pending callback.
        AdManager.setAdmobInterstitial(adManager, interstitialAd);
        AdManager.getAdmobInterstitial(adManager).b(new AdDismissCallback(this));
    }

    @Override
    public void a(LoadAdError loadAdError) {
        AdManager.setAdmobInterstitial(adManager, null);
        // With load type 2, a failure moves to the next stored ID and retries until the list is
        // empty.
        if (AdManager.admobLoadAdIdsType == 2) {
            AdManager.setAdmobInterstitialId(adManager, AdManager.nextPlatformId(adManager, AdManager.admobPlatform, "I", "Next"));
            if (!AdManager.getAdmobInterstitialId(adManager).isEmpty()) {
                AdManager.requestAdmobInterstitial(adManager, activity, AdManager.getAdmobInterstitialId(adManager));
            }
        }
    }
}
