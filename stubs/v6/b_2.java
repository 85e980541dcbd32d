// Stand-in for the Google Mobile Ads SDK's InterstitialAdLoadCallback (scrambled v6.b_2): b loaded, a failed.
package v6;

import k6.LoadAdError;

public abstract class b_2 {
    public void b(a_2 interstitialAd) {
    }

    public void a(LoadAdError error) {
    }
}
