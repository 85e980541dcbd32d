/*
 * Robolectric tests drive the share screen and the My creations list against two real MP4 files
 * that setUp writes with ffmpeg into the creation folder. setUp empties that folder and makes a
 * one-second clip. It copies the clip into a second file and backdates the first by a minute, so
 * that modification time puts them in a known order. share() builds the share screen with a path
 * extra, and click() wraps every tap the same way. Outcomes are read from what Robolectric
 * records: started intents, toasts, dialogs and the adapter's path list.
 */
package quavator.prewedding.phototovideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static quavator.prewedding.phototovideomaker.TestSupport.idle;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import adapter.VideoListAdapter;
import app.image.AppFiles;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_ShareVideo;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_Start;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_VideoCreation;

/** ShareVideo (player, share buttons, back) and My creations (list, open, delete). */
@RunWith(RobolectricTestRunner.class)
public class ShareVideoTest {
    /**
     * Both point into the creation folder; older is backdated in setUp, so the list shows newer
     * first and older second.
     */
    File older, newer;

    @Before
    public void setUp() throws Exception {
        TestSupport.resetDebounce();
        // mkdirs comes first because listFiles returns null for a missing directory. Emptying the
        // folder leaves exactly these two videos, which the exact list and item-count checks below
        // depend on.
        AppFiles.myCreationFolder.mkdirs();
        for (File old : AppFiles.myCreationFolder.listFiles()) old.delete();
        older = new File(AppFiles.myCreationFolder, "Video_20240101_101010.mp4");
        newer = new File(AppFiles.myCreationFolder, "Video_20240202_202020.mp4");
        // A one-second 64x64 test pattern, which the player test later expects as a duration near
        // 1000 ms.
        SingleImageTest.ffmpeg("-f", "lavfi", "-i", "testsrc=s=64x64:d=1", "-pix_fmt", "yuv420p", older.getPath());
        // Stream copy remuxes without re-encoding, so newer has the same one-second content.
        SingleImageTest.ffmpeg("-i", older.getPath(), "-c", "copy", newer.getPath());
        // Sixty seconds earlier than now, while newer keeps its fresh write time.
        older.setLastModified(System.currentTimeMillis() - 60000);
    }

    VideoMaker_Prewedding_ShareVideo share(String path) {
        // The video path travels under "mIntentData", the same key My creations uses when it opens
        // an item.
        Intent intent = new Intent().putExtra("mIntentData", path);
        // setup() runs the create, start and resume steps, so the views and the player exist when
        // this returns.
        return Robolectric.buildActivity(VideoMaker_Prewedding_ShareVideo.class, intent).setup().get();
    }

    static void click(View view) {
        // Every click here is preceded by the reset and followed by idle(), so two taps in a row
        // are handled the same as one.
        TestSupport.resetDebounce();
        view.performClick();
        idle();
    }

    @Test
    public void playerViewLoopsTheVideo() throws Exception {
        VideoMaker_Prewedding_ShareVideo activity = share(newer.getPath());
        PlayerView view = activity.findViewById(R.id.ShrExoPlay);
        assertSame(activity.player, view.getPlayer());
        assertEquals(View.VISIBLE, view.getVisibility());
        assertTrue(activity.player.getPlayWhenReady());
        assertEquals(Player.REPEAT_MODE_ALL, activity.player.getRepeatMode());
        // The file is read: the player learns the video's length (1 s).
        for (int i = 0; i < 100 && activity.player.getDuration() <= 0; i++) {
            Thread.sleep(50);
            idle();
        }
        // With a 100 ms delta, any length from 900 to 1100 ms passes.
        assertEquals(1000, activity.player.getDuration(), 100);
    }

