/*
 * Home screen that offers single-image, multi-image and video selection, and prepares the stored
 * resources those screens use. Each button passes a mode to startGallery. startGallery stores the
 * mode in the static pendingMode, then either launches the target screen at once or asks for read
 * and write storage permissions with request code 200. When the system answers,
 * onRequestPermissionsResult copies the theme images and the bundled audio into app folders and
 * then opens the screen that pendingMode names. On refusal it shows either a rationale dialog that
 * asks again or a dialog that leads to the app's settings page. onCreate does the same copying
 * when the permissions are already held.
 */
package quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import model.IntentData;

import app.ads.ActivityHelper;

import app.image.AppFiles;
import app.image.BitmapUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import androidx.core.app.ActivityCompat;

import quavator.prewedding.phototovideomaker.R;

import androidx.core.content.ContextCompat;

public class VideoMaker_Prewedding_ActHome extends AppCompatActivity {

    /**
     * Scratch buffer for copyRawAudioToStorage, which replaces it with a new 3,000,000-byte array
     * on every call.
     */
    public byte[] buffer = null;
    /**
     * Reused by both image modes. Its single-selection flag is overwritten before each launch, so
     * it never carries the previous choice.
     */
    public IntentData selectionData = new IntentData();

    /**
     * Asset paths of the current theme's first and second subfolders. copyAssetImagesInBackground
     * replaces both lists for each theme on its worker thread.
     */
    public ArrayList<String> firstFolderPaths;
    public ArrayList<String> secondFolderPaths;

    // Screen to open once the storage permissions are granted: 0 single, 1 multiple, 2 video
    public static int pendingMode;

    /**
     * The mode is stored before the permission check because a permission request returns before
     * the user answers. onRequestPermissionsResult later reads pendingMode to decide which screen
     * to open.
     */
    public final void startGallery(Class<?> activityClass, IntentData data, int mode) {

        pendingMode = mode;

        if (hasStoragePermissions()) {
            Intent intent = new Intent(this, activityClass);
            intent.putExtra("mIntentData", data);
            ActivityHelper.launch(VideoMaker_Prewedding_ActHome.this, intent);
        } else {
            // Nothing is launched on this path. The screen opens only from
            // onRequestPermissionsResult, and only if the user grants both permissions.
            requestStoragePermissions();
        }
    }

    /**
     * Mode 0 with single selection. Mode 1 below differs only in the flag and the mode number.
     */
    @OnClick public void clk_singleclk() {
        selectionData.setSingleSelection(true);
        startGallery(VideoMaker_Prewedding_ActGallary.class, selectionData, 0);
    }

    @OnClick public void clk_multiclk() {
        selectionData.setSingleSelection(false);
        startGallery(VideoMaker_Prewedding_ActGallary.class, selectionData, 1);
    }

    /**
     * Video selection passes a fresh IntentData rather than selectionData.
     */
    @OnClick public void clk_videoclk() {
        startGallery(VideoMaker_Prewedding_VideoGallary.class, new IntentData(), 2);
    }

