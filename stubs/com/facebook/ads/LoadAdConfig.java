// Stand-in for Facebook Audience Network's load configs (buildLoadAdConfig().withAdListener(l).build()):
// carries the listener; a load answers "no fill" to it on the main thread.
package com.facebook.ads;

import com.google.android.gms.ads.NoFill;

public class LoadAdConfig {
    final AdListener listener;

    LoadAdConfig(AdListener listener) {
        this.listener = listener;
    }

    void answerNoFill(final Ad ad) {
        if (listener == null) return;
        NoFill.post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ad, AdError.NO_FILL);
            }
        });
    }

    public static class Builder {
        private AdListener listener;

        public Builder withAdListener(AdListener listener) {
            this.listener = listener;
            return this;
        }

        public LoadAdConfig build() {
            return new LoadAdConfig(listener);
        }
    }
}
