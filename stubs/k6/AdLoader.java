// Stand-in for the Google Mobile Ads SDK's native AdLoader: a load answers "no fill" through the AdListener.
package k6;

import android.content.Context;

import n6.NativeAdOptions;

public class AdLoader {
    private final c_2 listener;

    AdLoader(c_2 listener) {
        this.listener = listener;
    }

    // loadAd
    public void a(f_2 request) {
        if (listener == null) return;
        NoFill.post(new Runnable() {
            @Override
            public void run() {
                listener.g(new LoadAdError(a_2.ERROR_CODE_NO_FILL, "No fill."));
            }
        });
    }

    public static class Builder {
        private c_2 listener;

        public Builder(Context context, String adUnitId) {
        }

        // forNativeAd
        public Builder c(z6.a_2.c_2 onLoaded) {
            return this;
        }

        // withAdListener
        public Builder e(c_2 listener) {
            this.listener = listener;
            return this;
        }

        // withNativeAdOptions
        public Builder f(NativeAdOptions options) {
            return this;
        }

        // build
        public AdLoader a() {
            return new AdLoader(listener);
        }
    }
}
