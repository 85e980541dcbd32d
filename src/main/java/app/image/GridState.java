/*
 * Shared static drawing state: a black, anti-aliased, filled paint, a square int grid with its
 * size settings, and one random source. resetGrid replaces grid with a new zeroed square whose
 * side is gridScale truncated to an int, 22 by default, so neither the initial 20 by 20 grid nor
 * gridSize sets its size.
 */
package app.image;

import android.graphics.Color;
import android.graphics.Paint;

import java.lang.reflect.Array;
import java.util.Random;

public class GridState {

    public static final Paint strokePaint = new Paint();
    public static int gridSize = 21;
    public static float gridScale = 22.0f;
    public static int[][] grid = ((int[][]) Array.newInstance(int.class, 20, 20));
    public static Random random = new Random();

    static {
        strokePaint.setColor(Color.BLACK);
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    /**
     * Half the diagonal of an x by y box: x=3, y=3 gives sqrt(18/4) = 2.12.
     */
    public static float halfDiagonal(int x, int y) {
        return (float) Math.sqrt(((x * x) + (y * y)) / 4.0);
    }

    public static void resetGrid() {
        // A fractional scale is truncated, so 22.7 would give a 22 by 22 grid.
        int size = (int) gridScale;
        grid = (int[][]) Array.newInstance(int.class, new int[]{size, size});
        int row = 0;
        for (int[] cells : grid) {
            int col = 0;
            while (true) {
                int[][] current = grid;
                if (col < current[row].length) {
                    current[row][col] = 0;
                    col++;
                } else {
                    break;
                }
            }
            row++;
        }
    }
}
