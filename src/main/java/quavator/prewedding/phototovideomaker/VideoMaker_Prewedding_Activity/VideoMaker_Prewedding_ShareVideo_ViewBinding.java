/*
 * Connects the share screen's views to its fields and click handlers, in the form ButterKnife.bind
 * looks up for that activity. The constructor finds the player view and five tappable views by id.
 * It keeps each tappable view so that unbind can later detach its listener and drop every
 * reference, including the target.
 */
package quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity;

import android.view.View;

import butterknife.Unbinder;

import com.google.android.exoplayer2.ui.PlayerView;

import quavator.prewedding.phototovideomaker.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VideoMaker_Prewedding_ShareVideo_ViewBinding implements Unbinder {
  public VideoMaker_Prewedding_ShareVideo target;

  public View whatsAppView;

  public View facebookView;

  public View instagramView;

  public View moreView;

  public View backView;

  public VideoMaker_Prewedding_ShareVideo_ViewBinding(final VideoMaker_Prewedding_ShareVideo target, View source) {
    this.target = target;

    View view;
    // The findRequired lookups fail with the given description when an id is missing from the
    // layout, so all six ids must exist.
    target.videomaker_prewedding_ShrExoPlay = Utils.findRequiredViewAsType(source, R.id.ShrExoPlay, "field 'videomaker_prewedding_ShrExoPlay'", PlayerView.class);
    view = Utils.findRequiredView(source, R.id.ImgShr_WS, "method 'Clk_ImgShr_WS'");
    whatsAppView = view;
    // The debouncing listener ignores repeat taps that arrive before the main thread's next pass,
    // so a double tap does not start two shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clk_ImgShr_WS();
      }
    });
    view = Utils.findRequiredView(source, R.id.ImgShr_fb, "method 'Clk_ImgShr_fb'");
    facebookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clk_ImgShr_fb();
      }
    });
    view = Utils.findRequiredView(source, R.id.ImgShr_insta, "method 'Clk_ImgShr_insta'");
    instagramView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clk_ImgShr_insta();
      }
    });
    view = Utils.findRequiredView(source, R.id.ImgShr_more, "method 'Clk_ImgShr_more'");
    moreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clk_ImgShr_more();
      }
    });
    view = Utils.findRequiredView(source, R.id.Img_shareBack, "method 'Clk_Img_shareBack'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Clk_Img_shareBack();
      }
    });
  }

  @Override
  public void unbind() {
    // Clearing target also marks the binding as unbound, so a second unbind call throws instead of
    // touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target.videomaker_prewedding_ShrExoPlay = null;
    target = null;
    // Each listener captured the constructor's target, so detaching it is what releases the
    // activity from these views.
    whatsAppView.setOnClickListener(null);
    whatsAppView = null;
    facebookView.setOnClickListener(null);
    facebookView = null;
    instagramView.setOnClickListener(null);
    instagramView = null;
    moreView.setOnClickListener(null);
    moreView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
