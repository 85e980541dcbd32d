/*
 * Lets the user type text into an EditText and style it through five tabs (font, text color,
 * background color, opacity, shadow), then draws the styled text container into a bitmap and adds
 * it as a sticker to the sticker view of the screen that opened this one. onCreate binds the
 * views, and initViews then wires the opacity seek bar, loads the color arrays and fills the three
 * RecyclerViews. A click on a list item changes one property of the EditText directly. Every tab
 * handler goes through selectTab, which hides all four panels and greys all five tab icons and
 * labels before showing the chosen one. The ready action reads the screen type from the
 * "mIntentData" extra, and only types 0 to 3 place a sticker.
 */
package quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.ActivityHelper;
import app.image.RecyclerTouchListener;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import adapter.BgColorAdapter;
import adapter.FontAdapter;
import adapter.TextColorAdapter;

import model.IntentData;

import sticker.DrawableSticker;

import java.io.IOException;

import quavator.prewedding.phototovideomaker.R;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_stickeh.VideoMaker_Prewedding_sticker.VideoMaker_Prewedding_StickerView;

public class VideoMaker_Prewedding_TextEdit extends AppCompatActivity {
    @BindView(R.id.Edt_usrTV)
    public EditText videomaker_prewedding_Edt_usrTV;

    @BindView(R.id.Img_txtedtBack)
    public AppCompatImageView videomaker_prewedding_Img_txtedtBack;

    @BindView(R.id.LLT_BGImg)
    public AppCompatImageView videomaker_prewedding_LLT_BGImg;

    @BindView(R.id.LLT_BGTV)
    public AppCompatTextView videomaker_prewedding_LLT_BGTV;

    @BindView(R.id.LLT_ColorImg)
    public AppCompatImageView videomaker_prewedding_LLT_ColorImg;

    @BindView(R.id.LLT_ColorTV)
    public AppCompatTextView videomaker_prewedding_LLT_ColorTV;

    @BindView(R.id.LLT_FontImg)
    public AppCompatImageView videomaker_prewedding_LLT_FontImg;

    @BindView(R.id.LLT_FontLst)
    public LinearLayout videomaker_prewedding_LLT_FontLst;

    @BindView(R.id.LLT_FontTV)
    public AppCompatTextView videomaker_prewedding_LLT_FontTV;

    @BindView(R.id.LLT_OpacityImg)
    public AppCompatImageView videomaker_prewedding_LLT_OpacityImg;

    @BindView(R.id.LLT_OpacityTV)
    public AppCompatTextView videomaker_prewedding_LLT_OpacityTV;

    @BindView(R.id.LLT_SSText)
    public LinearLayout videomaker_prewedding_LLT_SSText;

    @BindView(R.id.LLT_ShadowImg)
    public AppCompatImageView videomaker_prewedding_LLT_ShadowImg;

    @BindView(R.id.LLT_ShadowTV)
    public AppCompatTextView videomaker_prewedding_LLT_ShadowTV;

    @BindView(R.id.LLT_ShdowAds)
    public LinearLayout videomaker_prewedding_LLT_ShdowAds;

    @BindView(R.id.LLT_TextBgLst)
    public LinearLayout videomaker_prewedding_LLT_TextBgLst;

    @BindView(R.id.LLT_TextClrLst)
    public LinearLayout videomaker_prewedding_LLT_TextClrLst;

    @BindView(R.id.LLT_TextOpacity)
    public LinearLayout videomaker_prewedding_LLT_TextOpacity;

    @BindView(R.id.RV_TV_Bg)
    public RecyclerView videomaker_prewedding_RV_TV_Bg;

    @BindView(R.id.RV_TV_Color)
    public RecyclerView videomaker_prewedding_RV_TV_Color;

    @BindView(R.id.RV_TV_font)
    public RecyclerView videomaker_prewedding_RV_TV_font;

    @BindView(R.id.SB_TVOpacity)
    public AppCompatSeekBar videomaker_prewedding_SB_TVOpacity;
    /**
     * Background palette filled by loadColors from R.array.textcolorbgarray and indexed by the
     * clicked position in the background grid. Being static, it is shared by every instance and
     * replaced on each onCreate.
     */
    public static int[] bgColors;
    /**
     * Latest snapshot of the text container, overwritten each time the ready action succeeds.
     */
    public static Bitmap blurBitmap;
    /**
     * Text palette from R.array.textcolorarray, indexed by the clicked position in the color grid.
     */
    public static int[] textColors;
    public AppCompatImageView readyButton;
    /**
     * Font asset paths, already prefixed with "fonts/", in the same order given to FontAdapter so
     * that a click position indexes this array.
     */
    public String[] fontNames;


