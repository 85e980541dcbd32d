/*
 * Shows the start screen and routes its actions. One handler opens the home screen, and another
 * opens the creation list only when both write and read storage permissions are held. Other
 * handlers rate the app, share it, or open the privacy policy. Storage requests use code 200 and
 * come back to onRequestPermissionsResult, which then opens the list, offers the settings page, or
 * explains and asks again. Back does not close the screen; it opens a rate dialog whose exit
 * button closes the app's activities.
 */
package quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;
import butterknife.OnClick;

import app.image.BitmapUtils;

import app.ads.ActivityHelper;

import model.IntentData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;

import androidx.core.app.ActivityCompat;

import quavator.prewedding.phototovideomaker.R;

import androidx.core.content.ContextCompat;

public class VideoMaker_Prewedding_Start extends AppCompatActivity {

    /**
     * Replaced each time back is pressed. Its click listeners read this field, so each dismiss
     * acts on the newest dialog.
     */
    public Dialog rateUsDialog;
    public Intent rateIntent;
    /**
     * Static, so it is shared by every instance of this screen; onDestroy cancels and clears it.
     */
    public static CountDownTimer countDownTimer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videomaker_prewedding_start);
        // ButterKnife.bind runs after setContentView so the generated binding can find its views
        // in the inflated layout.
        ButterKnife.bind(this);
        CardView policy = findViewById(R.id.policy);
        policy.setOnClickListener(view -> {
            // The policy link comes from a string resource and opens in whatever app handles
            // ACTION_VIEW for it.
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.Privacypolicy)));
            startActivity(browserIntent);
        });
    }

    @OnClick
    public void clkStrt() {
        // Each launch carries a fresh IntentData under the key mIntentData, and
        // ActivityHelper.launch performs the start.
        Intent in = new Intent(VideoMaker_Prewedding_Start.this, VideoMaker_Prewedding_ActHome.class);
        in.putExtra("mIntentData", new IntentData());
        ActivityHelper.launch(VideoMaker_Prewedding_Start.this, in);
    }

    /**
     * The Cancel button has a null listener, so it only closes the dialog.
     */
    public final void showPermissionRationaleDialog(String Message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this).setMessage(Message).setPositiveButton("OK", listener).setNegativeButton("Cancel", null).create().show();
    }

    /**
     * The Deny Permission button has a null listener, so it only closes the dialog; only Give
     * Permission runs the passed action.
     */
    public final void showPermissionDeniedDialog(String Message, DialogInterface.OnClickListener listener) {
        new AlertDialog.Builder(this).setTitle("Permission Denied").setMessage(Message).setPositiveButton("Give Permission", listener).setNegativeButton("Deny Permission", null).create().show();
    }

    /**
     * The order matters: onRequestPermissionsResult reads index 0 as write and index 1 as read,
     * matching this array.
     */
    public final void requestStoragePermissions() {
        ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"}, 200);
    }

    /**
     * True only when both storage permissions are held; if either one is missing, clkCreation
     * takes the request path.
     */
    public final boolean hasStoragePermissions() {
        return ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
    }

    @OnClick
    public void clkCreation() {
        if (hasStoragePermissions()) {
            Intent in = new Intent(VideoMaker_Prewedding_Start.this, VideoMaker_Prewedding_VideoCreation.class);
            in.putExtra("mIntentData", new IntentData());
            ActivityHelper.launch(VideoMaker_Prewedding_Start.this, in);
        } else {
            requestStoragePermissions();
        }
    }

    @OnClick
    public void clkRate() {
        // Opens the store web page for this package in whatever app handles the link.
        rateIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
        startActivity(rateIntent);
    }

    @OnClick
    public void clkShare() {
        // Writes the banner drawable to a PNG in the external cache directory so FileProvider can
        // hand it to other apps. The file name is the current time in milliseconds, so each share
        // creates a new file. PNG ignores the quality argument, so 100 does not change the output.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.banner);
        File cachePath = getExternalCacheDir();
        File f = new File(cachePath, Calendar.getInstance().getTimeInMillis() + ".png");
        try (FileOutputStream outputStream = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
        } catch (IOException e) {
            // A file that could not be written is not shared.
            e.printStackTrace();
            return;
        }
        // The authority must match a FileProvider declared for this app, or getUriForFile throws
        // IllegalArgumentException.
        Uri contentUri = FileProvider.getUriForFile(VideoMaker_Prewedding_Start.this, "quavator.prewedding.phototovideomaker.provider", f);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, contentUri);
        // The share text joins the app name with the store link for this package.
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name) + ", download this amazing app from here\n\n" + "https://play.google.com/store/apps/details?id=" + getPackageName());
        // If the chooser cannot start, the error is only printed and nothing is shared.
        try {
            startActivity(Intent.createChooser(intent, "Share photo"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Only answers to code 200 are handled. An empty result, which the system returns when the
        // request is interrupted, is skipped.
        if (requestCode == 200 && grantResults.length > 0) {

            // Index 0 is write and index 1 is read because both places that send code 200 list the
            // permissions in that order.
            boolean acceptedStorage = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean acceptedRead = grantResults[1] == PackageManager.PERMISSION_GRANTED;

            // A false rationale flag for a denied permission means the user chose not to be asked
            // again.
            boolean shouldShowRationaleWrite = shouldShowRequestPermissionRationale(permissions[0]);
            boolean shouldShowRationaleRead = shouldShowRequestPermissionRationale(permissions[1]);

            // With both permissions granted, the creation screen is started with startActivity
            // directly, not through ActivityHelper as in clkCreation.
            if (acceptedStorage && acceptedRead) {
                BitmapUtils.logTrace("Permission", "Permission Granted, Now you can access Read State Permission Data.");
                Intent in = new Intent(this, VideoMaker_Prewedding_VideoCreation.class);
                in.putExtra("mIntentData", new IntentData());
                startActivity(in);
            } else {
                // Neither permission can be requested again, so the only way forward is the
                // app-details settings page opened by the dialog's positive button.
                if (!shouldShowRationaleWrite && !shouldShowRationaleRead) {
                    String msg = "You need to allow access to the permissions. Without this permission you can't access your storage. Are you sure deny this permission?";
                    showPermissionDeniedDialog(msg, new DialogInterface.OnClickListener() {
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
                } else {
                    // At least one permission can still be requested. The dialog's OK button
                    // repeats the request with code 200, so its answer returns to this method.
                    BitmapUtils.logTrace("Permission", "Permission Denied, You cannot access Read State Permission Data.");
                    // Runtime permissions and rationale checks exist only from API 23, so older
                    // devices stop here.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                        return;
                    }
                    if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE) || shouldShowRequestPermissionRationale(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        String msg = "You need to allow access to the permissions";
                        showPermissionRationaleDialog(msg, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 200);
                                }
                            }
                        });
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling and clearing the static timer stops it from firing after this screen is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onBackPressed() {
        // Back never finishes this screen directly; leaving goes through the dialog's exit button.
        showRateUsDialog();
    }

    public void showRateUsDialog() {
        try {
            rateUsDialog = new Dialog(VideoMaker_Prewedding_Start.this);
            rateUsDialog.setContentView(R.layout.videomaker_prewedding_alertdilog_rate_us);
            rateUsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            // The dialog cannot be cancelled or closed by an outside tap, so it closes only
            // through its buttons.
            rateUsDialog.setCancelable(false);
            rateUsDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            rateUsDialog.setCanceledOnTouchOutside(false);
            rateUsDialog.show();
            // Views are looked up on the dialog after setContentView. A missing id would throw
            // here and be caught below, leaving the back press with no visible effect.
            AppCompatImageView rateus = (AppCompatImageView) rateUsDialog.findViewById(R.id.rateus);
            rateus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivity(goToMarket);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(VideoMaker_Prewedding_Start.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                    }
                }
            });
            AppCompatButton btnCancel = (AppCompatButton) rateUsDialog.findViewById(R.id.btnCancel);
            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    rateUsDialog.dismiss();
                }
            });

            AppCompatButton btnext = (AppCompatButton) rateUsDialog.findViewById(R.id.btnext);
            btnext.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    rateUsDialog.dismiss();
                    // finishAffinity closes this activity and those below it in the task that
                    // share its affinity, which ends the app's screens in that task.
                    finishAffinity();

                }
            });

            AppCompatButton btnrateapp = (AppCompatButton) rateUsDialog.findViewById(R.id.btnrateapp);
            btnrateapp.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    rateUsDialog.dismiss();
                    // This button opens the https store page instead, which a browser can handle
                    // when no store app is present.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
                }
            });
            rateUsDialog.show();
        } catch (Exception e) {
            // Any failure while building the dialog is printed, and the back press then has no
            // other effect.
            e.printStackTrace();
        }
    }

}
