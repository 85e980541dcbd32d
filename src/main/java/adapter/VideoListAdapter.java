/*
 * Lists saved video paths, showing each file's name and a Glide-loaded preview. A row tap starts
 * the share screen with that path. The delete icon only reports the position, so the screen that
 * owns the list does the removal and the notify.
 */
package adapter;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;

import quavator.prewedding.phototovideomaker.R;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_ShareVideo;

/**
 * The saved videos of My creations. A tap opens the video in ShareVideo (its path as the plain
 * String extra "mIntentData"); the delete icon hands the position to the screen's listener, which
 * asks before deleting.
 */
public class VideoListAdapter extends RecyclerView.Adapter<VideoListAdapter.VideoHolder> {
    public Activity activity;
    /**
     * The caller's own list, stored without copying, so removals made by the screen show once it
     * notifies this adapter.
     */
    public ArrayList<String> paths;
    /**
     * Optional; while it is null, taps on the delete icon do nothing.
     */
    public OnItemDeleteListener deleteListener;

    public interface OnItemDeleteListener {
        void onItemDelete(int position);
    }

    public VideoListAdapter(Activity activity, ArrayList<String> paths) {
        this.activity = activity;
        this.paths = paths;
    }

    public void setOnItemDeleteListener(OnItemDeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoHolder(LayoutInflater.from(activity).inflate(R.layout.videomaker_prewedding_item_video, parent, false));
    }

    @Override
    public void onBindViewHolder(final VideoHolder holder, int position) {
        File file = new File(paths.get(position));
        holder.name.setText(file.getName());
        // Glide is given the File itself, so the preview comes from the video file and no separate
        // thumbnail is kept.
        Glide.with(activity).load(file).into(holder.thumb);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, VideoMaker_Prewedding_ShareVideo.class);
                // The position is read when the tap happens rather than when the row is bound, so
                // the path stays right after earlier rows have been removed.
                intent.putExtra("mIntentData", paths.get(holder.getAdapterPosition()));
                activity.startActivity(intent);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteListener != null) {
                    // While a layout change is pending, getAdapterPosition returns
                    // RecyclerView.NO_POSITION (-1), and that value is passed on unchanged.
                    deleteListener.onItemDelete(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count follows the shared list, so it drops only after the screen removes the entry.
        return paths.size();
    }

    public static class VideoHolder extends RecyclerView.ViewHolder {
        public ImageView thumb, delete;
        public TextView name;

        public VideoHolder(View itemView) {
            super(itemView);
            thumb = itemView.findViewById(R.id.videomaker_prewedding_ImgItem_video);
            delete = itemView.findViewById(R.id.videomaker_prewedding_ImgItem_delete);
            name = itemView.findViewById(R.id.videomaker_prewedding_TVItem_video);
        }
    }
}
