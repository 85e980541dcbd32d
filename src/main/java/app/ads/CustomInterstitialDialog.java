/*
 * Fills a full-screen dialog from one AdvertiseItem in the constructor, with text set directly and
 * both images loaded by Glide. The install button opens a store or web page. The close button only
 * calls the listener, which can be set at any time before the tap.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import quavator.prewedding.phototovideomaker.R;

/**
 * Full-screen house ad (MyCustomAds): name, logo, banner, description, rating and a button to the
 * advertised app's store page. Closing it reports to the listener.
 */
public class CustomInterstitialDialog extends Dialog {

    public interface Listener {
        void onClose();
    }

    private Listener listener;

    public CustomInterstitialDialog(final Context context, final AdvertiseItem item) {
        // The fullscreen, no-title theme removes the title bar and status bar before any content
        // is laid out.
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        setContentView(R.layout.videomaker_prewedding_custom_interstitial);
        // The window is stretched after setContentView so the layout fills the whole screen rather
        // than wrapping its content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        ((TextView) findViewById(R.id.cust_inter_name)).setText(item.getAppName());
        ((TextView) findViewById(R.id.cust_inter_desc)).setText(item.getShortDescription());
        ((RatingBar) findViewById(R.id.cust_inter_rating)).setRating(Float.parseFloat(item.getRating()));
        Glide.with(context).load(item.getAppLogo()).into((ImageView) findViewById(R.id.cust_inter_logo));
        Glide.with(context).load(item.getAppBanner()).into((ImageView) findViewById(R.id.cust_inter_banner));
        Button button = findViewById(R.id.cust_inter_install);
        button.setText(item.getButtonName());
        // Same rule as the custom banner: a link opens as is, anything else as a package name.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String data = item.getAppPackageName();
                Uri uri = Uri.parse(data.contains("http") ? data : "market://details?id=" + data);
                context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        });
        findViewById(R.id.cust_inter_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog never dismisses itself here, so the listener has to close it. With no
                // listener set, the close button does nothing.
                if (listener != null) listener.onClose();
            }
        });
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }
}
