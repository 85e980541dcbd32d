package quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_aniversary_Util;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * The app's Application: the one instance that AppFiles and the screens reach, and the state that
 * the screens share (the chosen format, the output size, the photos being edited).
 */
public class VideoMaker_Prewedding_Application extends Application {
    private static VideoMaker_Prewedding_Application instance;

    /** Square (1:1) output when true, vertical (9:16) otherwise. */
    public static boolean isSquare = true;
    public static int videoWidth = 720;
    public static int videoHeight = 720;
    /** 1 for square, 2 for vertical: picks an effect's sub-folder (triangle1, triangle2). */
    public static int imageFolderSuffix = 1;
    /** Set by a screen when it opens, cleared once its first effect frame is shown. */
    public static boolean isFirstLoad = true;
    public static boolean effectDownloaded = false;
    /** The photos being edited, in order. */
    public static ArrayList<Bitmap> imageList = new ArrayList<>();
    public static int screenWidth = 720;
    public static int screenHeight = 1280;
    public static int frameWidth = 720;
    public static int frameHeight = 720;

    public static VideoMaker_Prewedding_Application getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
