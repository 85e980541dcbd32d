package quavator.prewedding.phototovideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;

import model.IntentData;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_ImageDrage;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_ImageEditing;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_SingleImage;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_TextEdit;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_aniversary_Util.VideoMaker_Prewedding_Application;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_cropper.VideoMaker_Prewedding_CropImage;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_cropper.VideoMaker_Prewedding_CropImageActivity;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_cropper.VideoMaker_Prewedding_CropImageView;

/**
 * The photo editor reached from the gallery (single) and from the reorder grid (multi), on a photo
 * made here: four coloured quadrants.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageEditingTest {
    private static final int TL = Color.rgb(200, 50, 40);
    private static final int TR = Color.rgb(40, 180, 60);
    private static final int BL = Color.rgb(30, 60, 200);
    private static final int BR = Color.rgb(220, 200, 40);

    private Bitmap photo;

    @Before
    public void setUp() {
        TestSupport.resetDebounce();
        photo = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(photo);
        c.save(); c.clipRect(0, 0, 60, 60); c.drawColor(TL); c.restore();
        c.save(); c.clipRect(60, 0, 120, 60); c.drawColor(TR); c.restore();
        c.save(); c.clipRect(0, 60, 60, 120); c.drawColor(BL); c.restore();
        c.save(); c.clipRect(60, 60, 120, 120); c.drawColor(BR); c.restore();
        VideoMaker_Prewedding_Application.imageList.clear();
        VideoMaker_Prewedding_Application.imageList.add(photo);
        VideoMaker_Prewedding_Application.imageList.add(photo.copy(Bitmap.Config.ARGB_8888, false));
    }

    /** MediaStore as far as insertImage and reading the image back need it, over files in the cache. */
    public static class Media extends ContentProvider {
        private int rows;

        public boolean onCreate() { return true; }
        public Uri insert(Uri uri, ContentValues values) { return Uri.parse("content://media/external/images/media/" + (++rows)); }
        public int update(Uri uri, ContentValues values, String s, String[] a) { return 1; }
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) { return null; }
        public int delete(Uri uri, String s, String[] a) { return 0; }
        public String getType(Uri uri) { return "image/jpeg"; }

        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            File file = new File(getContext().getCacheDir(), "media" + uri.getLastPathSegment());
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.parseMode(mode));
        }
    }

    private VideoMaker_Prewedding_ImageEditing open(int position, boolean single) {
        IntentData data = new IntentData();
        data.setPosition(position);
        data.setSingleSelection(single);
        Intent intent = new Intent(VideoMaker_Prewedding_Application.getAppContext(), VideoMaker_Prewedding_ImageEditing.class);
        intent.putExtra("mIntentData", data);
        VideoMaker_Prewedding_ImageEditing activity = Robolectric.buildActivity(VideoMaker_Prewedding_ImageEditing.class, intent).setup().get();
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

    private static Bitmap shown(VideoMaker_Prewedding_ImageEditing activity) {
        return ((BitmapDrawable) activity.videomaker_prewedding_Img_filteredit.getDrawable()).getBitmap();
    }

    private static void assertColor(int expected, int actual, int tolerance) {
        String msg = Integer.toHexString(expected) + " vs " + Integer.toHexString(actual);
        assertTrue(msg, Math.abs(Color.red(expected) - Color.red(actual)) <= tolerance);
        assertTrue(msg, Math.abs(Color.green(expected) - Color.green(actual)) <= tolerance);
        assertTrue(msg, Math.abs(Color.blue(expected) - Color.blue(actual)) <= tolerance);
    }

    /** A tap as RecyclerTouchListener reads it: down and up on the child's centre. */
    private static void tapItem(RecyclerView rv, int index) {
        View child = rv.getChildAt(index);
        float x = child.getLeft() + child.getWidth() / 2f;
        float y = child.getTop() + child.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void cropReplacesThePhotoWithTheCroppedPart() throws Exception {
        Robolectric.setupContentProvider(Media.class, "media");
        VideoMaker_Prewedding_ImageEditing editor = open(0, true);
        String u = android.provider.MediaStore.Images.Media.insertImage(editor.getContentResolver(), photo, "x", null);
        for (org.robolectric.shadows.ShadowLog.LogItem li : org.robolectric.shadows.ShadowLog.getLogs()) if (li.throwable != null || li.tag.contains("Media")) { System.out.println("LOG " + li.tag + " " + li.msg); if (li.throwable != null) li.throwable.printStackTrace(System.out); }
        click(editor, R.id.LL_EditCrop);
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(203, request.requestCode);
        assertEquals(VideoMaker_Prewedding_CropImageActivity.class.getName(), request.intent.getComponent().getClassName());

        VideoMaker_Prewedding_CropImageActivity crop = Robolectric.buildActivity(VideoMaker_Prewedding_CropImageActivity.class, request.intent).setup().get();
        idle();
        VideoMaker_Prewedding_CropImageView view = crop.findViewById(R.id.videomaker_prewedding_crop_view);
        // The crop rectangle starts on the whole (square) photo: drag its right-bottom corner to
        // the centre, leaving the top-left quadrant.
        float side = Math.min(view.getWidth(), view.getHeight());
        float left = (view.getWidth() - side) / 2, top = (view.getHeight() - side) / 2;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, left + side - 2, top + side - 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, left + side / 2, top + side / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, left + side / 2, top + side / 2, 0));
        crop.findViewById(R.id.videomaker_prewedding_crop_done).performClick();
        assertTrue(crop.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        Intent result = shadowOf(crop).getResultIntent();
        try (InputStream in = editor.getContentResolver().openInputStream(VideoMaker_Prewedding_CropImage.getActivityResult(result).getUri())) {
            Bitmap cropped = BitmapFactory.decodeStream(in);
            assertEquals(60, cropped.getWidth(), 2);
            assertEquals(60, cropped.getHeight(), 2);
        }

        shadowOf(editor).receiveResult(request.intent, Activity.RESULT_OK, result);
        idle();
        Bitmap edited = VideoMaker_Prewedding_Application.imageList.get(0);
        assertNotSame(photo, edited);
        assertColor(TL, edited.getPixel(edited.getWidth() / 2, edited.getHeight() / 2), 12);
        assertColor(TL, shown(editor).getPixel(shown(editor).getWidth() / 2, shown(editor).getHeight() / 2), 12);
    }

    @Test
    public void cropOfAnUnreadableImageReturnsTheErrorWhichIsToasted() {
        Robolectric.setupContentProvider(Media.class, "media");
        VideoMaker_Prewedding_ImageEditing editor = open(0, true);
        VideoMaker_Prewedding_CropImage.activity(Uri.parse("content://media/external/images/media/99"))
                .setGuidelines(VideoMaker_Prewedding_CropImageView.Guidelines.ON).start(editor);
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        VideoMaker_Prewedding_CropImageActivity crop = Robolectric.buildActivity(VideoMaker_Prewedding_CropImageActivity.class, request.intent).setup().get();
        assertEquals(204, shadowOf(crop).getResultCode());
        shadowOf(editor).receiveResult(request.intent, 204, shadowOf(crop).getResultIntent());
        idle();
        assertTrue(ShadowToast.getTextOfLatestToast().contains("99"));
        assertSame(photo, VideoMaker_Prewedding_Application.imageList.get(0));
    }

    @Test
    public void filtersListThePresetsAndATapShowsThePhotoThroughOne() throws Exception {
        VideoMaker_Prewedding_ImageEditing editor = open(0, true);
        RecyclerView rv = editor.videomaker_prewedding_RVEdit_filters;
        for (int i = 0; i < 500 && rv.getAdapter() == null; i++) {
            Thread.sleep(10);
            idle();
        }
        assertEquals(35, rv.getAdapter().getItemCount());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        click(editor, R.id.LL_EditFilter);
        assertEquals(View.VISIBLE, rv.getVisibility());
        // Preset 02 is the grey one: its thumbnail and the preview come out grey.
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(1);
        Bitmap thumb = ((BitmapDrawable) ((ImageView) holder.itemView.findViewById(R.id.videomaker_prewedding_filter_thumb)).getDrawable()).getBitmap();
        int p = thumb.getPixel(10, 10);
        assertEquals(Color.red(p), Color.green(p), 1);
        holder.itemView.performClick();
        idle();
        int q = shown(editor).getPixel(10, 10);
        assertEquals(Color.red(q), Color.green(q), 1);
        assertEquals(Color.green(q), Color.blue(q), 1);
        assertTrue(Color.red(q) > 60 && Color.red(q) < 120);
    }

    @Test
    public void contrastAndHueBarsRedrawThePreviewFromTheOriginal() {
        VideoMaker_Prewedding_ImageEditing editor = open(0, true);
        click(editor, R.id.LL_EditAdjustment);
        assertEquals(View.VISIBLE, editor.videomaker_prewedding_LL_Adjustment.getVisibility());
        // Contrast 64: mul 1.5 about mid-grey, so 200 -> 236, 50 -> 11, 40 -> 0.
        editor.videomaker_prewedding_SB_Contrast.setProgress(64);
        assertColor(Color.rgb(236, 11, 0), shown(editor).getPixel(10, 10), 8);
        // The hue bar starts again from the original: red turns towards another hue.
        editor.videomaker_prewedding_SB_Saturation.setProgress(128);
        int p = shown(editor).getPixel(10, 10);
        assertTrue(Integer.toHexString(p), Color.red(p) < 180 && Color.green(p) > 60);
    }

    @Test
    public void stickerTapAddsItAtTheCentreOfTheStickerView() throws Exception {
        VideoMaker_Prewedding_ImageEditing editor = open(0, true);
        click(editor, R.id.LL_EditSticker);
        RecyclerView rv = editor.videomaker_prewedding_RVEdit_strickers;
        assertEquals(View.VISIBLE, rv.getVisibility());
        tapItem(rv, 0);
        View sv = VideoMaker_Prewedding_ImageEditing.stickerView;
        assertEquals(1, VideoMaker_Prewedding_ImageEditing.stickerView.getStickerCount());
        Bitmap drawn = Bitmap.createBitmap(sv.getWidth(), sv.getHeight(), Bitmap.Config.ARGB_8888);
        sv.draw(new Canvas(drawn));
        assertColor(assetCentre(editor), drawn.getPixel(sv.getWidth() / 2, sv.getHeight() / 2), 2);
    }

    private static int assetCentre(VideoMaker_Prewedding_ImageEditing editor) throws Exception {
        try (InputStream in = editor.getAssets().open(editor.assets2[0])) {
            Bitmap asset = BitmapFactory.decodeStream(in);
            return asset.getPixel(asset.getWidth() / 2, asset.getHeight() / 2);
        }
    }

    @Test
    public void textOpensTheTextEditorForThisScreen() {
        VideoMaker_Prewedding_ImageEditing editor = open(0, true);
        click(editor, R.id.LL_EditText);
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(VideoMaker_Prewedding_TextEdit.class.getName(), next.getComponent().getClassName());
        assertEquals(3, ((IntentData) next.getSerializableExtra("mIntentData")).getType());
    }

    @Test
    public void doneFlattensStickersIntoThePhotoAndOpensSingleImageOnce() throws Exception {
        VideoMaker_Prewedding_ImageEditing editor = open(0, true);
        click(editor, R.id.LL_EditSticker);
        tapItem(editor.videomaker_prewedding_RVEdit_strickers, 0);
        click(editor, R.id.Img_editdn);
        Bitmap flat = VideoMaker_Prewedding_Application.imageList.get(0);
        assertNotSame(photo, flat);
        assertEquals(VideoMaker_Prewedding_Application.frameWidth, flat.getWidth());
        // The sticker sits at the centre, over the point where the four quadrants meet.
        assertColor(assetCentre(editor), flat.getPixel(flat.getWidth() / 2, flat.getHeight() / 2), 2);
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(VideoMaker_Prewedding_SingleImage.class.getName(), next.getComponent().getClassName());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void doneInMultiModeReturnsToTheGridWithThePositionToRefresh() {
        VideoMaker_Prewedding_ImageDrage.needsRefresh = false;
        VideoMaker_Prewedding_ImageEditing editor = open(1, false);
        Bitmap before = VideoMaker_Prewedding_Application.imageList.get(1);
        click(editor, R.id.Img_editdn);
        assertNotSame(before, VideoMaker_Prewedding_Application.imageList.get(1));
        assertTrue(VideoMaker_Prewedding_ImageDrage.needsRefresh);
        assertEquals(1, VideoMaker_Prewedding_ImageDrage.refreshPosition);
        assertTrue(editor.isFinishing());
        assertNull(shadowOf(editor).getNextStartedActivity());
    }

    @Test
    public void backReturnsToTheCaller() {
        VideoMaker_Prewedding_ImageEditing editor = open(0, true);
        click(editor, R.id.Img_PicEditback);
        assertTrue(editor.isFinishing());
        assertSame(photo, VideoMaker_Prewedding_Application.imageList.get(0));
    }
}
