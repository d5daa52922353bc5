/*
 * Static helpers for the makeup editor: fixed colour palettes, two cached scratch bitmaps,
 * row-by-row copies between Android bitmaps and NativeFunc layers, and a magnifier drawn over the
 * touch point. setSourceBitmap is the only method that calls NativeFunc.init, with the source
 * bitmap's size, before filling layer 0. loadRowsFromNative and storeRowsToNative do not call init
 * and copy as many rows and pixels as their own bitmap has. The scratch bitmaps are shared by
 * every caller and are replaced only when a different size is requested.
 */
package app.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import app.eyebrow.util.AppUtils;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.MakeOversMakeView;
import com.prinotra.android.YouFace.NativeFunc;

public class MakeupRenderer {
    /**
     * Set only by init.
     */
    public static Context context;
    /**
     * Each entry comes from Color.rgb, so every palette colour is fully opaque (alpha 255).
     */
    public static final int[] lipColors = new int[]{
            Color.rgb(252, 25, 25),//1
            Color.rgb(230, 0, 43),//2
            Color.rgb(225, 27, 88),//3
            Color.rgb(227, 28, 120),//4
            Color.rgb(212, 66, 89),//5
            Color.rgb(239, 165, 178),//6

            Color.rgb(172, 82, 118),//7
            Color.rgb(191, 50, 100),//8
            Color.rgb(221, 54, 97),//9
            Color.rgb(255, 81, 81),//10
            Color.rgb(255, 53, 154),//11
            Color.rgb(121, 21, 85),//12
            Color.rgb(142, 18, 86),//13
            Color.rgb(176, 10, 116),//14
            Color.rgb(103, 35, 34),//15

            Color.rgb(175, 0, 12),
            Color.rgb(148, 0, 2),

            Color.rgb(171, 69, 83),
            Color.rgb(227, 33, 83),//19
            Color.rgb(227, 93, 106),//20
            Color.rgb(201, 130, 118),
            Color.rgb(210, 153, 133),
            Color.rgb(219, 172, 152),
            Color.rgb(238, 193, 173)
    };
    public static final int[] eyebrowColors = new int[]{
            Color.rgb(0, 0, 0),//1
            Color.rgb(28, 13, 2),//2
            Color.rgb(66, 37, 19),//3
            Color.rgb(99, 47, 23),//4
            Color.rgb(79, 15, 22),//5
            Color.rgb(166, 28, 60),//6
            Color.rgb(72, 33, 74),//7
    };
    public static final int[] hairColors = new int[]{
            Color.rgb(50, 50, 50),//1
            Color.rgb(44, 34, 43),//2
            Color.rgb(113, 99, 90),//3
            Color.rgb(183, 166, 158),//4
            Color.rgb(220, 208, 186),//5
            Color.rgb(229, 200, 168),//6
            Color.rgb(184, 151, 120),//7
            Color.rgb(165, 107, 70),//8
            Color.rgb(181, 82, 57),//9
            Color.rgb(141, 74, 67),//10
            Color.rgb(145, 85, 61),//11
            Color.rgb(83, 61, 50),//12
            Color.rgb(59, 48, 36),//13
            Color.rgb(85, 72, 56),//14
            Color.rgb(78, 67, 63),//15
            Color.rgb(80, 68, 68),//16
            Color.rgb(106, 78, 66),//17
            Color.rgb(167, 133, 106),//18
            Color.rgb(151, 121, 97),//19
            Color.rgb(147, 100, 69)//20
    };
    public static final int[] skinColors = new int[]{
            Color.rgb(255, 223, 196),//1
            Color.rgb(240, 213, 190),//2
            Color.rgb(238, 206, 179),//3
            Color.rgb(225, 184, 153),//4
            Color.rgb(229, 194, 152),//5
            Color.rgb(255, 220, 178),//6
            Color.rgb(229, 184, 143),//7
            Color.rgb(229, 160, 115),//8
            Color.rgb(231, 158, 109),//9
            Color.rgb(219, 144, 101),//10
            Color.rgb(206, 150, 124),//11
            Color.rgb(198, 120, 86),//12
            Color.rgb(186, 108, 73),//13
            Color.rgb(165, 114, 87),//14
            Color.rgb(240, 200, 201),//15
            Color.rgb(221, 168, 160),//16
            Color.rgb(203, 132, 66),//17
            Color.rgb(189, 114, 60),//18
            Color.rgb(112, 65, 57),//19
            Color.rgb(163, 134, 106)//20
    };
    /**
     * Holds 100 raw pixels until init converts 100 dp to pixels; drawMagnifier also uses it as the
     * side length of the magnifier bitmap.
     */
    public static int brushSize = 100;
    /**
     * Created lazily by getInstance; every other member here is static, so the instance holds no
     * state.
     */
    public static MakeupRenderer ins;

    /**
     * Shared scratch bitmaps, so a caller gets back whatever an earlier caller drew unless it
     * clears the bitmap.
     */
    public static Bitmap argbBitmap;
    public static Bitmap alphaBitmap;

