/*
 * Checks CropController's restore and draw paths on 10x10 single-colour bitmaps. Copying the same
 * saved controller into a layer twice must leave the layer's bitmap usable, and drawing with an
 * identity matrix must put the main bitmap over its overlays.
 */
package app.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The layer that every make-up tool draws and restores its items through. */
@RunWith(RobolectricTestRunner.class)
public class CropControllerTest {

    private static Bitmap filled(int colour) {
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        return bitmap;
    }

    @Test
    public void aLayerRestoredTwiceFromTheSameSnapshotKeepsItsBitmap() {
        CropController saved = new CropController();
        saved.setBitmap(filled(Color.RED), false);
        CropController layer = new CropController();

        layer.copyFrom(saved);
        // The second copy from the same snapshot is the case under test; the layer's bitmap must
        // survive it.
        layer.copyFrom(saved);

        assertFalse(layer.getBitmap().isRecycled());
    }

    @Test
    public void theMainBitmapIsDrawnWithItsOwnAlphaAfterTheOverlays() {
        CropController layer = new CropController();
        layer.setBitmap(filled(Color.RED), false);
        layer.setAlpha(255);
        layer.setBitmaps(new Bitmap[]{filled(Color.BLUE)}, new int[]{0});
        layer.setCropRect(0, 0, 10, 10);

        Bitmap photo = filled(Color.WHITE);
        layer.drawWithMatrix(new Canvas(photo), new Matrix());
        // The photo is wiped and drawn again, so the second draw must give the same result as the
        // first.
        photo.eraseColor(Color.WHITE);
        layer.drawWithMatrix(new Canvas(photo), new Matrix());

        // Red over blue at the centre shows that the full-alpha main bitmap is drawn last.
        assertEquals(Color.RED, photo.getPixel(5, 5));
    }
}
