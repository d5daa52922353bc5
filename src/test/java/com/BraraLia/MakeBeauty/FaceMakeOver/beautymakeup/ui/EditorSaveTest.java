/*
 * Checks the editor once look 1 is applied. Holding compare shows the original photo, and a
 * two-finger pinch scales the photo together with its overlays. The details dialog shows the
 * applied items. Back asks before leaving unsaved work, and saving writes a PNG and opens the
 * result screen. The @Before setup builds this state for every test, and checks read back through
 * the public fields of the editor and its photo view.
 */
package com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.crop.ResourceIds;

/** Compare, pinch, details, save and leaving the editor, after a look is applied. */
@RunWith(RobolectricTestRunner.class)
public class EditorSaveTest {
    /**
     * Decoded before any edit, so compare and save can tell edited pixels from original ones.
     */
    private Bitmap original;
    private MakeOversBeautifyActivity editor;

    @Before
    public void applyALook() throws Exception {
        MakeOversSplashActivity launcher = EditorHost.returningUser();
        File photo = EditorHost.facePhoto(launcher, "face.png");
        original = BitmapFactory.decodeFile(photo.getPath());
        editor = EditorHost.editor(new Intent(launcher, MakeOversBeautifyActivity.class)
                .putExtra("CoMode", "PH_MAKEUP").putExtra("PhotoFile", photo.getPath()));
        ((ViewGroup) editor.findViewById(ResourceIds.makeovers_view_you_look_box)).getChildAt(1).performClick();
        EditorHost.idle();
    }

    @Test
    public void holdingCompareShowsTheOriginalAndAPinchZoomsThePhotoWithItsOverlays() {
        View compare = editor.findViewById(ResourceIds.makeovers_btn_compare);
        // Pressing compare shows the compare layout with the original pixels; releasing puts the
        // edited photo back.
        compare.dispatchTouchEvent(EditorHost.fingers(0, MotionEvent.ACTION_DOWN, 5, 5));
        EditorHost.idle();
        assertEquals(View.VISIBLE, editor.compareLayout.getVisibility());
        assertTrue(editor.makeView.photoBitmap.sameAs(original));
        compare.dispatchTouchEvent(EditorHost.fingers(0, MotionEvent.ACTION_UP, 5, 5));
        EditorHost.idle();
        assertFalse(editor.makeView.photoBitmap.sameAs(original));

        // Baseline scale and eyebrow crop width, read before the pinch.
        float scale = editor.makeView.getScale();
        float brow = editor.makeView.eyebrowHandler.leftEyebrow.getCropWidth();
        editor.onTouchEvent(EditorHost.fingers(0, MotionEvent.ACTION_DOWN, 100, 200));
        // The second pointer's index is packed into the action with ACTION_POINTER_INDEX_SHIFT.
        // The fingers start 100 px apart (100 to 200) and move to 200 px apart (80 to 280). The
        // pinch should therefore double both the scale and the eyebrow crop width.
        editor.onTouchEvent(EditorHost.fingers(0, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 200, 200, 200));
        editor.onTouchEvent(EditorHost.fingers(0, MotionEvent.ACTION_MOVE, 80, 210, 280, 210));
        editor.onTouchEvent(EditorHost.fingers(0, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 80, 210, 280, 210));
        // Tolerances of 0.05 and 1 px allow for float rounding.
        assertEquals(2 * scale, editor.makeView.getScale(), 0.05f);
        assertEquals(2 * brow, editor.makeView.eyebrowHandler.leftEyebrow.getCropWidth(), 1f);
    }

    @Test
    public void theDetailsButtonShowsWhatIsApplied() {
        View details = editor.findViewById(ResourceIds.makeovers_btn_details);
        // With a look applied, the details button is visible. Its dialog must show an eyebrow
        // image, an eyeline image and a thumbnail.
        assertEquals(View.VISIBLE, details.getVisibility());
        details.performClick();
        EditorHost.idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertNotNull(((ImageView) dialog.findViewById(ResourceIds.makeovers_img_eye_brow)).getDrawable());
        assertNotNull(((ImageView) dialog.findViewById(ResourceIds.makeovers_img_eye_line)).getDrawable());
        assertNotNull(((ImageView) dialog.findViewById(ResourceIds.makeovers_img_thumb)).getDrawable());
    }

    @Test
    public void backAsksBeforeLeavingUnsavedChangesAndASaveWritesThePhotoAndOpensTheResult() {
        // Back with unsaved changes shows a dialog with No and Cancel and does not finish the
        // editor; Cancel closes the dialog and keeps the editor.
        editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        assertFalse(editor.isFinishing());
        assertEquals("No", ((Button) ask.findViewById(ResourceIds.makeovers_btn_no)).getText().toString());
        assertEquals("Cancel", ((Button) ask.findViewById(ResourceIds.makeovers_btn_cancel)).getText().toString());
        ask.findViewById(ResourceIds.makeovers_btn_cancel).performClick();

        editor.findViewById(ResourceIds.makeovers_btn_save).performClick();
        EditorHost.idle();
        // cropSourcePath names the saved file, which must sit in albumFolder.
        File saved = new File(editor.cropSourcePath);
        assertEquals(new File(MakeOversSplashActivity.albumFolder), saved.getParentFile());
        Bitmap png = BitmapFactory.decodeFile(saved.getPath());
        // Face point 19 sits at facePoints[38] and [39]; the saved PNG must differ from the
        // original at that pixel.
        float[] brow = {editor.facePoints[2 * 19], editor.facePoints[2 * 19 + 1]};
        assertNotEquals(original.getPixel((int) brow[0], (int) brow[1]), png.getPixel((int) brow[0], (int) brow[1]));
        // The save then starts MakeOverDoneEditor with the saved path in EXTRA_URL.
        Intent result = shadowOf(editor).getNextStartedActivity();
        assertEquals(new ComponentName(editor, MakeOverDoneEditor.class), result.getComponent());
        assertEquals(saved.getPath(), result.getStringExtra("EXTRA_URL"));

        // Once the work is saved, back finishes the editor without asking.
        editor.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(editor.isFinishing());
    }

    @Test
    public void aSaveThatCannotBeWrittenShowsTheErrorAndKeepsTheChangesUnsaved() {
        String album = MakeOversSplashActivity.albumFolder;
        // albumFolder is pointed inside face.png, which is an ordinary file, so nothing can be
        // created there and the save fails. The finally restores the static folder for later
        // tests.
        MakeOversSplashActivity.albumFolder = new File(editor.getCacheDir(), "face.png").getPath() + "/";
        try {
            editor.findViewById(ResourceIds.makeovers_btn_save).performClick();
            EditorHost.idle();
        } finally {
            MakeOversSplashActivity.albumFolder = album;
        }
        assertEquals("Error occurred!", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertTrue(editor.hasUnsavedChanges);
    }
}
