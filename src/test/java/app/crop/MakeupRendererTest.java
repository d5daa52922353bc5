/*
 * Before each test, loads the face photo through EditorHost, makes a mutable ARGB copy and sets it
 * as the renderer's source. The layer helper copies native layer index back into a fresh bitmap of
 * the photo's size through loadRowsFromNative, which is how the tests read what the native side
 * holds. One test checks facialDetect's landmark output and that a plain background yields no
 * face. The other stores the photo as layer 1, edits during an editor session, and checks that
 * ending the session puts layer 2 back to the photo.
 */
package app.crop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.EditorHost;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversSplashActivity;
import com.prinotra.android.YouFace.NativeFunc;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The photo layers of the native library, through the renderer's row copies. */
@RunWith(RobolectricTestRunner.class)
public class MakeupRendererTest {
    private Bitmap photo;

    @Before
    public void loadPhoto() throws Exception {
        MakeOversSplashActivity launcher = EditorHost.launcher();
        photo = BitmapFactory.decodeFile(EditorHost.facePhoto(launcher, "face.png").getPath())
                .copy(Bitmap.Config.ARGB_8888, true);
        MakeupRenderer.setSourceBitmap(photo);
    }

    private Bitmap layer(int index) {
        Bitmap copy = Bitmap.createBitmap(photo.getWidth(), photo.getHeight(), Bitmap.Config.ARGB_8888);
        MakeupRenderer.loadRowsFromNative(copy, index);
        return copy;
    }

    @Test
    public void aFaceIsFoundInsideTheSkinRegionAndNoneWithoutSkin() {
        // 140 floats: 68 x,y landmark pairs in slots 0 to 135, and four more values in slots 136
        // to 139.
        float[] points = new float[140];
        assertTrue(NativeFunc.facialDetect(points, points.length) > 0);
        assertEquals(60, points[136], 3);
        assertEquals(80, points[137], 3);
        assertEquals(240, points[138], 3);
        assertEquals(320, points[139], 3);
        // Every landmark must fall within x 60 to 240 and y 80 to 320, the same numbers the four
        // extra slots are checked against.
        for (int i = 0; i < 68; i++) {
            assertTrue(points[2 * i] >= 60 && points[2 * i] <= 240 && points[2 * i + 1] >= 80 && points[2 * i + 1] <= 320);
        }
        assertTrue(points[2 * 36] < points[2 * 45]);
        assertTrue(points[2 * 8 + 1] > points[2 * 57 + 1]);

        // Passed to the renderer again so detection runs on the wiped bitmap.
        photo.eraseColor(EditorHost.BACKGROUND);
        MakeupRenderer.setSourceBitmap(photo);
        assertEquals(0, NativeFunc.facialDetect(points, points.length));
    }

    @Test
    public void aStoredLayerReadsBackAndACancelledSessionRestoresIt() {
        // Right after setSourceBitmap, layer 0 already matches the photo.
        assertTrue(layer(0).sameAs(photo));
        MakeupRenderer.storeRowsToNative(photo, 1);

        NativeFunc.onStartEditor(15);
        NativeFunc.procSkinRetouch(1, 100);
        // The retouch changes a pixel inside the face area of layer 2 but leaves the corner pixel
        // at (5, 5) untouched.
        assertNotEquals(photo.getPixel(150, 120), layer(2).getPixel(150, 120));
        assertEquals(photo.getPixel(5, 5), layer(2).getPixel(5, 5));

        NativeFunc.onEndEditor(0);
        // After the session ends, layer 2 matches the photo again and the stored layer 1 is
        // unchanged.
        assertTrue(layer(2).sameAs(photo));
        assertTrue(layer(1).sameAs(photo));
    }
}
