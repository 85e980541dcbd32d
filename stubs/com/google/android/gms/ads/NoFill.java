// Part of the Google Mobile Ads SDK stand-in: the shared "no fill" answer of every ad request.
package com.google.android.gms.ads;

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
