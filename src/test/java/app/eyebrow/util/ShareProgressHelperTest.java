/*
 * Checks that sharing a photo first shows a progress dialog and then passes the photo to the share
 * dialog. The progress dialog must be closed before that happens. The test reuses the wallpaper
 * test's magenta PNG. It waits for the background work by idling the main looper. Then it checks
 * what the share dialog recorded.
 */
package app.eyebrow.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Looper;

import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.wallpaper.effects.SetWallpaperTaskTest;

@RunWith(RobolectricTestRunner.class)
public class ShareProgressHelperTest {

    @Test
    public void sharingAPhotoShowsProgressThenHandsThePhotoToTheShareDialog() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File photo = SetWallpaperTaskTest.photo(activity);
        // The recorded list is static, so it is emptied before sharing; otherwise entries from
        // earlier tests could satisfy the wait and the asserts.
        ShareDialog.shown.clear();
        ShareProgressHelper.setActivity(activity);

        ShareProgressHelper.startShareTask(photo.getPath(), "My look");

        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        // Polls up to 100 times, 50 ms apart, which is about 5 s. Each pass idles the main looper
        // so work posted back from the background can run. The loop stops as soon as the share
        // dialog has recorded content.
        for (int i = 0; i < 100 && ShareDialog.shown.isEmpty(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse(progress.isShowing());
        // photo() writes a 40x30 bitmap filled with magenta, so a width of 40 and a magenta pixel
        // show that the shared bitmap came from that file.
        SharePhoto shared = ((SharePhotoContent) ShareDialog.shown.get(0)).getPhotos().get(0);
        assertEquals("My look", shared.getCaption());
        assertEquals(40, shared.getBitmap().getWidth());
        assertEquals(Color.MAGENTA, shared.getBitmap().getPixel(5, 5));
    }
}
