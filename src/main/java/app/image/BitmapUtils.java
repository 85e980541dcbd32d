/*
 * Turns a picked photo path into a bitmap sized for the video. decodeResizedBitmap resolves the
 * path, subsamples and caps the image at 1920x1080, applies the EXIF rotation and scales it toward
 * the application's frame size; loadProcessedBitmap then either fills the video size with a
 * blurred cover-crop of it or, through createSquareBitmap, centers the photo over that blurred
 * backdrop. The frame and video sizes are static fields of VideoMaker_Prewedding_Application and
 * must hold real values before any of this runs. The remaining helpers list asset folders, load
 * asset bitmaps, order image files and start activities carrying an IntentData extra.
 */
package app.image;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_aniversary_Util.VideoMaker_Prewedding_Application;
import model.IntentData;
import app.util.FileSortComparator;

/**
 * Static helpers that decode photos to the frame size, cover-crop, blur and composite bitmaps to the
 * video size held by VideoMaker_Prewedding_Application, and list asset paths.
 */
public class BitmapUtils {

    /**
     * Shared static slot set to the IOException thrown while reading EXIF data in
     * decodeResizedBitmap; nothing clears it, so it keeps the latest failure across later
     * successful calls.
     */
    public static IOException lastException;

    /**
     * Decodes a file path or content URI in two passes: a bounds-only decode yields the source
     * size, the target is capped at 1920x1080 keeping the aspect ratio, and calculateInSampleSize
     * picks the subsample factor for the full decode. The decoded image is then stretched to the
     * target size, rotated by its EXIF orientation and scaled once more against the frame size.
     */
    public static Bitmap decodeResizedBitmap(String path) {
        int targetHeight;
        int scaledHeight;
        String resolveImagePath = resolveImagePath(path);
        logDebug("SaveTempImages", "..\nBefore : " + path + "\nAfter: " + resolveImagePath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(resolveImagePath, options);
        // inJustDecodeBounds is still true here, so this call only fills the bounds again and
        // returns null; bitmap starts from this value before the full decode below.
        Bitmap decodeFile = BitmapFactory.decodeFile(resolveImagePath, options);
        int height = options.outHeight;
        int width = options.outWidth;
        float aspectRatio = ((float) width) / ((float) height);
        // Only images taller than 1080 or wider than 1920 shrink, matched on whichever side
        // overflows the 16:9 box. Example: 4000x3000 has ratio 1.33, below 1.78, so the height
        // becomes 1080 and the width (1080 / 3000) * 4000 = 1440. Smaller images keep their own
        // size.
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
            targetHeight = height;
        }
        // options.outWidth and outHeight still hold the source size at this point, so the factor
        // compares the source against the capped target.
        options.inSampleSize = calculateInSampleSize(options, width, targetHeight);
        options.inJustDecodeBounds = false;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // Gives the decoder a 16 KB scratch buffer for this decode.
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
        // After the full decode options.outWidth and outHeight describe the subsampled result, so
        // these factors stretch that result to exactly width by targetHeight when drawn centered
        // and scaled around the center.
        float scaleX = ((float) width) / ((float) options.outWidth);
        float scaleY = ((float) targetHeight) / ((float) options.outHeight);
        float centerX = ((float) width) / 2.0f;
        float centerY = ((float) targetHeight) / 2.0f;
        Matrix matrix = new Matrix();
        matrix.setScale(scaleX, scaleY, centerX, centerY);
        Canvas canvas = new Canvas(outputBitmap);
        canvas.setMatrix(matrix);
        // Paint flag 2 is FILTER_BITMAP_FLAG, which smooths the scaled draw.
        canvas.drawBitmap(bitmap, centerX - ((float) (bitmap.getWidth() / 2)), centerY - ((float) (bitmap.getHeight() / 2)), new Paint(2));
        try {
            // Standard EXIF orientation values 6, 3 and 8 mean rotate by 90, 180 and 270 degrees;
            // a missing tag (default 0) and every other value, including the mirrored ones, keep
            // the identity matrix.
            int attributeInt = new ExifInterface(resolveImagePath).getAttributeInt("Orientation", 0);
            logVerbose("EXIF", "Exif: " + attributeInt);
            Matrix rotationMatrix = new Matrix();
            if (attributeInt == 6) {
                rotationMatrix.postRotate(90.0f);
                logVerbose("EXIF", "Exif: " + attributeInt);
            } else if (attributeInt == 3) {
                rotationMatrix.postRotate(180.0f);
                logVerbose("EXIF", "Exif: " + attributeInt);
            } else if (attributeInt == 8) {
                rotationMatrix.postRotate(270.0f);
                logVerbose("EXIF", "Exif: " + attributeInt);
            }
            // Always produces a new bitmap, even with the identity matrix; the filter flag smooths
            // the rotated pixels.
            Bitmap createBitmap = Bitmap.createBitmap(outputBitmap, 0, 0, outputBitmap.getWidth(), outputBitmap.getHeight(), rotationMatrix, true);
            int frameHeight = VideoMaker_Prewedding_Application.frameHeight;
            int frameWidth = VideoMaker_Prewedding_Application.frameWidth;
            // Portrait results are scaled to frameHeight with the width following the ratio, all
            // others to frameWidth with the height following, using integer division. Example: a
            // 1080x1440 image with a 1080x1920 frame becomes 1080 * 1920 / 1440 = 1440 wide and
            // 1920 high.
            if (createBitmap.getWidth() < createBitmap.getHeight()) {
                frameWidth = (createBitmap.getWidth() * frameHeight) / createBitmap.getHeight();
            } else {
                frameHeight = (createBitmap.getHeight() * frameWidth) / createBitmap.getWidth();
            }
            Bitmap createScaledBitmap = Bitmap.createScaledBitmap(createBitmap, frameWidth, frameHeight, true);
            logTrace("ReSizeBitmap", "Width : " + frameWidth + "\tHeight : " + frameHeight);
            return createScaledBitmap;
        } catch (IOException e) {
            lastException = e;
            e.printStackTrace();
            return outputBitmap;
        }
    }

