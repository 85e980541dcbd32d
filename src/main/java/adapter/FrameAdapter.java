/*
 * Shows one thumbnail per asset path, for frames and title pictures. Each bitmap is produced by
 * BitmapUtils on every bind, and nothing is cached here. Row positions match indexes into
 * assetPaths.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.image.BitmapUtils;

import quavator.prewedding.phototovideomaker.R;

/**
 * Thumbnails of asset pictures (frames, start and end titles), one per asset path. Taps are read by
 * the screen's RecyclerTouchListener, by position in the same array.
 */
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.FrameHolder> {
    public String[] assetPaths;
    public Context context;

    public FrameAdapter(String[] assetPaths, Context context) {
        this.assetPaths = assetPaths;
        this.context = context;
    }

    @Override
    public FrameHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FrameHolder(LayoutInflater.from(context).inflate(R.layout.videomaker_prewedding_item_frame, parent, false));
    }

    @Override
    public void onBindViewHolder(FrameHolder holder, int position) {
        // The bitmap is returned by the call itself, so it is produced on the UI thread each time
        // this row is bound or rebound.
        holder.thumb.setImageBitmap(BitmapUtils.loadAssetBitmap(context, assetPaths[position]));
    }

    @Override
    public int getItemCount() {
        // A null array counts as zero rows, so the adapter can be built before the paths are
        // known.
        return assetPaths == null ? 0 : assetPaths.length;
    }

    public static class FrameHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;

        public FrameHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.videomaker_prewedding_ImgItem_frame);
        }
    }
}
