/*
 * Shows the privacy policy page bundled in the app's assets in a WebView with JavaScript enabled,
 * behind a non-cancelable progress dialog. PolicyWebViewClient keeps followed links inside the
 * same WebView and dismisses the dialog each time a page finishes. When the WebView has history,
 * the back key becomes message 1 on handler, which calls goBack.
 */
package quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.ads.ActivityHelper;

import quavator.prewedding.phototovideomaker.R;

public class VideoMaker_Prewedding_policy extends Activity {

    public ProgressDialog progressDialog;
    public WebView webView;

    public final void goBack() {
        this.webView.goBack();
    }

    /**
     * Built without an explicit Looper, so it runs on the thread that creates the activity; only
     * message 1 has an effect, and it steps the WebView back.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                goBack();
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videomaker_prewedding_policy);

        ActivityHelper.init(this);

        this.webView = findViewById(R.id.webView);
        // Because it cannot be cancelled, only onPageFinished removes it.
        this.progressDialog = new ProgressDialog(this);
        this.progressDialog.setMessage("Please wait...");
        this.progressDialog.setCancelable(false);
        this.progressDialog.show();
        this.webView.setWebViewClient(new PolicyWebViewClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        ActivityHelper.init(this);
        this.webView.loadUrl("file:///android_asset/privacy_policy.html");
        this.webView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is consumed only on key up while the WebView has history; returning
                // false leaves back to the activity.
                if (keyCode != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP || !VideoMaker_Prewedding_policy.this.webView.canGoBack()) {
                    return false;
                }
                VideoMaker_Prewedding_policy.this.handler.sendEmptyMessage(1);
                return true;
            }
        });
    }

    public class PolicyWebViewClient extends WebViewClient {
        public PolicyWebViewClient() {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loads the followed URL in this same view and returns true, so links do not leave the
            // WebView.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
            super.onPageStarted(webView, str, bitmap);
        }

        @Override
        public void onPageFinished(WebView webView, String str) {
            super.onPageFinished(webView, str);
            // Runs after every page load, including pages reached by links.
            VideoMaker_Prewedding_policy.this.progressDialog.dismiss();
        }
    }
}
