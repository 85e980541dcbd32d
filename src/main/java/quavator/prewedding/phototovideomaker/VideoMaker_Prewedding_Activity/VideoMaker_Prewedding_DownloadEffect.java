/*
 * Lists overlay effects from a server that are not yet on the device, then downloads and unzips
 * the one the user picks. onCreate binds the views and calls loadEffectList. That method POSTs to
 * the effect-list endpoint, skips every effect whose folder already exists under
 * AppFiles.overlayEffectFolder, and fills a three-column grid. Tapping an effect stores its path
 * in the static selectedEffectPath and opens a premium dialog, whose watch button starts a
 * countdown of about four seconds. When the countdown ends, DownloadFile streams the archive into
 * the effect folder, shows percent progress, unzips it there and closes the screen through
 * closeAfterAd.
 */
package quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ab.ZipUtil;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import ec.EffectAdapter;

import gc.EffectItem;

import app.image.AppFiles;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import quavator.prewedding.phototovideomaker.R;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_aniversary_Util.VideoMaker_Prewedding_Application;

import org.json.JSONArray;
import org.json.JSONObject;

public class VideoMaker_Prewedding_DownloadEffect extends AppCompatActivity {
    /**
     * Premium dialog opened by an effect tap; closeAfterAd dismisses it again when the download
     * task finishes.
     */
    public Dialog adDialog;
    /**
     * With a duration of 4000 ms and ticks of 500 ms, the countdown runs eight ticks, about four
     * seconds, before the download starts.
     */
    public long countdownDuration = 4000;
    public boolean isDownloading = false;
    public long countdownInterval = 500;
    /**
     * Counts down from countdownDuration and is reset to it when a countdown ends, so the next tap
     * starts from the full duration again.
     */
    public long countdownRemaining = countdownDuration;
    public Handler handler = new Handler();
    public Runnable countdownRunnable;
    public EffectAdapter effectAdapter;
    public File downloadedFile;
    @BindView(R.id.TV_NoEffect)
    public AppCompatTextView TV_NoEffect;
    @BindView(R.id.Progress_Effect)
    public ProgressBar Progress_Effect;
    @BindView(R.id.RV_moreffect)
    public RecyclerView RV_moreffect;
    public ArrayList<EffectItem> effectList = new ArrayList<>();
    /**
     * Static, so it holds the path of the last tapped effect until DownloadFile is started with
     * it.
     */
    public static String selectedEffectPath;
    public Dialog downloadDialog;
    /**
     * Reset to false in onCreate; while true, loadEffectList keeps the grid visible even when
     * every effect is already on disk.
     */
    public static Boolean premiumUnlocked = false;


    @OnClick
    public void Clk_Img_DownloadBack() {
        onBackPressed();
    }

    // Shows a blocking dialog, then downloads the selected effect once the countdown runs out
    public void startCountdown() {
        // The dialog cannot be cancelled by the user, so the screen stays blocked until the last
        // tick dismisses it.
        ProgressDialog pDialog = new ProgressDialog(this);
        pDialog.setMessage("Loading Ads" + "...");
        pDialog.setCanceledOnTouchOutside(false);
        pDialog.setCancelable(false);
        pDialog.show();
        countdownRunnable = new Runnable() {
            @Override
            public void run() {
                // Each tick takes one interval off the time left and reposts itself; at zero it
                // dismisses the dialog and starts the download instead.
                countdownRemaining -= countdownInterval;
                if (countdownRemaining > 0) {
                    handler.postDelayed(countdownRunnable, countdownInterval);
                } else {
                    pDialog.dismiss();
                    new DownloadFile().execute(selectedEffectPath);
                    // Reset after the download starts so that a later countdown runs its full
                    // length.
                    countdownRemaining = countdownDuration;
                }
            }
        };
        handler.postDelayed(countdownRunnable, countdownInterval);
    }


    /**
     * Static entry point that lets the inner DownloadFile task close its outer activity.
     */
    public static void closeFromTask(VideoMaker_Prewedding_DownloadEffect activity) {
        activity.closeAfterAd();
    }

    /**
     * Sets the application-wide effectDownloaded flag, dismisses the premium dialog and finishes
     * the screen.
     */
    public final void closeAfterAd() {
        VideoMaker_Prewedding_Application.effectDownloaded = true;
        AppFiles.dismissDialog(adDialog);
        finish();
    }



