/*
 * Drives the photo editor to check the looks bar. A look fills the photo view's layers, and item 0
 * clears them. A first run applies one look by itself. A locked look opens the share dialog until
 * its rate button lifts the locks. The main bar shows one bar at a time. Each test starts from the
 * returning-user launcher setup and a drawn face photo, then opens the editor in makeup or cosplay
 * mode. After each tap it idles the main looper so the results land before the asserts.
 */
package com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.MakeOversMakeView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.crop.MakeupRenderer;
import app.crop.ResourceIds;
import app.eyebrow.util.ShareConfig;

/** The looks bar, the share gate on the locked looks, and the main bar. */
@RunWith(RobolectricTestRunner.class)
public class EditorLooksTest {
    private MakeOversSplashActivity launcher;
    private File photo;
    /**
     * The photo as decoded from the file, kept to compare the edited photo bitmap against.
     */
    private Bitmap original;

    @Before
    public void prepare() throws Exception {
        launcher = EditorHost.returningUser();
        photo = EditorHost.facePhoto(launcher, "face.png");
        original = BitmapFactory.decodeFile(photo.getPath());
    }

    /**
     * The share counter is a static array slot that outlives a test, so it is set back to 0 after
     * each one.
     */
    @After
    public void closeGate() {
        ShareConfig.shareCounts[ShareConfig.TICK_COUNT] = 0;
    }

    /**
     * The editor reads its mode from the CoMode extra and its photo from the PhotoFile extra.
     */
    private MakeOversBeautifyActivity open(String mode) {
        return EditorHost.editor(new Intent(launcher, MakeOversBeautifyActivity.class)
                .putExtra("CoMode", mode).putExtra("PhotoFile", photo.getPath()));
    }

    /** The look cell at index, under its lock overlay when it has one. */
    private static View look(MakeOversBeautifyActivity editor, int index) {
        // A locked cell is wrapped in a RelativeLayout with the look view as child 0; an unlocked
        // cell is the look view itself.
        View cell = ((ViewGroup) editor.findViewById(ResourceIds.makeovers_view_you_look_box)).getChildAt(index);
        return cell instanceof android.widget.RelativeLayout ? ((ViewGroup) cell).getChildAt(0) : cell;
    }

    private static void tap(View view) {
        view.performClick();
        EditorHost.idle();
    }

    @Test
    public void aMakeupLookAppliesEveryLayerAndItemZeroClearsThem() {
        MakeOversBeautifyActivity editor = open("PH_MAKEUP");
        MakeOversMakeView view = editor.makeView;

        // Look 1 must set every makeup layer, select lip colour 3 and change the photo. Pixel
        // (5,5) is on the blue background, outside the face oval drawn from (60,80) to (240,320).
        tap(look(editor, 1));
        assertNotNull(view.eyebrowHandler.getPreviewBitmap());
        assertNotNull(view.eyesHandler.getEyelineBitmap());
        assertNotNull(view.eyesHandler.getEyelidBitmap());
        assertNotNull(view.eyesHandler.getEyelashBitmap());
        assertNotNull(view.eyesHandler.getShadowBitmap());
        assertNotNull(view.eyesHandler.getEyeballBitmap());
        assertNotNull(view.lipsHandler.getBitmap());
        assertEquals(MakeupRenderer.lipColors[3], view.lipsHandler.getColor());
        assertNotEquals(original.getPixel(5, 5), view.photoBitmap.getPixel(5, 5));

        // Item 0 empties the layers and returns the photo to the exact original pixels.
        tap(look(editor, 0));
        assertNull(view.eyebrowHandler.getPreviewBitmap());
        assertNull(view.eyesHandler.getEyelineBitmap());
        assertNull(view.lipsHandler.getBitmap());
        assertTrue(view.photoBitmap.sameAs(original));
    }

