/*
 * Binds each downloadable effect to a thumbnail and a name through two overridable hooks,
 * thumbnail and name. EffectListAdapter overrides both hooks and the count to show installed
 * folders instead. A tap passes the position at tap time to the listener.
 */
package ec;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import gc.EffectItem;

import quavator.prewedding.phototovideomaker.R;

/**
 * The effects offered for download: the server's thumbnail and the effect name. A tap reports the
 * position to the listener.
 */
public class EffectAdapter extends RecyclerView.Adapter<EffectAdapter.EffectHolder> {
    /**
     * Can be null when a subclass supplies its own items; that subclass overrides every method
     * that reads this list.
     */
    public ArrayList<EffectItem> effects;
    public Context context;
    /**
     * Optional; row taps are ignored while it is null.
     */
    public OnEffectClickListener listener;

    public interface OnEffectClickListener {
        void onEffectClick(int position);
    }

    public EffectAdapter(ArrayList<EffectItem> effects, Context context) {
        this.effects = effects;
        this.context = context;
    }

    public void setOnEffectClickListener(OnEffectClickListener listener) {
        this.listener = listener;
    }

    @Override
    public EffectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EffectHolder(LayoutInflater.from(context).inflate(R.layout.videomaker_prewedding_item_effect, parent, false));
    }

    @Override
    public void onBindViewHolder(final EffectHolder holder, int position) {
        // Whatever the hook returns goes to Glide as is, so a subclass may return a File where
        // this class returns the server thumbnail.
        Glide.with(context).load(thumbnail(position)).into(holder.thumb);
        holder.name.setText(name(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Read when the tap happens, so the position stays right after the list has
                    // changed; it is -1 while a layout change is pending.
                    listener.onEffectClick(holder.getAdapterPosition());
                }
            }
        });
    }

    /** What Glide loads as the item's thumbnail. */
    protected Object thumbnail(int position) {
        // Default hook; EffectListAdapter returns the theme image file in the effect folder
        // instead.
        return effects.get(position).getThumbnail();
    }

    protected String name(int position) {
        return effects.get(position).getEffectName();
    }

    @Override
    public int getItemCount() {
        return effects.size();
    }

    public static class EffectHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;
        public TextView name;

        public EffectHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.videomaker_prewedding_ImgItem_effect);
            name = itemView.findViewById(R.id.videomaker_prewedding_TVItem_effect);
        }
    }
}