    /**
     * Returns the cached ALPHA_8 bitmap when its size matches; otherwise it recycles the old one
     * and creates a new one. For example, 200x200 twice gives the same object, and a following
     * 300x200 request recycles it.
     */
    public static Bitmap obtainAlphaBitmap(int width, int height) {
        if (alphaBitmap != null) {
            if (alphaBitmap.getWidth() != width || alphaBitmap.getHeight() != height) {
                alphaBitmap.recycle();
                alphaBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
            }
        }
        else {
            alphaBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ALPHA_8);
        }
        return alphaBitmap;
    }

    public static MakeupRenderer getInstance() {
        if (ins == null) {
            ins = new MakeupRenderer();
        }
        return ins;
    }

    /**
     * Clears only the alpha cache; argbBitmap is left as it is.
     */
    public static void init(Context cont) {
        context = cont;
        brushSize = AppUtils.dpToPx(100.0F);
        if (alphaBitmap != null) {
            alphaBitmap.recycle();
        }
        alphaBitmap = null;
    }

    /**
     * Reuses one width-length buffer for every row; an exception is printed and swallowed, so the
     * rows copied before it stay in the native layer.
     */
    public static void setSourceBitmap(Bitmap bm) {
        try {
            int width, height, y;
            width = bm.getWidth();
            height = bm.getHeight();
            NativeFunc.init(width, height);
            int[] rowPixels = new int[width];
            for (y = 0; y < height; ++y) {
                bm.getPixels(rowPixels, 0, width, 0, y, width, 1);
                NativeFunc.setRowPixels(0, y, rowPixels);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * The bitmap's height sets how many rows are read from the layer, and its width sets how many
     * pixels per row.
     */
    public static void loadRowsFromNative(Bitmap bm, int layer) {
        try {
            int width, height, y;
            width = bm.getWidth();
            height = bm.getHeight();
            int[] rowPixels = new int[width];
            for (y = 0; y < height; ++y) {
                NativeFunc.getRowPixels(layer, y, rowPixels);
                bm.setPixels(rowPixels, 0, width, 0, y, width, 1);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Draws a round zoomed view of the photo around the touch point, offset up and left of it.
    public static void drawMagnifier(MakeOversMakeView makeCanvas, Canvas canvas, float x, float y) {
        try {
            // Inverting the photo matrix maps the screen touch point into photo-bitmap
            // coordinates.
            Matrix inv = new Matrix();
            Matrix matrix = makeCanvas.getPhotoMatrix();
            matrix.invert(inv);

            float[] points = new float[2];
            points[0] = x;
            points[1] = y;

            inv.mapPoints(points);

            int size = brushSize;

            Bitmap bm = obtainArgbBitmap(size, size);
            Canvas bmCanvas = new Canvas(bm);
            // The ARGB bitmap is shared and reused, so it is erased to transparent before drawing.
            bm.eraseColor(0);

            Paint p = new Paint();
            p.setAntiAlias(true);
            p.setDither(true);
            p.setFilterBitmap(true);
            p.setStyle(Paint.Style.FILL);

            RectF rect = new RectF(0, 0, bm.getWidth(), bm.getHeight());
            // The opaque oval becomes a mask, because SRC_IN then keeps photo pixels only where
            // the oval was drawn.
            bmCanvas.drawOval(rect, p);

            // Maps half the magnifier size from screen pixels into bitmap pixels. With a photo
            // matrix scaling by 2 and a size of 100, mapRadius(50) gives 25, so a 50x50 bitmap
            // region is stretched into the 100x100 oval. The integer division means an odd size
            // such as 101 uses 50.
            int radius = (int) inv.mapRadius(size / 2);
            Rect r = new Rect((int) points[0] - radius, (int) points[1] - radius, (int) points[0] + radius, (int) points[1] + radius);

            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            bmCanvas.drawBitmap(makeCanvas.photoBitmap, r, rect, p);
            p.setXfermode(null);

            p.setColor(Color.WHITE);
            p.setStyle(Paint.Style.STROKE);
            p.setStrokeWidth(4);
            // Insets by half the 4-pixel stroke so the white ring is not clipped at the bitmap
            // edge.
            rect.inset(2, 2);
            bmCanvas.drawOval(rect, p);
            // A small dot at the centre marks the mapped touch point.
            bmCanvas.drawCircle(size / 2.0f, size / 2.0f, 2, p);

            // Places the magnifier's bottom-right corner at the touch point, so its centre sits at
            // x - size/2, y - size/2, up and left of the finger.
            canvas.drawBitmap(bm, x - size, y - size, null);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Same caching rule as obtainAlphaBitmap, but with ARGB_8888 pixels; drawMagnifier requests
     * brushSize x brushSize.
     */
    public static Bitmap obtainArgbBitmap(int width, int height) {
        if (argbBitmap != null) {
            if (argbBitmap.getWidth() != width || argbBitmap.getHeight() != height) {
                argbBitmap.recycle();
                argbBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            }
        } else {
            argbBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        return argbBitmap;
    }

    /**
     * Mirrors setSourceBitmap for any layer but skips NativeFunc.init. An exception is printed and
     * swallowed, so the rows already written stay in the layer.
     */
    public static void storeRowsToNative(Bitmap bm, int layer) {
        try {
            int width, height, y;
            width = bm.getWidth();
            height = bm.getHeight();
            int[] rowPixels = new int[width];
            for (y = 0; y < height; ++y) {
                bm.getPixels(rowPixels, 0, width, 0, y, width, 1);
                NativeFunc.setRowPixels(layer, y, rowPixels);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
