/*
 * Exercises the photo editor under Robolectric with native graphics, using a 120x120 photo split
 * into four 60-pixel quadrants of different colours so that crops, filters, adjustments and
 * stickers can be checked by sampling pixels. setUp paints the photo and puts it and a read-only
 * copy into the shared static imageList. Each test opens the editor through open, which passes a
 * position and single-selection flag in an IntentData extra, then taps views with click. Results
 * are read back from imageList and from the preview through shown, and compared channel by channel
 * with assertColor. The debounce is reset in setUp and after every click, so each tap in a test
 * starts from a reset state.
 */
package quavator.prewedding.phototovideomaker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static quavator.prewedding.phototovideomaker.TestSupport.*;
import static quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_ImageDrage.*;
import static quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_aniversary_Util.VideoMaker_Prewedding_Application.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.*;
import android.provider.MediaStore;
import android.view.*;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.*;

import java.io.*;

import model.IntentData;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.*;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_cropper.*;

/** The photo editor on a photo made here: four coloured quadrants. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditingTest {
    /**
     * Top-left quadrant colour, kept as a constant because the crop, filter, contrast and flatten
     * checks all sample that quadrant.
     */
    static final int TL = Color.rgb(200, 50, 40);
    Bitmap photo;

    @Before
    public void setUp() {
        TestSupport.resetDebounce();
        photo = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        int[] colors = {TL, Color.rgb(40, 180, 60), Color.rgb(30, 60, 200), Color.rgb(220, 200, 40)};
        for (int i = 0; i < 4; i++) {
            Canvas c = new Canvas(photo);
            // i % 2 picks the column and i / 2 the row: i=0 clips (0,0,60,60), i=1 (60,0,120,60),
            // i=2 (0,60,60,120), i=3 (60,60,120,120). A fresh Canvas each pass matters because
            // clipRect intersects with the current clip, so reusing one canvas would shrink later
            // clips to nothing.
            c.clipRect(i % 2 * 60, i / 2 * 60, i % 2 * 60 + 60, i / 2 * 60 + 60);
            c.drawColor(colors[i]);
        }
        // imageList is static and outlives each test, so it is cleared here. Index 0 is the
        // painted bitmap itself, so assertSame later shows whether the editor replaced it. Index 1
        // is an immutable copy used by the multi-selection test.
        imageList.clear();
        imageList.add(photo);
        imageList.add(photo.copy(Bitmap.Config.ARGB_8888, false));
    }

    /**
     * The IntentData goes under the "mIntentData" key. setup() runs the activity through create to
     * resume, and the looper is idled afterwards so queued work has run before any assertion.
     */
    static VideoMaker_Prewedding_ImageEditing open(int position, boolean single) {
        IntentData data = new IntentData();
        data.setPosition(position);
        data.setSingleSelection(single);
        Intent intent = new Intent(getAppContext(), VideoMaker_Prewedding_ImageEditing.class).putExtra("mIntentData", data);
        var activity = Robolectric.buildActivity(VideoMaker_Prewedding_ImageEditing.class, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * The debounce is reset after the click, so the next click in the same test is not measured
     * against this one.
     */
    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
        TestSupport.resetDebounce();
    }

    /**
     * This assumes the preview holds a BitmapDrawable; any other drawable throws
     * ClassCastException.
     */
    static Bitmap shown(VideoMaker_Prewedding_ImageEditing e) {
        return ((BitmapDrawable) e.videomaker_prewedding_Img_filteredit.getDrawable()).getBitmap();
    }

    /**
     * The shifts 0, 8 and 16 compare blue, green and red in turn; alpha is never checked. For
     * example, with TL = (200,50,40) and tolerance 12, an actual (192,44,30) passes, but
     * (186,50,40) fails on red.
     */
    static void assertColor(int expected, int actual, int tolerance) {
        for (int shift = 0; shift < 24; shift += 8) {
            assertEquals(Integer.toHexString(actual), expected >> shift & 0xff, actual >> shift & 0xff, tolerance);
        }
    }

    /**
     * This decodes the first sticker asset and returns its centre pixel, so sticker checks compare
     * against the asset itself. Try-with-resources closes the asset stream.
     */
    static int assetCentre(VideoMaker_Prewedding_ImageEditing e) throws Exception {
        try (InputStream in = e.getAssets().open(e.assets2[0])) {
            return centre(BitmapFactory.decodeStream(in));
        }
    }

    @Test
    public void cropReplacesThePhotoWithTheCroppedPart() {
        var editor = open(0, true);
        // MediaStore's row for the photo: what insertImage writes is what the cropper reads.
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // Both streams are registered on the editor's resolver before the crop click. Whatever is
        // written to this row lands in jpeg, and each read gets a fresh stream over those bytes.
        Uri row = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");
        shadowOf(editor.getContentResolver()).registerOutputStream(row, jpeg);
        shadowOf(editor.getContentResolver()).registerInputStreamSupplier(row, () -> new ByteArrayInputStream(jpeg.toByteArray()));
        click(editor, R.id.LL_EditCrop);
        IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        // The result is later handed back under this same request intent, so the code asserted
        // here is the one the editor's result handling receives.
        assertEquals(203, request.requestCode);
        var crop = Robolectric.buildActivity(VideoMaker_Prewedding_CropImageActivity.class, request.intent).setup().get();
        View view = crop.findViewById(R.id.videomaker_prewedding_crop_view);
        // The crop rectangle starts on the whole photo: its right-bottom corner goes to the centre.
        float side = Math.min(view.getWidth(), view.getHeight());
        // side is the shorter view edge, and the point is 2 px inside the bottom-right corner of a
        // centred side-by-side square. For a 400x300 view, side is 300, x = (400+300)/2-2 = 348
        // and y = (300+300)/2-2 = 298. Moving the corner by side/2 leaves the top-left quarter, so
        // the crop covers only the TL quadrant.
        float x = (view.getWidth() + side) / 2 - 2, y = (view.getHeight() + side) / 2 - 2;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 9, MotionEvent.ACTION_MOVE, x - side / 2, y - side / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 9, MotionEvent.ACTION_UP, x - side / 2, y - side / 2, 0));
        crop.findViewById(R.id.videomaker_prewedding_crop_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // This delivers the cropper's RESULT_OK intent to the editor as its activity result. idle
        // then lets the editor apply it.
        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(crop).getResultIntent());
        idle();
        Bitmap edited = imageList.get(0);
        assertNotSame(photo, edited);
        // The centre of the result and a point a third of its height right of centre must both be
        // TL, which shows the other quadrants were cut away. The tolerance of 12 per channel
        // allows for drift from the encode and decode round trip.
        assertColor(TL, centre(edited), 12);
        assertColor(TL, centre(shown(editor)), 12);
        assertColor(TL, edited.getPixel(edited.getWidth() / 2 + edited.getHeight() / 3, edited.getHeight() / 2), 12);
    }

    @Test
    public void cropOfAnUnreadableImageReturns204AndTheEditorToastsTheError() {
        var editor = open(0, true);
        // No stream is registered for this content URI, so the cropper cannot load it. The test
        // expects it to finish at once with code 204.
        VideoMaker_Prewedding_CropImage.activity(Uri.parse("content://media/external/images/media/99"))
                .setGuidelines(VideoMaker_Prewedding_CropImageView.Guidelines.ON).start(editor);
        IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        var crop = Robolectric.buildActivity(VideoMaker_Prewedding_CropImageActivity.class, request.intent).setup().get();
        assertEquals(204, shadowOf(crop).getResultCode());
        Intent result = shadowOf(crop).getResultIntent();
        shadowOf(editor).receiveResult(request.intent, 204, result);
        idle();
        // The toast must carry exactly the error message packed into the cropper's result intent.
        assertEquals(VideoMaker_Prewedding_CropImage.getActivityResult(result).getError().getLocalizedMessage(), ShadowToast.getTextOfLatestToast());
        // A failed crop leaves the original bitmap in place.
        assertSame(photo, imageList.get(0));
    }

    @Test
    public void filtersListThePresetsAndATapShowsThePhotoThroughOne() throws Exception {
        var editor = open(0, true);
        RecyclerView rv = editor.videomaker_prewedding_RVEdit_filters;
        waitFor(() -> rv.getAdapter() != null, 10);
        // The editor is expected to list 35 filter presets once the adapter has been set.
        assertEquals(35, rv.getAdapter().getItemCount());
        // A dialog has been shown and is already closed by the time the filters are listed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(editor, R.id.LL_EditFilter);
        // Preset 02 is the grey one: its thumbnail and the preview come out grey.
        View item = rv.findViewHolderForAdapterPosition(1).itemView;
        Bitmap thumb = ((BitmapDrawable) ((ImageView) item.findViewById(R.id.videomaker_prewedding_filter_thumb)).getDrawable()).getBitmap();
        // Pixel (10,10) lies in the top-left quadrant; a grey preset turns TL into roughly
        // (81,81,81), within 2 per channel.
        assertColor(Color.rgb(81, 81, 81), thumb.getPixel(10, 10), 2);
        item.performClick();
        assertColor(Color.rgb(81, 81, 81), shown(editor).getPixel(10, 10), 2);
    }

    @Test
    public void contrastAndHueBarsRedrawThePreviewFromTheOriginal() {
        var editor = open(0, true);
        click(editor, R.id.LL_EditAdjustment);
        assertEquals(View.VISIBLE, editor.videomaker_prewedding_LL_Adjustment.getVisibility());
        // Contrast 64: x1.5 about mid-grey, so 200 -> 236, 50 -> 11, 40 -> 0 (RGB_565 steps of 8).
        editor.videomaker_prewedding_SB_Contrast.setProgress(64);
        assertColor(Color.rgb(236, 11, 0), shown(editor).getPixel(10, 10), 8);
        // The hue bar starts again from the original photo, not from the contrast.
        editor.videomaker_prewedding_SB_Saturation.setProgress(128);
        int p = shown(editor).getPixel(10, 10);
        // Had the hue change started from the contrast result, green would still be near 11. A
        // value above 60, with red below 180, shows it was applied to the original (200,50,40).
        assertTrue(Integer.toHexString(p), Color.red(p) < 180 && Color.green(p) > 60);
    }

    @Test
    public void stickerTapAddsItAtTheCentreOfTheStickerView() throws Exception {
        var editor = open(0, true);
        click(editor, R.id.LL_EditSticker);
        // Tapping the first sticker in the list adds one sticker to the static stickerView.
        tapItem(editor.videomaker_prewedding_RVEdit_strickers, 0);
        var sv = VideoMaker_Prewedding_ImageEditing.stickerView;
        assertEquals(1, sv.getStickerCount());
        // The sticker view is drawn into a bitmap of its own size, so the centre pixel is where a
        // sticker added at the view's centre shows.
        Bitmap drawn = Bitmap.createBitmap(sv.getWidth(), sv.getHeight(), Bitmap.Config.ARGB_8888);
        sv.draw(new Canvas(drawn));
        assertColor(assetCentre(editor), centre(drawn), 2);
    }

    @Test
    public void textOpensTheTextEditorWithType3() {
        var editor = open(0, true);
        click(editor, R.id.LL_EditText);
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(VideoMaker_Prewedding_TextEdit.class.getName(), next.getComponent().getClassName());
        // The editor starts the text screen with type 3.
        assertEquals(3, ((IntentData) next.getSerializableExtra("mIntentData")).getType());
    }

    @Test
    public void doneFlattensStickersIntoThePhotoAndOpensSingleImageOnce() throws Exception {
        var editor = open(0, true);
        click(editor, R.id.LL_EditSticker);
        tapItem(editor.videomaker_prewedding_RVEdit_strickers, 0);
        click(editor, R.id.Img_editdn);
        Bitmap flat = imageList.get(0);
        // Done replaces index 0 with a flattened bitmap whose width is frameWidth.
        assertEquals(frameWidth, flat.getWidth());
        // The sticker sits at the centre, where the four quadrants meet.
        assertColor(assetCentre(editor), centre(flat), 2);
        // A point a tenth of the way in from the top-left is far from the centred sticker, so it
        // must still show the TL quadrant.
        assertColor(TL, flat.getPixel(flat.getWidth() / 10, flat.getHeight() / 10), 2);
        assertEquals(VideoMaker_Prewedding_SingleImage.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
        // A second poll returning null shows that Done started only one activity.
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void doneInMultiModeReturnsToTheGridWithThePositionToRefresh() {
        // needsRefresh is static, so it is cleared before the run; otherwise the true asserted
        // later could be left over from an earlier test.
        needsRefresh = false;
        var editor = open(1, false);
        Bitmap before = imageList.get(1);
        click(editor, R.id.Img_editdn);
        // Index 1 starts as the immutable copy, and Done replaces it with a new bitmap.
        assertNotSame(before, imageList.get(1));
        assertTrue(needsRefresh);
        assertEquals(1, refreshPosition);
        assertTrue(editor.isFinishing());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void backReturnsToTheCaller() {
        var editor = open(0, true);
        click(editor, R.id.Img_PicEditback);
        assertTrue(editor.isFinishing());
        // Going back leaves the original photo in the list.
        assertSame(photo, imageList.get(0));
    }
}
