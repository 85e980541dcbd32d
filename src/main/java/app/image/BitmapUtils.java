package app.image;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.net.Uri;

import java.io.IOException;

import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_aniversary_Util.VideoMaker_Prewedding_Application;

public class BitmapUtils {

    public static IOException lastException;

    /**
     * Decodes the image downsampled, draws it into a box of at most 1920x1080 that keeps its
     * aspect ratio, applies the EXIF rotation, then scales it to fit the frame size.
     */
    public static Bitmap decodeResizedBitmap(String path) {
        int targetHeight;
        int scaledHeight;
        String resolveImagePath = resolveImagePath(path);
        BitmapUtils2.logDebug("SaveTempImages", "..\nBefore : " + path + "\nAfter: " + resolveImagePath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, these calls only fill outWidth and outHeight; no pixels are
        // decoded.
        BitmapFactory.decodeFile(resolveImagePath, options);
        Bitmap decodeFile = BitmapFactory.decodeFile(resolveImagePath, options);
        int height = options.outHeight;
        int width = options.outWidth;
        float aspectRatio = ((float) width) / ((float) height);
        // 1.7777778 is 1920/1080. Example: 4000x3000 has a ratio of 1.33, which is below 16:9, so
        // height is pinned to 1080 and width becomes 1080/3000*4000 = 1440.
        if (((float) height) > 1080.0f || ((float) width) > 1920.0f) {
            if (aspectRatio < 1.7777778f) {
                width = (int) ((1080.0f / ((float) height)) * ((float) width));
                scaledHeight = 1080;
            } else if (aspectRatio > 1.7777778f) {
                scaledHeight = (int) ((1920.0f / ((float) width)) * ((float) height));
                width = 1920;
            } else {
                scaledHeight = 1080;
                width = 1920;
            }
            targetHeight = scaledHeight;
        } else {
            // Images inside the box keep their own width and height.
            targetHeight = height;
        }
        options.inSampleSize = calculateInSampleSize(options, width, targetHeight);
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        options.inTempStorage = new byte[16384];
        Bitmap bitmap = decodeFile;
        try {
            bitmap = BitmapFactory.decodeFile(resolveImagePath, options);
        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
        }
        Bitmap outputBitmap = null;
        try {
            outputBitmap = Bitmap.createBitmap(width, targetHeight, Bitmap.Config.ARGB_8888);
        } catch (OutOfMemoryError outOfMemoryError) {
            outOfMemoryError.printStackTrace();
        }
        // After a real decode, outWidth and outHeight hold the sampled size, so these scales map
        // the sampled bitmap exactly onto the target box.
        float scaleX = ((float) width) / ((float) options.outWidth);
        float scaleY = ((float) targetHeight) / ((float) options.outHeight);
        float centerX = ((float) width) / 2.0f;
        float centerY = ((float) targetHeight) / 2.0f;
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, centerX, centerY);
        Canvas canvas = new Canvas(outputBitmap);
        canvas.setMatrix(matrix);
        // Paint flag 2 is FILTER_BITMAP_FLAG, which smooths the scaled pixels.
        canvas.drawBitmap(bitmap, centerX - ((float) (bitmap.getWidth() / 2)), centerY - ((float) (bitmap.getHeight() / 2)), new Paint(2));
        try {
            // EXIF orientations 6, 3 and 8 need 90, 180 and 270 degree turns. A missing tag reads
            // as 0 and leaves the identity matrix.
            int attributeInt = new ExifInterface(resolveImagePath).getAttributeInt("Orientation", 0);
            BitmapUtils2.logVerbose("EXIF", "Exif: " + attributeInt);
            Matrix rotationMatrix = new Matrix();
            if (attributeInt == 6) {
                rotationMatrix.postRotate(90.0f);
                BitmapUtils2.logVerbose("EXIF", "Exif: " + attributeInt);
            } else if (attributeInt == 3) {
                rotationMatrix.postRotate(180.0f);
                BitmapUtils2.logVerbose("EXIF", "Exif: " + attributeInt);
            } else if (attributeInt == 8) {
                rotationMatrix.postRotate(270.0f);
                BitmapUtils2.logVerbose("EXIF", "Exif: " + attributeInt);
            }
            Bitmap createBitmap = Bitmap.createBitmap(outputBitmap, 0, 0, outputBitmap.getWidth(), outputBitmap.getHeight(), rotationMatrix, true);
            int frameHeight = VideoMaker_Prewedding_Application.frameHeight;
            int frameWidth = VideoMaker_Prewedding_Application.frameWidth;
            // Portrait keeps frameHeight and derives the width: 1080x1440 with frameHeight 1920
            // gives 1080*1920/1440 = 1440. Integer division truncates.
            if (createBitmap.getWidth() < createBitmap.getHeight()) {
                frameWidth = (createBitmap.getWidth() * frameHeight) / createBitmap.getHeight();
            } else {
                frameHeight = (createBitmap.getHeight() * frameWidth) / createBitmap.getWidth();
            }
            Bitmap createScaledBitmap = Bitmap.createScaledBitmap(createBitmap, frameWidth, frameHeight, true);
            BitmapUtils2.logTrace("ReSizeBitmap", "Width : " + frameWidth + "\tHeight : " + frameHeight);
            return createScaledBitmap;
        } catch (IOException e) {
            lastException = e;
            e.printStackTrace();
            return outputBitmap;
        }
    }

    public static String resolveImagePath(String path) {
        Uri parse = Uri.parse(path);
        // Content URIs are resolved to a file path through the "_data" column. A null or empty
        // cursor, or one without that column, falls back to the URI's own path.
        Cursor query = VideoMaker_Prewedding_Application.getInstance().getContentResolver().query(parse, null, null, null, null);
        if (query == null) {
            return parse.getPath();
        }
        try {
            int column = query.getColumnIndex("_data");
            return column != -1 && query.moveToFirst() ? query.getString(column) : parse.getPath();
        } finally {
            query.close();
        }
    }

    /**
     * Starts from the smaller of the two rounded ratios, then raises the sample size until the
     * decoded pixels are at most twice the requested area. Example: 4000x3000 to 1440x1080 gives
     * round(2.78) = 3, and 12,000,000/9 = 1,333,333 stays under 3,110,400.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize;
        int height = options.outHeight;
        int width = options.outWidth;
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round(((float) height) / ((float) reqHeight));
            int widthRatio = Math.round(((float) width) / ((float) reqWidth));
            if (heightRatio >= widthRatio) {
                heightRatio = widthRatio;
            }
            inSampleSize = heightRatio;
        } else {
            inSampleSize = 1;
        }
        while (((float) (width * height)) / ((float) (inSampleSize * inSampleSize)) > ((float) (reqWidth * reqHeight * 2))) {
            inSampleSize++;
        }
        return inSampleSize;
    }
}
