/*
 * Shows one row per font asset path, drawing a sample text in that font. The typeface is built
 * from the app's assets each time a row is bound, and the row count is the array length. The
 * adapter has no click handling of its own.
 */
package adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import quavator.prewedding.phototovideomaker.R;

/**
 * Lists the fonts (asset paths such as "fonts/a.ttf"), each shown as a sample in its own face.
 * Taps are picked up by the screen's RecyclerTouchListener.
 */
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.FontViewHolder> {
    /**
     * Indexed by adapter position; each entry is passed to createFromAsset as an asset-relative
     * path.
     */
    public String[] fontNames;
    public Context context;

    public FontAdapter(String[] fontNames, Context context) {
        this.fontNames = fontNames;
        this.context = context;
    }

    public static class FontViewHolder extends RecyclerView.ViewHolder {
        public TextView sample;

        public FontViewHolder(View itemView) {
            super(itemView);
            this.sample = itemView.findViewById(R.id.videomaker_prewedding_font_sample);
        }
    }

    @Override
    public FontViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the list itself.
        return new FontViewHolder(LayoutInflater.from(this.context).inflate(R.layout.videomaker_prewedding_item_font, parent, false));
    }

    @Override
    public void onBindViewHolder(FontViewHolder holder, int position) {
        // A missing or unreadable font makes createFromAsset throw. The trace is printed, and the
        // recycled sample keeps whatever face it last had.
        try {
            holder.sample.setTypeface(Typeface.createFromAsset(this.context.getAssets(), this.fontNames[position]));
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return this.fontNames.length;
    }
}