    @Test
    public void aCosplayLookAppliesItsLayersHairAndCurve() {
        MakeOversBeautifyActivity editor = open("PH_COSPLAY");
        MakeOversMakeView view = editor.makeView;

        tap(look(editor, 1));
        assertNotNull(view.cosplayHandler.getEyesMaskBitmap());
        assertNotNull(view.cosplayHandler.getLipsBitmap());
        assertNotNull(view.cosplayHandler.getTattooBitmap());
        assertNotNull(view.cosplayHandler.getFaceartBitmap());
        assertNotNull(view.hairSalonHandler.getHairBitmap());
        // (150,120) lies inside the skin oval, above the eyes, so the look must change the face
        // itself.
        assertNotEquals(original.getPixel(150, 120), view.photoBitmap.getPixel(150, 120));
    }

    @Test
    public void theFirstRunAppliesTheDefaultLookOnce() {
        // A true startupFlag marks a first run. The editor then applies look 1 by itself and
        // stores that cell as the box tag. It also clears the flag, so the look is applied only
        // once.
        MakeOversBeautifyActivity.startupFlag = true;
        MakeOversBeautifyActivity editor = open("PH_MAKEUP");

        assertNotNull(editor.makeView.eyebrowHandler.getPreviewBitmap());
        assertEquals(look(editor, 1), editor.findViewById(ResourceIds.makeovers_view_you_look_box).getTag());
        assertFalse(MakeOversBeautifyActivity.startupFlag);
    }

    @Test
    public void aLockedLookOpensTheShareDialogAndRatingLiftsTheLocks() {
        // The config string serves only to produce a setup with exactly one lock overlay, which
        // the assert confirms.
        ShareConfig.applyConfig("0-1000-1-50-1-1-1");
        MakeOversBeautifyActivity editor = open("PH_MAKEUP");
        assertEquals(1, editor.lockOverlays.size());

        // Look 7 is locked, so tapping it shows the share dialog and leaves the eyebrow layer
        // empty.
        tap(look(editor, 7));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share.isShowing());
        assertNull(editor.makeView.eyebrowHandler.getPreviewBitmap());

        // The rate button closes the dialog and strips the overlay's background. After that,
        // tapping look 7 applies its eyebrow layer.
        share.findViewById(ResourceIds.makeovers_btn_rate).performClick();
        assertFalse(share.isShowing());
        assertNull(editor.lockOverlays.get(0).getBackground());
        tap(look(editor, 2));
        tap(look(editor, 7));
        assertNotNull(editor.makeView.eyebrowHandler.getPreviewBitmap());
    }

    @Test
    public void eachMainBarButtonShowsItsOwnBarOneAtATime() {
        MakeOversBeautifyActivity editor = open("PH_MAKEUP");
        // Pairs of a main-bar button and the bar it should show. All five bars are checked after
        // each tap, so exactly one is VISIBLE and the rest are GONE.
        int[][] buttonsAndBars = {
                {ResourceIds.makeovers_view_mb_makeup, ResourceIds.makeovers_view_makeup_bar},
                {ResourceIds.makeovers_view_mb_beauty, ResourceIds.makeovers_view_beauty_bar},
                {ResourceIds.makeovers_view_mb_acce, ResourceIds.makeovers_view_acce_bar},
                {ResourceIds.makeovers_view_mb_looks, ResourceIds.makeovers_view_you_look_bar}};
        int[] bars = {ResourceIds.makeovers_view_makeup_bar, ResourceIds.makeovers_view_beauty_bar,
                ResourceIds.makeovers_view_acce_bar, ResourceIds.makeovers_view_you_look_bar,
                ResourceIds.makeovers_view_cosplay_bar};
        for (int[] pair : buttonsAndBars) {
            tap(editor.findViewById(pair[0]));
            for (int bar : bars) {
                assertEquals(bar == pair[1] ? View.VISIBLE : View.GONE, editor.findViewById(bar).getVisibility());
            }
        }

        // In cosplay mode the makeup button shows the cosplay bar instead, while the looks bar
        // stays hidden.
        editor = open("PH_COSPLAY");
        tap(editor.findViewById(ResourceIds.makeovers_view_mb_makeup));
        assertEquals(View.VISIBLE, editor.findViewById(ResourceIds.makeovers_view_cosplay_bar).getVisibility());
        assertEquals(View.GONE, editor.findViewById(ResourceIds.makeovers_view_you_look_bar).getVisibility());
    }
}
