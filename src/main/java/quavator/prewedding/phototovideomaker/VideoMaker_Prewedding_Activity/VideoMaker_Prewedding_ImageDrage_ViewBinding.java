/*
 * Connects the image-reorder activity to its layout: it assigns the next image, the progress bar
 * and the grid to the activity's fields by id. The next image calls Clk_swipnxt and the back image
 * calls Clk_swipeback. unbind clears the fields and both listeners.
 */
package quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import quavator.prewedding.phototovideomaker.R;

public class VideoMaker_Prewedding_ImageDrage_ViewBinding implements Unbinder {
    public VideoMaker_Prewedding_ImageDrage target;

    public View nextView;

    public View backView;

    public VideoMaker_Prewedding_ImageDrage_ViewBinding(final VideoMaker_Prewedding_ImageDrage target, View source) {
        this.target = target;

        View view;
        // The next image is both a bound field and a click target, so it is found once and then
        // cast to the field's type.
        view = Utils.findRequiredView(source, R.id.Crd_swipnxt, "field 'Crd_swipnxt' and method 'Clk_swipnxt'");
        target.Crd_swipnxt = Utils.castView(view, R.id.Crd_swipnxt, "field 'Crd_swipnxt'", AppCompatImageView.class);
        nextView = view;
        // The ButterKnife debouncing listener drops repeat clicks that arrive in quick succession,
        // which stops the next screen from opening twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.Clk_swipnxt();
            }
        });
        target.Prog_nxt = Utils.findRequiredViewAsType(source, R.id.Prog_nxt, "field 'Prog_nxt'", ProgressBar.class);
        target.RV_drag = Utils.findRequiredViewAsType(source, R.id.RV_drag, "field 'RV_drag'", RecyclerView.class);
        // The back image is not kept in a field; it is only referenced here so its listener can be
        // removed in unbind.
        view = Utils.findRequiredView(source, R.id.Img_swipeback, "method 'Clk_swipeback'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.Clk_swipeback();
            }
        });
    }

    @Override
    public void unbind() {
        VideoMaker_Prewedding_ImageDrage target = this.target;
        // Throws on a second unbind, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.Crd_swipnxt = null;
        target.Prog_nxt = null;
        target.RV_drag = null;

        // Removing both listeners means neither view still refers to the activity after unbind.
        nextView.setOnClickListener(null);
        nextView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