    /**
     * Copied from shadowOn at the end of clk_LLT_Shadow, so it holds the state as it was when the
     * tab was opened, not any later checkbox change.
     */
    public boolean shadowChecked;

    /**
     * Mirrors the shadow checkbox, updated by its click listener.
     */
    public boolean shadowOn;


    /**
     * Opacity and shadow share the LLT_TextOpacity panel. This tab hides the R.id.lay section and
     * shows LLT_ShdowAds, the reverse of clk_LLT_Shadow, so the two tabs swap what the shared
     * panel shows.
     */
    @OnClick(R.id.LLT_Opacity)
    public void LLT_Opacity() {
        hideKeyboard();
        selectTab(videomaker_prewedding_LLT_TextOpacity, videomaker_prewedding_LLT_OpacityImg, videomaker_prewedding_LLT_OpacityTV);
        LinearLayout lin = (LinearLayout)findViewById(R.id.lay);
        lin.setVisibility(View.GONE);
        videomaker_prewedding_LLT_ShdowAds.setVisibility(View.VISIBLE);
    }


    /**
     * Hides the soft keyboard, then draws v into a new ARGB_8888 bitmap of v's current size. When
     * nothing has focus, a throwaway View supplies the window token so the hide call still has
     * something to pass. v must already be laid out, because Bitmap.createBitmap rejects a zero
     * width or height.
     */
    public Bitmap captureView(View v) {
        Activity a = this;
        InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        View w = a.getCurrentFocus();
        if (w == null) {
            w = new View(a);
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(w.getWindowToken(), 0);
        }
        // Four bytes per pixel, so a 600 by 200 view costs 600 × 200 × 4 = 480,000 bytes.
        Bitmap screenshot = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(screenshot);
        v.draw(canvas);
        return screenshot;
    }

    @OnClick(R.id.CrdRedyTV)
    public void clk_CrdRedyTV() {
        VideoMaker_Prewedding_StickerView stickerView;
        hideKeyboard();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        View w = getCurrentFocus();
        if (w == null) {
            w = new View(this);
        }
        if (imm != null) {
            imm.hideSoftInputFromWindow(w.getWindowToken(), 0);
        }
        // With empty text, a toast is shown and nothing is captured or added.
        if (videomaker_prewedding_Edt_usrTV.getText().toString().length() == 0) {
            Toast.makeText(this, "Please Enter Some Text", Toast.LENGTH_SHORT).show();
            return;
        }
        // Hiding the cursor before the capture keeps the caret out of the sticker bitmap.
        videomaker_prewedding_Edt_usrTV.setCursorVisible(false);
        // LLT_SSText is drawn rather than the EditText alone, so whatever that container holds
        // around the text is captured too.
        blurBitmap = captureView(videomaker_prewedding_LLT_SSText);
        BitmapDrawable drawable = new BitmapDrawable(getResources(), blurBitmap);
        // Add the rendered text as a sticker to the screen that opened this editor
        int k = ((IntentData) getIntent().getSerializableExtra("mIntentData")).getType();
        // A type outside 0 to 3 adds no sticker, but the method still reaches the launch call
        // below.
        if (k == 0) {
            stickerView = VideoMaker_Prewedding_SingleImage.stickerView;
            stickerView.addSticker(new DrawableSticker(drawable), 1);
        } else if (k == 1) {
            stickerView = VideoMaker_Prewedding_MultiImage.stickerView;
            stickerView.addSticker(new DrawableSticker(drawable), 1);
        } else if (k == 2) {
            stickerView = VideoMaker_Prewedding_VideoEdit.stickerView;
            stickerView.addSticker(new DrawableSticker(drawable), 1);
        } else if (k == 3) {
            stickerView = VideoMaker_Prewedding_ImageEditing.stickerView;
            stickerView.addSticker(new DrawableSticker(drawable), 1);
        }
        // This runs on every path that got past the empty-text check.
        ActivityHelper.launch(this, null);
    }

    @OnClick(R.id.Img_txtedtBack)
    public void clk_Img_txtedtBack() {
        hideKeyboard();
        onBackPressed();
    }

    @OnClick(R.id.LLT_BG)
    public void clk_LLT_BG() {
        hideKeyboard();
        selectTab(videomaker_prewedding_LLT_TextBgLst, videomaker_prewedding_LLT_BGImg, videomaker_prewedding_LLT_BGTV);
    }

    @OnClick(R.id.LLT_Color)
    public void clk_LLT_Color() {
        hideKeyboard();
        selectTab(videomaker_prewedding_LLT_TextClrLst, videomaker_prewedding_LLT_ColorImg, videomaker_prewedding_LLT_ColorTV);
    }

    @OnClick(R.id.LLT_Font)
    public void clk_LLT_Font() {
        hideKeyboard();
        selectTab(videomaker_prewedding_LLT_FontLst, videomaker_prewedding_LLT_FontImg, videomaker_prewedding_LLT_FontTV);
    }

