/*
 * Runs the video gallery over rows in FakeMediaStore: a real mp4 and an empty .gif in the "Camera"
 * bucket, and an empty mp4 in "Download". The single test follows the whole path: the folder list,
 * the video list of one folder, and a refused .gif. It then picks the vertical format in the
 * dialog, and the resulting VideoEdit intent and Application format fields are checked. Two back
 * presses return first to the folder list and then to Home.
 */
package quavator.prewedding.phototovideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quavator.prewedding.phototovideomaker.TestSupport.waitFor;

import android.app.Dialog;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import model.IntentData;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_ActHome;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_VideoEdit;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_VideoGallary;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_aniversary_Util.VideoMaker_Prewedding_Application;

/** The video gallery over MediaStore rows that point at files made here. */
@RunWith(RobolectricTestRunner.class)
public class VideoGalleryTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void setUp() {
        TestSupport.resetDebounce();
        // Installed again before each test, with the debounce reset, so each test starts from its
        // own rows and clicks are not swallowed.
        FakeMediaStore.install();
    }

    void insert(String path, String bucket) {
        // Each row carries only the file path and the bucket name the gallery groups by.
        FakeMediaStore.add(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA, path, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, bucket);
    }

    @Test
    public void foldersThenVideosThenFormatOpensEditorAndBackReturnsHome() throws Exception {
        String video = VideoEditTest.makeVideo(tmp.getRoot(), 320, 240, 1);
        // An empty file is enough, since the gallery refuses the .gif row by type before the
        // file's content matters.
        File gif = tmp.newFile("clip.gif");
        insert(video, "Camera");
        insert(gif.getPath(), "Camera");
        insert(tmp.newFile("other.mp4").getPath(), "Download");
        VideoMaker_Prewedding_VideoGallary a = Robolectric.buildActivity(VideoMaker_Prewedding_VideoGallary.class).setup().get();
        // The folder list is filled in the background, so the test waits until an adapter has been
        // set.
        waitFor(() -> a.videomaker_prewedding_RV_ImgFolder.getAdapter() != null, 20);
        // The two buckets give two folders. Camera holds two rows, so its count reads "2".
        assertEquals(2, a.videomaker_prewedding_RV_ImgFolder.getAdapter().getItemCount());

        View camera = VideoEditTest.item(a.videomaker_prewedding_RV_ImgFolder, 0);
        assertEquals("Camera", ((TextView) camera.findViewById(R.id.TV_GfolderNM)).getText().toString());
        assertEquals("2", ((TextView) camera.findViewById(R.id.TV_GIMGCount)).getText().toString());
        // Tapping a folder's picture swaps the folder list for its video list.
        camera.findViewById(R.id.Img_Gfolder).performClick();
        assertEquals(View.VISIBLE, a.videomaker_prewedding_RV_Images.getVisibility());
        assertEquals(View.GONE, a.videomaker_prewedding_RV_ImgFolder.getVisibility());

        // the .gif is refused
        VideoEditTest.item(a.videomaker_prewedding_RV_Images, 1).findViewById(R.id.Img_usrPic).performClick();
        assertEquals("Please Select only Video", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());

        // the video -> format dialog -> vertical -> Next
        VideoEditTest.item(a.videomaker_prewedding_RV_Images, 0).findViewById(R.id.Img_usrPic).performClick();
        Dialog format = ShadowDialog.getLatestDialog();
        // The vertical choice followed by Next closes the dialog and starts VideoEdit with the
        // chosen path. It also sets the static fields to 720x1280 with suffix 2, the same values
        // VideoEditTest.open uses for vertical.
        format.findViewById(R.id.Img_DWtsapp).performClick();
        format.findViewById(R.id.LL_FormateNxt).performClick();
        assertFalse(format.isShowing());
        android.content.Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(VideoMaker_Prewedding_VideoEdit.class.getName(), edit.getComponent().getClassName());
        assertEquals(video, ((IntentData) edit.getSerializableExtra("mIntentData")).getVideoPath());
        assertFalse(VideoMaker_Prewedding_Application.isSquare);
        assertEquals(720, VideoMaker_Prewedding_Application.videoWidth);
        assertEquals(1280, VideoMaker_Prewedding_Application.videoHeight);
        assertEquals(2, VideoMaker_Prewedding_Application.imageFolderSuffix);

        // back: videos -> folders -> Home
        a.onBackPressed();
        assertEquals(View.VISIBLE, a.videomaker_prewedding_RV_ImgFolder.getVisibility());
        assertNull(shadowOf(a).getNextStartedActivity());
        a.onBackPressed();
        assertEquals(VideoMaker_Prewedding_ActHome.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }
}
