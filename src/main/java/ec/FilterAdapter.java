/*
 * Shows each filter preset as a photo thumbnail that is already rendered in its FilterItem. A tap
 * passes that item's FilterModel to the listener. Nothing is rendered in this adapter.
 */
package ec;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import effects.FilterModel;
import gc.FilterItem;
import quavator.prewedding.phototovideomaker.R;

/**
 * Shows each filter preset as a thumbnail of the photo; a tap hands that preset to the listener.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.FilterViewHolder> {
    public interface FilterAdapterListener {
        void onFilterSelected(FilterModel mModel);
    }

    public List<FilterItem> items;
    /**
     * Called without a null check, so it must be set before a row can be tapped.
     */
    public FilterAdapterListener listener;

    public FilterAdapter(List<FilterItem> items, FilterAdapterListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public static class FilterViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;

        public FilterViewHolder(View itemView) {
            super(itemView);
            this.thumbnail = itemView.findViewById(R.id.videomaker_prewedding_filter_thumb);
        }
    }

    @Override
    public FilterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.videomaker_prewedding_item_filter, parent, false));
    }

    @Override
    public void onBindViewHolder(FilterViewHolder holder, int position) {
        // The item is captured at bind time, so the click hands over the preset that was shown in
        // this row.
        final FilterItem item = this.items.get(position);
        // The bitmap must already exist on the item; this line only displays it.
        holder.thumbnail.setImageBitmap(item.thumbnail);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFilterSelected(item.filter);
            }
        });
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }
}