    /**
     * Each time this tab opens, it replaces the checkbox listener, shows the R.id.lay section and
     * hides LLT_ShdowAds, then highlights the shadow tab over the shared LLT_TextOpacity panel.
     */
    @OnClick(R.id.LLT_Shadow)
    public void clk_LLT_Shadow() {
        videomaker_prewedding_LLT_ShdowAds.setVisibility(View.GONE);
        LinearLayout lin = (LinearLayout) findViewById(R.id.lay);
        lin.setVisibility(View.VISIBLE);
        hideKeyboard();
        selectTab(videomaker_prewedding_LLT_TextOpacity, videomaker_prewedding_LLT_ShadowImg, videomaker_prewedding_LLT_ShadowTV);
        CheckBox chk = (CheckBox) findViewById(R.id.checkBox);
        chk.isChecked();
        chk.setOnClickListener(new View.OnClickListener() {
                                   @Override
                                   public void onClick(View v) {
                                       if (((CompoundButton) v).isChecked()) {
                                           // The shadow has radius 3, is offset 1 left and 1 down,
                                           // and uses clr_black.
                                           videomaker_prewedding_Edt_usrTV.setShadowLayer(3.0f, -1.0f, 1.0f, getResources().getColor(R.color.clr_black));
                                           shadowOn = true;

                                       } else {
                                           // A radius of 0 removes the shadow layer in Android, so
                                           // the offsets and the color -1 have no effect.
                                           videomaker_prewedding_Edt_usrTV.setShadowLayer(0.0f, 0.0f, 0.0f, -1);
                                           shadowOn = false;

                                           System.out.println("Checked");
                                       }
                                   }
                               }

        );
        // This copies shadowOn as it stands now, before any click on the listener set above.
        shadowChecked = shadowOn;


    }

    /**
     * Acts only when some view has focus; unlike captureView, it has no fallback view.
     */
    public final void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * Must run after ButterKnife.bind because every field it touches is a bound view. loadColors
     * has to precede setupColorList and setupBgList, since both skip their work while the arrays
     * are null.
     */
    public final void initViews() {
        // setProgress clamps to the bar's max. With a layout max of 255, the text starts fully
        // opaque.
        this.videomaker_prewedding_SB_TVOpacity.setProgress(255);
        this.videomaker_prewedding_SB_TVOpacity.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onStopTrackingTouch(SeekBar p1) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar p1) {
            }

