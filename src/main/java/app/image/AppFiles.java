/*
 * Holds the app's shared file locations, the theme drawable tables and a set of static UI and
 * image helpers. The folder fields are built once at class load from the application instance's
 * files directory, its string resources and the public DCIM directory, so that instance must exist
 * before this class is first touched. The capture helpers render a laid-out view onto a bitmap of
 * the application's frame size and write it as a PNG into tempFolder, which deleteTempFolder later
 * removes. The dialog helpers build full-width premium and save dialogs with a native ad slot, and
 * setupStickerView wires delete, scale and flip icons into a sticker view.
 */
package app.image;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ads.AdManager;

import effects.VisualEffectPreset01;
import effects.VisualEffectPreset02;
import effects.VisualEffectPreset03;
import effects.VisualEffectPreset04;
import effects.VisualEffectPreset05;
import effects.VisualEffectPreset06;
import effects.VisualEffectPreset07;
import effects.VisualEffectPreset08;
import effects.VisualEffectPreset09;
import effects.VisualEffectPreset10;
import effects.VisualEffectPreset11;
import effects.VisualEffectPreset12;
import effects.VisualEffectPreset13;
import effects.VisualEffectPreset14;
import effects.VisualEffectPreset15;
import effects.VisualEffectPreset16;
import effects.VisualEffectPreset17;
import effects.VisualEffectPreset18;
import effects.VisualEffectPreset19;
import effects.VisualEffectPreset20;
import effects.VisualEffectPreset21;
import effects.VisualEffectPreset22;
import effects.VisualEffectPreset23;
import effects.VisualEffectPreset24;
import effects.VisualEffectPreset25;
import effects.VisualEffectPreset26;
import effects.VisualEffectPreset27;
import effects.VisualEffectPreset28;
import effects.VisualEffectPreset29;
import effects.VisualEffectPreset30;
import effects.VisualEffectPreset31;
import effects.VisualEffectPreset32;
import effects.VisualEffectPreset33;
import effects.VisualEffectPreset34;
import effects.VisualEffectPreset35;
import effects.FilterModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import quavator.prewedding.phototovideomaker.R;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_aniversary_Util.VideoMaker_Prewedding_Application;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_stickeh.VideoMaker_Prewedding_sticker.VideoMaker_Prewedding_StickerView;

import androidx.core.content.ContextCompat;

import sticker.DeleteIconEvent;
import sticker.FlipIconEvent;
import sticker.Sticker;
import sticker.StickerIcon;

import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_stickeh.VideoMaker_Prewedding_sticker.ScaleIconEvent;

public class AppFiles {

