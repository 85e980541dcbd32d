/*
 * Edits one picture taken from the shared VideoMaker_Prewedding_Application.imageList at the index
 * passed in the launching intent, then writes the edited picture back to the same slot. The
 * activity offers cropping through an external crop activity, GPU filters, contrast and hue
 * sliders, drawable stickers and a text editor. Filters and slider adjustments only change what
 * the image view shows. Cropping is the one step that replaces the stored bitmap before saving.
 * When the user taps done, the whole root layout, with the image and any stickers over it, is
 * captured as one bitmap and stored at the same index.
 */
package quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import effects.FilterModel;

import ec.FilterAdapter;
import adapter.StickerAdapter2;

import gc.FilterItem;
import model.IntentData;

import app.ads.ActivityHelper;

import app.image.AppFiles;
import app.image.BitmapUtils;
import app.image.RecyclerTouchListener;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import quavator.prewedding.phototovideomaker.R;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_aniversary_Util.VideoMaker_Prewedding_Application;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_cropper.VideoMaker_Prewedding_CropImage;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_cropper.VideoMaker_Prewedding_CropImageView;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_stickeh.VideoMaker_Prewedding_sticker.ScaleIconEvent;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_stickeh.VideoMaker_Prewedding_sticker.VideoMaker_Prewedding_StickerView;

import sticker.DeleteIconEvent;
import sticker.DrawableSticker;
import sticker.FlipIconEvent;
import sticker.Sticker;
import sticker.StickerIcon;

/**
 * Acts as the FilterAdapter listener, so taps in the filter list come back through
 * onFilterSelected.
 */
