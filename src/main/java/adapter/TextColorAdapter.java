/*
 * Paints one plain swatch per colour int. BgColorAdapter reuses this whole class with its own
 * array, so a change here affects both lists.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import quavator.prewedding.phototovideomaker.R;

/**
 * Lists the text colours as swatches. Taps are picked up by the screen's RecyclerTouchListener.
 */
public class TextColorAdapter extends RecyclerView.Adapter<TextColorAdapter.ColorViewHolder> {
    /**
     * Packed ARGB ints; the entry at each adapter position fills that row.
     */
    public int[] colors;
    public Context context;

    public TextColorAdapter(int[] colors, Context context) {
        this.colors = colors;
        this.context = context;
    }

    public static class ColorViewHolder extends RecyclerView.ViewHolder {
        public View swatch;

        public ColorViewHolder(View itemView) {
            super(itemView);
            this.swatch = itemView.findViewById(R.id.videomaker_prewedding_color_swatch);
        }
    }

    @Override
    public ColorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ColorViewHolder(LayoutInflater.from(this.context).inflate(R.layout.videomaker_prewedding_item_color, parent, false));
    }

    @Override
    public void onBindViewHolder(ColorViewHolder holder, int position) {
        // The int is used as is for the background, so an alpha below full lets the row behind
        // show through.
        holder.swatch.setBackgroundColor(this.colors[position]);
    }

    @Override
    public int getItemCount() {
        return this.colors.length;
    }
}
