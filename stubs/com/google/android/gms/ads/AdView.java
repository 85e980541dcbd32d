// Stand-in for the Google Mobile Ads SDK's banner AdView: a load answers "no fill" through its AdListener.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

import k6.LoadAdError;
import k6.NoFill;
import k6.c_2;
import k6.f_2;
import k6.g_2;

public class AdView extends FrameLayout {
    private c_2 listener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdSize(g_2 size) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(c_2 listener) {
        this.listener = listener;
    }

    // loadAd; the listener may be set after the call, as the result arrives later.
    public void b(f_2 request) {
        NoFill.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.g(new LoadAdError(k6.a_2.ERROR_CODE_NO_FILL, "No fill."));
            }
        });
    }
}
