package adapter;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;

import app.image.AppFiles;
import ec.EffectAdapter;

/**
 * The installed effects, one folder path each (overlayEffectFolder/<name>), shown as EffectAdapter shows
 * the downloadable ones: by the theme image in that folder and the folder name. A tap reports the position to the listener.
 */
public class EffectListAdapter extends EffectAdapter {
    public ArrayList<String> effectPaths;

    public interface EffectItemClickListener extends OnEffectClickListener {
        void onItemClick(int position);

        @Override
        default void onEffectClick(int position) {
            onItemClick(position);
        }
    }

    public EffectListAdapter(ArrayList<String> effectPaths, Context context) {
        super(null, context);
        this.effectPaths = effectPaths;
    }

    public void setOnItemClickListener(EffectItemClickListener listener) {
        setOnEffectClickListener(listener);
    }

    @Override
    protected Object thumbnail(int position) {
        return new File(effectPaths.get(position), AppFiles.themeImageName);
    }

    @Override
    protected String name(int position) {
        return new File(effectPaths.get(position)).getName();
    }

    @Override
    public int getItemCount() {
        return effectPaths.size();
    }
}
