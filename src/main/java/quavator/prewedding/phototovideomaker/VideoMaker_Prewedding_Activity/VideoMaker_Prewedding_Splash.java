/*
 * Starts the app. onCreate asks the inherited version check for a verdict: proceed or fallback
 * leads to app setup and a storage permission request, while an install or update verdict shows a
 * blocking dialog with a link instead. Permission handling is split across three methods:
 * startPermissionCheck stores the callback, requestMissingPermissions asks only for what is not
 * yet held, and onRequestPermissionsResult maps the answer to onAllGranted, onRetry or onDenied on
 * that stored callback. Both grant and retry open the start screen after a short delay and replace
 * this activity.
 */
package quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import app.permission.PermissionCallback;

import app.ads.AdCallback;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import quavator.prewedding.phototovideomaker.R;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_adsdk.VideoMaker_Prewedding_ADS_SplashActivity;

import androidx.core.content.ContextCompat;

import androidx.core.app.ActivityCompat;

import org.json.JSONObject;

import app.setup.AppSetup;

public class VideoMaker_Prewedding_Splash extends VideoMaker_Prewedding_ADS_SplashActivity {

    /**
     * Request code attached to the permission request, so that onRequestPermissionsResult can
     * ignore answers to any other request.
     */
    public final int permissionRequestCode = 999;
    /**
     * Set only by startPermissionCheck. It is assigned before the request goes out, so the
     * callback is in place when the asynchronous answer arrives.
     */
    public String[] permissions;
    public PermissionCallback permissionCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videomaker_prewedding_splash);

        // checkAppVersion is inherited and receives the installed version code, or 0 when the
        // package lookup fails. onConfigReceived is left empty, so received config data is not
        // used on this screen.
        checkAppVersion(this, getAppVersionCode(), new AdCallback() {
            @Override
            public void onProceed() {
                // Proceed and fallback both lead to the same permission step.
                initAndRequestPermissions();
            }

            @Override
            public void onFallback() {
                initAndRequestPermissions();

            }

            @Override
            public void onInstallRequired(String url) {

                // An install or update verdict never reaches the permission step; the splash stays
                // behind a dialog that cannot be dismissed.
                showInstallNewAppDialog(url);
            }

            @Override
            public void onUpdateRequired(String url) {
                showUpdateAppDialog(url);
            }

            @Override
            public void onConfigReceived(JSONObject data) {
            }
        });


    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Answers carrying any other request code are ignored here.
        if (requestCode != permissionRequestCode) return;

        List<String> deniedPermissions = new LinkedList<>();
        boolean allGranted = true;

        // grantResults and permissions share indexes, so each denied result names its permission.
        // An empty grantResults, which the system returns when the request is interrupted, leaves
        // allGranted true and is reported as all granted.
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                deniedPermissions.add(permissions[i]);
                allGranted = false;
            }
        }

        // Without a stored callback the answer is dropped; startPermissionCheck is the only method
        // here that sets one.
        if (permissionCallback == null) return;

        if (allGranted) {
            permissionCallback.onAllGranted();
        } else {
            // shouldShowRequestPermissionRationale returns false for a permission the user has
            // denied with do-not-ask-again, so one such permission makes the outcome onDenied.
            // onRetry is called only when every denied permission can still be asked. Example:
            // READ denied with rationale true and WRITE denied with rationale false gives
            // onDenied.
            for (String perm : deniedPermissions) {
                if (!ActivityCompat.shouldShowRequestPermissionRationale(this, perm)) {
                    permissionCallback.onDenied();
                    return;
                }
            }
            permissionCallback.onRetry();
        }
    }

    /**
     * Stores the permissions and the callback before requesting, so the result handler has a
     * callback to report to.
     */
    public void startPermissionCheck(String[] permissions, PermissionCallback callback) {
        this.permissions = permissions;
        this.permissionCallback = callback;
        requestMissingPermissions(permissions);
    }

    /**
     * Reads this package's own version code; the NameNotFoundException branch returns 0, which is
     * then what checkAppVersion receives.
     */
    public int getAppVersionCode() {
        PackageManager pm = getPackageManager();
        PackageInfo pInfo = null;
        try {
            pInfo = pm.getPackageInfo(getPackageName(), 0);
            return pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Keeps only the permissions not yet held. When none are missing, the callback fires at once
     * with no system prompt; otherwise only the missing ones are requested under
     * permissionRequestCode. INTERNET is a normal permission granted at install, so it is not
     * normally among the missing ones.
     */
    public final void requestMissingPermissions(String[] permissions) {
        ArrayList<String> missingPermissions = new ArrayList<>();

        for (String perm : permissions) {
            if (!isPermissionGranted(this, perm)) {
                missingPermissions.add(perm);
            }
        }

        if (missingPermissions.isEmpty()) {
            if (permissionCallback != null) {
                permissionCallback.onAllGranted();
            }
        } else {
            ActivityCompat.requestPermissions(
                    this,
                    missingPermissions.toArray(new String[0]),
                    permissionRequestCode
            );
        }
    }

    public boolean isPermissionGranted(Context context, String permission) {
        // Below API 23 there are no runtime permissions and everything declared is granted at
        // install, so the method returns true without checking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return true;
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    public static void navigateToStart(VideoMaker_Prewedding_Splash activity) {
        activity.launchStartActivity();
    }


    /**
     * Passes isStart=true to the start screen and finishes the splash, so back from the start
     * screen does not return here.
     */
    public final void launchStartActivity() {
        Intent intent = new Intent();
        intent.setClass(this, VideoMaker_Prewedding_Start.class);
        intent.putExtra("isStart", true);
        startActivity(intent);
        finish();
    }

    /**
     * Opens the system app-details page for this package, where the user can grant permissions
     * that the app can no longer request itself.
     */
    public void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.parse("package:" + context.getPackageName());
        intent.setData(uri);
        startActivity(intent);
    }

    public void initAndRequestPermissions() {
        try {
            Settings.Secure.getString(
                    getContentResolver(),
                    Settings.Secure.ANDROID_ID
            );
        } catch (Exception e) {
        }
        // AppSetup.init runs before any permission request, on every path that reaches the
        // permission step.
        AppSetup.init(VideoMaker_Prewedding_Splash.this);
        String[] permissions = {
                Manifest.permission.INTERNET,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
        };

        // onRetry and onAllGranted each post a 500 ms delay on a Handler before opening the start
        // screen, so a partial denial that can still be retried also reaches it.
        startPermissionCheck(permissions, new PermissionCallback() {
            @Override
            public void onRetry() {
                new Handler().postDelayed(this::navigateAfterRetry, 500);
            }

            private void navigateAfterRetry() {
                navigateToStart(VideoMaker_Prewedding_Splash.this);
            }

            @Override
            public void onAllGranted() {
                new Handler().postDelayed(this::navigateAfterGrant, 500);
            }

            private void navigateAfterGrant() {
                navigateToStart(VideoMaker_Prewedding_Splash.this);
            }

            @Override
            public void onDenied() {
                // This path finishes the splash and sends the user to the settings page, so the
                // start screen is never opened here.
                Toast.makeText(VideoMaker_Prewedding_Splash.this, "We can not work * Permission!", Toast.LENGTH_SHORT).show();
                finish();
                openAppSettings(VideoMaker_Prewedding_Splash.this);
            }
        });
    }

    /**
     * Both dialogs share one layout and differ only in their texts. setCancelable(false) blocks
     * the back key and outside taps, so the button is the only action.
     */
    public void showInstallNewAppDialog(String url) {
        Dialog dialog = new Dialog(VideoMaker_Prewedding_Splash.this);
        dialog.setCancelable(false);

        View view = getLayoutInflater().inflate(R.layout.videomaker_prewedding_installnewappdialog, null);
        dialog.setContentView(view);

        TextView update = (TextView) view.findViewById(R.id.update);
        TextView textView = (TextView) view.findViewById(R.id.txt_title);
        TextView txt_decription = (TextView) view.findViewById(R.id.txt_decription);

        update.setText("Install Now");
        textView.setText("Install our new app now and enjoy");
        txt_decription.setText("We have transferred our server, so install our new app by clicking the button below to enjoy the new features of app.");


        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The URL comes from the version check. If no app can open it, the exception is
                // swallowed and the dialog stays open, so the user can tap again.
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
            }
        });

        if (Build.VERSION.SDK_INT >= 21) {
            dialog.create();
        }
        dialog.show();
        // The window is fetched after show() and set to full width and content height; the
        // transparent background lets the layout's own shape show instead of the default dialog
        // frame.
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }

    public void showUpdateAppDialog(String url) {
        Dialog dialog = new Dialog(VideoMaker_Prewedding_Splash.this);
        dialog.setCancelable(false);

        View view = getLayoutInflater().inflate(R.layout.videomaker_prewedding_installnewappdialog, null);
        dialog.setContentView(view);

        TextView update = (TextView) view.findViewById(R.id.update);
        TextView textView = (TextView) view.findViewById(R.id.txt_title);
        TextView txt_decription = (TextView) view.findViewById(R.id.txt_decription);

        update.setText("Update Now");
        textView.setText("Update our new app now and enjoy");
        // The description is cleared and hidden, so the update dialog shows only the title and the
        // button.
        txt_decription.setText("");
        txt_decription.setVisibility(View.GONE);


        update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Uri uri = Uri.parse(url);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                }
            }
        });

        if (Build.VERSION.SDK_INT >= 21) {
            dialog.create();
        }
        dialog.show();
        Window window = dialog.getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
    }
}
