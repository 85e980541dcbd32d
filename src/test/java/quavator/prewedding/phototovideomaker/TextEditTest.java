/*
 * Tests the caption editor: the type in its IntentData decides which screen's sticker view gets
 * the finished caption. setUp resets ButterKnife's debounce, builds four laid-out sticker views on
 * one host activity and assigns them to the static stickerView fields of four screens. Counting
 * stickers on each view shows where the caption went. open starts the editor with a type and text
 * and idles the looper. Tests then press the ready button through click, imported from
 * ImageEditingTest, and check the toast, finishing state, text styling and sticker counts.
 */
package quavator.prewedding.phototovideomaker;

import static org.junit.Assert.*;
import static quavator.prewedding.phototovideomaker.ImageEditingTest.*;
import static quavator.prewedding.phototovideomaker.TestSupport.*;

import android.app.Activity;
import android.content.Intent;
import android.graphics.*;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import model.IntentData;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.*;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_stickeh.VideoMaker_Prewedding_sticker.VideoMaker_Prewedding_StickerView;

/** The caption editor, opened by type: 0 SingleImage, 1 MultiImage, 2 VideoEdit, 3 ImageEditing. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextEditTest {
    /**
     * Index i is the view for type i, in the order the class comment lists.
     */
    VideoMaker_Prewedding_StickerView[] targets;

    @Before
    public void setUp() {
        // Several buttons are clicked in a row, and a debounce flag left from an earlier test
        // would swallow them.
        TestSupport.resetDebounce();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        targets = new VideoMaker_Prewedding_StickerView[4];
        for (int i = 0; i < 4; i++) {
            targets[i] = StickerViewTest.laidOut(host);
        }
        VideoMaker_Prewedding_SingleImage.stickerView = targets[0];
        VideoMaker_Prewedding_MultiImage.stickerView = targets[1];
        VideoMaker_Prewedding_VideoEdit.stickerView = targets[2];
        VideoMaker_Prewedding_ImageEditing.stickerView = targets[3];
    }

    static VideoMaker_Prewedding_TextEdit open(int type, String text) {
        IntentData data = new IntentData();
        data.setType(type);
        // The editor reads its IntentData from the "mIntentData" extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoMaker_Prewedding_TextEdit.class).putExtra("mIntentData", data);
        var edit = Robolectric.buildActivity(VideoMaker_Prewedding_TextEdit.class, intent).setup().get();
        edit.videomaker_prewedding_Edt_usrTV.setText(text);
        // Runs any main-looper work posted by setText before the test acts.
        idle();
        return edit;
    }

    @Test
    public void emptyTextIsRefusedWithAToast() {
        var edit = open(3, "");
        // With empty text the editor shows the toast, stays open and adds nothing.
        click(edit, R.id.CrdRedyTV);
        assertEquals("Please Enter Some Text", ShadowToast.getTextOfLatestToast());
        assertFalse(edit.isFinishing());
        assertEquals(0, targets[3].getStickerCount());
    }

    @Test
    public void styledCaptionBecomesAStickerAndTheEditorCloses() {
        var edit = open(3, "Hello");
        // The font list must be filled when the editor opens.
        assertTrue(edit.videomaker_prewedding_RV_TV_font.getAdapter().getItemCount() > 0);
        click(edit, R.id.LLT_Color);
        // Opens the colour panel and taps the third swatch, so the text takes textColors[2].
        tapItem(edit.videomaker_prewedding_RV_TV_Color, 2);
        assertEquals(VideoMaker_Prewedding_TextEdit.textColors[2], edit.videomaker_prewedding_Edt_usrTV.getCurrentTextColor());
        click(edit, R.id.LLT_BG);
        tapItem(edit.videomaker_prewedding_RV_TV_Bg, 3);
        click(edit, R.id.LLT_Opacity);
        // Half of the bar's maximum must give an alpha of 0.5 (within 0.01). The bar is then set
        // back to its maximum so the caption is not left half transparent for the pixel check.
        edit.videomaker_prewedding_SB_TVOpacity.setProgress(edit.videomaker_prewedding_SB_TVOpacity.getMax() / 2);
        assertEquals(0.5f, edit.videomaker_prewedding_Edt_usrTV.getAlpha(), 0.01f);
        edit.videomaker_prewedding_SB_TVOpacity.setProgress(edit.videomaker_prewedding_SB_TVOpacity.getMax());
        click(edit, R.id.CrdRedyTV);
        assertTrue(edit.isFinishing());
        assertEquals(1, targets[3].getStickerCount());
        // The sticker shows the chosen background colour (left padding of the caption).
        targets[3].setLocked(true);
        Bitmap out = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        targets[3].draw(new Canvas(out));
        assertEquals(VideoMaker_Prewedding_TextEdit.bgColors[3], out.getPixel(104, 200));
    }

    @Test
    public void captionGoesToTheStickerViewOfTheCallingScreen() {
        for (int type = 0; type < 4; type++) {
            // Calling setUp again gives each type four fresh, empty views. Exactly the view
            // matching the type must then hold one sticker.
            setUp();
            click(open(type, "T"), R.id.CrdRedyTV);
            for (int i = 0; i < 4; i++) {
                assertEquals("type " + type + " view " + i, i == type ? 1 : 0, targets[i].getStickerCount());
            }
        }
    }
}
