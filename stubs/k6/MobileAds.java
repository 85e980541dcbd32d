// Stand-in for the Google Mobile Ads SDK's MobileAds: initialisation reports at once, nothing to start.
package k6;

import android.content.Context;

import q6.InitializationStatus;
import q6.OnInitializationCompleteListener;

public class MobileAds {
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        NoFill.post(new Runnable() {
            @Override
            public void run() {
                listener.a(new InitializationStatus());
            }
        });
    }
}
