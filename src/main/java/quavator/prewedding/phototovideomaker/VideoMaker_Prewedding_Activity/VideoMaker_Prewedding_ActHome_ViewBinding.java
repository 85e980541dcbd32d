/*
 * Wires the home screen's three selection images to clk_multiclk, clk_singleclk and clk_videoclk
 * through debounced click listeners. It keeps the views so that unbind can detach them. Unlike the
 * gallery binding, it stores no views into the activity's fields.
 */
package quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity;

import android.view.View;

import butterknife.Unbinder;

import quavator.prewedding.phototovideomaker.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VideoMaker_Prewedding_ActHome_ViewBinding implements Unbinder {
    public VideoMaker_Prewedding_ActHome target;

    public View multiclkView;

    public View singleclkView;

    public View videoclkView;

    public VideoMaker_Prewedding_ActHome_ViewBinding(final VideoMaker_Prewedding_ActHome target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the ID is absent from source, and the error message names the
        // method.
        view = Utils.findRequiredView(source, R.id.Img_multiclk, "method 'clk_multiclk'");
        multiclkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clk_multiclk();
            }
        });
        view = Utils.findRequiredView(source, R.id.Img_singleclk, "method 'clk_singleclk'");
        singleclkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clk_singleclk();
            }
        });
        view = Utils.findRequiredView(source, R.id.Img_videoclk, "method 'clk_videoclk'");
        videoclkView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clk_videoclk();
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target marks the binding as used, so a second unbind throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;
        // Removing the listeners releases the anonymous classes that capture the activity.
        multiclkView.setOnClickListener(null);
        multiclkView = null;
        singleclkView.setOnClickListener(null);
        singleclkView = null;
        videoclkView.setOnClickListener(null);
        videoclkView = null;
    }
}
