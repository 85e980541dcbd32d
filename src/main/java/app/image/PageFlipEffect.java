/*
 * Renders a two-image transition in which an outgoing and an incoming bitmap turn in 3D about a
 * hinge line, either whole or cut into strips. A step setter (setFlipStep90, setFlipStep180 or
 * setStaggeredStep) first turns a frame step into the shared angle and the hinge offset along the
 * frame. A draw method then reads those statics and builds each bitmap's transform with the shared
 * Camera and Matrix. Strip drawing needs a prior slicing call to fill slices, and orientation
 * chooses X-axis or Y-axis turning throughout. All state is static, so values set by one call
 * carry into the next.
 */
package app.image;

import android.graphics.Bitmap;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import quavator.prewedding.phototovideomaker.VideoMaker_Prewedding_Activity.VideoMaker_Prewedding_MultiImage;

public class PageFlipEffect {

    /**
     * Reused for every bitmap draw; anti-aliasing smooths the slanted edges of the turned bitmaps.
     */
    public static final Paint paint;
    /**
     * Current turn in degrees: as step runs from 0 to maxSteps it spans 0..90, 0..180 for
     * setFlipStep180, or 0..300 for setStaggeredStep with eight slices.
     */
    public static float angle;
    public static float displayAngle;
    public static float depthScale;
    /**
     * Number of steps in one sweep: a step equal to maxSteps reaches the setter's final angle.
     */
    public static int maxSteps;
    // 1 flips around the X axis (vertical movement), anything else around the Y axis
    public static int orientation;
    /**
     * Hinge position in pixels; only the one matching orientation is updated, so the other keeps
     * its last value.
     */
    public static float offsetX;
    public static float offsetY;
    /**
     * slices[0] holds the strips of the outgoing bitmap and slices[1] those of the incoming one,
     * sliceCount each.
     */
    public static Bitmap[][] slices;
    /**
     * Integer strip size, frame size divided by sliceCount; remainder pixels at the far edge fall
     * in no strip.
     */
    public static int sliceWidth;
    public static int sliceHeight;
    public static int sliceCount;
    /**
     * Each use saves the camera, rotates, copies into matrix and restores, so rotations never
     * accumulate between draws.
     */
    public static Camera camera;
    public static Matrix matrix;

