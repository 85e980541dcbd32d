/*
 * The builder holds the source Uri and a guideline mode and packs both as intent extras under the
 * key constants below, which the crop activity reads back under the same names. The activity puts
 * its outcome under CROP_IMAGE_EXTRA_RESULT, and getActivityResult unpacks it.
 */
package quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Entry point of the cropper: activity(uri).setGuidelines(..).start(activity) opens the crop
 * screen for the image at uri, and the caller reads the outcome in onActivityResult (request code
 * 203) with getActivityResult. RESULT_OK carries the cropped image's Uri; 204 carries the error.
 */
public final class VideoMaker_Prewedding_CropImage {
    /**
     * The caller must compare against this in onActivityResult. 204 differs from RESULT_OK (-1)
     * and RESULT_CANCELED (0), so errors are told apart by result code alone.
     */
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    public static final int CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE = 204;
    /**
     * These keys are shared with the crop activity, so renaming one on a single side breaks the
     * handoff.
     */
    public static final String CROP_IMAGE_EXTRA_SOURCE = "CROP_IMAGE_EXTRA_SOURCE";
    public static final String CROP_IMAGE_EXTRA_GUIDELINES = "CROP_IMAGE_EXTRA_GUIDELINES";
    public static final String CROP_IMAGE_EXTRA_RESULT = "CROP_IMAGE_EXTRA_RESULT";

    private VideoMaker_Prewedding_CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    /**
     * Returns null when data is null, as with the cancel button, which sets no result intent.
     */
    public static VideoMaker_Prewedding_CropImageView.CropResult getActivityResult(Intent data) {
        return data != null ? (VideoMaker_Prewedding_CropImageView.CropResult) data.getSerializableExtra(CROP_IMAGE_EXTRA_RESULT) : null;
    }

    public static final class ActivityBuilder {
        private final Uri source;
        /**
         * This default applies when setGuidelines is never called.
         */
        private VideoMaker_Prewedding_CropImageView.Guidelines guidelines = VideoMaker_Prewedding_CropImageView.Guidelines.ON_TOUCH;

        ActivityBuilder(Uri source) {
            this.source = source;
        }

        public ActivityBuilder setGuidelines(VideoMaker_Prewedding_CropImageView.Guidelines guidelines) {
            this.guidelines = guidelines;
            return this;
        }

        public void start(Activity activity) {
            Intent intent = new Intent(activity, VideoMaker_Prewedding_CropImageActivity.class);
            intent.putExtra(CROP_IMAGE_EXTRA_SOURCE, this.source);
            // Guidelines is an enum and so Serializable; the activity reads it back with
            // getSerializableExtra.
            intent.putExtra(CROP_IMAGE_EXTRA_GUIDELINES, this.guidelines);
            activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }
}
