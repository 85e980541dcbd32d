// Stand-in for the Google Mobile Ads SDK's NativeAd (scrambled z6.a_2): the asset getters the renderer reads.
// a advertiser, b body, c call to action, d headline, e icon, f media content, g star rating.
package z6;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

public abstract class a_2 {
    public abstract String a();

    public abstract String b();

    public abstract String c();

    public abstract String d();

    public abstract b_2 e();

    public abstract MediaContent f();

    public abstract Double g();

    // NativeAd.Image
    public abstract static class b_2 {
        public abstract Drawable a();
    }

    // OnNativeAdLoadedListener
    public interface c_2 {
        void a(a_2 nativeAd);
    }
}
