// Stand-in for the Google Mobile Ads SDK (scrambled package k6): shared "no fill" answer of every ad request.
package k6;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
    private NoFill() {
    }

    // Ad callbacks arrive on the main thread after the request, as the SDK delivers them.
    public static void post(Runnable failure) {
        new Handler(Looper.getMainLooper()).post(failure);
    }
}