    /**
     * Absolute path of the app's internal files directory. Every folder below hangs off it except
     * dcimFolder and myCreationFolder, which sit on external storage.
     */
    public static final String appDataPath = VideoMaker_Prewedding_Application.getInstance().getFilesDir().getAbsolutePath();
    /**
     * Root folder for app data, named by the MainFolder string; the audio, blur video, temp, audio
     * download and overlay effect folders sit directly inside it.
     */
    public static final File mainFolder = new File(appDataPath + "/" + VideoMaker_Prewedding_Application.getInstance().getResources().getString(R.string.MainFolder));
    public static final File audioFolder = new File(mainFolder, VideoMaker_Prewedding_Application.getInstance().getString(R.string.App_audio_folder));
    public static final String tempAudioName = VideoMaker_Prewedding_Application.getInstance().getResources().getString(R.string.temp_audio_name);
    /**
     * Unlike its neighbours this File is not final; it starts as tempAudioName inside audioFolder.
     */
    public static File tempAudioFile = new File(audioFolder, tempAudioName);
    public static final File blurVideoFolder = new File(mainFolder, VideoMaker_Prewedding_Application.getInstance().getString(R.string.Blur_video_folder));
    /**
     * Scratch space: effectFolder, videoMusicFile and the PNGs named by createTempImageFile all
     * live here, so deleteTempFolder removes them together.
     */
    public static final File tempFolder = new File(mainFolder, VideoMaker_Prewedding_Application.getInstance().getString(R.string.Temp_Folder));
    public static final File effectFolder = new File(tempFolder, VideoMaker_Prewedding_Application.getInstance().getResources().getString(R.string.effect_folder));
    /**
     * Public DCIM directory on external storage, resolved once at class load.
     */
    public static final File dcimFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).getAbsolutePath());

    /**
     * Theme drawables in display order: the nineteen d3 entries come first at indexes 0 to 18,
     * then the twenty-seven d2 entries at 19 to 45, which is the split that lowIndexes and
     * highIndexes describe.
     */
    public static int[] themeDrawableIds = {R.drawable.velentine_d3_01, R.drawable.velentine_d3_02, R.drawable.velentine_d3_03, R.drawable.velentine_d3_04, R.drawable.velentine_d3_05, R.drawable.velentine_d3_06, R.drawable.velentine_d3_07, R.drawable.velentine_d3_08, R.drawable.velentine_d3_09, R.drawable.velentine_d3_10, R.drawable.velentine_d3_11, R.drawable.velentine_d3_12, R.drawable.velentine_d3_13, R.drawable.velentine_d3_14, R.drawable.velentine_d3_15, R.drawable.velentine_d3_16, R.drawable.velentine_d3_17, R.drawable.velentine_d3_18, R.drawable.velentine_d3_19, R.drawable.velentine_d2_00, R.drawable.velentine_d2_01, R.drawable.velentine_d2_02, R.drawable.velentine_d2_03, R.drawable.velentine_d2_04, R.drawable.velentine_d2_05, R.drawable.velentine_d2_06, R.drawable.velentine_d2_07, R.drawable.velentine_d2_08, R.drawable.velentine_d2_09, R.drawable.velentine_d2_10, R.drawable.velentine_d2_11, R.drawable.velentine_d2_12, R.drawable.velentine_d2_13, R.drawable.velentine_d2_14, R.drawable.velentine_d2_15, R.drawable.velentine_d2_16, R.drawable.velentine_d2_17, R.drawable.velentine_d2_18, R.drawable.velentine_d2_19, R.drawable.velentine_d2_20, R.drawable.velentine_d2_21, R.drawable.velentine_d2_22, R.drawable.velentine_d2_23, R.drawable.velentine_d2_24, R.drawable.velentine_d2_25, R.drawable.velentine_d2_26};
    /**
     * Output folder inside the public DCIM directory, named by the My_creation string, so it lies
     * outside app-private storage.
     */
    public static final File myCreationFolder = new File(dcimFolder, VideoMaker_Prewedding_Application.getInstance().getResources().getString(R.string.My_creation));
    public static final File audioDownloadFolder = new File(mainFolder, VideoMaker_Prewedding_Application.getInstance().getResources().getString(R.string.Audio_Online_Download_folder));
    public static final File overlayEffectFolder = new File(mainFolder, VideoMaker_Prewedding_Application.getInstance().getResources().getString(R.string.Overly_Effect_folder));
    public static final String themeImageName = VideoMaker_Prewedding_Application.getInstance().getResources().getString(R.string.theme_img_name);
    /**
     * Fixed-name music file inside tempFolder, so it is deleted whenever the temp folder is.
     */
    public static final File videoMusicFile = new File(tempFolder, "Video_music.mp3");
    /**
     * Positions in themeDrawableIds of the nineteen d3 entries.
     */
    public static int[] lowIndexes = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18};
    /**
     * Positions of the twenty-seven d2 entries; together with lowIndexes this covers every index
     * from 0 to 45 exactly once.
     */
    public static int[] highIndexes = {19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45};

    /**
     * File names that BitmapUtils.collectImagePaths moves to the end of its result list.
     */
    public static String[] shapeNames = {"triangle"
    };

    /**
     * Removes tempFolder and everything under it when the folder exists; the boolean from
     * deleteRecursively is not checked here.
     */
    public static void deleteTempFolder(Activity activity) {
        File file = tempFolder;
        if (file.exists()) {
            deleteRecursively(file);
        }

    }

    /**
     * Depth-first delete: children go before their directory because File.delete only removes
     * empty directories. It stops at the first child that cannot be deleted and returns false,
     * leaving the remaining entries in place; a null listing, which File.list gives on an I/O
     * error, skips straight to deleting the directory itself.
     */
    public static boolean deleteRecursively(File file) {
        if (file.isDirectory()) {
            String[] list = file.list();
            if (list != null) {
                for (String name : list) {
                    if (!deleteRecursively(new File(file, name))) {
                        return false;
                    }
                }
            }
        }
        return file.delete();
    }

    /**
     * Does nothing for null or for a dialog that is not showing, so callers need no checks of
     * their own.
     */
    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Builds and shows a non-cancelable dialog with the premium layout, a native ad placed into
     * st_nat_ad and a cancel button that dismisses it. Any exception during setup is printed and
     * the dialog is still returned, possibly without having been shown.
     */
    public static Dialog showPremiumDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        try {
            dialog.setContentView(R.layout.videomaker_prewedding_alertdialog_premium);
            // ColorDrawable(0) is fully transparent, so only the layout's own background is
            // visible behind the content.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setCancelable(false);
            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, making the dialog span the
            // screen width.
            dialog.getWindow().setLayout(-1, -2);
            dialog.setCanceledOnTouchOutside(false);
            AdManager.getInstance(activity).showNative((ViewGroup) dialog.findViewById(R.id.st_nat_ad));
            // The cancel listener is attached after show(), so if the button lookup or cast
            // throws, the dialog is already visible without a way to close it from inside.
            dialog.show();
            ((AppCompatButton) dialog.findViewById(R.id.BTN_PrimiumCancle)).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * Same setup as showPremiumDialog with the save layout but with no dismiss button, so the
     * caller must keep the returned dialog and close it itself, for example through dismissDialog.
     */
    public static Dialog showSaveVideoDialog(Activity activity) {
        final Dialog dialog = new Dialog(activity);
        try {
            dialog.setContentView(R.layout.videomaker_prewedding_alertdialog_save_video);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setCancelable(false);
            dialog.getWindow().setLayout(-1, -2);
            dialog.setCanceledOnTouchOutside(false);
            AdManager.getInstance(activity).showNative((ViewGroup) dialog.findViewById(R.id.st_nat_ad));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }

    /**
     * Builds a PNG path inside tempFolder named after System.currentTimeMillis(), creating the
     * folder first if it is missing; the file itself is not created here. Two calls within the
     * same millisecond produce the same path.
     */
    public static String createTempImageFile(Activity activity) {
        File file = tempFolder;
        if (!file.exists()) {
            file.mkdirs();
        }
        String absolutePath = file.getAbsolutePath();
        StringBuilder sb = new StringBuilder();
        sb.append(System.currentTimeMillis());
        sb.append(".png");
        return absolutePath + "/" + sb.toString();
    }

    /**
     * Renders a view and cover-fits it onto a new bitmap of the application's frame size. The view
     * must already be measured, since its measured width and height size the first bitmap, and
     * createBitmap throws when either is zero.
     */
    public static Bitmap captureViewBitmap(View view) {
        ViewGroup.LayoutParams layoutParams;
        ViewParent parent = view.getParent();
        // The view's layout params are replaced with match-parent params of its parent's type; any
        // parent that is not a ConstraintLayout gets RelativeLayout params.
        if (parent instanceof ConstraintLayout) {
            layoutParams = new ConstraintLayout.LayoutParams(-1, -1);
        } else {
            layoutParams = new RelativeLayout.LayoutParams(-1, -1);
        }
        view.setLayoutParams(layoutParams);
        Bitmap createBitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(createBitmap));
        int width = VideoMaker_Prewedding_Application.frameWidth;
        int height = VideoMaker_Prewedding_Application.frameHeight;
        // Scaling by the larger ratio makes the image cover the whole frame, and centering crops
        // the overflow evenly. Example: a 500x1000 capture into a 1000x1000 frame gives max(2, 1)
        // = 2, a 1000x2000 draw rectangle, left 0 and top -500.
        float max = Math.max(((float) width) / ((float) createBitmap.getWidth()), ((float) height) / ((float) createBitmap.getHeight()));
        float bitmapWidth = (float) createBitmap.getWidth();
        float bitmapHeight = (float) createBitmap.getHeight();
        float scaledWidth = max * bitmapWidth;
        float scaledHeight = max * bitmapHeight;
        float left = (((float) width) - scaledWidth) / 2.0f;
        float top = (((float) height) - scaledHeight) / 2.0f;
        RectF rectF = new RectF(left, top, scaledWidth + left, scaledHeight + top);
        // The output keeps the capture's bitmap config, and drawing into the RectF scales the
        // capture to the computed size.
        Bitmap output = Bitmap.createBitmap(width, height, createBitmap.getConfig());
        new Canvas(output).drawBitmap(createBitmap, null, rectF, null);
        return output;
    }

    /**
     * Returns a new list of 35 preset FilterModel instances in numeric order, so list index i
     * holds VisualEffectPreset number i + 1.
     */
    public static ArrayList<FilterModel> createEffectList() {
        ArrayList<FilterModel> arrayList = new ArrayList<>();
        arrayList.add(new VisualEffectPreset01());
        arrayList.add(new VisualEffectPreset02());
        arrayList.add(new VisualEffectPreset03());
        arrayList.add(new VisualEffectPreset04());
        arrayList.add(new VisualEffectPreset05());
        arrayList.add(new VisualEffectPreset06());
        arrayList.add(new VisualEffectPreset07());
        arrayList.add(new VisualEffectPreset08());
        arrayList.add(new VisualEffectPreset09());
        arrayList.add(new VisualEffectPreset10());
        arrayList.add(new VisualEffectPreset11());
        arrayList.add(new VisualEffectPreset12());
        arrayList.add(new VisualEffectPreset13());
        arrayList.add(new VisualEffectPreset14());
        arrayList.add(new VisualEffectPreset15());
        arrayList.add(new VisualEffectPreset16());
        arrayList.add(new VisualEffectPreset17());
        arrayList.add(new VisualEffectPreset18());
        arrayList.add(new VisualEffectPreset19());
        arrayList.add(new VisualEffectPreset20());
        arrayList.add(new VisualEffectPreset21());
        arrayList.add(new VisualEffectPreset22());
        arrayList.add(new VisualEffectPreset23());
        arrayList.add(new VisualEffectPreset24());
        arrayList.add(new VisualEffectPreset25());
        arrayList.add(new VisualEffectPreset26());
        arrayList.add(new VisualEffectPreset27());
        arrayList.add(new VisualEffectPreset28());
        arrayList.add(new VisualEffectPreset29());
        arrayList.add(new VisualEffectPreset30());
        arrayList.add(new VisualEffectPreset31());
        arrayList.add(new VisualEffectPreset32());
        arrayList.add(new VisualEffectPreset33());
        arrayList.add(new VisualEffectPreset34());
        arrayList.add(new VisualEffectPreset35());
        return arrayList;
    }

    /**
     * Formats a second count as mm:ss within the current hour: 3725 seconds gives hours 1,
     * remainder 125, minutes 2 and seconds 5, and the string 02:05, because the hour count is not
     * part of the output. Negative input gives negative fields, for example -5 becomes 00:-5.
     */
    public static String formatTime(int seconds) {
        int hours = seconds / 3600;
        int remainder = seconds % 3600;
        int minutes = remainder / 60;
        int secs = remainder % 60;
        return String.format("%02d", minutes) + ":" + String.format("%02d", secs);
    }

    /**
     * Captures the view at frame size, writes it as a PNG into tempFolder and returns that file's
     * path.
     */
    public static String saveViewAsImage(View view, Activity activity) {
        return saveBitmap(captureViewBitmap(view), activity);
    }

    /**
     * Writes the bitmap as a PNG, which is lossless so the quality value of 100 does not change
     * the output, to a fresh temp path. The path is returned even when opening or writing the
     * stream fails, so the file may then be missing or incomplete.
     */
    public static String saveBitmap(Bitmap bitmap, Activity activity) {
        String path = createTempImageFile(activity);
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }

    /**
     * Gives the sticker view three icons, each built from a drawable, an int passed to StickerIcon
     * (0, 3 and 1) and the event that a tap on it triggers: delete, scale and flip. The view also
     * gets a transparent background, an unlocked state, constraining enabled and a listener.
     */
    public static void setupStickerView(VideoMaker_Prewedding_StickerView stickerView, Activity activity) {
        StickerIcon deleteIcon = new StickerIcon(ContextCompat.getDrawable(activity, R.mipmap.close), 0);
        deleteIcon.setIconEvent(new DeleteIconEvent());
        StickerIcon scaleIcon = new StickerIcon(ContextCompat.getDrawable(activity, R.mipmap.scale), 3);
        scaleIcon.setIconEvent(new ScaleIconEvent());
        StickerIcon flipIcon = new StickerIcon(ContextCompat.getDrawable(activity, R.mipmap.right), 1);
        flipIcon.setIconEvent(new FlipIconEvent());
        stickerView.setIcons(Arrays.asList(deleteIcon, scaleIcon, flipIcon));
        stickerView.setBackgroundColor(Color.TRANSPARENT);
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        // Every callback of this listener is empty, so adding, tapping, dragging, zooming,
        // flipping or deleting a sticker triggers no further work from here.
        stickerView.setOnStickerOperationListener(new VideoMaker_Prewedding_StickerView.StickerViewListener() {
            @Override
            public void onStickerAdded(Sticker sticker) {

            }

            @Override
            public void onStickerClicked(Sticker sticker) {

            }

            @Override
            public void onStickerDoubleTapped(Sticker sticker) {

            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {

            }

            @Override
            public void onStickerFlipped(Sticker sticker) {

            }

            @Override
            public void onStickerTouchedDown(Sticker sticker) {

            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {

            }

            @Override
            public void onStickerDeleted(Sticker sticker) {

            }
        });
    }

}