    /**
     * decodeResizedBitmap hands the path returned here to both BitmapFactory and ExifInterface, so
     * both read the same resolved file.
     */
    public static String resolveImagePath(String path) {
        Uri parse = Uri.parse(path);
        // Content URIs are resolved to a file path through the "_data" column. A null or empty
        // cursor, or one without that column, falls back to the URI's own path.
        Cursor query = VideoMaker_Prewedding_Application.getInstance().getContentResolver().query(parse, null, null, null, null);
        if (query == null) {
            return parse.getPath();
        }
        try {
            int column = query.getColumnIndex(MediaStore.MediaColumns.DATA);
            // Only the first row of the cursor is read.
            return column != -1 && query.moveToFirst() ? query.getString(column) : parse.getPath();
        } finally {
            query.close();
        }
    }

    /**
     * Chooses a decode subsample factor: the rounded source-to-target ratio of the side that needs
     * less shrinking, then raised one step at a time until the sampled pixel count is no more than
     * twice the target's. Example: 4000x3000 against 1440x1080 gives round(2.78) = 3 on both
     * sides, and 12,000,000 / 9 = 1,333,333 is under 3,110,400, so 3 is returned. A source that
     * already fits starts at 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize;
        int height = options.outHeight;
        int width = options.outWidth;
        if (height > reqHeight || width > reqWidth) {
            int heightRatio = Math.round(((float) height) / ((float) reqHeight));
            int widthRatio = Math.round(((float) width) / ((float) reqWidth));
            // Keeps the smaller of the two ratios, so after sampling neither side ends up much
            // smaller than its target.
            if (heightRatio >= widthRatio) {
                heightRatio = widthRatio;
            }
            inSampleSize = heightRatio;
        } else {
            inSampleSize = 1;
        }
        // Handles sources whose shape differs from the target. Example: 3000x3000 against 1000x100
        // starts at min(3, 30) = 3, and the loop climbs to 7, where 9,000,000 / 49 = 183,673 fits
        // within 2 * 100,000.
        while (((float) (width * height)) / ((float) (inSampleSize * inSampleSize)) > ((float) (reqWidth * reqHeight * 2))) {
            inSampleSize++;
        }
        return inSampleSize;
    }


    // Logging hooks; they do nothing.
    public static void logVerbose(String tag, String message) {
    }

    public static void logDebug(String tag, String message) {
    }

    public static void logTrace(String tag, String message) {
    }

    /**
     * Cover-crops to exactly targetWidth by targetHeight: scale by the larger ratio, center, and
     * let the canvas clip the overflow. The same instance comes back when the sizes already match,
     * so the result may be the input itself. Example: 1000x500 to 720x1280 scales by 2.56 to
     * 2560x1280 at left -920, top 0.
     */
    public static Bitmap centerCropBitmap(Bitmap bitmap, int targetWidth, int targetHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width == targetWidth && height == targetHeight) {
            return bitmap;
        }
        float scale = Math.max(((float) targetWidth) / ((float) width), ((float) targetHeight) / ((float) height));
        float scaledWidth = ((float) width) * scale;
        float scaledHeight = ((float) height) * scale;
        float left = (((float) targetWidth) - scaledWidth) / 2.0f;
        float top = (((float) targetHeight) - scaledHeight) / 2.0f;
        Bitmap result = Bitmap.createBitmap(targetWidth, targetHeight, bitmap.getConfig());
        new Canvas(result).drawBitmap(bitmap, null, new RectF(left, top, scaledWidth + left, scaledHeight + top), null);
        return result;
    }

    // Blurs with a triangle-weighted kernel of radius 20, first along rows, then along columns.
    public static Bitmap blurBitmap(Bitmap bitmap) {
        // Scaling by 1.0 keeps the size; the mutable copy taken next receives the blurred pixels,
        // so the caller's bitmap is never altered.
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, Math.round(((float) bitmap.getWidth()) * 1.0f), Math.round(((float) bitmap.getHeight()) * 1.0f), false);
        Bitmap copy = scaledBitmap.copy(scaledBitmap.getConfig(), true);
        int width = copy.getWidth();
        int height = copy.getHeight();
        int pixelCount = width * height;
        int[] pixels = new int[pixelCount];
        logDebug("pix", width + " " + height + " " + pixelCount);
        copy.getPixels(pixels, 0, width, 0, 0, width, height);
        int lastColumn = width - 1;
        int lastRow = height - 1;
        int[] reds = new int[pixelCount];
        int[] greens = new int[pixelCount];
        int[] blues = new int[pixelCount];
        // For each column in the row pass, or each row in the column pass, the clamped index of
        // the pixel that enters the window 21 steps ahead; it is filled on the first row or column
        // and reused for all the others.
        int[] edgeOffsets = new int[Math.max(width, height)];
        // Lookup table dividing a weighted sum by 441 (21 * 21)
        int[] divideTable = new int[112896];
        // The weights 21 - |offset| add up to 441, so the largest possible sum, 255 * 441 =
        // 112455, stays below the 112896 = 256 * 441 entries.
        for (int k = 0; k < 112896; k++) {
            divideTable[k] = k / 441;
        }
        // Circular stack of 41 rgb entries
        int[][] stack = new int[41][3];
        // index walks every pixel in row-major order during the row pass, and rowOffset marks the
        // start of the current row.
        int index = 0;
        int rowOffset = 0;
        for (int y = 0; y < height; y++) {
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int redOutSum = 0;
            int greenOutSum = 0;
            int blueOutSum = 0;
            int redInSum = 0;
            int greenInSum = 0;
            int blueInSum = 0;
            // Primes the window for x = 0: positions left of the edge repeat the first pixel,
            // positions past the last column repeat the last one, entries at or left of center
            // feed the out sums and those right of center the in sums.
            for (int offset = -20; offset <= 20; offset++) {
                int pixel = pixels[index + Math.min(lastColumn, Math.max(offset, 0))];
                int[] entry = stack[offset + 20];
                // Splits the packed color into its red, green and blue bytes; alpha takes no part
                // in the blur.
                entry[0] = (pixel & 16711680) >> 16;
                entry[1] = (pixel & 65280) >> 8;
                entry[2] = pixel & 255;
                int weight = 21 - StrictMath.abs(offset);
                redSum += entry[0] * weight;
                greenSum += entry[1] * weight;
                blueSum += entry[2] * weight;
                if (offset > 0) {
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                } else {
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                }
            }
            int stackPointer = 20;
            for (int x = 0; x < width; x++) {
                // The pixel's blurred channel is its weighted window sum divided by 441, read from
                // the table.
                reds[index] = divideTable[redSum];
                greens[index] = divideTable[greenSum];
                blues[index] = divideTable[blueSum];
                // Sliding one step lowers the weight of every pixel at or left of center by one,
                // which subtracting outSum does, and raises every pixel right of center plus the
                // entering one by one, which adding the in sum with the new pixel does.
                int redRemaining = redSum - redOutSum;
                int greenRemaining = greenSum - greenOutSum;
                int blueRemaining = blueSum - blueOutSum;
                // This slot holds the pixel at x - 20, which leaves the window; it is removed from
                // the out sum and the slot is refilled with the entering pixel at x + 21.
                int[] entry = stack[((stackPointer - 20) + 41) % 41];
                int redOutRemaining = redOutSum - entry[0];
                int greenOutRemaining = greenOutSum - entry[1];
                int blueOutRemaining = blueOutSum - entry[2];
                if (y == 0) {
                    edgeOffsets[x] = Math.min(x + 20 + 1, lastColumn);
                }
                int pixel = pixels[rowOffset + edgeOffsets[x]];
                entry[0] = (pixel & 16711680) >> 16;
                entry[1] = (65280 & pixel) >> 8;
                entry[2] = pixel & 255;
                int redIn = redInSum + entry[0];
                int greenIn = greenInSum + entry[1];
                int blueIn = blueInSum + entry[2];
                redSum = redRemaining + redIn;
                greenSum = greenRemaining + greenIn;
                blueSum = blueRemaining + blueIn;
                // The center moves one step right, so the pixel now at center shifts from the in
                // sums to the out sums, restoring the split for the next step.
                stackPointer = ((stackPointer + 1) % 41) % 41;
                int[] nextEntry = stack[stackPointer % 41];
                redOutSum = redOutRemaining + nextEntry[0];
                greenOutSum = greenOutRemaining + nextEntry[1];
                blueOutSum = blueOutRemaining + nextEntry[2];
                redInSum = redIn - nextEntry[0];
                greenInSum = greenIn - nextEntry[1];
                blueInSum = blueIn - nextEntry[2];
                index++;
            }
            rowOffset += width;
        }
        // Column pass over the row-blurred channel arrays, writing the final colors back into
        // pixels.
        int x = 0;
        while (x < width) {
            // yOffset starts 20 rows above the top; Math.max clamps it to row 0, so the first row
            // stands in for the missing rows above.
            int yOffset = width * (-20);
            int redSum = 0;
            int greenSum = 0;
            int blueSum = 0;
            int redOutSum = 0;
            int greenOutSum = 0;
            int blueOutSum = 0;
            int redInSum = 0;
            int greenInSum = 0;
            int blueInSum = 0;
            for (int offset = -20; offset <= 20; offset++) {
                int sourceIndex = Math.max(0, yOffset) + x;
                int[] entry = stack[offset + 20];
                entry[0] = reds[sourceIndex];
                entry[1] = greens[sourceIndex];
                entry[2] = blues[sourceIndex];
                int weight = 21 - StrictMath.abs(offset);
                redSum += reds[sourceIndex] * weight;
                greenSum += greens[sourceIndex] * weight;
                blueSum += blues[sourceIndex] * weight;
                if (offset > 0) {
                    redInSum += entry[0];
                    greenInSum += entry[1];
                    blueInSum += entry[2];
                } else {
                    redOutSum += entry[0];
                    greenOutSum += entry[1];
                    blueOutSum += entry[2];
                }
                // The window reads row offset clamped to 0..lastRow: yOffset stops growing once
                // offset reaches lastRow, so images with fewer than 21 rows repeat their last row
                // rather than reading beyond it.
                if (offset < lastRow) {
                    yOffset += width;
                }
            }
            int stackPointer = 20;
            int destIndex = x;
            for (int y = 0; y < height; y++) {
                // Each pixel keeps its original alpha byte; only red, green and blue are replaced.
                pixels[destIndex] = (pixels[destIndex] & 0xff000000) | (divideTable[redSum] << 16) | (divideTable[greenSum] << 8) | divideTable[blueSum];
                int redRemaining = redSum - redOutSum;
                int greenRemaining = greenSum - greenOutSum;
                int blueRemaining = blueSum - blueOutSum;
                int[] entry = stack[((stackPointer - 20) + 41) % 41];
                int redOutRemaining = redOutSum - entry[0];
                int greenOutRemaining = greenOutSum - entry[1];
                int blueOutRemaining = blueOutSum - entry[2];
                if (x == 0) {
                    // Row of the pixel entering below the window, clamped to the last row and
                    // stored already multiplied by width.
                    edgeOffsets[y] = Math.min(y + 21, lastRow) * width;
                }
                int sourceIndex = edgeOffsets[y] + x;
                entry[0] = reds[sourceIndex];
                entry[1] = greens[sourceIndex];
                entry[2] = blues[sourceIndex];
                int redIn = redInSum + entry[0];
                int greenIn = greenInSum + entry[1];
                int blueIn = blueInSum + entry[2];
                redSum = redRemaining + redIn;
                greenSum = greenRemaining + greenIn;
                blueSum = blueRemaining + blueIn;
                stackPointer = ((stackPointer + 1) % 41) % 41;
                int[] nextEntry = stack[stackPointer];
                redOutSum = redOutRemaining + nextEntry[0];
                greenOutSum = greenOutRemaining + nextEntry[1];
                blueOutSum = blueOutRemaining + nextEntry[2];
                redInSum = redIn - nextEntry[0];
                greenInSum = greenIn - nextEntry[1];
                blueInSum = blueIn - nextEntry[2];
                destIndex += width;
            }
            x++;
        }
        logDebug("pix", width + " " + height + " " + pixelCount);
        // Writes all blurred pixels into the mutable copy, which is the returned bitmap.
        copy.setPixels(pixels, 0, width, 0, 0, width, height);
        return copy;
    }

    /**
     * Returns asset-relative paths under "frames" or "frames2" depending on isSquare. Returns
     * null when the listing is null and an empty array on IOException, so callers must handle
     * both.
     */
    public static String[] listFrameAssets(Activity activity) {
        String[] paths;
        String[] emptyResult = new String[0];
        try {
            // isSquare is read on every call, so the folder follows the current value of the
            // static flag.
            if (VideoMaker_Prewedding_Application.isSquare) {
                String[] names = activity.getAssets().list("frames");
                if (names == null) {
                    return names;
                }
                ArrayList pathList = new ArrayList();
                for (String name : names) {
                    pathList.add("frames/" + name);
                }
                paths = (String[]) pathList.toArray(new String[pathList.size()]);
            } else {
                String[] names = activity.getAssets().list("frames2");
                if (names == null) {
                    return names;
                }
                ArrayList pathList = new ArrayList();
                for (String name : names) {
                    pathList.add("frames2/" + name);
                }
                paths = (String[]) pathList.toArray(new String[pathList.size()]);
            }
            return paths;
        } catch (IOException e) {
            e.printStackTrace();
            return emptyResult;
        }
    }

    /**
     * Lists paths under strickers11 with the same null and empty-array results as listFrameAssets,
     * but with one fixed folder and no isSquare choice.
     */
    public static String[] listStickerAssets(Activity activity) {
        String[] paths;
        String[] emptyResult = new String[0];
        try {
            String[] names = activity.getAssets().list("strickers11");
            if (names == null) {
                return names;
            }
            ArrayList pathList = new ArrayList();
            for (String name : names) {
                pathList.add("strickers11/" + name);
            }
            paths = (String[]) pathList.toArray(new String[pathList.size()]);
            return paths;
        } catch (IOException e) {
            e.printStackTrace();
            return emptyResult;
        }
    }

    /**
     * Same contract as listFrameAssets, choosing "Insta/end" or "Whtsapp/end" by isSquare.
     */
    public static String[] listEndAssets(Activity activity) {
        String[] paths;
        String[] emptyResult = new String[0];
        try {
            if (VideoMaker_Prewedding_Application.isSquare) {
                String[] names = activity.getAssets().list("Insta/end");
                if (names == null) {
                    return names;
                }
                ArrayList pathList = new ArrayList();
                for (String name : names) {
                    pathList.add("Insta/end/" + name);
                }
                paths = (String[]) pathList.toArray(new String[pathList.size()]);
            } else {
                String[] names = activity.getAssets().list("Whtsapp/end");
                if (names == null) {
                    return names;
                }
                ArrayList pathList = new ArrayList();
                for (String name : names) {
                    pathList.add("Whtsapp/end/" + name);
                }
                paths = (String[]) pathList.toArray(new String[pathList.size()]);
            }
            return paths;
        } catch (IOException e) {
            e.printStackTrace();
            return emptyResult;
        }
    }

    /**
     * Same contract as listFrameAssets, choosing "Insta/start" or "Whtsapp/start" by isSquare.
     */
    public static String[] listStartAssets(Activity activity) {
        String[] paths;
        String[] emptyResult = new String[0];
        try {
            if (VideoMaker_Prewedding_Application.isSquare) {
                String[] names = activity.getAssets().list("Insta/start");
                if (names == null) {
                    return names;
                }
                ArrayList pathList = new ArrayList();
                for (String name : names) {
                    pathList.add("Insta/start/" + name);
                }
                paths = (String[]) pathList.toArray(new String[pathList.size()]);
            } else {
                String[] names = activity.getAssets().list("Whtsapp/start");
                if (names == null) {
                    return names;
                }
                ArrayList pathList = new ArrayList();
                for (String name : names) {
                    pathList.add("Whtsapp/start/" + name);
                }
                paths = (String[]) pathList.toArray(new String[pathList.size()]);
            }
            return paths;
        } catch (IOException e) {
            e.printStackTrace();
            return emptyResult;
        }
    }

    /**
     * Returns a blurred cover-crop of the photo at videoWidth by videoHeight, drawn onto a new
     * bitmap of that size; any part of the photo outside the crop is lost.
     */
    public static Bitmap fitBlurredToScreen(Bitmap bitmap) {
        Bitmap result = Bitmap.createBitmap(VideoMaker_Prewedding_Application.videoWidth, VideoMaker_Prewedding_Application.videoHeight, Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(blurBitmap(centerCropBitmap(bitmap, VideoMaker_Prewedding_Application.videoWidth, VideoMaker_Prewedding_Application.videoHeight)), 0.0f, 0.0f, null);
        return result;
    }

    /**
     * Centers the photo at its own size over its blurred cover-crop at the video size. A bitmap
     * that already has exactly the video size is returned as it is, with no blur.
     */
    public static Bitmap createSquareBitmap(Bitmap bitmap) {
        Rect destRect;
        String prefix;
        boolean isFixedSize = false;

        Bitmap canvasBitmap = Bitmap.createBitmap(VideoMaker_Prewedding_Application.videoWidth, VideoMaker_Prewedding_Application.videoHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (bitmap.getWidth() == VideoMaker_Prewedding_Application.videoWidth && bitmap.getHeight() == VideoMaker_Prewedding_Application.videoHeight) {
            isFixedSize = true;
            canvasBitmap = bitmap;
        } else {
            Rect sourceRect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
            // Portrait photos are centered horizontally from the top and all others vertically
            // from the left, with no scaling, so anything larger than the canvas is clipped.
            // Example: a 608x1080 photo on a 1080x1080 canvas lands at left 236 and right 844.
            if (bitmap.getWidth() < bitmap.getHeight()) {
                logDebug("DisplayRect", "==>Otgnal width : " + canvasBitmap.getWidth() + "\tbitmapWidth : " + width + "\tbitmapHeight : " + height);
                destRect = new Rect((canvasBitmap.getWidth() - width) / 2, 0, (canvasBitmap.getWidth() + width) / 2, height);
                prefix = "==>";
            } else {
                logDebug("DisplayRect", "==>Otgnal Height : " + canvasBitmap.getHeight() + "\tbitmapWidth : " + width + "\tbitmapHeight : " + height);
                destRect = new Rect(0, (canvasBitmap.getHeight() - height) / 2, width, (canvasBitmap.getHeight() + height) / 2);
                prefix = "====>==>";
            }
            canvas.drawBitmap(bitmap, sourceRect, destRect, null);
            logDebug("DisplayRect", prefix + destRect.left + "\t" + destRect.top + "\t" + destRect.right + "\t" + destRect.bottom);
            canvas.save();
            canvas.restore();
        }
        if (isFixedSize) {
            return canvasBitmap;
        }
        Bitmap result = Bitmap.createBitmap(canvasBitmap.getWidth(), canvasBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas resultCanvas = new Canvas(result);
        Paint paint = new Paint(1);
        // The blurred backdrop fills the whole frame, so SRC_ATOP acts like a plain draw here: the
        // photo covers its rectangle and the still-transparent margins of canvasBitmap leave the
        // blur showing.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        resultCanvas.drawBitmap(blurBitmap(centerCropBitmap(bitmap, VideoMaker_Prewedding_Application.videoWidth, VideoMaker_Prewedding_Application.videoHeight)), 0.0f, 0.0f, null);
        logTrace("BitmapSquare", "Size : " + bitmap.getWidth() + " * " + bitmap.getHeight() + "\tisFixSize: " + isFixedSize);
        resultCanvas.drawBitmap(canvasBitmap, 0.0f, 0.0f, paint);
        paint.setXfermode(null);
        return result;
    }

    /**
     * Sorts the caller's array in place with FileSortComparator, then returns absolute paths with
     * names listed in AppFiles.shapeNames placed after all the others, each group keeping the
     * sorted order. Every .zip file is deleted from disk and left out. Example: sorted input
     * a.png, triangle, b.zip yields the paths of a.png and triangle and deletes b.zip.
     */
    public static ArrayList<String> collectImagePaths(File[] files) {
        ArrayList result = new ArrayList();
        ArrayList shapeNameList = new ArrayList(Arrays.asList(AppFiles.shapeNames));
        Arrays.sort(files, FileSortComparator.INSTANCE);
        ArrayList shapePaths = new ArrayList();
        ArrayList otherPaths = new ArrayList();
        for (File file : files) {
            if (!file.getAbsolutePath().endsWith(".zip")) {
                boolean contains = shapeNameList.contains(file.getName());
                String absolutePath = file.getAbsolutePath();
                if (contains) {
                    shapePaths.add(absolutePath);
                } else {
                    otherPaths.add(absolutePath);
                }
            } else if (file.getAbsolutePath().endsWith(".zip")) {
                // The path comes from a round trip through a file URI before the existence check
                // and delete.
                File zipFile = new File(Uri.fromFile(new File(file.getAbsolutePath())).getPath());
                if (zipFile.exists()) {
                    zipFile.delete();
                }
            }
        }
        result.addAll(otherPaths);
        result.addAll(shapePaths);
        return result;
    }

    /**
     * Opens an asset by its relative path, such as one returned by listFrameAssets, and decodes
     * it. Returns null when the asset cannot be opened or cannot be decoded; once opened, the
     * stream is closed whether decoding succeeds or not.
     */
    public static Bitmap loadAssetBitmap(Context context, String assetPath) {
        InputStream inputStream;
        Bitmap bitmap = null;
        try {
            inputStream = context.getResources().getAssets().open(assetPath);
        } catch (IOException e) {
            e.printStackTrace();
            return bitmap;
        }
        try {
            bitmap = BitmapFactory.decodeStream(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Runs the whole pipeline for one photo: fillScreen true gives only the blurred full-frame
     * version, false gives the sharp photo centered over that blur. System.gc() asks the runtime
     * to reclaim the intermediate bitmaps.
     */
    public static Bitmap loadProcessedBitmap(String path, boolean fillScreen) {
        Bitmap decodedBitmap = BitmapUtils.decodeResizedBitmap(path);
        Bitmap result = fillScreen ? fitBlurredToScreen(decodedBitmap) : createSquareBitmap(decodedBitmap);
        System.gc();
        return result;
    }

    /**
     * Starts cls with intentData under the extra key mIntentData and finishes the current activity
     * only when finishCurrent is set; with shouldStart false the call does nothing at all.
     */
    public static void startActivityWithData(Activity activity, Class<?> cls, boolean shouldStart, IntentData intentData, boolean finishCurrent) {
        if (shouldStart) {
            Intent intent = new Intent(activity, cls);
            intent.putExtra("mIntentData", intentData);
            activity.startActivity(intent);
            if (finishCurrent) {
                activity.finish();
            }
        }
    }
}
