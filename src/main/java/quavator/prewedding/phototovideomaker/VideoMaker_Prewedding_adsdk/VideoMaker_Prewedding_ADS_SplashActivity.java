package quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_adsdk;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

import app.ads.AdCallback;
import app.ads.AdManager;
import quavator.prewedding.phototovideomaker.R;

/**
 * Base of the Splash: fetches the app settings from the content server before the app goes on.
 */
public class VideoMaker_Prewedding_ADS_SplashActivity extends AppCompatActivity {

    // Requests the settings document (server_url + settings.json), stores it under "response" and
    // its house ads under ad_pref/Advertise_List, then applies it through AdManager.loadSettings.
    // When the request fails the stored settings apply; with none stored the app goes on (onFallback).
    public void checkAppVersion(final Activity activity, final int versionCode, final AdCallback callback) {
        final SharedPreferences prefs = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE);
        StringRequest request = new StringRequest(activity.getString(R.string.server_url) + "settings.json",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        prefs.edit().putString("response", response).commit();
                        try {
                            String ads = new JSONObject(response).getJSONArray("Advertise_List").toString();
                            activity.getSharedPreferences("ad_pref", Context.MODE_PRIVATE).edit().putString("Advertise_List", ads).commit();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        applySettings(activity, prefs, versionCode, callback);
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                applySettings(activity, prefs, versionCode, callback);
            }
        });
        Volley.newRequestQueue(activity).add(request);
    }

    private static void applySettings(Activity activity, SharedPreferences prefs, int versionCode, AdCallback callback) {
        if (prefs.getString("response", "").isEmpty()) {
            callback.onFallback();
            return;
        }
        AdManager.getInstance(activity).loadSettings(callback, versionCode);
    }
}
