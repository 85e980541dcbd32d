package quavator.prewedding.phototovideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import model.IntentData;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_ImageEditing;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_MultiImage;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_SingleImage;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_TextEdit;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_VideoEdit;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_stickeh.VideoMaker_Prewedding_sticker.VideoMaker_Prewedding_StickerView;

/**
 * The caption editor: the styled caption becomes a sticker on the sticker view of the screen that
 * opened it (IntentData type 0 SingleImage, 1 MultiImage, 2 VideoEdit, 3 ImageEditing).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextEditTest {
    private Activity host;

    @Before
    public void setUp() {
        TestSupport.resetDebounce();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        VideoMaker_Prewedding_SingleImage.stickerView = stickerView();
        VideoMaker_Prewedding_MultiImage.stickerView = stickerView();
        VideoMaker_Prewedding_VideoEdit.stickerView = stickerView();
        VideoMaker_Prewedding_ImageEditing.stickerView = stickerView();
    }

    private VideoMaker_Prewedding_StickerView stickerView() {
        VideoMaker_Prewedding_StickerView view = new VideoMaker_Prewedding_StickerView(host);
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
        return view;
    }

    private static VideoMaker_Prewedding_TextEdit open(int type) {
        IntentData data = new IntentData();
        data.setType(type);
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), VideoMaker_Prewedding_TextEdit.class);
        intent.putExtra("mIntentData", data);
        VideoMaker_Prewedding_TextEdit activity = Robolectric.buildActivity(VideoMaker_Prewedding_TextEdit.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        TestSupport.resetDebounce();
    }

    private static void tapItem(RecyclerView rv, int index) {
        View child = rv.getChildAt(index);
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    private static int countPixels(View view, int color) {
        Bitmap out = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));
        int n = 0;
        for (int y = 0; y < out.getHeight(); y++) {
            for (int x = 0; x < out.getWidth(); x++) {
                if (out.getPixel(x, y) == color) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void emptyTextIsRefusedWithAToast() {
        VideoMaker_Prewedding_TextEdit edit = open(3);
        click(edit, R.id.CrdRedyTV);
        assertEquals("Please Enter Some Text", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertEquals(0, VideoMaker_Prewedding_ImageEditing.stickerView.getStickerCount());
    }

    @Test
    public void styledCaptionBecomesASticker() {
        VideoMaker_Prewedding_TextEdit edit = open(3);
        edit.videomaker_prewedding_Edt_usrTV.setText("Hello");
        assertTrue(edit.videomaker_prewedding_RV_TV_font.getAdapter().getItemCount() > 0);
        click(edit, R.id.LLT_Color);
        tapItem(edit.videomaker_prewedding_RV_TV_Color, 1);
        assertEquals(VideoMaker_Prewedding_TextEdit.textColors[1], edit.videomaker_prewedding_Edt_usrTV.getCurrentTextColor());
        click(edit, R.id.LLT_BG);
        tapItem(edit.videomaker_prewedding_RV_TV_Bg, 3);
        int bg = VideoMaker_Prewedding_TextEdit.bgColors[3];
        click(edit, R.id.LLT_Opacity);
        edit.videomaker_prewedding_SB_TVOpacity.setProgress(edit.videomaker_prewedding_SB_TVOpacity.getMax() / 2);
        assertEquals(0.5f, edit.videomaker_prewedding_Edt_usrTV.getAlpha(), 0.01f);
        edit.videomaker_prewedding_SB_TVOpacity.setProgress(edit.videomaker_prewedding_SB_TVOpacity.getMax());
        click(edit, R.id.CrdRedyTV);
        assertTrue(edit.isFinishing());
        VideoMaker_Prewedding_StickerView target = VideoMaker_Prewedding_ImageEditing.stickerView;
        assertEquals(1, target.getStickerCount());
        target.setLocked(true);
        assertTrue(countPixels(target, bg) > 100);
    }

    @Test
    public void captureGoesToTheStickerViewOfTheCallingScreen() {
        for (int type = 0; type < 4; type++) {
            setUp();
            VideoMaker_Prewedding_StickerView[] views = {VideoMaker_Prewedding_SingleImage.stickerView,
                    VideoMaker_Prewedding_MultiImage.stickerView, VideoMaker_Prewedding_VideoEdit.stickerView,
                    VideoMaker_Prewedding_ImageEditing.stickerView};
            VideoMaker_Prewedding_TextEdit edit = open(type);
            edit.videomaker_prewedding_Edt_usrTV.setText("T" + type);
            click(edit, R.id.CrdRedyTV);
            for (int i = 0; i < 4; i++) {
                assertEquals("type " + type + " view " + i, i == type ? 1 : 0, views[i].getStickerCount());
            }
        }
    }
}
