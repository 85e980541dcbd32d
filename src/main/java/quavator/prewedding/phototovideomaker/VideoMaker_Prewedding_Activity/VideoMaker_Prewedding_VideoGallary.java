/*
 * Lets the user pick one device video to edit. On creation, loadFolders queries the media store on
 * a worker thread and groups video paths by bucket name into the static folders list, then
 * attaches a FolderAdapter on the UI thread. Tapping a folder thumbnail hides the folder grid and
 * shows an ImageAdapter grid for that folder. Tapping a video makes it the single entry of
 * selectedImages and opens the format dialog, which writes the output size into
 * VideoMaker_Prewedding_Application before starting the editor. Which grid is visible decides what
 * back does: from videos it returns to the folders, and from the folders it goes to the home
 * screen.
 */
package quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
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
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import app.ads.AdManager;
import app.image.AppFiles;

import model.ImageFolder;
import model.ImageItem;
import model.IntentData;
import model.SelectedImage;

import java.io.File;
import java.util.ArrayList;

import quavator.prewedding.phototovideomaker.R;
import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_aniversary_Util.VideoMaker_Prewedding_Application;

public class VideoMaker_Prewedding_VideoGallary extends AppCompatActivity {

    /**
     * onCreate assigns these view fields twice, first with findViewById and then through
     * ButterKnife.bind, which looks up the same ids again in the binding class.
     */
    @BindView(R.id.LL_Buttom)
    public LinearLayout videomaker_prewedding_LL_Buttom;

    @BindView(R.id.RV_Images)
    public RecyclerView videomaker_prewedding_RV_Images;

    @BindView(R.id.RV_ImgFolder)
    public RecyclerView videomaker_prewedding_RV_ImgFolder;

    @BindView(R.id.TV_Nodata)
    public AppCompatTextView videomaker_prewedding_TV_Nodata;

    @BindView(R.id.TV_gallryTitle)
    public AppCompatTextView videomaker_prewedding_TV_gallryTitle;

    @BindView(R.id.LL_btnNxt)
    public ImageView videomaker_prewedding_LL_btnNxt;

    // All video folders found on the device
    public static ArrayList<ImageFolder> folders = new ArrayList<ImageFolder>();

    // The currently selected video, with its folder and position
    public static ArrayList<SelectedImage> selectedImages = new ArrayList<SelectedImage>();
    /**
     * Replaced by a new instance when a scan finishes, and set on the folder grid.
     */
    public FolderAdapter folderAdapter;
    /**
     * Replaced by a new instance each time a folder is opened, and bound to that folder's index in
     * folders.
     */
    public ImageAdapter imageAdapter;
    /**
     * progressDialog covers the folder scan and is dismissed at its end; formatDialog is rebuilt
     * each time a video is chosen.
     */
    public Dialog progressDialog, formatDialog;

    /**
     * Written by the scan loop for each cursor row; true means i holds the index of an existing
     * folder with the same name.
     */
    public boolean folderFound;