    /**
     * Writes one numbered PNG into the theme's second subfolder, creating the folder chain first.
     * Example: baseImageName "abc" and index 7 give overlayEffectFolder/abc/abc2/abc_007.png. %03d
     * pads to three digits, so index 1234 still yields abc_1234.png. An existing file with that
     * name is deleted first, and write errors are only printed.
     */
    public void saveSecondFolderImage(Bitmap bitmap, int index, final String baseImageName) {

        File mainFolder = AppFiles.mainFolder;
        if (!mainFolder.exists()) {
            mainFolder.mkdirs();
        }

        File overlayEffectFolder = AppFiles.overlayEffectFolder;
        if (!overlayEffectFolder.exists()) {
            overlayEffectFolder.mkdirs();
        }

        File baseNameFolder = new File(overlayEffectFolder, baseImageName + "/" + baseImageName + "2");
        if (!baseNameFolder.exists()) {
            baseNameFolder.mkdirs();
        }

        String numberedImageName = String.format(baseImageName + "_%03d.png", index);

        File out = new File(baseNameFolder, numberedImageName);
        try {
            if (out.exists()) {
                out.delete();
            }
            FileOutputStream fileOutputStream = new FileOutputStream(out);
            // The quality argument of 100 has no effect for PNG, which is lossless.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.close();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * True only when both write and read external storage are granted. If either one is missing,
     * startGallery takes the request path.
     */
    public final boolean hasStoragePermissions() {
        return ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Shown after a refusal for which no rationale is offered. The positive listener passed in
     * opens app settings, while the negative button only dismisses.
     */
    public final void showPermissionDeniedDialog(String message, DialogInterface.OnClickListener positiveListener) {
        new AlertDialog.Builder(VideoMaker_Prewedding_ActHome.this)
                .setTitle("Permission Denied")
                .setMessage(message)
                .setPositiveButton("Give Permission", positiveListener)
                .setNegativeButton("Deny Permission", null)
                .create()
                .show();
    }

    /**
     * Rationale dialog whose OK listener repeats the permission request; Cancel just dismisses.
     */
    public final void showPermissionRationale(String message, DialogInterface.OnClickListener positiveListener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", positiveListener)
                .setNegativeButton("Cancel", null)
                .create()
                .show();
    }

    /**
     * Copies the raw audio resource into the audio folder under AppFiles.tempAudioName. Any
     * earlier copy is overwritten, because FileOutputStream truncates the file. It runs on the
     * calling thread, which is the main thread when called from onCreate or the permission
     * callback. On failure the exception is printed and the file may be partial or missing.
     */
    public void copyRawAudioToStorage() {
        buffer = new byte[3000000];

        File mainFolder = AppFiles.mainFolder;
        if (!mainFolder.exists()) {
            mainFolder.mkdir();
        }

        File audioFolder = AppFiles.audioFolder;
        if (!audioFolder.exists()) {
            audioFolder.mkdir();
        }

        final File out = new File(audioFolder, AppFiles.tempAudioName);
        // Try-with-resources closes both streams even when a read or write throws.
        try (InputStream inputStream = getResources().openRawResource(R.raw._2);
             FileOutputStream fileOutputStream = new FileOutputStream(out)) {
            // A read may return less than the whole resource, so it repeats until the end.
            int length;
            while ((length = inputStream.read(buffer)) > 0) {
                fileOutputStream.write(buffer, 0, length);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // Copies each theme's images from the assets into the overlay folder
    public final void copyAssetImagesInBackground() {

        // Each call starts a new thread, so the copying does not block the UI. onCreate and the
        // permission callback can each start one.
        new Thread(new Runnable() {
            @Override
            public void run() {

                // For each theme name, the worker saves the theme image and lists the asset
                // subfolders <name>/<name>1 and <name>/<name>2. It then re-saves each listed
                // image, numbered by its position in the listing starting from 0.
                for (String shapeName : AppFiles.shapeNames) {

                    firstFolderPaths = new ArrayList<>();
                    secondFolderPaths = new ArrayList<>();

                    Bitmap themeBitmap = BitmapUtils.loadAssetBitmap(
                            VideoMaker_Prewedding_ActHome.this,
                            shapeName + "/" + getString(R.string.theme_img_name));

                    saveThemeImage(themeBitmap, shapeName);

                    // If listing fails, the exception is printed. The loops below then copy
                    // whatever paths were collected before the failure, possibly none.
                    try {
                        for (String file : getAssets().list(shapeName + "/" + shapeName + "1")) {
                            firstFolderPaths.add(shapeName + "/" + shapeName + "1" + File.separator + file);
                        }

                        for (String file : getAssets().list(shapeName + "/" + shapeName + "2")) {
                            secondFolderPaths.add(shapeName + "/" + shapeName + "2" + File.separator + file);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    for (int i = 0; i < firstFolderPaths.size(); i++) {
                        Bitmap bitmap = BitmapUtils.loadAssetBitmap(VideoMaker_Prewedding_ActHome.this, firstFolderPaths.get(i));
                        saveFirstFolderImage(bitmap, i, shapeName);
                    }

                    for (int i = 0; i < secondFolderPaths.size(); i++) {
                        Bitmap bitmap = BitmapUtils.loadAssetBitmap(VideoMaker_Prewedding_ActHome.this, secondFolderPaths.get(i));
                        saveSecondFolderImage(bitmap, i, shapeName);
                    }
                }
            }
        }).start();
    }

    /**
     * Works like saveSecondFolderImage but writes into the <name>/<name>1 subfolder. For example,
     * index 0 for "abc" becomes abc/abc1/abc_000.png.
     */
    public void saveFirstFolderImage(Bitmap bitmap, int index, final String baseImageName) {

        File mainFolder = AppFiles.mainFolder;
        if (!mainFolder.exists()) {
            mainFolder.mkdirs();
        }

        File overlayEffectFolder = AppFiles.overlayEffectFolder;
        if (!overlayEffectFolder.exists()) {
            overlayEffectFolder.mkdirs();
        }

        File baseNameFolder = new File(overlayEffectFolder, baseImageName + "/" + baseImageName + "1");
        if (!baseNameFolder.exists()) {
            baseNameFolder.mkdirs();
        }

        String numberedImageName = String.format(baseImageName + "_%03d.png", index);

        File out = new File(baseNameFolder, numberedImageName);
        try {
            if (out.exists()) {
                out.delete();
            }

            FileOutputStream fileOutputStream = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.close();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Saves the theme preview as AppFiles.themeImageName directly inside
     * overlayEffectFolder/<name>, replacing any previous file.
     */
    public void saveThemeImage(Bitmap bitmap, final String baseImageName) {

        File mainFolder = AppFiles.mainFolder;
        if (!mainFolder.exists()) {
            mainFolder.mkdirs();
        }

        File overlayEffectFolder = AppFiles.overlayEffectFolder;
        if (!overlayEffectFolder.exists()) {
            overlayEffectFolder.mkdirs();
        }

        File baseNameFolder = new File(overlayEffectFolder, baseImageName);
        if (!baseNameFolder.exists()) {
            baseNameFolder.mkdirs();
        }

        File out = new File(baseNameFolder, AppFiles.themeImageName);
        try {
            if (out.exists()) {
                out.delete();
            }

            FileOutputStream fileOutputStream = new FileOutputStream(out);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
            fileOutputStream.close();
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * Code 200 is the value that onRequestPermissionsResult checks. Write is listed before read,
     * and the callback reads the results in that order.
     */
    public final void requestStoragePermissions() {
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
    }

    /**
     * Receives the user's answer. An empty grantResults, as when the request is cancelled, is
     * ignored. Index 0 holds the write result and index 1 the read result, following the request
     * array.
     */
    @Override
    @SuppressLint("MissingSuperCall")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 200 && grantResults.length > 0) {
            boolean writeAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean readAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;

            // shouldShowRequestPermissionRationale returns false once the user has chosen not to
            // be asked again. That case falls through to the settings dialog in the last branch.
            boolean showWriteRationale = shouldShowRequestPermissionRationale(permissions[0]);
            boolean showReadRationale = shouldShowRequestPermissionRationale(permissions[1]);

            if (writeAccepted && readAccepted) {
                // The image copy starts on its own thread, while the audio copy runs here before
                // the next screen opens.
                copyAssetImagesInBackground();
                copyRawAudioToStorage();

                // These launches call startActivity directly, not ActivityHelper.launch as
                // startGallery does.
                if (pendingMode == 0) {
                    selectionData.setSingleSelection(true);
                    Intent intent = new Intent(VideoMaker_Prewedding_ActHome.this, VideoMaker_Prewedding_ActGallary.class);
                    intent.putExtra("mIntentData", selectionData);
                    startActivity(intent);
                } else if (pendingMode == 1) {
                    selectionData.setSingleSelection(false);
                    Intent intent = new Intent(VideoMaker_Prewedding_ActHome.this, VideoMaker_Prewedding_ActGallary.class);
                    intent.putExtra("mIntentData", selectionData);
                    startActivity(intent);
                } else if (pendingMode == 2) {
                    IntentData data1 = new IntentData();
                    Intent intent = new Intent(VideoMaker_Prewedding_ActHome.this, VideoMaker_Prewedding_VideoGallary.class);
                    intent.putExtra("mIntentData", data1);
                    startActivity(intent);
                }

            } else if (showWriteRationale || showReadRationale) {
                BitmapUtils.logTrace("Permission", "Permission Denied, You cannot access Read State Permission Data.");

                // The rationale check on Activity exists only from API 23, so earlier versions
                // return here.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    return;
                }

                if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
                        shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                    showPermissionRationale("You need to allow access to the permissions", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                requestPermissions(new String[]{
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
                            }
                        }
                    });
                }
            } else {
                // The positive button opens this app's details page in system settings through a
                // package: URI, where the user can grant the permissions by hand.
                showPermissionDeniedDialog("You need to allow access to the permissions. Without this permission you can't access your storage. Are you sure deny this permission?",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent();
                                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                Uri uri = Uri.fromParts("package", getPackageName(), null);
                                intent.setData(uri);
                                startActivity(intent);
                            }
                        });
                BitmapUtils.logTrace("Permission", "Permission Deny Dialog");
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens the start screen and finishes this one, instead of returning through the
        // activity stack.
        ActivityHelper.launch(VideoMaker_Prewedding_ActHome.this, new Intent(this, VideoMaker_Prewedding_Start.class));
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videomaker_prewedding_home);

        // Binding attaches the three selection buttons to the clk_ methods through the home
        // binding class.
        ButterKnife.bind(this);
        ActivityHelper.init(this);

        AppCompatImageView Img_Mycreaback = findViewById(R.id.Img_Mycreaback);
        Img_Mycreaback.setOnClickListener(v -> onBackPressed());

        // When permissions are already held, resources are copied again on every creation: the
        // audio synchronously and the images on a background thread.
        if (hasStoragePermissions()) {
            copyRawAudioToStorage();
            copyAssetImagesInBackground();
        }
    }
}
