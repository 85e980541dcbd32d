package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_Start;

/**
 * Ad hooks the screens call: per-screen set-up and ad-gated navigation.
 */
public class ActivityHelper {

    // Preloads the interstitials that launch will show.
    public static void init(Activity activity) {
        AdManager.getInstance(activity).preloadInterstitials(activity);
    }

    // An interstitial (every n-th call, n from the settings: the Start screen uses the main
    // count, inner screens the inner one), then the intent, or finish when it is null.
    public static void launch(final Activity activity, final Intent intent) {
        AdManager adManager = AdManager.getInstance(activity);
        int clicks = activity instanceof VideoMaker_Prewedding_Start ? AdManager.mainClickCount : AdManager.innerClickCount;
        adManager.showInterstitial(activity, new AdManager.AdClosedCallback() {
            @Override
            public void onFinished() {
                if (intent == null) {
                    activity.finish();
                } else {
                    activity.startActivity(intent);
                }
            }
        }, clicks);
    }

    // Called from the export's worker thread when the video file is written.
    public static void onVideoSaved(final Activity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(activity, "Video saved", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
