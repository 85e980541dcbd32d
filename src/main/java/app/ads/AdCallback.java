package app.ads;

import org.json.JSONObject;

/**
 * Outcome of the start-up settings check (checkAppVersion / AdManager.loadSettings).
 */
public interface AdCallback {

    void onProceed();

    // The settings could not be fetched and none are stored.
    void onFallback();

    // The store page of the new app that replaces this one.
    void onInstallRequired(String url);

    // The store page of this app.
    void onUpdateRequired(String url);

    // The settings document's EXTRA_DATA.
    void onConfigReceived(JSONObject data);
}