    @Test
    public void appButtonsSendTheVideoToThatAppOrToastWhenItIsMissing() {
        VideoMaker_Prewedding_ShareVideo activity = share(newer.getPath());
        // No packages are installed yet, so each app button only toasts and no intent is started.
        click(activity.findViewById(R.id.ImgShr_WS));
        assertEquals("WhatsApp is not Installed.", ShadowToast.getTextOfLatestToast());
        click(activity.findViewById(R.id.ImgShr_fb));
        assertEquals("Facebook is not Installed.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // A minimal PackageInfo with its applicationInfo filled in registers each package with
        // Robolectric's package manager.
        for (String pkg : new String[]{"com.whatsapp", "com.facebook.katana", "com.instagram.android"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = pkg;
            shadowOf(activity.getPackageManager()).installPackage(info);
        }
        int[] buttons = {R.id.ImgShr_WS, R.id.ImgShr_fb, R.id.ImgShr_insta};
        String[] packages = {"com.whatsapp", "com.facebook.katana", "com.instagram.android"};
        // buttons[i] and packages[i] are matched by index.
        for (int i = 0; i < buttons.length; i++) {
            click(activity.findViewById(buttons[i]));
            // getNextStartedActivity removes the intent from the queue, so each turn of the loop
            // reads the intent for its own button.
            Intent sent = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, sent.getAction());
            assertEquals(packages[i], sent.getPackage());
            assertEquals("video/*", sent.getType());
            // The stream is a file Uri of the video itself.
            assertEquals(Uri.fromFile(newer), sent.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }

    @Test
    public void moreSendsToAnyAppAndAMissingFileToasts() {
        VideoMaker_Prewedding_ShareVideo activity = share(newer.getPath());
        click(activity.findViewById(R.id.ImgShr_more));
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // No target package is set, so any app that accepts the send can take it.
        assertNull(sent.getPackage());
        assertEquals(Uri.fromFile(newer), sent.getParcelableExtra(Intent.EXTRA_STREAM));

        // This file is never created. The generic toast comes back for it even though no app
        // package is installed in this test.
        VideoMaker_Prewedding_ShareVideo missing = share(new File(AppFiles.myCreationFolder, "gone.mp4").getPath());
        click(missing.findViewById(R.id.ImgShr_insta));
        assertEquals("Something went wrong...!!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(missing).getNextStartedActivity());
    }

    @Test
    public void backGoesToMyCreations() {
        VideoMaker_Prewedding_ShareVideo activity = share(newer.getPath());
        // Back opens My creations and finishes the share screen.
        click(activity.findViewById(R.id.Img_shareBack));
        assertEquals(VideoMaker_Prewedding_VideoCreation.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void myCreationsListsTheVideosNewestFirstAndOpensOneInShareVideo() {
        VideoMaker_Prewedding_VideoCreation activity = Robolectric.buildActivity(VideoMaker_Prewedding_VideoCreation.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.RV_Mycreation);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.TV_NoVideo).getVisibility());
        // Newest first: newer's path leads and older's follows.
        assertEquals(List.of(newer.getPath(), older.getPath()), ((VideoListAdapter) list.getAdapter()).paths);

        // Row 1 is older, because the rows are laid out newest first.
        click(list.getChildAt(1));
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoMaker_Prewedding_ShareVideo.class.getName(), open.getComponent().getClassName());
        assertEquals(older.getPath(), open.getStringExtra("mIntentData"));

        // Back from My creations goes to the Start screen and finishes this one.
        activity.onBackPressed();
        idle();
        assertEquals(VideoMaker_Prewedding_Start.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deleteAsksFirstThenRemovesTheFileAndShowsTheEmptyStateAtTheEnd() {
        VideoMaker_Prewedding_VideoCreation activity = Robolectric.buildActivity(VideoMaker_Prewedding_VideoCreation.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.RV_Mycreation);
        // Row 0 holds newer. The delete icon opens a confirmation dialog and deletes nothing yet.
        click(list.getChildAt(0).findViewById(R.id.videomaker_prewedding_ImgItem_delete));
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.no));
        assertFalse(dialog.isShowing());
        assertTrue(newer.exists());
        assertEquals(2, list.getAdapter().getItemCount());

        click(list.getChildAt(0).findViewById(R.id.videomaker_prewedding_ImgItem_delete));
        // Confirming removes the file and the row, and leaves older as the only path.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        assertFalse(newer.exists());
        assertEquals(new ArrayList<>(List.of(older.getPath())), ((VideoListAdapter) list.getAdapter()).paths);
        assertEquals(View.VISIBLE, list.getVisibility());

        // The main looper's clock moves on a second before the last delete, so anything the first
        // delete posted with a shorter delay has already run.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        click(list.getChildAt(0).findViewById(R.id.videomaker_prewedding_ImgItem_delete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yes));
        assertFalse(older.exists());
        // When the last video goes, the list is hidden and the no-video text is shown.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.TV_NoVideo).getVisibility());
    }
}
