package quavator.prewedding.phototovideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_stickeh.VideoMaker_Prewedding_sticker.ScaleIconEvent;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_stickeh.VideoMaker_Prewedding_sticker.VideoMaker_Prewedding_StickerView;
import sticker.DeleteIconEvent;
import sticker.DrawableSticker;
import sticker.FlipIconEvent;
import sticker.Sticker;
import sticker.StickerIcon;

/**
 * The sticker view on a 400x400 view: a sticker is added at the centre, 200x200 (100..300), left
 * half red and right half blue; icons sit at its corners: close left-top, flip right-top, scale
 * right-bottom (as the screens set them up). Results are read from the drawn pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerViewTest {
    private static final int RED = Color.RED;
    private static final int BLUE = Color.BLUE;
    private static final int ICON = Color.GREEN;

    private VideoMaker_Prewedding_StickerView view;
    private final List<String> events = new ArrayList<>();
    private long downTime;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new VideoMaker_Prewedding_StickerView(activity);
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 400, 400);
        StickerIcon delete = new StickerIcon(new ColorDrawable(ICON), 0);
        delete.setIconEvent(new DeleteIconEvent());
        StickerIcon scale = new StickerIcon(new ColorDrawable(ICON), 3);
        scale.setIconEvent(new ScaleIconEvent());
        StickerIcon flip = new StickerIcon(new ColorDrawable(ICON), 1);
        flip.setIconEvent(new FlipIconEvent());
        view.setIcons(Arrays.asList(delete, scale, flip));
        view.setOnStickerOperationListener(new VideoMaker_Prewedding_StickerView.StickerViewListener() {
            public void onStickerAdded(Sticker s) { events.add("added"); }
            public void onStickerClicked(Sticker s) { events.add("clicked"); }
            public void onStickerDeleted(Sticker s) { events.add("deleted"); }
            public void onStickerDragFinished(Sticker s) { events.add("dragged"); }
            public void onStickerTouchedDown(Sticker s) { events.add("down"); }
            public void onStickerZoomFinished(Sticker s) { events.add("zoomed"); }
            public void onStickerFlipped(Sticker s) { events.add("flipped"); }
            public void onStickerDoubleTapped(Sticker s) { events.add("double"); }
        });
        view.addSticker(new DrawableSticker(halfAndHalf(RED, BLUE)), 1);
        events.clear();
    }

    private BitmapDrawable halfAndHalf(int left, int right) {
        Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        b.eraseColor(left);
        Canvas c = new Canvas(b);
        c.clipRect(50, 0, 100, 100);
        c.drawColor(right);
        return new BitmapDrawable(view.getResources(), b);
    }

    private int pixel(int x, int y) {
        Bitmap out = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));
        return out.getPixel(x, y);
    }

    private boolean touch(int action, float x, float y) {
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = SystemClock.uptimeMillis();
        }
        MotionEvent e = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        return view.dispatchTouchEvent(e);
    }

    private void drag(float x1, float y1, float x2, float y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        touch(MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2);
        touch(MotionEvent.ACTION_MOVE, x2, y2);
        touch(MotionEvent.ACTION_UP, x2, y2);
    }

    private void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
    }

    @Test
    public void addedStickerIsDrawnAtTheCentreWithItsIcons() {
        assertEquals(1, view.getStickerCount());
        assertEquals(RED, pixel(150, 200));
        assertEquals(BLUE, pixel(250, 200));
        assertEquals(0, pixel(50, 200));
        assertEquals(ICON, pixel(95, 95));
        assertEquals(ICON, pixel(305, 95));
        assertEquals(ICON, pixel(305, 305));
    }

    @Test
    public void touchFindsTheTopmostStickerUnderTheFinger() {
        view.addSticker(new DrawableSticker(halfAndHalf(Color.YELLOW, Color.YELLOW)), 1);
        tap(150, 200);
        assertEquals(Arrays.asList("added", "down", "clicked"), events);
        // The red/blue sticker is below; dragging the top one uncovers it.
        drag(150, 200, 150, 390);
        assertEquals(RED, pixel(150, 150));
        events.clear();
        assertFalse(touch(MotionEvent.ACTION_DOWN, 20, 20));
        assertEquals(new ArrayList<String>(), events);
    }

    @Test
    public void dragMovesTheSticker() {
        drag(200, 200, 260, 200);
        assertEquals(0, pixel(150, 200));
        assertEquals(RED, pixel(200, 200));
        assertEquals(BLUE, pixel(330, 200));
        assertEquals(Arrays.asList("down", "dragged"), events);
    }

    @Test
    public void closeIconDeletesTheSticker() {
        tap(100, 100);
        assertEquals(0, view.getStickerCount());
        assertEquals(0, pixel(150, 200));
        assertEquals(Arrays.asList("deleted"), events);
    }

    @Test
    public void flipIconMirrorsTheSticker() {
        tap(300, 100);
        assertEquals(BLUE, pixel(150, 200));
        assertEquals(RED, pixel(250, 200));
        assertEquals(Arrays.asList("flipped"), events);
    }

    @Test
    public void scaleIconZoomsAndRotates() {
        drag(300, 300, 350, 350);
        assertEquals(RED, pixel(60, 200));
        assertEquals(BLUE, pixel(340, 200));
        // A quarter turn about the centre (the icon now at 350,350 goes to 50,350): the red left
        // half comes to the top.
        drag(350, 350, 50, 350);
        assertEquals(RED, pixel(200, 80));
        assertEquals(BLUE, pixel(200, 320));
        assertEquals(Arrays.asList("zoomed", "zoomed"), events);
    }

    @Test
    public void lockedViewIgnoresTouchesAndHidesIcons() {
        view.setLocked(true);
        assertEquals(0, pixel(95, 95));
        assertFalse(touch(MotionEvent.ACTION_DOWN, 200, 200));
        drag(200, 200, 260, 200);
        tap(100, 100);
        assertEquals(1, view.getStickerCount());
        assertEquals(RED, pixel(150, 200));
        assertEquals(new ArrayList<String>(), events);
    }
}
