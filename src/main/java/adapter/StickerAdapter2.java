/*
 * Shows the sticker assets as a grid of thumbnails, one per asset path. BitmapUtils loads the
 * bitmap afresh on each bind, and positions match indexes into assetPaths.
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
 * Thumbnails of the sticker assets, one per asset path. Taps are read by the screen's
 * RecyclerTouchListener, by position in the same array.
 */
public class StickerAdapter2 extends RecyclerView.Adapter<StickerAdapter2.StickerHolder> {
    public String[] assetPaths;
    public Context context;

    public StickerAdapter2(String[] assetPaths, Context context) {
        this.assetPaths = assetPaths;
        this.context = context;
    }

    @Override
    public StickerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerHolder(LayoutInflater.from(context).inflate(R.layout.videomaker_prewedding_item_sticker, parent, false));
    }

    @Override
    public void onBindViewHolder(StickerHolder holder, int position) {
        // Rebinding a recycled holder replaces its bitmap, so no image from an earlier row stays
        // visible.
        holder.thumb.setImageBitmap(BitmapUtils.loadAssetBitmap(context, assetPaths[position]));
    }

    @Override
    public int getItemCount() {
        // Null is treated as an empty list and shows no stickers.
        return assetPaths == null ? 0 : assetPaths.length;
    }

    public static class StickerHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;

        public StickerHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.videomaker_prewedding_ImgItem_sticker);
        }
    }
}
