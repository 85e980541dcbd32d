package adapter;

import android.content.Context;

/**
 * Lists the caption background colours as swatches, as TextColorAdapter lists the text colours.
 * Taps are picked up by the screen's RecyclerTouchListener.
 */
public class BgColorAdapter extends TextColorAdapter {
    public BgColorAdapter(int[] colors, Context context) {
        super(colors, context);
    }
}