            @Override
            public void onProgressChanged(SeekBar p1, int p2, boolean p3) {
                // Alpha is progress over max. For example, with max 255 and progress 128, the
                // alpha is 128 / 255 ≈ 0.50.
                videomaker_prewedding_Edt_usrTV.setAlpha(((float) p2) / ((float) p1.getMax()));
            }
        });
        // Fonts appear in one column, and the text and background colors in grids five cells wide.
        this.videomaker_prewedding_RV_TV_font.setLayoutManager(new GridLayoutManager(this, 1));
        this.videomaker_prewedding_RV_TV_Color.setLayoutManager(new GridLayoutManager(this, 5));
        this.videomaker_prewedding_RV_TV_Bg.setLayoutManager(new GridLayoutManager(this, 5));
        loadColors();
        // The font tab is selected first, so its panel is the one visible on entry.
        selectTab(videomaker_prewedding_LLT_FontLst, videomaker_prewedding_LLT_FontImg, videomaker_prewedding_LLT_FontTV);
        setupFontList();
        setupColorList();
        setupBgList();
    }

    /**
     * Hides all four panels and sets every tab icon and label to clr_menu_icnunsel. Only then does
     * it tint the given icon and label icon_dark and show the given panel, so exactly one tab
     * looks active afterwards.
     */
    public void selectTab(LinearLayout linearLayout, ImageView tabIcon, TextView tabLabel) {
        this.videomaker_prewedding_LLT_FontLst.setVisibility(View.GONE);
        this.videomaker_prewedding_LLT_TextClrLst.setVisibility(View.GONE);
        this.videomaker_prewedding_LLT_TextBgLst.setVisibility(View.GONE);
        this.videomaker_prewedding_LLT_TextOpacity.setVisibility(View.GONE);
        this.videomaker_prewedding_LLT_FontImg.setColorFilter(getResources().getColor(R.color.clr_menu_icnunsel));
        this.videomaker_prewedding_LLT_FontTV.setTextColor(getResources().getColor(R.color.clr_menu_icnunsel));
        this.videomaker_prewedding_LLT_ColorImg.setColorFilter(getResources().getColor(R.color.clr_menu_icnunsel));
        this.videomaker_prewedding_LLT_ColorTV.setTextColor(getResources().getColor(R.color.clr_menu_icnunsel));
        this.videomaker_prewedding_LLT_ShadowImg.setColorFilter(getResources().getColor(R.color.clr_menu_icnunsel));
        this.videomaker_prewedding_LLT_ShadowTV.setTextColor(getResources().getColor(R.color.clr_menu_icnunsel));
        this.videomaker_prewedding_LLT_BGImg.setColorFilter(getResources().getColor(R.color.clr_menu_icnunsel));
        this.videomaker_prewedding_LLT_BGTV.setTextColor(getResources().getColor(R.color.clr_menu_icnunsel));
        this.videomaker_prewedding_LLT_OpacityImg.setColorFilter(getResources().getColor(R.color.clr_menu_icnunsel));
        this.videomaker_prewedding_LLT_OpacityTV.setTextColor(getResources().getColor(R.color.clr_menu_icnunsel));
        tabIcon.setColorFilter(getResources().getColor(R.color.icon_dark));
        tabLabel.setTextColor(getResources().getColor(R.color.icon_dark));
        linearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Reads both color arrays from resources. getColor returns 0 (transparent) for an entry that
     * is not a color. Each TypedArray is recycled once read, as the API requires.
     */
    public final void loadColors() {
        TypedArray ta = getApplication().getResources().obtainTypedArray(R.array.textcolorarray);
        textColors = new int[ta.length()];
        for (int i = 0; i < ta.length(); i++) {
            textColors[i] = ta.getColor(i, 0);
        }
        ta.recycle();
        TypedArray ta2 = getApplication().getResources().obtainTypedArray(R.array.textcolorbgarray);
        bgColors = new int[ta2.length()];
        for (int i2 = 0; i2 < ta2.length(); i2++) {
            bgColors[i2] = ta2.getColor(i2, 0);
        }
        ta2.recycle();
    }

    public final void setupBgList() {
        if (bgColors != null) {
            // The click handler indexes bgColors by adapter position, so the adapter must show
            // this same array in the same order.
            this.videomaker_prewedding_RV_TV_Bg.setAdapter(new BgColorAdapter(bgColors, this));
            this.videomaker_prewedding_RV_TV_Bg.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), new RecyclerTouchListener.OnItemClickListener() {
                @Override
                public void onItemClick(View p1, int p2) {
                    videomaker_prewedding_Edt_usrTV.setBackgroundColor(bgColors[p2]);
                }
            }));
        }
    }

    public final void setupColorList() {
        if (textColors != null) {
            this.videomaker_prewedding_RV_TV_Color.setAdapter(new TextColorAdapter(textColors, this));
            this.videomaker_prewedding_RV_TV_Color.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), new RecyclerTouchListener.OnItemClickListener() {
                @Override
                public void onItemClick(View p1, int p2) {
                    videomaker_prewedding_Edt_usrTV.setTextColor(textColors[p2]);
                    // The hint color changes as well, so an empty field also previews the chosen
                    // color.
                    videomaker_prewedding_Edt_usrTV.setHintTextColor(textColors[p2]);
                }
            }));
        }
    }

    public final void setupFontList() {
        try {
            // Lists file names under assets/fonts. If the list fails with an IOException, the
            // stack trace is printed and the font list gets no adapter.
            this.fontNames = getAssets().list("fonts");
            if (this.fontNames != null) {
                for (int i = 0; i < this.fontNames.length; i++) {
                    String[] strArr = this.fontNames;
                    // The names are rewritten in place so that Typeface.createFromAsset gets a
                    // full asset path, for example "x.ttf" becomes "fonts/x.ttf".
                    strArr[i] = "fonts/" + this.fontNames[i];
                }
                this.videomaker_prewedding_RV_TV_font.setAdapter(new FontAdapter(this.fontNames, this));
                this.videomaker_prewedding_RV_TV_font.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(), new RecyclerTouchListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View p1, int p2) {
                        // A new Typeface is loaded from assets on every click.
                        VideoMaker_Prewedding_TextEdit.this.videomaker_prewedding_Edt_usrTV.setTypeface(Typeface.createFromAsset(VideoMaker_Prewedding_TextEdit.this.getAssets(), VideoMaker_Prewedding_TextEdit.this.fontNames[p2]));
                    }
                }));
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        // Finishes the default back handling first, then calls ActivityHelper.launch, as the ready
        // action does.
        super.onBackPressed();
        ActivityHelper.launch(this, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up every annotated id in it.
        setContentView(R.layout.videomaker_prewedding_textedit);
        ButterKnife.bind(this);
        // The same CrdRedyTV view is also wired to clk_CrdRedyTV by the binding. This field only
        // keeps a reference to it.
        this.readyButton = (AppCompatImageView) findViewById(R.id.CrdRedyTV);
        initViews();
        ActivityHelper.init(this);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
