package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import app.image.AppFiles;

import quavator.prewedding.phototovideomaker.R;

/**
 * The installed effects, one folder path each (overlayEffectFolder/<name>), shown by the theme
 * image in that folder and the folder name. A tap reports the position to the listener.
 */
public class EffectListAdapter extends RecyclerView.Adapter<EffectListAdapter.EffectHolder> {
    public ArrayList<String> effectPaths;
    public Context context;
    public EffectItemClickListener listener;

    public interface EffectItemClickListener {
        void onItemClick(int position);
    }

    public EffectListAdapter(ArrayList<String> effectPaths, Context context) {
        this.effectPaths = effectPaths;
        this.context = context;
    }

    public void setOnItemClickListener(EffectItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public EffectHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new EffectHolder(LayoutInflater.from(context).inflate(R.layout.videomaker_prewedding_item_effect, parent, false));
    }

    @Override
    public void onBindViewHolder(final EffectHolder holder, int position) {
        File folder = new File(effectPaths.get(position));
        Glide.with(context).load(new File(folder, AppFiles.themeImageName)).into(holder.thumb);
        holder.name.setText(folder.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return effectPaths.size();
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
