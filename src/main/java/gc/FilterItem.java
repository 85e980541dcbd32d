package gc;

import android.graphics.Bitmap;

import effects.FilterModel;

/**
 * One entry of the filter list: a preset and the photo shown through it.
 */
public class FilterItem {
    public Bitmap thumbnail;
    public FilterModel filter;
}
