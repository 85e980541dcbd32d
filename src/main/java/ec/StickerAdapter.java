/*
 * Shows the static imageList as a grid that can be reordered by drag. Moves are applied to that
 * list as they happen, so any other screen reading it sees the new order. A tap opens the photo's
 * current index in the editor through ActivityHelper.launch, which may show an interstitial before
 * the editor opens.
 */
package ec;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.ActivityHelper;
import app.image.StickerTouchCallback;

import model.IntentData;

import quavator.prewedding.phototovideomaker.R;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_ImageEditing;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_aniversary_Util.VideoMaker_Prewedding_Application;

/**
 * The picked photos (VideoMaker_Prewedding_Application.imageList) as a grid the user reorders by
 * dragging; the list itself follows every move. A tap opens that photo in the editor.
 */
public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.StickerViewHolder> implements StickerTouchCallback.StickerSwipeListener {
    public Activity activity;

    public StickerAdapter(Activity activity) {
        this.activity = activity;
    }

    public static class StickerViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumb;

        public StickerViewHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.videomaker_prewedding_ImgItem_drag);
        }
    }

    /**
     * Rebinds every row; call it after imageList has been changed outside this adapter.
     */
    public void loadItems() {
        notifyDataSetChanged();
    }

    @Override
    public StickerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new StickerViewHolder(LayoutInflater.from(activity).inflate(R.layout.videomaker_prewedding_item_drag, parent, false));
    }

    @Override
    public void onBindViewHolder(final StickerViewHolder holder, int position) {
        // The list is shared and static, so the row shows whatever bitmap sits at this index right
        // now.
        holder.thumb.setImageBitmap(VideoMaker_Prewedding_Application.imageList.get(position));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                IntentData intentData = new IntentData();
                // The position is read when the tap happens, so it matches the order after any
                // drags.
                intentData.setPosition(holder.getAdapterPosition());
                // false marks the edit as coming from this grid rather than from a single-photo
                // pick.
                intentData.setSingleSelection(false);
                Intent intent = new Intent(activity, VideoMaker_Prewedding_ImageEditing.class);
                intent.putExtra("mIntentData", intentData);
                ActivityHelper.launch(activity, intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return VideoMaker_Prewedding_Application.imageList.size();
    }

    @Override
    public void onItemSelected(StickerViewHolder holder) {
        // The dragged row is shown at 60% opacity until onItemCleared restores full opacity.
        holder.itemView.setAlpha(0.6f);
    }

    @Override
    public void onItemCleared(StickerViewHolder holder) {
        holder.itemView.setAlpha(1f);
    }

    // The photo leaves its place and is put in at the target, the ones between shift by one.
    @Override
    public void onItemMoved(int from, int to) {
        // Drops a move whose position is RecyclerView.NO_POSITION (-1).
        if (from < 0 || to < 0) {
            return;
        }
        // With [A,B,C,D], a move from 0 to 2 removes A to give [B,C,D], then inserts it at 2 to
        // give [B,C,A,D].
        VideoMaker_Prewedding_Application.imageList.add(to, VideoMaker_Prewedding_Application.imageList.remove(from));
        // Announces only the move, so the row animates and the others are not rebound.
        notifyItemMoved(from, to);
    }
}
