/*
 * Checks BitmapUtils on a 2x1 bitmap with red on the left and blue on the right. A 90-degree
 * rotation returns a 1x2 bitmap with red on top, and mirrorHorizontal swaps the two pixels in the
 * bitmap it is given.
 */
package app.eyebrow.util;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The crop screen's rotate and flip buttons go through these helpers. */
@RunWith(RobolectricTestRunner.class)
public class BitmapUtilsTest {

    private static Bitmap twoByOne() {
        Bitmap bitmap = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(0, 0, Color.RED);
        bitmap.setPixel(1, 0, Color.BLUE);
        return bitmap;
    }

    @Test
    public void rotateBitmapTurnsAWideBitmapUpright() {
        // Example: the row red, blue turned a quarter turn clockwise becomes a column with red at
        // (0, 0) and blue at (0, 1).
        Bitmap rotated = BitmapUtils.rotateBitmap(twoByOne(), 90f);

        assertEquals(1, rotated.getWidth());
        assertEquals(2, rotated.getHeight());
        assertEquals(Color.RED, rotated.getPixel(0, 0));
        assertEquals(Color.BLUE, rotated.getPixel(0, 1));
    }

    @Test
    public void mirrorHorizontalSwapsTheRowInPlace() {
        Bitmap bitmap = twoByOne();

        // No return value is used; the change is read back from the same bitmap.
        BitmapUtils.mirrorHorizontal(bitmap);

        assertEquals(Color.BLUE, bitmap.getPixel(0, 0));
        assertEquals(Color.RED, bitmap.getPixel(1, 0));
    }
}