    /**
     * The response arrives on the main thread, so the views are changed directly inside the
     * listener.
     */
    public final void loadEffectList() {
        Request<String> request;
        request = new StringRequest(Request.Method.POST, getString(R.string.server_url) + "photo_editor/api/getEffectList", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // The status is lowercased first, so "Success" and "SUCCESS" both count as a
                    // match.
                    if ("success".equals(jsonObject.getString("status").toLowerCase())) {
                        effectList.clear();

                        JSONArray jsonArray = jsonObject.getJSONArray("content");
                        if (jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObjectContent = jsonArray.getJSONObject(i);
                                String folderName = jsonObjectContent.getString("folder_name");

                                // An effect counts as downloaded when a folder with its
                                // folder_name exists inside the overlay effect folder.
                                File folder = new File(AppFiles.overlayEffectFolder + java.io.File.separator + folderName);
                                boolean folderExists = folder.exists();

                                // Only effects that are not downloaded yet are offered
                                if (!folderExists) {
                                    EffectItem effectItem = new EffectItem();
                                    effectItem.setId(jsonObjectContent.getString("id"));
                                    effectItem.setEffectName(jsonObjectContent.getString("EffectName"));
                                    effectItem.setThumbnail(jsonObjectContent.getString("EffectThumbnail"));
                                    effectItem.setPath(jsonObjectContent.getString("EffectPath"));
                                    effectItem.setFolderName(jsonObjectContent.getString("folder_name"));
                                    effectList.add(effectItem);
                                    RV_moreffect.setVisibility(View.VISIBLE);
                                    TV_NoEffect.setVisibility(View.GONE);
                                } else {
                                    // After the loop, the grid is visible as soon as any effect
                                    // was added; the empty text shows only when every effect is
                                    // already on disk and premiumUnlocked is false.
                                    if (premiumUnlocked || !effectList.isEmpty()) {
                                        RV_moreffect.setVisibility(View.VISIBLE);
                                        TV_NoEffect.setVisibility(View.GONE);
                                    } else {
                                        TV_NoEffect.setVisibility(View.VISIBLE);
                                        RV_moreffect.setVisibility(View.GONE);
                                    }
                                }
                            }

                            // A new adapter is built on every successful response, and it is built
                            // over the filtered list of effects that are not yet on disk.
                            effectAdapter = new EffectAdapter(effectList, VideoMaker_Prewedding_DownloadEffect.this);
                            RV_moreffect.setAdapter(effectAdapter);
                            effectAdapter.setOnEffectClickListener(new EffectAdapter.OnEffectClickListener() {
                                @Override
                                public void onEffectClick(int position) {
                                    // The position indexes effectList, the same list the adapter
                                    // was given.
                                    selectedEffectPath = effectList.get(position).getPath();
                                    adDialog = AppFiles.showPremiumDialog(VideoMaker_Prewedding_DownloadEffect.this);
                                    AppCompatButton BTN_PrimiumWatch = adDialog.findViewById(R.id.BTN_PrimiumWatch);
                                    BTN_PrimiumWatch.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            AppFiles.dismissDialog(adDialog);
                                            startCountdown();

                                        }
                                    });
                                }
                            });


                        } else {
                            RV_moreffect.setVisibility(View.GONE);
                            TV_NoEffect.setVisibility(View.VISIBLE);
                        }
                        Progress_Effect.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    // A malformed response or a missing JSON key ends up here and is shown the
                    // same way as an empty list.
                    ex.printStackTrace();
                    RV_moreffect.setVisibility(View.GONE);
                    TV_NoEffect.setVisibility(View.VISIBLE);
                    Progress_Effect.setVisibility(View.GONE);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                RV_moreffect.setVisibility(View.GONE);
                TV_NoEffect.setVisibility(View.VISIBLE);
                Progress_Effect.setVisibility(View.GONE);
                // Only timeouts and lost connections show a toast; other Volley errors just show
                // the empty text.
                if (error instanceof TimeoutError || error instanceof NoConnectionError) {
                    Toast.makeText(VideoMaker_Prewedding_DownloadEffect.this, "Time Out", Toast.LENGTH_LONG).show();
                }
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                // Volley sends these values as form parameters of the POST body.
                params.put("package_name", "ocean.aniversary.phototovideomaker");
                return params;
            }
        };

        // Initial timeout 0, one retry, and a backoff multiplier of 1.0, so the retry uses the
        // same timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(
                0,
                1,
                1.0f));
        // Each call builds a new request queue for this one request.
        Volley.newRequestQueue(this).add(request);


    }

    /**
     * Runs on a worker thread: it streams the file at the given address into the overlay effect
     * folder and returns the saved path, or a failure text.
     */
    public class DownloadFile extends AsyncTask<String, String, String> {
        public String fileName;
        public String folder;
        public TextView dialogmsg;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the main thread before doInBackground, so dialogmsg is already set when
            // progress updates arrive.
            downloadDialog = AppFiles.showSaveVideoDialog(VideoMaker_Prewedding_DownloadEffect.this);
            dialogmsg = downloadDialog.findViewById(R.id.TV_DialogMsg);
            dialogmsg.setText("Downloading...");
        }

        @Override
        public String doInBackground(String... f_url) {
            int count;
            try {
                URL url = new URL(f_url[0]);
                URLConnection connection = url.openConnection();
                connection.connect();

                // getContentLength returns -1 when the server sends no length.
                int lenghtOfFile = connection.getContentLength();

                BufferedInputStream input = new BufferedInputStream(url.openStream(), 8192);

                // The file name is everything after the last slash, so a path ending
                // "effects/rain.zip" is saved as "rain.zip".
                fileName = f_url[0].substring(f_url[0].lastIndexOf('/') + 1, f_url[0].length());

                folder = AppFiles.overlayEffectFolder.getAbsolutePath() +
                        java.io.File.separator;

                File directory = new File(folder);

                if (!directory.exists()) {
                    directory.mkdirs();
                }

                FileOutputStream output = new FileOutputStream(folder + fileName);

                byte data[] = new byte[1024];

                long total = 0;

                while ((count = input.read(data)) != -1) {
                    total += count;
                    // A server that sends no length (-1) gets no percentage.
                    if (lenghtOfFile > 0) {
                        // total is a long, so total * 100 cannot overflow an int; for example, 512
                        // of 2048 bytes publishes "25".
                        publishProgress("" + (int) ((total * 100) / lenghtOfFile));
                    }

                    output.write(data, 0, count);
                }

                output.flush();

                output.close();
                input.close();
                // The full saved path is handed to onPostExecute.
                return folder + fileName;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Any exception while connecting, reading or writing makes the task return this text
            // instead of a path.
            return "Something went wrong";
        }

        @Override
        public void onProgressUpdate(String... progress) {
            dialogmsg.setText((Integer.parseInt(progress[0])) + " %");
        }

        @Override
        public void onPostExecute(String fileUri) {
            dialogmsg.setText(getString(R.string.text_unzipping));

            downloadedFile = new File(fileUri);

            // exists() is what tells a finished download apart from the failure text returned by
            // doInBackground.
            if (downloadedFile.exists()) {

                File parentDir = Objects.requireNonNull(downloadedFile.getParentFile());

                String unzipLocation = parentDir.getPath();

                // The archive is unpacked into its own parent folder, the overlay effect folder.
                ZipUtil.unzip(fileUri, unzipLocation, "");
            } else {
                Toast.makeText(VideoMaker_Prewedding_DownloadEffect.this, "Download Failed. Try Again", Toast.LENGTH_LONG).show();
            }
            // The screen closes after both success and failure.
            closeFromTask(VideoMaker_Prewedding_DownloadEffect.this);
        }
    }

    public final void downloadSelectedEffect() {
        DownloadFile downloadFile = new DownloadFile();
        downloadFile.execute(selectedEffectPath);
    }


    @Override
    public void onBackPressed() {
        // finish() is called before the default back handling runs.
        finish();
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        // A countdown still running would start the download on a closed screen.
        handler.removeCallbacks(countdownRunnable);
        super.onDestroy();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videomaker_prewedding_download_effect);
        ButterKnife.bind(this);
        // Clears any unlock left over from an earlier visit, because the field is static.
        premiumUnlocked = false;
        AppCompatImageView Img_DownloadBack = findViewById(R.id.Img_DownloadBack);


        // The grid has three columns; the progress bar stays visible until loadEffectList reports
        // a result.
        RV_moreffect.setLayoutManager(new GridLayoutManager(this, 3));
        Progress_Effect.setVisibility(View.VISIBLE);

        loadEffectList();


    }


}
