/*
 * Opens the makeup editor from a returning user's launcher, passing a face photo file as PhotoFile
 * in PH_MAKEUP mode, then samples the bitmap held by the editor's view.
 */
package com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class MakeOversBeautifyActivityTest {

    @Test
    public void openedWithAPhotoFileShowsThatPhoto() throws Exception {
        MakeOversSplashActivity launcher = EditorHost.returningUser();
        File photo = EditorHost.facePhoto(launcher, "face.png");
        Intent intent = new Intent(launcher, MakeOversBeautifyActivity.class)
                .putExtra("CoMode", "PH_MAKEUP").putExtra("PhotoFile", photo.getPath());

        MakeOversBeautifyActivity editor = EditorHost.editor(intent);

        Bitmap shown = editor.makeView.photoBitmap;
        assertEquals(300, shown.getWidth());
        assertEquals(400, shown.getHeight());
        // A background pixel near the corner and a skin pixel at (150, 120) show that the picture
        // came from that file and not a blank bitmap.
        assertEquals(EditorHost.BACKGROUND, shown.getPixel(5, 5));
        assertEquals(EditorHost.SKIN, shown.getPixel(150, 120));
    }
}
