/*
 * Exercises the home screen and the photo gallery under Robolectric with native graphics, so
 * bitmaps are really decoded and pixel colours can be compared. setUp clears the app's folders,
 * recreates appDataPath, installs an empty FakeMediaStore and empties the Application's static
 * imageList, since that state would otherwise carry over between tests. addPhoto writes a
 * solid-colour PNG and inserts its path, bucket and date into the store, which is where the
 * gallery finds photos. holder lays a RecyclerView out at 1080x1920 so its rows exist to tap. The
 * tests then follow the started intents and the statics that the gallery sets before it launches
 * ImageDrage or ImageEditing.
 */
package quavator.prewedding.phototovideomaker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quavator.prewedding.phototovideomaker.TestSupport.*;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import app.image.AppFiles;
import app.image.BitmapUtils;
import model.IntentData;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_ActGallary;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_ActHome;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_ImageDrage;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_ImageEditing;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_Start;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_VideoGallary;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_aniversary_Util.VideoMaker_Prewedding_Application;

/** Home (first-run content, routing, permissions) and the photo gallery. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeGalleryTest {
    /**
     * Write then read, the order in which Home requests them; assertPermissionRequest compares
     * arrays, so the order matters.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    private Application app;

    @Before
    public void setUp() {
        TestSupport.resetDebounce();
        app = RuntimeEnvironment.getApplication();
        // AppFiles' paths are fixed when it first loads; an earlier test's folders may be gone.
        AppFiles.deleteRecursively(AppFiles.mainFolder);
        // mkdirs also creates any missing parents, so appDataPath exists whatever the delete above
        // removed.
        new File(AppFiles.appDataPath).mkdirs();
        // A fresh, empty provider for each test, so rows inserted by earlier tests are never seen.
        FakeMediaStore.install();
        // imageList is static on the Application, and the gallery tests assert its exact size.
        VideoMaker_Prewedding_Application.imageList.clear();
    }

    private void addPhoto(String bucket, String name, int color, long dateTaken) throws Exception {
        // Each bucket gets its own folder under the cache dir; the row's DATA column holds the
        // file's absolute path.
        File dir = new File(app.getCacheDir(), "DCIM/" + bucket);
        dir.mkdirs();
        File file = new File(dir, name);
        // 400x300 landscape, while the gallery tests expect 720x1280 or 720x720 bitmaps, so the
        // output size comes from the chosen format and not from the source.
        save(solid(400, 300, color), file);
        // dateTaken sets the order inside a folder; the multi test shows the newest photo first.
        FakeMediaStore.add(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA, file.getAbsolutePath(),
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, bucket, MediaStore.Images.Media.DATE_TAKEN, dateTaken);
    }

    private VideoMaker_Prewedding_ActGallary openGallery(boolean single) throws Exception {
        // The mode travels as the "mIntentData" extra, the same one Home puts on its gallery
        // intents.
        IntentData data = new IntentData();
        data.setSingleSelection(single);
        Intent intent = new Intent(app, VideoMaker_Prewedding_ActGallary.class).putExtra("mIntentData", data);
        VideoMaker_Prewedding_ActGallary gallery = Robolectric.buildActivity(VideoMaker_Prewedding_ActGallary.class, intent).setup().get();
        // folderAdapter stays null until the gallery has loaded its folders; even an empty device
        // gets an adapter, with a count of 0.
        waitFor(() -> gallery.folderAdapter != null, 20);
        return gallery;
    }

    private static RecyclerView.ViewHolder holder(RecyclerView list, int position) {
        // Without an exact measure and layout the list has no attached rows, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * In multi mode a tap toggles the selection; in single mode it opens the format dialog.
     */
    private static void tapPhoto(VideoMaker_Prewedding_ActGallary gallery, int position) {
        ((VideoMaker_Prewedding_ActGallary.ImageHolder) holder(gallery.videoMaker_prewedding_RV_Images, position)).thumbnail.performClick();
    }

    /**
     * A tap on a folder's thumbnail swaps the folder list for that folder's photos.
     */
    private static void openFolder(VideoMaker_Prewedding_ActGallary gallery, int position) {
        ((VideoMaker_Prewedding_ActGallary.FolderAdapter.FolderHolder) holder(gallery.videoMaker_prewedding_RV_ImgFolder, position)).thumbnail.performClick();
    }

    private static void click(Dialog dialog, int id) {
        // idle afterwards lets work that the click posts run before the next check.
        dialog.findViewById(id).performClick();
        idle();
    }

    // The system's permission screen, started for request code 200 with both storage permissions.
    private static void assertPermissionRequest(VideoMaker_Prewedding_ActHome home) {
        // Robolectric records the permission request both as a for-result launch and as a started
        // intent; both records are consumed, so later getNextStartedActivity calls see only newer
        // launches.
        ShadowActivity.IntentForResult request = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(200, request.requestCode);
        assertArrayEquals(STORAGE, request.intent.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES));
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(home).getNextStartedActivity().getAction());
    }

    /**
     * -1 separates a missing folder from an empty one, so waitFor keeps polling until each folder
     * exists with the exact count.
     */
    private static int countFiles(File dir) {
        String[] names = dir.list();
        return names == null ? -1 : names.length;
    }

    // With storage granted, Home copies the default music and lays out the "triangle" effect.
    @Test
    public void homeCopiesFirstRunContent() throws Exception {
        // Granted before setup, so Home copies its content while it is being created.
        shadowOf(app).grantPermissions(STORAGE);
        Robolectric.buildActivity(VideoMaker_Prewedding_ActHome.class).setup();

        // The raw resource is read in full to compare it byte for byte with tempAudioFile.
        ByteArrayOutputStream music = new ByteArrayOutputStream();
        try (InputStream in = app.getResources().openRawResource(R.raw._2)) {
            in.transferTo(music);
        }
        assertArrayEquals(music.toByteArray(), Files.readAllBytes(AppFiles.tempAudioFile.toPath()));

        File triangle = new File(AppFiles.overlayEffectFolder, "triangle");
        // Counts come from the shipped assets, so the check follows whatever frames are packaged.
        int firstCount = app.getAssets().list("triangle/triangle1").length;
        int secondCount = app.getAssets().list("triangle/triangle2").length;
        assertTrue(firstCount > 0 && secondCount > 0);
        // With %03d, a secondCount of 12 gives "triangle2/triangle_011.png", the last frame when
        // frames are numbered from 000.
        File lastSecond = new File(triangle, String.format("triangle2/triangle_%03d.png", secondCount - 1));
        // Copy threads that earlier tests' Home screens started may still rewrite these files, so
        // the whole set is awaited rather than read once.
        waitFor(() -> BitmapFactory.decodeFile(lastSecond.getAbsolutePath()) != null
                && countFiles(new File(triangle, "triangle1")) == firstCount
                && countFiles(new File(triangle, "triangle2")) == secondCount, 20);
        assertNotNull(BitmapFactory.decodeFile(new File(triangle, "triangle1/triangle_000.png").getAbsolutePath()));
        // The theme is compared by width and centre pixel against the asset, not byte for byte.
        Bitmap theme = BitmapFactory.decodeFile(new File(triangle, AppFiles.themeImageName).getAbsolutePath());
        Bitmap themeAsset = BitmapFactory.decodeStream(app.getAssets().open("triangle/theme.png"));
        assertEquals(themeAsset.getWidth(), theme.getWidth());
        assertEquals(centre(themeAsset), centre(theme));
    }

    // single / multi open the photo gallery in their mode, video the video gallery; back -> Start.
    @Test
    public void homeButtonsOpenTheGalleries() {
        shadowOf(app).grantPermissions(STORAGE);
        VideoMaker_Prewedding_ActHome home = Robolectric.buildActivity(VideoMaker_Prewedding_ActHome.class).setup().get();

        // Each tap is followed by idle and a read of the next started intent, so the three
        // launches are checked one at a time.
        home.findViewById(R.id.Img_singleclk).performClick();
        idle();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoMaker_Prewedding_ActGallary.class.getName(), next.getComponent().getClassName());
        assertTrue(((IntentData) next.getSerializableExtra("mIntentData")).isSingle());

        home.findViewById(R.id.Img_multiclk).performClick();
        idle();
        next = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoMaker_Prewedding_ActGallary.class.getName(), next.getComponent().getClassName());
        assertFalse(((IntentData) next.getSerializableExtra("mIntentData")).isSingle());

        home.findViewById(R.id.Img_videoclk).performClick();
        idle();
        assertEquals(VideoMaker_Prewedding_VideoGallary.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Back from Home opens Start and finishes Home.
        home.onBackPressed();
        assertEquals(VideoMaker_Prewedding_Start.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    // Without storage: the request, and the pending screen (multi) once it is granted.
    @Test
    public void homeAsksForStorageThenOpensThePendingScreen() {
        // Storage is not granted, so the multi tap produces a permission request instead of the
        // gallery.
        VideoMaker_Prewedding_ActHome home = Robolectric.buildActivity(VideoMaker_Prewedding_ActHome.class).setup().get();
        home.findViewById(R.id.Img_multiclk).performClick();
        idle();
        assertPermissionRequest(home);

        // The shadow grant comes before the callback, so any permission check the callback makes
        // sees storage as granted.
        shadowOf(app).grantPermissions(STORAGE);
        home.onRequestPermissionsResult(200, STORAGE, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoMaker_Prewedding_ActGallary.class.getName(), next.getComponent().getClassName());
        assertFalse(((IntentData) next.getSerializableExtra("mIntentData")).isSingle());
        // A grant also triggers the copy of the default music.
        assertTrue(AppFiles.tempAudioFile.length() > 0);
    }

    // Denied: the rationale (asks again) while the system may still ask, else "Permission Denied" (settings).
    @Test
    public void homeDeniedShowsRationaleOrPermissionDenied() {
        VideoMaker_Prewedding_ActHome home = Robolectric.buildActivity(VideoMaker_Prewedding_ActHome.class).setup().get();
        int[] denied = {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED};
        // A true rationale flag means the system may still ask, which leads to the rationale
        // dialog; the flag is set to false below to reach the "Permission Denied" dialog.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, true);
        home.onRequestPermissionsResult(200, STORAGE, denied);
        AlertDialog rationale = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("You need to allow access to the permissions", ((TextView) rationale.findViewById(android.R.id.message)).getText().toString());
        // The positive button asks again, so the same request with code 200 is expected.
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertPermissionRequest(home);

        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE, false);
        home.onRequestPermissionsResult(200, STORAGE, denied);
        AlertDialog deniedDialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Permission Denied", ((TextView) deniedDialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        // The positive button here opens this package's details page in system settings.
        deniedDialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + app.getPackageName(), settings.getData().toString());
    }

    // Multi mode: folders, photos, select/deselect with count and strip, vertical format, ImageDrage.
    @Test
    public void multiGalleryDecodesTheSelectedPhotosForImageDrage() throws Exception {
        // Wedding holds three photos dated 1000, 3000 and 2000, and Trip holds one dated 5000; the
        // adapter lists Wedding at position 1.
        addPhoto("Wedding", "a.png", Color.RED, 1000);
        addPhoto("Wedding", "b.png", Color.GREEN, 3000);
        addPhoto("Wedding", "c.png", Color.BLUE, 2000);
        addPhoto("Trip", "d.png", Color.YELLOW, 5000);
        VideoMaker_Prewedding_ActGallary gallery = openGallery(false);

        assertEquals(View.VISIBLE, gallery.videoMaker_prewedding_LL_Buttom.getVisibility());
        assertEquals(View.GONE, gallery.videoMaker_prewedding_LL_NoImages.getVisibility());
        assertEquals(2, gallery.folderAdapter.getItemCount());
        VideoMaker_Prewedding_ActGallary.FolderAdapter.FolderHolder wedding =
                (VideoMaker_Prewedding_ActGallary.FolderAdapter.FolderHolder) holder(gallery.videoMaker_prewedding_RV_ImgFolder, 1);
        assertEquals("Wedding", wedding.nameText.getText().toString());
        assertEquals("3", wedding.countText.getText().toString());

        openFolder(gallery, 1);
        assertEquals(View.VISIBLE, gallery.videoMaker_prewedding_RV_Images.getVisibility());
        assertEquals(View.GONE, gallery.videoMaker_prewedding_RV_ImgFolder.getVisibility());
        assertEquals("Wedding", gallery.videoMaker_prewedding_TV_gallryTitle.getText().toString());
        // Newest first: b (green), c (blue), a (red).
        tapPhoto(gallery, 2);
        tapPhoto(gallery, 1);
        tapPhoto(gallery, 0);
        assertEquals("3", gallery.videoMaker_prewedding_TV_CountSelectImg.getText().toString());
        tapPhoto(gallery, 1);
        assertEquals("2", gallery.videoMaker_prewedding_TV_CountSelectImg.getText().toString());
        assertEquals(2, gallery.videoMaker_prewedding_RV_SelectImg.getAdapter().getItemCount());

        // Next with photos selected opens the format dialog.
        gallery.videoMaker_prewedding_LL_btnNxt.performClick();
        Dialog format = ShadowDialog.getLatestDialog();
        assertTrue(format.isShowing());
        // Img_DWtsapp is the vertical format: isSquare false, imageFolderSuffix 2 and 720x1280
        // bitmaps.
        click(format, R.id.Img_DWtsapp);
        click(format, R.id.LL_FormateNxt);
        // Decoding finishes before the launch, so the test waits until an activity has been
        // started.
        waitFor(() -> shadowOf(gallery).peekNextStartedActivity() != null, 20);

        assertEquals(VideoMaker_Prewedding_ImageDrage.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
        assertFalse(VideoMaker_Prewedding_Application.isSquare);
        assertEquals(2, VideoMaker_Prewedding_Application.imageFolderSuffix);
        assertEquals(2, VideoMaker_Prewedding_Application.imageList.size());
        Bitmap first = VideoMaker_Prewedding_Application.imageList.get(0);
        assertEquals(720, first.getWidth());
        assertEquals(1280, first.getHeight());
        assertEquals(Color.RED, centre(first));
        assertEquals(Color.GREEN, centre(VideoMaker_Prewedding_Application.imageList.get(1)));
    }

    // Single mode: a tap picks the photo; the square format; ImageEditing on photo 0, single.
    @Test
    public void singleGalleryOpensImageEditingOnThePickedPhoto() throws Exception {
        addPhoto("Wedding", "a.png", Color.RED, 1000);
        addPhoto("Wedding", "b.png", Color.BLUE, 2000);
        VideoMaker_Prewedding_ActGallary gallery = openGallery(true);
        assertEquals(View.GONE, gallery.videoMaker_prewedding_LL_Buttom.getVisibility());

        openFolder(gallery, 0);
        // Newest first puts b (2000) at 0 and a (1000) at 1, so this picks a, which is red.
        tapPhoto(gallery, 1);
        Dialog format = ShadowDialog.getLatestDialog();
        assertTrue(format.isShowing());
        click(format, R.id.Img_DWtsapp);
        // Insta chosen after Whatsapp wins: square 720x720 bitmaps with imageFolderSuffix 1.
        click(format, R.id.Img_DInsta);
        click(format, R.id.LL_FormateNxt);
        waitFor(() -> shadowOf(gallery).peekNextStartedActivity() != null, 20);

        Intent next = shadowOf(gallery).getNextStartedActivity();
        assertEquals(VideoMaker_Prewedding_ImageEditing.class.getName(), next.getComponent().getClassName());
        IntentData data = (IntentData) next.getSerializableExtra("mIntentData");
        // Position 0, because imageList holds only the one picked photo.
        assertEquals(0, data.getPosition());
        assertTrue(data.isSingle());
        assertTrue(VideoMaker_Prewedding_Application.isSquare);
        assertEquals(1, VideoMaker_Prewedding_Application.imageFolderSuffix);
        assertEquals(1, VideoMaker_Prewedding_Application.imageList.size());
        Bitmap picked = VideoMaker_Prewedding_Application.imageList.get(0);
        assertEquals(720, picked.getWidth());
        assertEquals(720, picked.getHeight());
        assertEquals(Color.RED, centre(picked));
    }

    // A content address with no row behind it (the photo is gone) is read as its own path.
    @Test
    public void contentAddressWithoutARowResolvesToItsOwnPath() {
        // With no row for id 7 in the store, resolveImagePath falls back to the address's own
        // path.
        assertEquals("/external/images/media/7", BitmapUtils.resolveImagePath("content://media/external/images/media/7"));
    }

    // No photos on the device: the no-images state; Next with nothing picked goes nowhere.
    @Test
    public void emptyDeviceShowsNoImages() throws Exception {
        VideoMaker_Prewedding_ActGallary gallery = openGallery(false);
        assertEquals(View.VISIBLE, gallery.videoMaker_prewedding_LL_NoImages.getVisibility());
        assertEquals(0, gallery.folderAdapter.getItemCount());
        // Next with nothing picked starts no activity.
        gallery.videoMaker_prewedding_LL_btnNxt.performClick();
        idle();
        assertNull(shadowOf(gallery).getNextStartedActivity());
    }

    // Back: photos -> folders (the title arrow too), folders -> Home.
    @Test
    public void galleryBackGoesPhotosThenFoldersThenHome() throws Exception {
        addPhoto("Wedding", "a.png", Color.RED, 1000);
        VideoMaker_Prewedding_ActGallary gallery = openGallery(false);
        openFolder(gallery, 0);
        // Back from the photos returns to the folder list without launching anything.
        gallery.onBackPressed();
        assertEquals(View.VISIBLE, gallery.videoMaker_prewedding_RV_ImgFolder.getVisibility());
        assertEquals(View.GONE, gallery.videoMaker_prewedding_RV_Images.getVisibility());
        assertNull(shadowOf(gallery).getNextStartedActivity());
        openFolder(gallery, 0);
        // The title's back arrow does the same as the back key.
        gallery.findViewById(R.id.Img_gallryback).performClick();
        assertEquals(View.VISIBLE, gallery.videoMaker_prewedding_RV_ImgFolder.getVisibility());

        // A second back, from the folder list, opens Home and finishes the gallery.
        gallery.onBackPressed();
        assertEquals(VideoMaker_Prewedding_ActHome.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gallery.isFinishing());
    }
}
