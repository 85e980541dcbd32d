// Stand-in for the Google Mobile Ads SDK's InterstitialAd (scrambled v6.a_2): a load answers "no fill".
package v6;

import android.app.Activity;
import android.content.Context;

import k6.FullScreenContentCallback;
import k6.LoadAdError;
import k6.NoFill;
import k6.f_2;

public abstract class a_2 {

    // load
    public static void a(Context context, String adUnitId, f_2 request, final b_2 callback) {
        NoFill.post(new Runnable() {
            @Override
            public void run() {
                callback.a(new LoadAdError(k6.a_2.ERROR_CODE_NO_FILL, "No fill."));
            }
        });
    }

    // setFullScreenContentCallback
    public abstract void b(FullScreenContentCallback callback);

    // show
    public abstract void d(Activity activity);
}
