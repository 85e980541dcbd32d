package app.setup;

import android.app.Activity;
import android.util.DisplayMetrics;

import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_aniversary_Util.VideoMaker_Prewedding_Application;

/**
 * Start-up set-up run by the Splash before any editing screen opens.
 */
public class AppSetup {

    // The screen size, which the editors use as output and frame size.
    public static void init(Activity activity) {
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        VideoMaker_Prewedding_Application.screenWidth = metrics.widthPixels;
        VideoMaker_Prewedding_Application.screenHeight = metrics.heightPixels;
        VideoMaker_Prewedding_Application.frameWidth = metrics.widthPixels;
        VideoMaker_Prewedding_Application.frameHeight = metrics.heightPixels;
    }
}
