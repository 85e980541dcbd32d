/*
 * onCreate takes the guideline mode and source Uri from the intent, decodes the whole image into
 * the crop view, and only then wires the two buttons. cropAndFinish writes the view's cropped
 * bitmap to a file. finishWith is the single exit for results: it wraps either the file Uri or the
 * exception in a CropResult.
 */
package quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_cropper;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import quavator.prewedding.phototovideomaker.R;

/**
 * The crop screen started by VideoMaker_Prewedding_CropImage: shows the image at the source Uri
 * in a crop view; "Crop" saves the cut part as a JPEG in the cache folder and returns RESULT_OK
 * with its Uri; an image that cannot be read or written returns 204 with the error; back cancels.
 */
public class VideoMaker_Prewedding_CropImageActivity extends AppCompatActivity {
    public VideoMaker_Prewedding_CropImageView cropImageView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.videomaker_prewedding_crop_activity);
        this.cropImageView = findViewById(R.id.videomaker_prewedding_crop_view);
        Intent intent = getIntent();
        // A null mode leaves the view's own default in place.
        VideoMaker_Prewedding_CropImageView.Guidelines guidelines = (VideoMaker_Prewedding_CropImageView.Guidelines) intent.getSerializableExtra(VideoMaker_Prewedding_CropImage.CROP_IMAGE_EXTRA_GUIDELINES);
        if (guidelines != null) {
            this.cropImageView.setGuidelines(guidelines);
        }
        try {
            Uri source = intent.getParcelableExtra(VideoMaker_Prewedding_CropImage.CROP_IMAGE_EXTRA_SOURCE);
            Bitmap bitmap;
            // try-with-resources closes the stream even when decoding throws. A null or unreadable
            // source throws here and takes the error exit.
            try (InputStream in = getContentResolver().openInputStream(source)) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            // decodeStream returns null rather than throwing on undecodable data, so this turns it
            // into an exception on the same error path.
            if (bitmap == null) {
                throw new IOException("Cannot read the image " + source);
            }
            this.cropImageView.setImageBitmap(bitmap);
        } catch (Exception e) {
            finishWith(VideoMaker_Prewedding_CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, null, e);
            // Returning here stops the buttons from being wired on an activity that is already
            // finishing.
            return;
        }
        findViewById(R.id.videomaker_prewedding_crop_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cropAndFinish();
            }
        });
        findViewById(R.id.videomaker_prewedding_crop_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No data intent is set, so getActivityResult returns null for a cancel.
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    public void cropAndFinish() {
        try {
            // The millisecond timestamp keeps earlier crops from being overwritten, except for two
            // crops in the same millisecond.
            File file = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
            try (OutputStream out = new FileOutputStream(file)) {
                // Quality is 95 out of 100. The stream closes before the Uri is handed back, so
                // the file is complete when the caller reads it.
                this.cropImageView.getCroppedImage().compress(Bitmap.CompressFormat.JPEG, 95, out);
            }
            finishWith(RESULT_OK, Uri.fromFile(file), null);
        } catch (Exception e) {
            finishWith(VideoMaker_Prewedding_CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, null, e);
        }
    }

    public void finishWith(int resultCode, Uri uri, Exception error) {
        Intent data = new Intent();
        // Success and error both carry a CropResult: on success the error is null, and on error
        // the Uri is null.
        data.putExtra(VideoMaker_Prewedding_CropImage.CROP_IMAGE_EXTRA_RESULT, new VideoMaker_Prewedding_CropImageView.CropResult(uri, error));
        setResult(resultCode, data);
        finish();
    }
}