public class VideoMaker_Prewedding_ImageEditing
    extends AppCompatActivity
    implements FilterAdapter.FilterAdapterListener {

    @BindView(R.id.Constnt_ImgMn)
    public ConstraintLayout videomaker_prewedding_Constnt_ImgMn;

    @BindView(R.id.Img_editdn)
    public AppCompatImageView videomaker_prewedding_Img_editdn;

    @BindView(R.id.Img_filteredit)
    public AppCompatImageView videomaker_prewedding_Img_filteredit;

    @BindView(R.id.LL_Adjustment)
    public LinearLayout videomaker_prewedding_LL_Adjustment;

    @BindView(R.id.LL_EditAdjustment)
    public LinearLayout videomaker_prewedding_LL_EditAdjustment;

    @BindView(R.id.LL_EditCrop)
    public LinearLayout videomaker_prewedding_LL_EditCrop;

    @BindView(R.id.LL_EditFilter)
    public LinearLayout videomaker_prewedding_LL_EditFilter;

    @BindView(R.id.LL_EditSticker)
    public LinearLayout videomaker_prewedding_LL_EditSticker;

    @BindView(R.id.LL_EditText)
    public LinearLayout videomaker_prewedding_LL_EditText;

    @BindView(R.id.LL_mainEdit)
    public LinearLayout videomaker_prewedding_LL_mainEdit;

    @BindView(R.id.RL_RootMn)
    public RelativeLayout videomaker_prewedding_RL_RootMn;

    @BindView(R.id.RVEdit_filters)
    public RecyclerView videomaker_prewedding_RVEdit_filters;

    @BindView(R.id.RVEdit_strickers)
    public RecyclerView videomaker_prewedding_RVEdit_strickers;

    @BindView(R.id.SB_Contrast)
    public AppCompatSeekBar videomaker_prewedding_SB_Contrast;

    @BindView(R.id.SB_Saturation)
    public AppCompatSeekBar videomaker_prewedding_SB_Saturation;

    @BindView(R.id.pro_edit)
    public ProgressBar videomaker_prewedding_pro_edit;

    /**
     * Shown by setupFilterList before the thumbnail thread starts, and dismissed on the UI thread
     * once the filter adapter is set.
     */
    public Dialog progressDialog;

    /**
     * Read from the intent in onCreate; it picks where clk_editdn goes after saving: to the
     * single-image screen, or back to the caller with refresh flags set.
     */
    public boolean single;

    /**
     * Index into VideoMaker_Prewedding_Application.imageList for the picture being edited. The
     * crop, filter and save steps all read or write this slot, so it must be a valid index for
     * that list.
     */
    public int which_one;

    /**
     * Base image for the slider adjustments and filter thumbnails. It is replaced after a
     * successful crop, so later adjustments start from the cropped picture.
     */
    public Bitmap originalBitmap;

    /**
     * Sticker asset names; a position in the sticker list is used directly as an index into this
     * array.
     */
    public String[] assets2;

    public StickerAdapter2 stickerAdapter2;

    /**
     * Static, so the sticker list's click handler and the save step reach the same view. It is
     * assigned in onCreate and again in initStickerView.
     */
    public static VideoMaker_Prewedding_StickerView stickerView;

    @OnClick
    public void clk_Img_filteredit() {
        // Re-applies the constrained setting that initStickerView also sets whenever the edited
        // image itself is tapped.
        stickerView.setConstrained(true);
    }

    @OnClick
    public void clk_LL_EditAdjustment() {
        this.videomaker_prewedding_SelectMenu(this.videomaker_prewedding_LL_EditAdjustment);
    }

    @OnClick
    public void clk_LL_EditCrop() {
        // Highlighting the crop tab hides any open sticker, filter or adjustment panel before the
        // crop screen opens.
        this.videomaker_prewedding_SelectMenu(this.videomaker_prewedding_LL_EditCrop);
        Bitmap bitmap = VideoMaker_Prewedding_Application.imageList.get(this.which_one);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        // The crop activity takes a Uri, so the bitmap is first inserted into the MediaStore under
        // the title "temp_" plus the index. It then comes back through onActivityResult with
        // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        VideoMaker_Prewedding_CropImage.activity(Uri.parse(MediaStore.Images.Media.insertImage(this.getContentResolver(), bitmap, new StringBuffer()
                                    .append("temp_")
                                    .append(this.which_one)
                                    .toString(),
                                null)))
        .setGuidelines(VideoMaker_Prewedding_CropImageView.Guidelines.ON)
        .start(this);
    }

    @OnClick
    public void clk_LL_EditFilter() {
        this.videomaker_prewedding_SelectMenu(this.videomaker_prewedding_LL_EditFilter);
    }

    @OnClick
    public void clk_LL_EditSticker() {
        this.videomaker_prewedding_SelectMenu(this.videomaker_prewedding_LL_EditSticker);
    }

    @OnClick
    public void clk_LL_EditText() {
        this.videomaker_prewedding_SelectMenu(this.videomaker_prewedding_LL_EditText);
        // The text editor is sent an IntentData whose type field is 3 and is started through
        // ActivityHelper, not by a direct startActivity call.
        IntentData mIntentData = new IntentData();
        mIntentData.setType(3);
        Intent intent = new Intent(this, VideoMaker_Prewedding_TextEdit.class);
        intent.putExtra("mIntentData", mIntentData);
        ActivityHelper.launch(this, intent);
    }

    @OnClick
    public void clk_PicEditback() {
        this.onBackPressed();
    }

    @OnClick
    public void clk_editdn() {
        // The done button is swapped for the progress bar while the capture runs.
        this.videomaker_prewedding_Img_editdn.setVisibility(View.GONE);
        this.videomaker_prewedding_pro_edit.setVisibility(View.VISIBLE);
        // The sticker view is locked before the capture, so the stickers are drawn into the saved
        // bitmap as they are placed.
        stickerView.setLocked(true);
        // The saved result is whatever the root layout shows, so the current filter or adjustment
        // in the image view and all stickers are flattened into one bitmap.
        Bitmap bitmap = AppFiles.captureViewBitmap(this.videomaker_prewedding_RL_RootMn);
        // Both branches overwrite the list slot. In single mode the single-image screen is opened
        // with a fresh IntentData; otherwise this screen closes.
        if (this.single) {
            VideoMaker_Prewedding_Application.imageList.set(which_one, bitmap);
            BitmapUtils.startActivityWithData(this,
                    VideoMaker_Prewedding_SingleImage.class,
                    true,
                    new IntentData(),
                    true);
        } else {
            VideoMaker_Prewedding_Application.imageList.set(which_one, bitmap);
            // Static fields on VideoMaker_Prewedding_ImageDrage tell that screen which position
            // changed and that it must refresh when it is shown again.
            VideoMaker_Prewedding_ImageDrage.refreshPosition = which_one;
            VideoMaker_Prewedding_ImageDrage.needsRefresh = true;
            this.finish();
        }
    }

    public void setupStickerList() {
        // The asset names loaded here feed both the adapter and the click handler below, so both
        // stay aligned by position.
        assets2 = BitmapUtils.listStickerAssets(this);
        stickerAdapter2 = new StickerAdapter2(assets2, this);
        videomaker_prewedding_RVEdit_strickers.setHasFixedSize(true);
        videomaker_prewedding_RVEdit_strickers.setLayoutManager(new LinearLayoutManager(this, 0, false));
        videomaker_prewedding_RVEdit_strickers.setAdapter(stickerAdapter2);
        // Clicks are caught by a RecyclerTouchListener, not by the adapter. Each click loads the
        // asset at that position as a bitmap and adds it to the shared sticker view as a new
        // DrawableSticker.
        videomaker_prewedding_RVEdit_strickers.addOnItemTouchListener(new RecyclerTouchListener(getApplicationContext(),
                new RecyclerTouchListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        VideoMaker_Prewedding_ImageEditing
                            .stickerView
                            .addSticker(new DrawableSticker(new BitmapDrawable(VideoMaker_Prewedding_ImageEditing.this.getResources(), BitmapUtils.loadAssetBitmap(VideoMaker_Prewedding_ImageEditing.this, VideoMaker_Prewedding_ImageEditing.this.assets2[position]))), 1);
                    }
                }));
    }

    public void setupFilterList() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, 0, false);
        mLayoutManager.scrollToPosition(0);
        videomaker_prewedding_RVEdit_filters.setLayoutManager(mLayoutManager);
        videomaker_prewedding_RVEdit_filters.setHasFixedSize(true);
        // The dialog stays up until the background thread has built every thumbnail and the
        // adapter is set on the UI thread.
        progressDialog = AppFiles.showSaveVideoDialog(this);
        // Filter thumbnails are rendered off the UI thread
        (new Thread(new Runnable() {
            @Override
            public void run() {
                // Each FilterModel from AppFiles.createEffectList() becomes one FilterItem, which
                // holds the filter and a preview made by running that filter over originalBitmap.
                final ArrayList filterItems = new ArrayList();
                Iterator iterator = AppFiles.createEffectList().iterator();
                while(iterator.hasNext()) {
                    FilterModel mModel = (FilterModel)iterator.next();
                    FilterItem fi = new FilterItem();
                    GPUImage gpuImage = new GPUImage(VideoMaker_Prewedding_Application.getAppContext());
                    gpuImage.setFilter(mModel);
                    // A new GPUImage instance is built for each filter, so every thumbnail starts
                    // from the unfiltered originalBitmap and not from the previous result.
                    fi.thumbnail = gpuImage.getBitmapWithFilterApplied(originalBitmap);
                    fi.filter = mModel;
                    filterItems.add(fi);
                }
                // The RecyclerView may only be changed on the UI thread, so the finished list is
                // handed back there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        FilterAdapter mAdapter = new FilterAdapter(filterItems, VideoMaker_Prewedding_ImageEditing.this);
                        videomaker_prewedding_RVEdit_filters.setAdapter(mAdapter);
                        mAdapter.notifyDataSetChanged();
                        AppFiles.dismissDialog(progressDialog);
                    }
                });
            }
        })).start();
    }

    /**
     * Returns a new bitmap the size of originalBitmap, drawn through a 4x5 ColorMatrix chosen by
     * filterId. filterId 3 is the contrast path and filterId 1 the hue path. Each call starts
     * again from originalBitmap, so slider moves replace the last adjustment and do not stack.
     */
    public Bitmap applyColorFilter(Bitmap src, int value, int filterId) {
        BitmapUtils.logTrace("SetColorFilter", new StringBuffer()
                .append("SetColorFilter............... Ending ")
                .append(src)
                .append("\t")
                .append(filterId)
                .append("\t")
                .append(value)
                .toString());
        float[] fArr = new float[0];
        ColorMatrix matrix = null;
        // The slider value is scaled by 128. For example, 64 gives normalized 0.5, and 128 gives
        // 1.0, which the hue path reads as radians.
        float normalized = (float)value / 128.0F;
        float mul = normalized + 1.0F;
        // The offset keeps mid-grey fixed while the colour values are scaled. For value 64, mul is
        // 1.5 and translate is (-0.75 + 0.5) * 255 = -63.75. For value 0, mul is 1 and translate
        // is 0, so the image is unchanged.
        float translate = ((-0.5F * mul) + 0.5F) * 255.0F;
        // The contrast matrix scales R, G and B by mul, adds translate to each, and leaves alpha
        // as it is.
        if(filterId == 3) {
            fArr = new float[] {mul, 0.0F, 0.0F, 0.0F, translate, 0.0F, mul, 0.0F, 0.0F, translate, 0.0F, 0.0F, mul, 0.0F, translate, 0.0F, 0.0F, 0.0F, 1.0F, 0.0F};
            matrix = new ColorMatrix();
            matrix.set(fArr);
        } else if(filterId == 1) {
            // Hue rotation by the normalized value
            float normCos = (float)Math.cos((double)normalized);
            float normSin = (float)Math.sin((double)normalized);
            float greenBase = -0.715F * normCos + 0.715F;
            float blueBase = -0.072F * normCos + 0.072F;
            float redBase = -0.213F * normCos + 0.213F;
            // At value 0, cos is 1 and sin is 0. The first row sums to 0.787 + 0.213 = 1 with the
            // other entries 0, and the other rows work out the same way, so the matrix is the
            // identity. Larger values turn the colours about the grey axis, weighted by 0.213,
            // 0.715 and 0.072 for red, green and blue.
            fArr = new float[] {-0.213F * normSin + 0.787F * normCos + 0.213F, -0.715F * normSin + greenBase, 0.928F * normSin + blueBase, 0.0F, 0.0F,
                    0.143F * normSin + redBase, 0.14F * normSin + 0.28500003F * normCos + 0.715F, -0.283F * normSin + blueBase, 0.0F, 0.0F,
                    -0.787F * normSin + redBase, 0.715F * normSin + greenBase, normSin * 0.072F + normCos * 0.928F + 0.072F, 0.0F, 0.0F,
                    0.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 1.0F};
        } else if(filterId == 2) {
            new ColorMatrix().setSaturation(normalized);
        }
        // RGB_565 has no alpha channel, so the adjusted bitmap is fully opaque.
        Bitmap createBitmap = Bitmap.createBitmap(originalBitmap.getWidth(), originalBitmap.getHeight(), Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(createBitmap);
        Paint paint = new Paint();
        if(filterId == 2) {
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
        } else {
            BitmapUtils.logTrace("SetColorFilter", new StringBuffer()
                    .append("fArr Length :")
                    .append(fArr.length)
                    .toString());
            // For filterIds 1 and 3 the filter is built from the float array; for any other id
            // that array is still the empty array from its declaration.
            paint.setColorFilter(new ColorMatrixColorFilter(fArr));
        }
        // An identity Matrix draws originalBitmap at full size from the top-left, filling the new
        // bitmap.
        canvas.drawBitmap(originalBitmap, new Matrix(), paint);
        System.gc();
        BitmapUtils.logTrace("SetColorFilter", new StringBuffer()
                .append("SetColorFilter............... Ending ")
                .append(filterId)
                .append("\t")
                .append(value)
                .toString());
        return createBitmap;
    }

    public final void initStickerView() {
        stickerView = (VideoMaker_Prewedding_StickerView)findViewById(R.id.SV_Edit);
        StickerIcon deleteIcon = new StickerIcon(ContextCompat
                .getDrawable(this, R.mipmap.close), 0);
        deleteIcon.setIconEvent(new DeleteIconEvent());
        StickerIcon scaleIcon = new StickerIcon(ContextCompat
                .getDrawable(this, R.mipmap.scale), 3);
        scaleIcon.setIconEvent(new ScaleIconEvent());
        StickerIcon flipIcon = new StickerIcon(ContextCompat
                .getDrawable(this, R.mipmap.right), 1);
        flipIcon.setIconEvent(new FlipIconEvent());
        // The three corner icons are delete, scale and flip. Each is a StickerIcon with its own
        // position argument and event handler.
        stickerView.setIcons(Arrays.asList(new StickerIcon[] {deleteIcon, scaleIcon, flipIcon}));
        // A fully transparent background, so the image underneath shows through.
        stickerView.setBackgroundColor(Color.TRANSPARENT);
        // Stickers start unlocked so they can be moved; clk_editdn locks them just before the
        // capture.
        stickerView.setLocked(false);
        stickerView.setConstrained(true);
        // Every listener callback is empty, so sticker add, move, zoom, flip and delete events
        // only change the sticker view itself.
        stickerView.setOnStickerOperationListener(new VideoMaker_Prewedding_StickerView.StickerViewListener() {
            @Override
            public void onStickerAdded(Sticker sticker) {
            }

            @Override
            public void onStickerClicked(Sticker sticker) {
            }

            @Override
            public void onStickerDeleted(Sticker sticker) {
            }

            @Override
            public void onStickerDragFinished(Sticker sticker) {
            }

            @Override
            public void onStickerTouchedDown(Sticker sticker) {
            }

            @Override
            public void onStickerZoomFinished(Sticker sticker) {
            }

            @Override
            public void onStickerFlipped(Sticker sticker) {
            }

            @Override
            public void onStickerDoubleTapped(Sticker sticker) {
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);
        // Only results from the crop activity are handled; any other request code is passed to
        // super and ignored here.
        if(requestCode == VideoMaker_Prewedding_CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            VideoMaker_Prewedding_CropImageView.CropResult res = VideoMaker_Prewedding_CropImage.getActivityResult(result);
            if(resultCode == RESULT_OK) {
                Uri imageUri = res.getUri();
                BitmapUtils.logVerbose("SaveTempImages", new StringBuffer()
                        .append("CropUri==> ")
                        .append(imageUri)
                        .toString());
                // The cropped file is decoded from its Uri and stored in the list slot.
                // originalBitmap is then read back from that slot, so thumbnails, sliders and
                // filters all use the cropped picture from now on.
                VideoMaker_Prewedding_Application.imageList.set(which_one, BitmapUtils.loadProcessedBitmap(imageUri
                        .toString(), false));
                originalBitmap = VideoMaker_Prewedding_Application.imageList.get(which_one);
                videomaker_prewedding_Img_filteredit.setImageBitmap(originalBitmap);
            } else if(resultCode == VideoMaker_Prewedding_CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                try {
                    // The catch covers a result whose error or message cannot be read, so the
                    // toast cannot crash the activity.
                    Toast.makeText(this, res.getError().getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ActivityHelper.launch(this, null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.videomaker_prewedding_imagedit);
        ButterKnife.bind(this);
        ActivityHelper.init(this);
        this.videomaker_prewedding_Img_editdn.setVisibility(View.VISIBLE);
        this.videomaker_prewedding_pro_edit.setVisibility(View.GONE);
        // The intent must carry a serializable IntentData under "mIntentData"; it gives both the
        // list index and the single flag.
        this.which_one = ((IntentData)this.getIntent().getSerializableExtra("mIntentData")).getPosition();
        this.single = ((IntentData)this.getIntent().getSerializableExtra("mIntentData")).isSingle();
        // The picture to edit is read from the shared list before any view shows it.
        this.originalBitmap = VideoMaker_Prewedding_Application.imageList.get(this.which_one);
        ConstraintSet constraints;
        // isSquare picks the ratio string "1:1" for the root layout, otherwise "9:16".
        if(VideoMaker_Prewedding_Application.isSquare) {
            constraints = new ConstraintSet();
            constraints.clone(this.videomaker_prewedding_Constnt_ImgMn);
            constraints.setDimensionRatio(this.videomaker_prewedding_RL_RootMn.getId(), "1:1");
            constraints.applyTo(this.videomaker_prewedding_Constnt_ImgMn);
        } else {
            constraints = new ConstraintSet();
            constraints.clone(this.videomaker_prewedding_Constnt_ImgMn);
            constraints.setDimensionRatio(this.videomaker_prewedding_RL_RootMn.getId(), "9:16");
            constraints.applyTo(this.videomaker_prewedding_Constnt_ImgMn);
        }
        this.videomaker_prewedding_Img_filteredit.setImageBitmap(originalBitmap);
        // The static sticker view is assigned here, before setupStickerList registers the click
        // handler that adds stickers to it.
        stickerView = (VideoMaker_Prewedding_StickerView)findViewById(R.id.SV_Edit);
        // onCreate already runs on the UI thread, so runOnUiThread runs this block at once. The
        // sticker list, filter list and sticker icons are therefore set up before the slider
        // listeners below are attached.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setupStickerList();
                setupFilterList();
                initStickerView();
            }
        });
       this. videomaker_prewedding_SB_Contrast.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The contrast slider's progress is passed as the value for filterId 3, replacing
                // whatever filter the image view showed before.
                videomaker_prewedding_Img_filteredit.setImageBitmap(applyColorFilter(originalBitmap, progress, 3));
               videomaker_prewedding_Img_filteredit.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // This slider calls applyColorFilter with filterId 1, the hue-rotation matrix, with its
        // progress taken as the angle after scaling by 128.
        this.videomaker_prewedding_SB_Saturation.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                videomaker_prewedding_Img_filteredit.setImageBitmap(applyColorFilter(originalBitmap, progress, 1));
                videomaker_prewedding_Img_filteredit.invalidate();
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    /**
     * Works as a radio group over the five menu items: it clears all of them, activates the tapped
     * one, and opens the panel only for stickers, adjustment or filters. Crop and text open no
     * panel.
     */
    public void videomaker_prewedding_SelectMenu(View v) {
        this.videomaker_prewedding_RVEdit_strickers.setVisibility(View.GONE);
        this.videomaker_prewedding_RVEdit_filters.setVisibility(View.GONE);
        this.videomaker_prewedding_LL_Adjustment.setVisibility(View.GONE);
        // Each item is found in LL_mainEdit by its index before being cleared, so the items must
        // be direct children of that layout.
        this.videomaker_prewedding_LL_mainEdit.getChildAt(this.videomaker_prewedding_LL_mainEdit
                .indexOfChild(this.videomaker_prewedding_LL_EditCrop))
            .setActivated(false);
        this.videomaker_prewedding_LL_mainEdit.getChildAt(this.videomaker_prewedding_LL_mainEdit
                .indexOfChild(this.videomaker_prewedding_LL_EditFilter))
            .setActivated(false);
        this.videomaker_prewedding_LL_mainEdit.getChildAt(this.videomaker_prewedding_LL_mainEdit
                .indexOfChild(this.videomaker_prewedding_LL_EditText))
            .setActivated(false);
        this.videomaker_prewedding_LL_mainEdit.getChildAt(this.videomaker_prewedding_LL_mainEdit
                .indexOfChild(this.videomaker_prewedding_LL_EditSticker))
            .setActivated(false);
        this.videomaker_prewedding_LL_mainEdit.getChildAt(this.videomaker_prewedding_LL_mainEdit
                .indexOfChild(this.videomaker_prewedding_LL_EditAdjustment))
            .setActivated(false);
        // The tapped view must be a direct child of LL_mainEdit, or indexOfChild returns -1 and
        // getChildAt returns null.
        this.videomaker_prewedding_LL_mainEdit.getChildAt(this.videomaker_prewedding_LL_mainEdit.indexOfChild(v)).setActivated(true);
        // Views are compared by identity with findViewById results, which are the same views bound
        // to the fields.
        if(v == this.findViewById(R.id.LL_EditSticker)) {
            this.videomaker_prewedding_RVEdit_strickers.setVisibility(View.VISIBLE);
        } else if(v == this.findViewById(R.id.LL_EditAdjustment)) {
            this.videomaker_prewedding_LL_Adjustment.setVisibility(View.VISIBLE);
        } else if(v == this.findViewById(R.id.LL_EditFilter)) {
            this.videomaker_prewedding_RVEdit_filters.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onFilterSelected(FilterModel mModel) {
        GPUImage gpuImage = new GPUImage(this);
        gpuImage.setFilter(mModel);
        // The filter is applied to the bitmap in the list slot, which holds the same picture as
        // originalBitmap after onCreate or a crop. Tapping another filter therefore replaces the
        // last one and does not stack.
        gpuImage.setImage(VideoMaker_Prewedding_Application.imageList.get(this.which_one));
        // Only the image view changes here; the filtered look is kept only if clk_editdn captures
        // it.
        videomaker_prewedding_Img_filteredit.setImageBitmap(gpuImage.getBitmapWithFilterApplied());
    }
}
