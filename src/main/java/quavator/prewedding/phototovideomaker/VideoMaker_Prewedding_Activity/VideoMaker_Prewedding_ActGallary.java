/*
 * Lets the user pick photos from the device's MediaStore and hands them, decoded, to the editor
 * screens. onCreate reads single mode from the mIntentData extra, empties the static
 * selectedImages list and calls loadFolders. loadFolders groups the photos off the main thread and
 * installs the result as the static folders list that the folder and photo adapters read.
 * Selection is kept in two places that toggleSelection keeps in step: each ImageItem's status and
 * the ordered selectedImages list. After a format is chosen, decodeSelectedImages copies the
 * picks, decodes them on a worker thread and replaces VideoMaker_Prewedding_Application.imageList
 * before starting the next screen.
 */
package quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import app.ads.AdManager;
import app.image.AppFiles;
import app.image.BitmapUtils;

import model.ImageFolder;
import model.ImageItem;
import model.IntentData;
import model.SelectedImage;

import java.io.File;
import java.util.ArrayList;

import quavator.prewedding.phototovideomaker.R;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_aniversary_Util.VideoMaker_Prewedding_Application;

/**
 * Photo gallery: the device's photo folders, then one folder's photos. In single mode a tap picks
 * one photo and opens the format dialog; in multi mode taps select and deselect photos, the count
 * and the selected strip follow, and Next opens the format dialog. The picked photos are decoded
 * into VideoMaker_Prewedding_Application.imageList, then ImageEditing (single) or ImageDrage
 * (multi) opens. As in VideoGallary, whether the folder grid is visible decides the level.
 */
public class VideoMaker_Prewedding_ActGallary extends AppCompatActivity {

    /**
     * Bottom bar holding the count and the selected strip; onCreate hides it in single mode.
     */
    @BindView(R.id.LL_Buttom)
    public LinearLayout videoMaker_prewedding_LL_Buttom;

    @BindView(R.id.LL_NoImages)
    public LinearLayout videoMaker_prewedding_LL_NoImages;

    /**
     * Next button, shown only in multi mode, where it calls clk_btnNxt.
     */
    @BindView(R.id.LL_btnNxt)
    public ImageView videoMaker_prewedding_LL_btnNxt;

    /**
     * Grid of one folder's photos; it is visible only at photo level.
     */
    @BindView(R.id.RV_Images)
    public RecyclerView videoMaker_prewedding_RV_Images;

    /**
     * Folder grid; clk_gallryback and onBackPressed test its visibility to tell the two levels
     * apart.
     */
    @BindView(R.id.RV_ImgFolder)
    public RecyclerView videoMaker_prewedding_RV_ImgFolder;

    /**
     * Horizontal strip of picked photos, fed by selectedAdapter in pick order.
     */
    @BindView(R.id.RV_SelectImg)
    public RecyclerView videoMaker_prewedding_RV_SelectImg;

    /**
     * Shows selectedImages.size(); toggleSelection rewrites it after every change.
     */
    @BindView(R.id.TV_CountSelectImg)
    public AppCompatTextView videoMaker_prewedding_TV_CountSelectImg;

    @BindView(R.id.TV_Nodata)
    public AppCompatTextView videoMaker_prewedding_TV_Nodata;

    /**
     * Reads "Gallery" at folder level and the tapped folder's name at photo level.
     */
    @BindView(R.id.TV_gallryTitle)
    public AppCompatTextView videoMaker_prewedding_TV_gallryTitle;

    // All photo folders found on the device
    public static ArrayList<ImageFolder> folders = new ArrayList<ImageFolder>();

    // The picked photos, in the order they were picked
    public static ArrayList<SelectedImage> selectedImages = new ArrayList<SelectedImage>();
    /**
     * Built on the UI thread once loadFolders has finished grouping the photos.
     */
    public FolderAdapter folderAdapter;
    /**
     * Replaced each time a folder is opened and null until the first one is, which is why
     * toggleSelection checks it.
     */
    public ImageAdapter imageAdapter;
    /**
     * Created in onCreate before loadFolders runs, so toggleSelection always has a strip adapter
     * to notify.
     */
    public SelectedAdapter selectedAdapter;
    /**
     * progressDialog covers both the folder scan and the decoding; formatDialog is rebuilt on
     * every showFormatDialog call.
     */
    public Dialog progressDialog, formatDialog;
    /**
     * True for single selection; read once from the mIntentData extra in onCreate and used by the
     * photo taps and by decodeSelectedImages.
     */
    public boolean single;