    static {
        depthScale = 22f;
        maxSteps = 21;
        orientation = 0;
        camera = new Camera();
        matrix = new Matrix();
        paint = new Paint();
        sliceCount = 8;

        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    public static void setFlipStep90(int step) {
        // Example: with maxSteps 21, step 7 gives 30 degrees and an offset of one third of the
        // frame; step 21 gives 90 degrees and puts the hinge at the far edge.
        angle = step * 90f / maxSteps;
        displayAngle = angle;
        if (orientation == 1) {
            offsetY = (displayAngle / 90f) * VideoMaker_Prewedding_MultiImage.frameHeight;
        } else {
            offsetX = (displayAngle / 90f) * VideoMaker_Prewedding_MultiImage.frameWidth;
        }
    }

    public static void setFlipStep180(int step) {
        // Spreads 0..180 degrees over the steps; step 7 gives 60 degrees and step 14 gives 120,
        // while the offset reaches the full frame only at 180.
        angle = step * 180f / maxSteps;
        displayAngle = angle;
        if (orientation == 1) {
            offsetY = (displayAngle / 180f) * VideoMaker_Prewedding_MultiImage.frameHeight;
        } else {
            offsetX = (displayAngle / 180f) * VideoMaker_Prewedding_MultiImage.frameWidth;
        }
    }

    public static void setStaggeredStep(int step) {
        // Full sweep plus the 30 degree delay of every slice after the first
        float totalAngle = 90 + (sliceCount - 1) * 30;
        // With eight slices the total is 90 + 7*30 = 300, so step 7 gives 100 degrees; the offset
        // here is angle/90 of the frame and passes the frame size beyond 90, while
        // drawSlicesStaggered derives its own clamped per-strip offset.
        angle = totalAngle * step / maxSteps;
        displayAngle = angle;
        if (orientation == 1) {
            offsetY = (displayAngle / 90f) * VideoMaker_Prewedding_MultiImage.frameHeight;
        } else {
            offsetX = (displayAngle / 90f) * VideoMaker_Prewedding_MultiImage.frameWidth;
        }
    }

    /**
     * Draws the outgoing bitmap hinged at its leading edge and the incoming one hinged at its
     * trailing edge, both meeting at the current offset, so the pair turns like two faces of a
     * cube; keepFlat skips rotation and lays both flat against the hinge.
     */
    public static void drawFlipFrame(Bitmap leftSide, Bitmap rightSide, Canvas canvas, boolean keepFlat) {
        canvas.save();
        if (orientation == 1) {
            camera.save();
            if (keepFlat) {
                camera.rotateX(0);
            } else {
                // Outgoing image tips from flat at angle 0 to edge-on at 90.
                camera.rotateX(-angle);
            }
            camera.getMatrix(matrix);
            camera.restore();

            // Pre-translation puts the top edge on the rotation axis with the horizontal centre at
            // the camera, keeping perspective symmetric; post-translation moves it back and drops
            // the top edge to offsetY.
            matrix.preTranslate(-VideoMaker_Prewedding_MultiImage.frameWidth / 2, 0);
            matrix.postTranslate(VideoMaker_Prewedding_MultiImage.frameWidth / 2, offsetY);
            canvas.drawBitmap(leftSide, matrix, paint);

            camera.save();
            if (keepFlat) {
                camera.rotateX(0);
            } else {
                // Incoming image runs the other way: edge-on at angle 0, flat at 90.
                camera.rotateX(90 - angle);
            }
            camera.getMatrix(matrix);
            camera.restore();

            // Shifting by the full height hinges the incoming image on its bottom edge, which
            // lands on the same offsetY line, so it sits above the hinge.
            matrix.preTranslate(-VideoMaker_Prewedding_MultiImage.frameWidth / 2,
                    -VideoMaker_Prewedding_MultiImage.frameHeight);
            matrix.postTranslate(VideoMaker_Prewedding_MultiImage.frameWidth / 2, offsetY);
        } else {
            camera.save();
            if (keepFlat) {
                camera.rotateY(0);
            } else {
                camera.rotateY(angle);
            }
            camera.getMatrix(matrix);
            camera.restore();

            // Left edge of the outgoing image goes on the axis, centred vertically, then lands at
            // offsetX.
            matrix.preTranslate(0, -VideoMaker_Prewedding_MultiImage.frameHeight / 2);
            matrix.postTranslate(offsetX, VideoMaker_Prewedding_MultiImage.frameHeight / 2);
            canvas.drawBitmap(leftSide, matrix, paint);

            camera.save();
            if (keepFlat) {
                camera.rotateY(0);
            } else {
                camera.rotateY(angle - 90);
            }
            camera.getMatrix(matrix);
            camera.restore();

            // Shifting by the full width hinges the incoming image on its right edge, placing it
            // left of offsetX while the outgoing image lies to the right.
            matrix.preTranslate(-VideoMaker_Prewedding_MultiImage.frameWidth,
                    -VideoMaker_Prewedding_MultiImage.frameHeight / 2);
            matrix.postTranslate(offsetX, VideoMaker_Prewedding_MultiImage.frameHeight / 2);
        }
        // One draw for the incoming side, using whichever matrix the branch built.
        canvas.drawBitmap(rightSide, matrix, paint);
        canvas.restore();
    }

    // Cuts both bitmaps into columns for orientation 1, into rows otherwise
    public static void sliceBitmaps(Bitmap leftSide, Bitmap rightSide) {
        // Returns only when neither frame dimension is positive; strips are cut at frame size, so
        // both bitmaps must be at least that large for createBitmap to accept the bounds.
        if (VideoMaker_Prewedding_MultiImage.frameHeight <= 0 && VideoMaker_Prewedding_MultiImage.frameWidth <= 0) {
            return;
        }

        // Fresh arrays replace earlier strips; drawSlicesRotated and drawSlicesStaggered place
        // strip i at sliceWidth*i across for orientation 1 and sliceHeight*i down otherwise.
        // Example: a frame 1080 wide gives sliceWidth 135, so strip 3 covers x 405..540.
        slices = new Bitmap[2][sliceCount];
        sliceWidth = VideoMaker_Prewedding_MultiImage.frameWidth / sliceCount;
        sliceHeight = VideoMaker_Prewedding_MultiImage.frameHeight / sliceCount;

        for (int side = 0; side < 2; side++) {
            Bitmap source = side == 0 ? leftSide : rightSide;
            for (int i = 0; i < sliceCount; i++) {
                if (orientation == 1) {
                    Rect rect = new Rect(i * sliceWidth, 0, (i + 1) * sliceWidth,
                            VideoMaker_Prewedding_MultiImage.frameHeight);
                    slices[side][i] = Bitmap.createBitmap(source, i * sliceWidth, 0, rect.width(), rect.height());
                } else {
                    Rect rect = new Rect(0, i * sliceHeight, VideoMaker_Prewedding_MultiImage.frameWidth,
                            (i + 1) * sliceHeight);
                    slices[side][i] = Bitmap.createBitmap(source, 0, i * sliceHeight, rect.width(), rect.height());
                }
            }
        }
    }

    // Cuts both bitmaps into rows for orientation 1, into columns otherwise
    public static void sliceBitmapsAlt(Bitmap leftSide, Bitmap rightSide) {
        if (VideoMaker_Prewedding_MultiImage.frameHeight <= 0 && VideoMaker_Prewedding_MultiImage.frameWidth <= 0) {
            return;
        }

        // Strips run the other way, matching drawSlicesFolded, which places strip i at
        // sliceHeight*i down for orientation 1 and sliceWidth*i across otherwise.
        slices = new Bitmap[2][sliceCount];
        sliceWidth = VideoMaker_Prewedding_MultiImage.frameWidth / sliceCount;
        sliceHeight = VideoMaker_Prewedding_MultiImage.frameHeight / sliceCount;

        for (int side = 0; side < 2; side++) {
            Bitmap source = side == 0 ? leftSide : rightSide;
            for (int i = 0; i < sliceCount; i++) {
                if (orientation == 1) {
                    Rect rect = new Rect(0, i * sliceHeight, VideoMaker_Prewedding_MultiImage.frameWidth,
                            (i + 1) * sliceHeight);
                    slices[side][i] = Bitmap.createBitmap(source, 0, i * sliceHeight, rect.width(), rect.height());
                } else {
                    Rect rect = new Rect(i * sliceWidth, 0, (i + 1) * sliceWidth,
                            VideoMaker_Prewedding_MultiImage.frameHeight);
                    slices[side][i] = Bitmap.createBitmap(source, i * sliceWidth, 0, rect.width(), rect.height());
                }
            }
        }
    }

    /**
     * Same cube turn as drawFlipFrame, applied strip by strip at one shared angle; each strip is
     * centred on the camera by its own size, so perspective is computed per strip. Needs slices
     * from sliceBitmaps for the current orientation.
     */
    public static void drawSlicesRotated(Canvas canvas) {
        for (int i = 0; i < sliceCount; i++) {
            Bitmap leftSlice = slices[0][i];
            Bitmap rightSlice = slices[1][i];
            canvas.save();
            if (orientation == 1) {
                camera.save();
                camera.rotateX(-angle);
                camera.getMatrix(matrix);
                camera.restore();
                matrix.preTranslate(-leftSlice.getWidth() / 2, 0);
                // Adding sliceWidth*i moves each column to its place across the frame while all
                // hinge on offsetY.
                matrix.postTranslate(leftSlice.getWidth() / 2 + sliceWidth * i, offsetY);
                canvas.drawBitmap(leftSlice, matrix, paint);
                camera.save();
                camera.rotateX(90 - angle);
                camera.getMatrix(matrix);
                camera.restore();
                matrix.preTranslate(-rightSlice.getWidth() / 2, -rightSlice.getHeight());
                matrix.postTranslate(rightSlice.getWidth() / 2 + sliceWidth * i, offsetY);
            } else {
                camera.save();
                camera.rotateY(angle);
                camera.getMatrix(matrix);
                camera.restore();
                matrix.preTranslate(0, -leftSlice.getHeight() / 2);
                matrix.postTranslate(offsetX, leftSlice.getHeight() / 2 + sliceHeight * i);
                canvas.drawBitmap(leftSlice, matrix, paint);
                camera.save();
                camera.rotateY(angle - 90);
                camera.getMatrix(matrix);
                camera.restore();
                matrix.preTranslate(-rightSlice.getWidth(), -rightSlice.getHeight() / 2);
                matrix.postTranslate(offsetX, rightSlice.getHeight() / 2 + sliceHeight * i);
            }
            canvas.drawBitmap(rightSlice, matrix, paint);
            canvas.restore();
        }
    }

    /**
     * Turns each strip on its own delayed schedule and hinge, so strips fall one after another;
     * uses the angle from setStaggeredStep and strips from sliceBitmaps.
     */
    public static void drawSlicesStaggered(Canvas canvas) {
        for (int i = 0; i < sliceCount; i++) {
            Bitmap leftSlice = slices[0][i];
            Bitmap rightSlice = slices[1][i];
            // Each slice starts turning 30 degrees after the previous one
            float delay = i * 30;
            // Example at angle 100: strip 0 is clamped to 90 (done), strip 1 turns 70, strip 2
            // turns 40, strip 3 turns 10, and strips 4 to 7 stay at 0, showing the outgoing image
            // flat.
            float currentAngle = angle - delay;
            if (currentAngle < 0) {
                currentAngle = 0;
            }
            if (currentAngle > 90) {
                currentAngle = 90;
            }
            canvas.save();

            if (orientation == 1) {
                // Each strip's hinge follows its own angle instead of offsetY: a finished strip
                // hinges at the far edge, an unstarted one at zero.
                float offset = (currentAngle / 90f) * VideoMaker_Prewedding_MultiImage.frameHeight;
                if (offset > VideoMaker_Prewedding_MultiImage.frameHeight) {
                    offset = VideoMaker_Prewedding_MultiImage.frameHeight;
                }
                if (offset < 0) {
                    offset = 0;
                }
                camera.save();
                camera.rotateX(-currentAngle);
                camera.getMatrix(matrix);
                camera.restore();
                matrix.preTranslate(-leftSlice.getWidth() / 2, 0);
                matrix.postTranslate(leftSlice.getWidth() / 2 + sliceWidth * i, offset);
                canvas.drawBitmap(leftSlice, matrix, paint);
                camera.save();
                camera.rotateX(90 - currentAngle);
                camera.getMatrix(matrix);
                camera.restore();
                matrix.preTranslate(-rightSlice.getWidth() / 2, -rightSlice.getHeight());
                matrix.postTranslate(rightSlice.getWidth() / 2 + sliceWidth * i, offset);
            } else {
                float offset = (currentAngle / 90f) * VideoMaker_Prewedding_MultiImage.frameWidth;
                if (offset > VideoMaker_Prewedding_MultiImage.frameWidth) {
                    offset = VideoMaker_Prewedding_MultiImage.frameWidth;
                }
                if (offset < 0) {
                    offset = 0;
                }
                camera.save();
                camera.rotateY(currentAngle);
                camera.getMatrix(matrix);
                camera.restore();
                matrix.preTranslate(0, -leftSlice.getHeight() / 2);
                matrix.postTranslate(offset, leftSlice.getHeight() / 2 + sliceHeight * i);
                canvas.drawBitmap(leftSlice, matrix, paint);
                camera.save();
                camera.rotateY(currentAngle - 90);
                camera.getMatrix(matrix);
                camera.restore();
                matrix.preTranslate(-rightSlice.getWidth(), -rightSlice.getHeight() / 2);
                matrix.postTranslate(offset, rightSlice.getHeight() / 2 + sliceHeight * i);
            }
            canvas.drawBitmap(rightSlice, matrix, paint);
            canvas.restore();
        }
    }

    /**
     * Turns each strip about its own centre: below 90 degrees only the outgoing strip is drawn,
     * closing toward edge-on, and from 90 on only the incoming strip, opening via 180 - angle to
     * flat at 180. Uses setFlipStep180's angle and strips from sliceBitmapsAlt; offsets are not
     * read.
     */
    public static void drawSlicesFolded(Canvas canvas) {
        for (int i = 0; i < sliceCount; i++) {
            Bitmap leftSlice = slices[0][i];
            Bitmap rightSlice = slices[1][i];
            canvas.save();
            if (orientation == 1) {
                // At exactly 90 the else branch turns the incoming strip 90, still edge-on, so the
                // switch shows no jump. Example: angle 60 draws the outgoing strip at 60, angle
                // 120 draws the incoming one at 60.
                if (angle < 90f) {
                    camera.save();
                    camera.rotateX(angle);
                    camera.getMatrix(matrix);
                    camera.restore();
                    // Centring before rotation and undoing it after keeps the axis through the
                    // strip's middle; sliceHeight*i then moves row i down into place.
                    matrix.preTranslate(-leftSlice.getWidth() / 2, -leftSlice.getHeight() / 2);
                    matrix.postTranslate(leftSlice.getWidth() / 2, leftSlice.getHeight() / 2 + sliceHeight * i);
                    canvas.drawBitmap(leftSlice, matrix, paint);
                } else {
                    camera.save();
                    camera.rotateX(180 - angle);
                    camera.getMatrix(matrix);
                    camera.restore();
                    matrix.preTranslate(-rightSlice.getWidth() / 2, -rightSlice.getHeight() / 2);
                    matrix.postTranslate(rightSlice.getWidth() / 2, rightSlice.getHeight() / 2 + sliceHeight * i);
                    canvas.drawBitmap(rightSlice, matrix, paint);
                }
            } else {
                if (angle < 90f) {
                    camera.save();
                    camera.rotateY(angle);
                    camera.getMatrix(matrix);
                    camera.restore();
                    matrix.preTranslate(-leftSlice.getWidth() / 2, -leftSlice.getHeight() / 2);
                    matrix.postTranslate(leftSlice.getWidth() / 2 + sliceWidth * i, leftSlice.getHeight() / 2);
                    canvas.drawBitmap(leftSlice, matrix, paint);
                } else {
                    camera.save();
                    camera.rotateY(180 - angle);
                    camera.getMatrix(matrix);
                    camera.restore();
                    matrix.preTranslate(-rightSlice.getWidth() / 2, -rightSlice.getHeight() / 2);
                    matrix.postTranslate(rightSlice.getWidth() / 2 + sliceWidth * i, rightSlice.getHeight() / 2);
                    canvas.drawBitmap(rightSlice, matrix, paint);
                }
            }
            canvas.restore();
        }
    }
}
