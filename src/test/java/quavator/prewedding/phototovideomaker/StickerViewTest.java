/*
 * Exercises the sticker view under Robolectric with native graphics, so drawing produces real
 * pixels. Before each test, setUp lays out a 400x400 view and installs three icons with delete,
 * scale and flip events. It also sets a listener that appends one word per callback to events,
 * then adds one red/blue sticker and clears the list. Tests send synthetic touches through
 * dispatchTouchEvent, render the whole view to read single pixels, and compare the recorded
 * callback sequence. A tap is a drag whose two endpoints are equal.
 */
package quavator.prewedding.phototovideomaker;

import static org.junit.Assert.*;

import android.app.Activity;
import android.graphics.*;
import android.graphics.drawable.*;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.*;

import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_stickeh.VideoMaker_Prewedding_sticker.*;
import sticker.*;

/**
 * A 400x400 sticker view holding one sticker at the centre, 200x200 (100..300), left half red,
 * right half blue; close icon left-top, flip right-top, scale right-bottom, as the screens set them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerViewTest {
    /**
     * ICON is green so that an icon pixel can never be mistaken for either half of a sticker or
     * for the transparent background.
     */
    static final int RED = Color.RED, BLUE = Color.BLUE, ICON = Color.GREEN;
    VideoMaker_Prewedding_StickerView view;
    /**
     * Only the listener writes to this list, and setUp clears it after the first sticker is added,
     * so each test sees only the callbacks its own touches cause.
     */
    final List<String> events = new ArrayList<>();

    /**
     * Measuring with EXACTLY 400 on both axes and then laying out at 0,0 gives the view its final
     * size before anything is drawn or hit-tested. TextEditTest reuses this helper for its four
     * target views.
     */
    static VideoMaker_Prewedding_StickerView laidOut(Activity activity) {
        var v = new VideoMaker_Prewedding_StickerView(activity);
        v.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 400, 400);
        return v;
    }

    @Before
    public void setUp() {
        view = laidOut(Robolectric.buildActivity(Activity.class).setup().get());
        // The second argument is the icon's corner, matching the class comment and the taps below:
        // 0 is the left-top close, 1 the right-top flip and 3 the right-bottom scale. The array
        // order is 0, 3, 1, so the events set next must follow it.
        StickerIcon[] icons = {new StickerIcon(new ColorDrawable(ICON), 0), new StickerIcon(new ColorDrawable(ICON), 3), new StickerIcon(new ColorDrawable(ICON), 1)};
        icons[0].setIconEvent(new DeleteIconEvent());
        icons[1].setIconEvent(new ScaleIconEvent());
        icons[2].setIconEvent(new FlipIconEvent());
        view.setIcons(Arrays.asList(icons));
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
        // The "added" callback fires here and is cleared on the next line.
        view.addSticker(sticker(RED, BLUE), 1);
        events.clear();
    }

    /**
     * Draws a 100x100 bitmap whose left 50 columns are one colour and right 50 the other:
     * eraseColor fills it all, then clipRect limits drawColor to columns 50..99. Shown at 200x200,
     * each half covers 100 view pixels.
     */
    DrawableSticker sticker(int left, int right) {
        Bitmap b = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        b.eraseColor(left);
        Canvas c = new Canvas(b);
        c.clipRect(50, 0, 100, 100);
        c.drawColor(right);
        return new DrawableSticker(new BitmapDrawable(view.getResources(), b));
    }

    /**
     * Renders the whole view into a fresh bitmap on every call, so each read reflects the current
     * state. Where nothing is drawn the pixel stays 0, fully transparent.
     */
    int pixel(int x, int y) {
        Bitmap out = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(out));
        return out.getPixel(x, y);
    }

    /**
     * Down time and event time are equal, and the return value is whether the view consumed the
     * event.
     */
    boolean touch(int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        return view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    /**
     * The midpoint move makes the view see motion in two steps. With equal endpoints both moves
     * stay in place, so the gesture acts as a tap.
     */
    void drag(float x1, float y1, float x2, float y2) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        touch(MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2);
        touch(MotionEvent.ACTION_MOVE, x2, y2);
        touch(MotionEvent.ACTION_UP, x2, y2);
    }

    @Test
    public void addedStickerIsDrawnAtTheCentreWithItsIcons() {
        assertEquals(1, view.getStickerCount());
        // Expected values: x 150 and 250 fall in the red and blue halves of 100..300, x 50 is
        // outside (0), and points 5 px past three sticker corners land on the green icons.
        assertArrayEquals(new int[] {RED, BLUE, 0, ICON, ICON, ICON},
                new int[] {pixel(150, 200), pixel(250, 200), pixel(50, 200), pixel(95, 95), pixel(305, 95), pixel(305, 305)});
    }

    @Test
    public void touchFindsTheTopmostStickerUnderTheFinger() {
        // A yellow sticker is added on top of the red/blue one at the same place, so the topmost
        // one is the one touches must select.
        view.addSticker(sticker(Color.YELLOW, Color.YELLOW), 1);
        // The first tap selects the yellow sticker, giving "down" and "clicked". The drag then
        // moves it 190 px down to 290..490, uncovering red at 150,150 and giving "down" and
        // "dragged".
        drag(150, 200, 150, 200);
        drag(150, 200, 150, 390);
        assertEquals(RED, pixel(150, 150));
        // Nothing lies under 20,20, so the down is not consumed and records no callback.
        assertFalse(touch(MotionEvent.ACTION_DOWN, 20, 20));
        assertEquals(Arrays.asList("added", "down", "clicked", "down", "dragged"), events);
    }

    @Test
    public void dragMovesTheSticker() {
        // A 60 px drag moves the sticker to 160..360 with its split at 260: x 150 is now empty,
        // 200 red and 330 blue.
        drag(200, 200, 260, 200);
        assertArrayEquals(new int[] {0, RED, BLUE}, new int[] {pixel(150, 200), pixel(200, 200), pixel(330, 200)});
        assertEquals(Arrays.asList("down", "dragged"), events);
    }

    @Test
    public void closeIconDeletesTheSticker() {
        // A tap on the left-top corner hits the close icon. It removes the sticker and fires only
        // "deleted", with no "down".
        drag(100, 100, 100, 100);
        assertEquals(0, view.getStickerCount());
        assertEquals(0, pixel(150, 200));
        assertEquals(Arrays.asList("deleted"), events);
    }

    @Test
    public void flipIconMirrorsTheSticker() {
        // A tap on the right-top flip icon mirrors the sticker horizontally, so the halves swap
        // sides.
        drag(300, 100, 300, 100);
        assertArrayEquals(new int[] {BLUE, RED}, new int[] {pixel(150, 200), pixel(250, 200)});
        assertEquals(Arrays.asList("flipped"), events);
    }

    @Test
    public void scaleIconZoomsAndRotates() {
        // Pixels 60 and 340 lie outside the original 100..300, so they match only if the sticker
        // grew. The corner moves from about 141 to about 212 px from the centre, a factor of 1.5,
        // giving a width near 300 (about 50..350).
        drag(300, 300, 350, 350);
        assertArrayEquals(new int[] {RED, BLUE}, new int[] {pixel(60, 200), pixel(340, 200)});
        // A quarter turn about the centre: the red left half comes to the top.
        drag(350, 350, 50, 350);
        // 50,350 is also about 212 px from the centre 200,200, so only the angle changes. y 80 and
        // 320 stay within the enlarged extent.
        assertArrayEquals(new int[] {RED, BLUE}, new int[] {pixel(200, 80), pixel(200, 320)});
        // Each scale-icon gesture reports one zoom-finished and no "down" or "dragged".
        assertEquals(Arrays.asList("zoomed", "zoomed"), events);
    }

    @Test
    public void lockedViewIgnoresTouchesAndHidesIcons() {
        // After locking, the icon pixel is transparent, the down is not consumed, and neither the
        // drag nor a tap on the close corner changes the sticker or fires any callback.
        view.setLocked(true);
        assertEquals(0, pixel(95, 95));
        assertFalse(touch(MotionEvent.ACTION_DOWN, 200, 200));
        drag(200, 200, 260, 200);
        drag(100, 100, 100, 100);
        assertEquals(1, view.getStickerCount());
        assertEquals(RED, pixel(150, 200));
        assertEquals(new ArrayList<String>(), events);
    }
}
