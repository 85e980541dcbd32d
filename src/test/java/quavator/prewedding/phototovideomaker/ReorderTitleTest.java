/*
 * Robolectric tests for two screens: the photo reorder grid and the title card screen. Each test
 * drives the screen with real clicks and touch events, then checks the static image list that both
 * screens read and rewrite. setUp clears that list and makes six plain-colour bitmaps, and each
 * test copies some of them into the list before building its activity. TestSupport.resetDebounce
 * is called again before any later click in the same test.
 */
package quavator.prewedding.phototovideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quavator.prewedding.phototovideomaker.TestSupport.idle;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import app.image.BitmapUtils;
import model.IntentData;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_ImageDrage;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_ImageEditing;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_MultiImage;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_StartEndImag;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_aniversary_Util.VideoMaker_Prewedding_Application;

/** Reordering the picked photos, and the opening and closing title cards. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReorderTitleTest {
    /**
     * Each bitmap has its own colour, and the checks use assertSame and list equality, so a photo
     * can be traced by identity through edits and moves.
     */
    private final List<Bitmap> photos = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.resetDebounce();
        // True selects the square-format cards (the Insta asset folder); the last test sets it
        // false and gets the Whtsapp cards.
        VideoMaker_Prewedding_Application.isSquare = true;
        // The list is static and outlives each test, so it is cleared here to keep one test's
        // photos out of the next.
        VideoMaker_Prewedding_Application.imageList.clear();
        int[] colours = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA};
        for (int colour : colours) {
            Bitmap bitmap = Bitmap.createBitmap(72, 72, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colour);
            photos.add(bitmap);
        }
    }

    /**
     * Both events of a gesture share the down time, while the event time is now. The 20 ms of
     * looper time afterwards lets anything the touch posted run before the next event.
     */
    private static void touch(View view, int action, long down, float x, float y) {
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** A tap on the item's centre, as RecyclerTouchListener reads it. */
    static void tap(RecyclerView recyclerView, int position) {
        // findViewByPosition gives null for an item not yet laid out, so callers idle the looper
        // before tapping.
        View child = recyclerView.getLayoutManager().findViewByPosition(position);
        // The centre is in the RecyclerView's own coordinates, because the events go to the
        // RecyclerView and not to the child.
        float x = child.getLeft() + child.getWidth() / 2f, y = child.getTop() + child.getHeight() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(recyclerView, MotionEvent.ACTION_DOWN, down, x, y);
        touch(recyclerView, MotionEvent.ACTION_UP, down, x, y);
    }

    private static Bitmap shown(ImageView view) {
        // Assumes the item's drawable is a BitmapDrawable; any other drawable fails the cast.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void reorderScreenEditsAPhotoAndGoesOnToTitleCards() {
        // Four photos give four grid cells, all laid out at once, as the child count check relies
        // on.
        VideoMaker_Prewedding_Application.imageList.addAll(photos.subList(0, 4));
        ActivityController<VideoMaker_Prewedding_ImageDrage> controller = Robolectric.buildActivity(VideoMaker_Prewedding_ImageDrage.class).setup();
        VideoMaker_Prewedding_ImageDrage drage = controller.get();
        idle();
        RecyclerView grid = drage.RV_drag;
        assertEquals(4, grid.getChildCount());
        assertSame(photos.get(1), shown((ImageView) grid.getLayoutManager().findViewByPosition(1).findViewById(R.id.videomaker_prewedding_ImgItem_drag)));

        // Clicking cell 1 should open the editor with position 1 and isSingle false, meaning an
        // edit of one photo in the list.
        grid.getLayoutManager().findViewByPosition(1).performClick();
        idle();
        Intent edit = shadowOf(drage).getNextStartedActivity();
        assertEquals(VideoMaker_Prewedding_ImageEditing.class.getName(), edit.getComponent().getClassName());
        IntentData data = (IntentData) edit.getSerializableExtra("mIntentData");
        assertEquals(1, data.getPosition());
        assertFalse(data.isSingle());

        // The editor's done replaces photo 1 and finishes; the grid shows the edited photo on return.
        VideoMaker_Prewedding_ImageEditing editing = Robolectric.buildActivity(VideoMaker_Prewedding_ImageEditing.class, edit).setup().get();
        idle();
        editing.findViewById(R.id.Img_editdn).performClick();
        idle();
        assertTrue(editing.isFinishing());
        // Read after the editor's done, so this is the bitmap that replaced photo 1.
        Bitmap edited = VideoMaker_Prewedding_Application.imageList.get(1);
        // The grid holds the old bitmap until the activity resumes, so the pause and resume stand
        // for coming back from the editor.
        controller.pause().resume();
        idle();
        assertSame(edited, shown((ImageView) grid.getLayoutManager().findViewByPosition(1).findViewById(R.id.videomaker_prewedding_ImgItem_drag)));

        // Without this the next click could fall inside the debounce window left by the editor's
        // click.
        TestSupport.resetDebounce();
        drage.findViewById(R.id.Crd_swipnxt).performClick();
        idle();
        assertEquals(VideoMaker_Prewedding_StartEndImag.class.getName(), shadowOf(drage).getNextStartedActivity().getComponent().getClassName());
        TestSupport.resetDebounce();
        drage.findViewById(R.id.Img_swipeback).performClick();
        idle();
        assertTrue(drage.isFinishing());
    }

    @Test
    public void longPressDragMovesThePhotoAndTheListFollows() {
        VideoMaker_Prewedding_Application.imageList.addAll(photos);
        VideoMaker_Prewedding_ImageDrage drage = Robolectric.buildActivity(VideoMaker_Prewedding_ImageDrage.class).setup().get();
        idle();
        RecyclerView grid = drage.RV_drag;
        // Drags cell 0 onto cell 4, which in the six-photo grid is a different row as well as a
        // different column.
        View from = grid.getLayoutManager().findViewByPosition(0), to = grid.getLayoutManager().findViewByPosition(4);
        float x = from.getLeft() + from.getWidth() / 2f, y = from.getTop() + from.getHeight() / 2f;
        // The move steps go i/10 of this offset for i up to 13. The last point is 1.3 × (dx, dy)
        // from the start: with dx = 144, x ends 187.2 px further on.
        float dx = to.getLeft() - from.getLeft(), dy = to.getTop() - from.getTop();
        long down = SystemClock.uptimeMillis();
        touch(grid, MotionEvent.ACTION_DOWN, down, x, y);
        // Holds the finger still past the long-press timeout, plus 100 ms, so the drag has begun
        // before the first move.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        // A little past the target cell, as a drop needs the dragged edge beyond the target's.
        for (int i = 1; i <= 13; i++) {
            touch(grid, MotionEvent.ACTION_MOVE, down, x + dx * i / 10, y + dy * i / 10);
        }
        // Lifts at the last move's point, so the drop happens where the drag ended.
        touch(grid, MotionEvent.ACTION_UP, down, x + dx * 1.3f, y + dy * 1.3f);

        // The dragged photo is taken out and put in at the drop place; the others close up.
        assertEquals(Arrays.asList(photos.get(1), photos.get(2), photos.get(3), photos.get(4), photos.get(0), photos.get(5)),
                VideoMaker_Prewedding_Application.imageList);
    }

    @Test
    public void titleCardsChosenOpeningFirstAndNoneForTheEnd() {
        VideoMaker_Prewedding_Application.imageList.addAll(photos.subList(0, 2));
        VideoMaker_Prewedding_StartEndImag titles = Robolectric.buildActivity(VideoMaker_Prewedding_StartEndImag.class).setup().get();
        idle();
        // Position 2 of the opening list is expected to give card_02 (checked below). Position 0
        // means no card, as the closing-list tap shows.
        tap(titles.videomaker_prewedding_RVT_Start, 2);
        // Btn_End swaps panels: the closing list shows and the opening list hides, as the next two
        // checks confirm.
        titles.findViewById(R.id.Btn_End).performClick();
        idle();
        assertEquals(View.VISIBLE, titles.videomaker_prewedding_LLT_End.getVisibility());
        assertEquals(View.GONE, titles.videomaker_prewedding_LLT_Start.getVisibility());
        tap(titles.videomaker_prewedding_RVT_End, 0);
        // Choosing position 0 hides the closing preview, and no closing card is added to the list.
        assertEquals(View.GONE, titles.videomaker_prewedding_ImgT_end.getVisibility());

        TestSupport.resetDebounce();
        titles.findViewById(R.id.Crd_titlenxt).performClick();
        idle();
        List<Bitmap> list = VideoMaker_Prewedding_Application.imageList;
        // One opening card plus the two photos, with no closing card: 1 + 2 = 3.
        assertEquals(3, list.size());
        assertTrue(list.get(0).sameAs(BitmapUtils.loadAssetBitmap(titles, "Insta/start/card_02.png")));
        // The photos keep their order, shifted one place after the card.
        assertEquals(photos.subList(0, 2), list.subList(1, 3));
        assertEquals(VideoMaker_Prewedding_MultiImage.class.getName(), shadowOf(titles).getNextStartedActivity().getComponent().getClassName());

        TestSupport.resetDebounce();
        // Back only finishes this screen; the list already changed by next is left as it is.
        titles.findViewById(R.id.Img_titleback).performClick();
        idle();
        assertTrue(titles.isFinishing());
    }

    @Test
    public void verticalFormatPutsItsFirstCardsAroundThePhotos() {
        VideoMaker_Prewedding_Application.isSquare = false;
        VideoMaker_Prewedding_Application.imageList.addAll(photos.subList(0, 2));
        VideoMaker_Prewedding_StartEndImag titles = Robolectric.buildActivity(VideoMaker_Prewedding_StartEndImag.class).setup().get();
        idle();
        // Nothing is chosen, so each end gets its default card_01. The list becomes 1 + 2 + 1 = 4,
        // with the photos in the middle.
        titles.findViewById(R.id.Crd_titlenxt).performClick();
        idle();
        List<Bitmap> list = VideoMaker_Prewedding_Application.imageList;
        assertEquals(4, list.size());
        assertTrue(list.get(0).sameAs(BitmapUtils.loadAssetBitmap(titles, "Whtsapp/start/card_01.png")));
        assertTrue(list.get(3).sameAs(BitmapUtils.loadAssetBitmap(titles, "Whtsapp/end/card_01.png")));
        assertEquals(photos.subList(0, 2), list.subList(1, 3));
    }
}
