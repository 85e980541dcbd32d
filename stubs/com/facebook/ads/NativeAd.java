// Stand-in for Facebook Audience Network's NativeAd: a load answers "no fill", so no asset is ever there.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/**
 * A load always posts no fill, asset getters return a fixed null or false, and view registration
 * does nothing.
 */
public class NativeAd implements Ad {
    public NativeAd(Context context, String placementId) {
    }

    public LoadAdConfig.Builder buildLoadAdConfig() {
        return new LoadAdConfig.Builder();
    }

    public void loadAd(LoadAdConfig config) {
        config.answerNoFill(this);
    }

    public void unregisterView() {
    }

    public String getAdvertiserName() { return null; }
    public String getAdBodyText() { return null; }
    public String getAdSocialContext() { return null; }
    public boolean hasCallToAction() { return false; }
    public String getAdCallToAction() { return null; }
    public String getSponsoredTranslation() { return null; }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView iconView, List<View> clickableViews) {
    }
}