    /**
     * Next goes on only when at least one photo is picked; with none it only shows a toast.
     */
    @OnClick(R.id.LL_btnNxt)
    public void clk_btnNxt() {
        if (selectedImages.size() > 0) {
            showFormatDialog();
        } else {
            Toast.makeText(this, "Please Select Image", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * At folder level this leaves through onBackPressed; at photo level it returns to the folder
     * grid.
     */
    @OnClick(R.id.RV_SelectImg)
    public void clk_gallryback() {
        // A visible folder grid means folder level.
        if (videoMaker_prewedding_RV_ImgFolder.getVisibility() == View.VISIBLE) {
            onBackPressed();
        } else {
            showFolders();
        }
    }

    /**
     * Switches to folder level without touching selections, so photos picked in one folder stay
     * picked while another folder is opened.
     */
    public void showFolders() {
        videoMaker_prewedding_TV_gallryTitle.setText("Gallery");
        videoMaker_prewedding_RV_Images.setVisibility(View.GONE);
        videoMaker_prewedding_RV_ImgFolder.setVisibility(View.VISIBLE);
    }

    /**
     * Groups MediaStore photos by bucket name on a background thread, newest first, so each
     * folder's first photo is its thumbnail. The folder grid and the no-images state are set on
     * the UI thread once every row is grouped.
     */
    public void loadFolders() {
        // The dialog is shown before the thread starts and dismissed on the UI thread after the
        // grid is set, so the screen stays covered while the scan runs.
        progressDialog = AppFiles.showSaveVideoDialog(this);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Built in a local list, so the static folders list the adapters read is not
                // changed while the scan is still running.
                final ArrayList<ImageFolder> found = new ArrayList<>();
                // Only each photo's file path and bucket name are asked for, newest first by
                // DATE_TAKEN, so the photos inside each folder keep that order.
                Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                        null, null, MediaStore.Images.Media.DATE_TAKEN + " DESC");
                // A null cursor leaves found empty, so the no-images layout is shown.
                if (cursor != null) {
                    // getColumnIndexOrThrow throws when a column is missing instead of returning
                    // -1.
                    int pathColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    int nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
                    while (cursor.moveToNext()) {
                        // Photos with no bucket name are grouped under the name "0", as in
                        // VideoGallary.
                        String name = cursor.getString(nameColumn) == null ? "0" : cursor.getString(nameColumn);
                        // Linear search over the folders found so far: rows from buckets A, B, A
                        // give two folders, with A holding two photos in date order. The cost
                        // grows with the number of rows times the number of folders.
                        ImageFolder folder = null;
                        for (ImageFolder f : found) {
                            if (f.getFolderName().equals(name)) {
                                folder = f;
                                break;
                            }
                        }
                        // A folder is created only when a photo is about to go into it, so every
                        // folder has at least one image; FolderAdapter relies on this for its
                        // thumbnail.
                        if (folder == null) {
                            folder = new ImageFolder();
                            folder.setFolderName(name);
                            found.add(folder);
                        }
                        ImageItem item = new ImageItem();
                        item.setPath(cursor.getString(pathColumn));
                        folder.getImages().add(item);
                    }
                    // Closed only after every row is read; nothing outside this loop uses the
                    // cursor.
                    cursor.close();
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Assigned on the UI thread, where the adapters read folders, so they
                        // never see a half-filled list.
                        folders = found;
                        folderAdapter = new FolderAdapter();
                        videoMaker_prewedding_RV_ImgFolder.setLayoutManager(new GridLayoutManager(VideoMaker_Prewedding_ActGallary.this, 3));
                        videoMaker_prewedding_RV_ImgFolder.setAdapter(folderAdapter);
                        // With no photos at all, the empty-state layout is shown over the grid.
                        videoMaker_prewedding_LL_NoImages.setVisibility(folders.isEmpty() ? View.VISIBLE : View.GONE);
                        AppFiles.dismissDialog(progressDialog);
                    }
                });
            }
        }).start();
    }

    /**
     * Multi mode: selects the photo when it is not selected, otherwise deselects it, then updates
     * the grid, the selected strip and the count.
     */
    public void toggleSelection(int folderIndex, int position) {
        // folderIndex and position index into the static folders list and match it only while that
        // list is not reloaded.
        ImageItem item = folders.get(folderIndex).getImages().get(position);
        // Status 0 means unselected, so the photo is marked and appended; appending keeps the
        // strip in pick order.
        if (item.getStatus() == 0) {
            item.setStatus(1);
            selectedImages.add(new SelectedImage(folderIndex, position, item.getPath()));
        } else {
            // Deselecting removes the first entry with the same folder and position; paths are not
            // compared, so the two indexes alone identify a pick.
            item.setStatus(0);
            for (int i = 0; i < selectedImages.size(); i++) {
                if (selectedImages.get(i).getFolderIndex() == folderIndex && selectedImages.get(i).getPosition() == position) {
                    selectedImages.remove(i);
                    break;
                }
            }
        }
        // imageAdapter stays null until a folder has been opened.
        if (imageAdapter != null) {
            imageAdapter.notifyDataSetChanged();
        }
        // The strip and the count follow selectedImages: three picks and then one removal show 2.
        selectedAdapter.notifyDataSetChanged();
        videoMaker_prewedding_TV_CountSelectImg.setText(selectedImages.size() + "");
    }

    /**
     * At folder level this opens the home activity and finishes. At photo level it only switches
     * back to the folder grid.
     */
    @Override
    public void onBackPressed() {
        if (videoMaker_prewedding_RV_ImgFolder.getVisibility() == View.VISIBLE) {
            // Going back from folder level starts the home screen and finishes this one, instead
            // of returning to the screen below.
            startActivity(new Intent(VideoMaker_Prewedding_ActGallary.this, VideoMaker_Prewedding_ActHome.class));
            finish();
        } else {
            showFolders();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videomaker_prewedding_gallary);
        // Binding has to come before any use of the @BindView fields below.
        ButterKnife.bind(this);
        // The title bar's back arrow; the binding routes only the selected strip to
        // clk_gallryback.
        findViewById(R.id.Img_gallryback).setOnClickListener(v -> clk_gallryback());
        // The caller must pass an IntentData under mIntentData; only its single flag is used here.
        single = ((IntentData) getIntent().getSerializableExtra("mIntentData")).isSingle();
        // The static list would otherwise keep picks from an earlier visit; folders, by contrast,
        // is replaced when loadFolders finishes.
        selectedImages = new ArrayList<>();
        // Folder level is the starting state; the no-images layout stays hidden until loadFolders
        // has counted the folders.
        videoMaker_prewedding_LL_NoImages.setVisibility(View.GONE);
        videoMaker_prewedding_RV_Images.setVisibility(View.GONE);
        videoMaker_prewedding_RV_ImgFolder.setVisibility(View.VISIBLE);
        videoMaker_prewedding_TV_gallryTitle.setText("Gallery");
        // Only multi mode has the bottom bar: the count, the selected strip and Next.
        videoMaker_prewedding_LL_Buttom.setVisibility(single ? View.GONE : View.VISIBLE);
        videoMaker_prewedding_LL_btnNxt.setVisibility(single ? View.GONE : View.VISIBLE);
        // Matches the empty selectedImages list set just above.
        videoMaker_prewedding_TV_CountSelectImg.setText("0");
        // Set up before loadFolders, so toggleSelection always has a strip adapter to notify.
        selectedAdapter = new SelectedAdapter();
        videoMaker_prewedding_RV_SelectImg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        videoMaker_prewedding_RV_SelectImg.setAdapter(selectedAdapter);
        // Runs last, once every view it fills is bound and configured.
        loadFolders();
    }

    /**
     * The square / vertical dialog, as VideoGallary shows it. Next sets the output size and
     * decodes the picked photos.
     */
    public void showFormatDialog() {
        // Any exception while the dialog is built is only printed, and the screen stays on the
        // gallery.
        try {
            formatDialog = new Dialog(this);
            formatDialog.setContentView(R.layout.videomaker_prewedding_alertdialog_format_select);

            // AdManager fills the dialog's native ad slot.
            AdManager.getInstance(this).showNative(formatDialog.findViewById(R.id.st_nat_ad));

            // A transparent window lets the layout draw its own background; the dialog is full
            // width and as tall as its content.
            formatDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            formatDialog.setCancelable(true);
            formatDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            formatDialog.setCanceledOnTouchOutside(true);
            formatDialog.show();
            // Square is reset as the default every time the dialog opens, so a choice from an
            // earlier opening does not carry over.
            VideoMaker_Prewedding_Application.isSquare = true;
            VideoMaker_Prewedding_Application.imageFolderSuffix = 1;

            final AppCompatImageView instaIcon = formatDialog.findViewById(R.id.Img_DInsta);
            final AppCompatImageView whatsappIcon = formatDialog.findViewById(R.id.Img_DWtsapp);
            instaIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Square output; imageFolderSuffix is set to 1 with square and to 2 with
                    // vertical.
                    VideoMaker_Prewedding_Application.isSquare = true;
                    VideoMaker_Prewedding_Application.imageFolderSuffix = 1;
                    // The two icons swap images to show which format is selected.
                    instaIcon.setImageDrawable(getResources().getDrawable(R.drawable.sq_sel));
                    whatsappIcon.setImageDrawable(getResources().getDrawable(R.drawable.verti));
                }
            });
            whatsappIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    VideoMaker_Prewedding_Application.isSquare = false;
                    VideoMaker_Prewedding_Application.imageFolderSuffix = 2;
                    whatsappIcon.setImageDrawable(getResources().getDrawable(R.drawable.ver_sel));
                    instaIcon.setImageDrawable(getResources().getDrawable(R.drawable.squar));
                }
            });
            LinearLayout linearLayout = formatDialog.findViewById(R.id.LL_FormateNxt);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Square gives 720 x 720 and vertical gives 720 x 1280 (720 + 560), which is
                    // 9:16 since 720 / 1280 = 0.5625.
                    if (VideoMaker_Prewedding_Application.isSquare) {
                        VideoMaker_Prewedding_Application.videoHeight = 720;
                    } else {
                        VideoMaker_Prewedding_Application.videoHeight = 720 + 560;
                    }
                    VideoMaker_Prewedding_Application.videoWidth = 720;
                    // The dialog is dismissed before decoding shows its own progress dialog.
                    formatDialog.dismiss();
                    decodeSelectedImages();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Decodes the picked photos at the chosen size behind the progress dialog, replaces
     * imageList with them, then opens ImageEditing on photo 0 (single) or ImageDrage (multi).
     */
    public void decodeSelectedImages() {
        progressDialog = AppFiles.showSaveVideoDialog(this);
        // Copied on the UI thread, so taps made while the worker runs cannot change the list it is
        // iterating.
        final ArrayList<SelectedImage> picked = new ArrayList<>(selectedImages);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<Bitmap> bitmaps = new ArrayList<>();
                for (SelectedImage selectedImage : picked) {
                    // One bitmap per pick, in pick order, so imageList index i matches pick i.
                    bitmaps.add(BitmapUtils.loadProcessedBitmap(selectedImage.getPath(), false));
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // imageList is cleared and refilled on the UI thread, replacing photos
                        // from any earlier session, before the next screen reads it.
                        VideoMaker_Prewedding_Application.imageList.clear();
                        VideoMaker_Prewedding_Application.imageList.addAll(bitmaps);
                        AppFiles.dismissDialog(progressDialog);
                        // Single mode opens ImageEditing on photo 0, the only one, while multi
                        // mode opens ImageDrage with no extra. This screen is not finished, so
                        // coming back keeps the picks.
                        if (single) {
                            IntentData intentData = new IntentData();
                            intentData.setPosition(0);
                            intentData.setSingleSelection(true);
                            Intent intent = new Intent(VideoMaker_Prewedding_ActGallary.this, VideoMaker_Prewedding_ImageEditing.class);
                            intent.putExtra("mIntentData", intentData);
                            startActivity(intent);
                        } else {
                            startActivity(new Intent(VideoMaker_Prewedding_ActGallary.this, VideoMaker_Prewedding_ImageDrage.class));
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Adapters
     **/

    public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderHolder> {

        @Override
        public void onBindViewHolder(final FolderHolder holder, final int position) {
            // Index 0 always exists because loadFolders creates a folder only together with a
            // photo; with newest-first order it is the latest photo.
            Glide.with(getApplicationContext()).load(folders.get(position).getImages().get(0).getPath()).into(holder.thumbnail);
            // File.getName keeps only the text after the last '/', so a plain bucket name shows
            // unchanged; the same text later becomes the photo-level title.
            final String name = new File(folders.get(position).getFolderName()).getName();
            holder.nameText.setText(name);
            // The folder's photo count, shown as text.
            holder.countText.setText(folders.get(position).getImages().size() + "");
            // Opens the photo grid for this folder.
            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A fresh adapter is bound to this folder's index on every tap, so the grid
                    // always shows the folder just tapped.
                    videoMaker_prewedding_RV_Images.setLayoutManager(new GridLayoutManager(VideoMaker_Prewedding_ActGallary.this, 3));
                    imageAdapter = new ImageAdapter(position);
                    videoMaker_prewedding_RV_Images.setAdapter(imageAdapter);
                    // Hiding the folder grid is what switches the screen to photo level.
                    videoMaker_prewedding_RV_ImgFolder.setVisibility(View.GONE);
                    videoMaker_prewedding_RV_Images.setVisibility(View.VISIBLE);
                    videoMaker_prewedding_TV_gallryTitle.setText(name);
                }
            });
        }

        @Override
        public FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FolderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.videomaker_prewedding_gallery_folder, parent, false));
        }

        @Override
        public int getItemCount() {
            // Read from the static list, which loadFolders replaces on the UI thread.
            return folders.size();
        }

        public class FolderHolder extends RecyclerView.ViewHolder {

            public AppCompatImageView thumbnail;
            public AppCompatTextView nameText, countText;

            public FolderHolder(View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.Img_Gfolder);
                nameText = itemView.findViewById(R.id.TV_GfolderNM);
                countText = itemView.findViewById(R.id.TV_GIMGCount);
            }
        }
    }

    /**
     * Grid of one folder's photos: taps pick a photo in single mode and toggle it in multi mode.
     */
    public class ImageAdapter extends RecyclerView.Adapter<ImageHolder> {

        // Index into the static folders list, fixed when the adapter is created.
        public int folderIndex;

        /**
         * index is the folder's position in folders at the moment the folder was tapped.
         */
        public ImageAdapter(int index) {
            folderIndex = index;
        }

        @Override
        public void onBindViewHolder(final ImageHolder holder, final int position) {
            // The item is looked up at bind time, so status changes made by toggleSelection show
            // after notifyDataSetChanged.
            final ImageItem item = folders.get(folderIndex).getImages().get(position);
            Glide.with(VideoMaker_Prewedding_ActGallary.this).load(item.getPath()).into(holder.thumbnail);
            // The icon follows status; single mode never sets status, so its grid keeps the
            // unselected icon.
            holder.selectIcon.setImageResource(item.getStatus() == 0 ? R.drawable.unselect_img : R.drawable.select_img);
            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (single) {
                        // The list is cleared first, so the dialog's photo 0 is the one just
                        // tapped.
                        selectedImages.clear();
                        selectedImages.add(new SelectedImage(folderIndex, position, item.getPath()));
                        showFormatDialog();
                    } else {
                        // Multi mode toggles the photo; the same method also serves taps in the
                        // selected strip.
                        toggleSelection(folderIndex, position);
                    }
                }
            });
        }

        @Override
        public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.videomaker_prewedding_user_images, parent, false));
        }

        @Override
        public int getItemCount() {
            // Size of the folder fixed when the adapter was created.
            return folders.get(folderIndex).getImages().size();
        }
    }

    // The selected strip: a tap on a photo there deselects it.
    public class SelectedAdapter extends RecyclerView.Adapter<ImageHolder> {

        @Override
        public void onBindViewHolder(final ImageHolder holder, final int position) {
            // Strip positions follow selectedImages order.
            final SelectedImage selectedImage = selectedImages.get(position);
            Glide.with(VideoMaker_Prewedding_ActGallary.this).load(selectedImage.getPath()).into(holder.thumbnail);
            // Every entry in the strip is a selected photo, so its icon is always the selected
            // one.
            holder.selectIcon.setImageResource(R.drawable.select_img);
            holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry's photo has status 1, so toggleSelection deselects it and removes
                    // it from the strip.
                    toggleSelection(selectedImage.getFolderIndex(), selectedImage.getPosition());
                }
            });
        }

        @Override
        public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.videomaker_prewedding_user_images, parent, false));
        }

        @Override
        public int getItemCount() {
            // Follows selectedImages, which toggleSelection changes before notifying this adapter.
            return selectedImages.size();
        }
    }

    /**
     * Holder shared by the photo grid and the strip; both inflate the same item layout.
     */
    public static class ImageHolder extends RecyclerView.ViewHolder {

        public AppCompatImageView thumbnail, selectIcon;

        public ImageHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.Img_usrPic);
            selectIcon = itemView.findViewById(R.id.Img_SelectPic);
        }
    }
}