    /**
     * The binding class calls this when the back icon is tapped. On the folder grid it acts like
     * back; otherwise it returns from a folder's videos to the folders with the title "Gallery",
     * where onBackPressed uses "Video Gallery".
     */
    @OnClick
    public void clk_gallryback() {

        if (videomaker_prewedding_RV_ImgFolder.getVisibility() == View.VISIBLE) {
            onBackPressed();
        } else {
            try {
                videomaker_prewedding_TV_gallryTitle.setText("Gallery");
                videomaker_prewedding_RV_Images.setVisibility(View.GONE);
                videomaker_prewedding_RV_ImgFolder.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Shows the progress dialog, then scans on a worker thread only while the folder grid is
     * visible. The list it returns is filled later by that thread, so it may be incomplete when
     * returned. The dialog is dismissed only in the UI-thread callback at the end of the scan.
     */
    public ArrayList<ImageFolder> loadFolders() {


        progressDialog = AppFiles.showSaveVideoDialog(VideoMaker_Prewedding_VideoGallary.this);

        if (videomaker_prewedding_RV_ImgFolder.getVisibility() == View.VISIBLE) {
            // The old list is emptied before the field is replaced, so any holder of the previous
            // reference sees it empty.
            folders.clear();
            folders = new ArrayList<>();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Only the file path and bucket name are read. Rows come newest first, so
                    // folders appear in the order of their newest video, and each folder's videos
                    // stay newest first.
                    final Cursor cursor = getApplicationContext().getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,

                            new String[]

                                    // Select media path (in order to create a file) and folder name (to differentiate between folders and to create parent file)
                                    {MediaStore.Video.Media.DATA,
                                            MediaStore.Video.Media.BUCKET_DISPLAY_NAME},

                            null, null, MediaStore.Video.Media.DATE_TAKEN + " DESC");
                    // Index of the matched folder for the current row; it is read only when
                    // folderFound is true.
                    int i = 0;
                    // Without a media provider the cursor is null and the gallery stays empty.
                    int pathColumn = cursor == null ? 0 : cursor.getColumnIndexOrThrow(MediaStore.Video.Media.DATA);
                    int folderName = cursor == null ? 0 : cursor.getColumnIndexOrThrow(MediaStore.Video.Media.BUCKET_DISPLAY_NAME);
                    while (cursor != null && cursor.moveToNext()) {

                        try {

                            String name, path;

                            // Videos with no bucket name are grouped under the folder name "0".
                            if (cursor.getString(folderName) == null) {
                                name = "0";
                            } else {
                                name = cursor.getString(folderName);
                            }
                            path = cursor.getString(pathColumn);

                            // Linear, case-sensitive search by folder name. For example, rows
                            // (A,x), (B,y), (A,z) produce folders A:[x,z] and B:[y].
                            for (int g = 0; g < folders.size(); g++) {
                                if (folders.get(g).getFolderName().equals(name)) {

                                    folderFound = true;
                                    i = g;
                                    break;

                                } else {
                                    folderFound = false;
                                }
                            }
                            if (folderFound) {
                                ArrayList<ImageItem> imageItems = new ArrayList<>();
                                ImageItem itm = new ImageItem();
                                itm.setPath(path);
                                itm.setChecked(false);
                                itm.setStatus(0);
                                // Copies the folder's current videos into a new list, appends this
                                // one, and stores the new list back on the folder.
                                imageItems.addAll(folders.get(i).getImages());
                                imageItems.add(itm);

                                folders.get(i).setImages(imageItems);

                            } else {
                                // Every new folder starts with exactly one video, which lets
                                // FolderAdapter read item 0 for its thumbnail.
                                ArrayList<ImageItem> imageItems = new ArrayList<>();
                                ImageItem itm = new ImageItem();
                                itm.setPath(path);
                                itm.setChecked(false);
                                itm.setStatus(0);
                                imageItems.add(itm);

                                ImageFolder folder = new ImageFolder();
                                folder.setFolderName(name);
                                folder.setImages(imageItems);
                                folders.add(folder);
                            }

                        } catch (Exception e) {
                            // A row that throws is logged and skipped, and the scan goes on with
                            // the next row.
                            e.printStackTrace();
                        }
                    }
                    if (cursor != null) {
                        cursor.close();
                    }


                    // The adapter is attached on the UI thread, because views may only be changed
                    // there, and only after the list is fully built.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {

                            folderAdapter = new FolderAdapter();
                            videomaker_prewedding_RV_ImgFolder.setLayoutManager(new GridLayoutManager(VideoMaker_Prewedding_VideoGallary.this, 3));
                            videomaker_prewedding_TV_gallryTitle.setText("Video Gallery");
                            videomaker_prewedding_RV_ImgFolder.setAdapter(folderAdapter);
                            AppFiles.dismissDialog(progressDialog);
                        }
                    });

                }
            }).start();

        }
        return folders;
    }

    @Override
    public void onBackPressed() {
        // From the folder grid, back starts the home activity and finishes this one; from a
        // folder's videos it returns to the folders.
        if (videomaker_prewedding_RV_ImgFolder.getVisibility() == View.VISIBLE) {
            startActivity(new Intent(VideoMaker_Prewedding_VideoGallary.this, VideoMaker_Prewedding_ActHome.class));
            finish();
        } else {

            try {
                videomaker_prewedding_TV_gallryTitle.setText("Video Gallery");
                videomaker_prewedding_RV_Images.setVisibility(View.GONE);
                videomaker_prewedding_RV_ImgFolder.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videomaker_prewedding_gallary);
        videomaker_prewedding_RV_Images = findViewById(R.id.RV_Images);
        videomaker_prewedding_LL_Buttom = findViewById(R.id.LL_Buttom);
        videomaker_prewedding_LL_btnNxt = findViewById(R.id.LL_btnNxt);
        videomaker_prewedding_RV_ImgFolder = findViewById(R.id.RV_ImgFolder);
        videomaker_prewedding_TV_Nodata = findViewById(R.id.TV_Nodata);
        videomaker_prewedding_TV_gallryTitle = findViewById(R.id.TV_gallryTitle);
        // Besides reassigning the fields, this binding wires the back icon to clk_gallryback.
        ButterKnife.bind(this);
        // Starts each visit with an empty selection, because the list is static and would
        // otherwise keep a previous pick.
        selectedImages = new ArrayList<>();
        videomaker_prewedding_LL_Buttom.setVisibility(View.GONE);
        videomaker_prewedding_LL_btnNxt.setVisibility(View.GONE);
        // Runs last because it needs the views assigned above; the scan happens only if the layout
        // inflates RV_ImgFolder as visible.
        loadFolders();
    }

    /**
     * Requires selectedImages to hold at least one entry, because index 0 is read. Any exception
     * here is only logged. The defaults isSquare = true and imageFolderSuffix = 1 match the square option before the user
     * taps.
     */
    public void showFormatDialog() {
        try {
            formatDialog = new Dialog(this);
            formatDialog.setContentView(R.layout.videomaker_prewedding_alertdialog_format_select);

            AdManager.getInstance(this).showNative(formatDialog.findViewById(R.id.st_nat_ad));

            formatDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            formatDialog.setCancelable(true);
            formatDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
            formatDialog.setCanceledOnTouchOutside(true);
            formatDialog.show();
            VideoMaker_Prewedding_Application.isSquare = true;
            VideoMaker_Prewedding_Application.imageFolderSuffix = 1;
            // Only the absolute path of the first selected video is passed on, inside the
            // IntentData.
            final File file = new File(selectedImages.get(0).getPath());
            final IntentData intentData = new IntentData();


            final AppCompatImageView instaIcon = formatDialog.findViewById(R.id.Img_DInsta);
            final AppCompatImageView whatsappIcon = formatDialog.findViewById(R.id.Img_DWtsapp);

            intentData.setVideoPath(file.getAbsolutePath());
            // square and vertical look up the same ids as instaIcon and whatsappIcon, so each tap
            // swaps the two icons' selected drawables.
            AppCompatImageView square = formatDialog.findViewById(R.id.Img_DInsta);
            AppCompatImageView vertical = formatDialog.findViewById(R.id.Img_DWtsapp);
            square.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    VideoMaker_Prewedding_Application.isSquare = true;
                    VideoMaker_Prewedding_Application.imageFolderSuffix = 1;
                    instaIcon.setImageDrawable(getResources().getDrawable(R.drawable.sq_sel));
                    whatsappIcon.setImageDrawable(getResources().getDrawable(R.drawable.verti));


                }
            });
            vertical.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    VideoMaker_Prewedding_Application.isSquare = false;
                    VideoMaker_Prewedding_Application.imageFolderSuffix = 2;
                    whatsappIcon.setImageDrawable(getResources().getDrawable(R.drawable.ver_sel));
                    instaIcon.setImageDrawable(getResources().getDrawable(R.drawable.squar));

                }

            });
            // Next turns the chosen format into the shared video size, closes the dialog and opens
            // the editor with the path.
            LinearLayout linearLayout = formatDialog.findViewById(R.id.LL_FormateNxt);
            linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // On Next, videoHeight becomes 720 when isSquare is true and 720 + 560 = 1280
                    // otherwise. videoWidth is always 720.
                    if (VideoMaker_Prewedding_Application.isSquare) {
                        VideoMaker_Prewedding_Application.videoHeight = 720;
                    } else {
                        VideoMaker_Prewedding_Application.videoHeight = 720 + 560;
                    }
                    VideoMaker_Prewedding_Application.videoWidth = 720;
                    formatDialog.dismiss();
                    // The gallery is not finished here, so back from the editor returns to it.
                    Intent intent = new Intent(VideoMaker_Prewedding_VideoGallary.this, VideoMaker_Prewedding_VideoEdit.class);
                    intent.putExtra("mIntentData", intentData);
                    startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Adapters
     **/

    public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderHolder> {

        @Override
        public void onBindViewHolder(final FolderHolder holder, final int position) {

            // This thumbnail load sits outside the try. It relies on every folder holding at least
            // one video, as loadFolders guarantees.
            Glide.with(getApplicationContext()).load(folders.get(position).getImages().get(0).getPath()).into(holder.thumbnail);

            try {
                // The File is used only for getName, which returns the text after the last path
                // separator; a bucket name without separators passes through unchanged.
                final File file = new File(folders.get(position).getFolderName());
                holder.nameText.setText(file.getName());
                holder.countText.setText(folders.get(position).getImages().size() + "");

                // The click handler captures the position at bind time and uses it as the folder
                // index for the video grid.
                holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        try {
                            videomaker_prewedding_RV_Images.setLayoutManager(new GridLayoutManager(VideoMaker_Prewedding_VideoGallary.this, 3));
                            imageAdapter = new ImageAdapter(position);
                            videomaker_prewedding_RV_Images.setAdapter(imageAdapter);
                            videomaker_prewedding_RV_ImgFolder.setVisibility(View.GONE);
                            videomaker_prewedding_RV_Images.setVisibility(View.VISIBLE);
                            videomaker_prewedding_TV_gallryTitle.setText(file.getName());

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public FolderAdapter.FolderHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new FolderHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.videomaker_prewedding_gallery_folder, parent, false));
        }

        @Override
        public int getItemCount() {
            // One cell per folder in the static list.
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

    // Image Adapter
    public class ImageAdapter extends RecyclerView.Adapter<ImageAdapter.ImageHolder> {

        /**
         * Index into folders. It must stay valid while this adapter is attached, so a rescan that
         * rebuilds folders would make it point elsewhere.
         */
        public int folderIndex;

        public ImageAdapter(int index) {
            folderIndex = index;
        }

        @Override
        public void onBindViewHolder(final ImageHolder holder, final int position) {

            try {
                Glide.with(VideoMaker_Prewedding_VideoGallary.this).load(folders.get(folderIndex).getImages().get(position).getPath()).into(holder.thumbnail);
                int status = folders.get(folderIndex).getImages().get(position).getStatus();
                // Status 0 shows the unselected icon and any other value the selected one;
                // loadFolders creates every video with status 0.
                if (status == 0) {
                    holder.selectIcon.setImageResource(R.drawable.unselect_img);
                } else {
                    status = folders.get(folderIndex).getImages().get(position).getStatus();
                    holder.selectIcon.setImageResource(R.drawable.select_img);
                }
                holder.thumbnail.setOnClickListener(new View.OnClickListener() {
                    @Override

                    public void onClick(View v) {

                        try {
                            // Paths ending in ".gif" or ".GIF" exactly are rejected with a toast;
                            // other casings pass.
                            if (folders.get(folderIndex).getImages().get(position).getPath().endsWith(".gif") || folders.get(folderIndex).getImages().get(position).getPath().endsWith(".GIF")) {
                                Toast.makeText(VideoMaker_Prewedding_VideoGallary.this, "Please Select only Video", Toast.LENGTH_SHORT).show();
                            } else {
                                // Clearing first keeps exactly one entry, which is the index 0
                                // that showFormatDialog reads.
                                selectedImages.clear();
                                selectedImages.add(new SelectedImage(folderIndex, position, folders.get(folderIndex).getImages().get(position).getPath()));
                                showFormatDialog();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public ImageAdapter.ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ImageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.videomaker_prewedding_user_images, parent, false));
        }

        @Override
        public int getItemCount() {
            // The number of videos in the folder this adapter was created for.
            return folders.get(folderIndex).getImages().size();
        }


        public class ImageHolder extends RecyclerView.ViewHolder {

            public AppCompatImageView thumbnail, selectIcon;

            public ImageHolder(View itemView) {
                super(itemView);
                thumbnail = itemView.findViewById(R.id.Img_usrPic);
                selectIcon = itemView.findViewById(R.id.Img_SelectPic);
            }
        }
    }


}
