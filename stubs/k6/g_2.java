// Stand-in for the Google Mobile Ads SDK's AdSize (scrambled k6.g_2; a() the anchored adaptive banner size).
package k6;

import android.content.Context;

public class g_2 {
    public final int width;

    public g_2(int width) {
        this.width = width;
    }

    public static g_2 a(Context context, int width) {
        return new g_2(width);
    }
}
