/*
 * Exercises each editor tool the way a user reaches it. A main-bar button opens the tool, cells in
 * itemsBox pick a style, and the slider listener sets strength. Sub OK/Cancel keep or drop a
 * sub-edit, and Done/Cancel close the tool and must bring back the main layout. Every tap idles
 * the main looper so work finishes before the asserts, which read the photo view's layer objects
 * and photo bitmap. Pixel checks rely on the drawn face: a blue background, a skin oval, two dark
 * eyes and red lips.
 */
package com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.MakeOversMakeView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.crop.BraraLiaController;
import app.crop.FaceEditor;
import app.crop.MakeupEditor;
import app.crop.MakeupRenderer;
import app.crop.ResourceIds;

/** Each editor of the photo editor, from its button: item choice, slider, fine-tune, OK/Cancel, Done/Cancel. */
@RunWith(RobolectricTestRunner.class)
public class EditorToolsTest {
    private MakeOversSplashActivity launcher;
    private File photo;
    private Bitmap original;
    private MakeOversBeautifyActivity editor;
    private MakeOversMakeView view;

    @Before
    public void prepare() throws Exception {
        launcher = EditorHost.returningUser();
        photo = EditorHost.facePhoto(launcher, "face.png");
        original = BitmapFactory.decodeFile(photo.getPath());
        // Every test starts in makeup mode; cosplayLayers reopens the editor in cosplay mode.
        open("PH_MAKEUP");
    }

    /**
     * Reopening replaces both editor and view, so the helpers always act on the latest editor.
     */
    private void open(String mode) {
        editor = EditorHost.editor(new Intent(launcher, MakeOversBeautifyActivity.class)
                .putExtra("CoMode", mode).putExtra("PhotoFile", photo.getPath()));
        view = editor.makeView;
    }

    private void tap(View target) {
        target.performClick();
        EditorHost.idle();
    }

    private void tap(int id) {
        tap(editor.findViewById(id));
    }

    /**
     * Below, item 0 is used to clear a choice and items from 1 up to pick one.
     */
    private void item(int index) {
        tap(editor.itemsBox.getChildAt(index));
    }

    /**
     * Calls the listener directly, dragging and releasing at the same value, so both callbacks run
     * with that value.
     */
    private void slide(int value) {
        editor.slider.listener.onProgressDragged(value);
        editor.slider.listener.onProgressReleased(value);
        EditorHost.idle();
    }

    /**
     * Done and Cancel must each return to the main layout; the assert is part of every call.
     */
    private void done() {
        tap(ResourceIds.makeovers_btn_et_done);
        assertEquals(View.VISIBLE, editor.mainLayout.getVisibility());
    }

    private void cancel() {
        tap(ResourceIds.makeovers_btn_et_cancel);
        assertEquals(View.VISIBLE, editor.mainLayout.getVisibility());
    }

    /** A drag on the photo, in photo pixels, as the activity hands it to the photo view. */
    private void drag(float x1, float y1, float x2, float y2) {
        // Maps photo pixels to view coordinates with the photo matrix. It then sends a down, a
        // move to the midpoint, a move to the end and an up, 10 ms apart.
        float[] p = {x1, y1, x2, y2};
        view.getPhotoMatrix().mapPoints(p);
        editor.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p[0], p[1], 0));
        editor.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, (p[0] + p[2]) / 2, (p[1] + p[3]) / 2, 0));
        editor.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, p[2], p[3], 0));
        editor.onTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, p[2], p[3], 0));
        EditorHost.idle();
    }

    private static int centre(Bitmap bitmap) {
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    public void eyebrows() {
        tap(ResourceIds.makeovers_view_mk_brow);
        // The brow tool offers 3 items; item 1 sets both the left and right eyebrow bitmaps.
        assertEquals(3, editor.itemsBox.getChildCount());
        item(1);
        assertNotNull(view.eyebrowHandler.leftEyebrow.getBitmap());
        assertNotNull(view.eyebrowHandler.rightEyebrow.getBitmap());
        // A slide of 80 gives alpha 204, which is 80% of 255 (0.8 x 255 = 204).
        slide(80);
        assertEquals(204, view.eyebrowHandler.leftEyebrow.alpha);
        // The first key-point tap makes the left eyebrow active and the second makes it inactive
        // again.
        tap(editor.keyPointButton);
        assertTrue(view.eyebrowHandler.leftEyebrow.active);
        tap(editor.keyPointButton);
        assertFalse(view.eyebrowHandler.leftEyebrow.active);

        tap(ResourceIds.makeovers_view_et_brow_color);
        assertEquals(MakeupRenderer.eyebrowColors.length, editor.itemsBox.getChildCount());
        item(3);
        // The chosen colour is carried as the add colour of the eyebrow paint's
        // LightingColorFilter.
        assertEquals(MakeupRenderer.eyebrowColors[3],
                ((LightingColorFilter) view.eyebrowHandler.leftEyebrow.bitmapPaint.getColorFilter()).getColorAdd());

        tap(ResourceIds.makeovers_view_et_brow_clean);
        // In the clean tool a slide of 50 sets the mask bitmap, whose alpha then reads 100.
        slide(50);
        assertNotNull(view.eyebrowHandler.leftEyebrowMask.getBitmap());
        assertEquals(100, view.eyebrowHandler.leftEyebrowMask.alpha);
        done();
        // The centre pixel after Done is the baseline: texel item 2 changes it, and Cancel must
        // restore it.
        int brow = centre(view.eyebrowHandler.leftEyebrow.getBitmap());

        tap(ResourceIds.makeovers_view_mk_brow);
        tap(ResourceIds.makeovers_view_et_brow_texel);
        item(2);
        assertNotEquals(brow, centre(view.eyebrowHandler.leftEyebrow.getBitmap()));
        cancel();
        assertEquals(brow, centre(view.eyebrowHandler.leftEyebrow.getBitmap()));
    }

    @Test
    public void eyes() {
        MakeupEditor eyes = view.eyesHandler;
        tap(ResourceIds.makeovers_view_mk_eyes);
        // The eye tool opens on the eyelash label with 3 items.
        assertEquals("Eyelash Makeup", editor.labelText.getText().toString());
        assertEquals(3, editor.itemsBox.getChildCount());

        tap(ResourceIds.makeovers_view_et_eyeshadow);
        item(1);
        assertNotNull(eyes.getShadowBitmap());
        slide(60);
        // A slide of 60 gives alpha 153, which is 60% of 255.
        assertEquals(153, eyes.shadowLayer.alpha);
        tap(editor.subOkButton);

        tap(ResourceIds.makeovers_view_et_eyeline);
        item(1);
        assertNotNull(eyes.getEyelineBitmap());
        assertTrue(eyes.eyeLayer.getCropWidth() > 0);
        tap(editor.keyPointButton);
        assertTrue(eyes.eyeLayer.active);
        tap(editor.subOkButton);
        tap(ResourceIds.makeovers_view_et_eyelash);
        item(1);
        assertNotNull(eyes.getEyelashBitmap());
        tap(editor.subOkButton);
        tap(ResourceIds.makeovers_view_et_eyedlid);
        item(2);
        assertNotNull(eyes.getEyelidBitmap());
        // Sub-cancel drops the eyelid just picked, while the layers kept with sub-OK survive Done.
        tap(editor.subCancelButton);
        assertNull(eyes.getEyelidBitmap());
        tap(ResourceIds.makeovers_view_et_eyeball);
        item(1);
        assertNotNull(eyes.getEyeballBitmap());
        tap(editor.subOkButton);
        done();
        assertNotNull(eyes.getEyelineBitmap());
        assertNotNull(eyes.getEyeballBitmap());
    }

    /** Dark eye pixels of the photo, left and right of its middle. */
    private int[] eyePixels() {
        int[] count = new int[2];
        for (int y = 140; y < 220; y++) {
            for (int x = 70; x < 230; x++) {
                int p = view.photoBitmap.getPixel(x, y);
                if (Color.red(p) < 100 && Color.blue(p) < 100) {
                    count[x < 150 ? 0 : 1]++;
                }
            }
        }
        return count;
    }

    @Test
    public void eyeEnlarge() {
        int[] before = eyePixels();
        tap(ResourceIds.makeovers_view_mk_eyes);
        tap(ResourceIds.makeovers_view_et_eye_big);
        slide(70);
        int[] enlarged = eyePixels();
        // Enlarging must add dark pixels to both eyes; setting item 1's opacity to 0 must return
        // the exact original photo.
        assertTrue(enlarged[0] > before[0] && enlarged[1] > before[1]);
        view.eyesHandler.setItemOpacity(1, 0);
        EditorHost.idle();
        assertTrue(view.photoBitmap.sameAs(original));
        // A tool Cancel after a fresh slide must also restore the original.
        slide(70);
        cancel();
        assertTrue(view.photoBitmap.sameAs(original));

        tap(ResourceIds.makeovers_view_mk_eyes);
        tap(ResourceIds.makeovers_view_et_eye_big);
        // Sub-cancel then Done must leave the counts as they were before any enlarge; sub-OK then
        // Done must reproduce the counts of a 70 slide.
        slide(100);
        tap(editor.subCancelButton);
        done();
        assertArrayEquals(before, eyePixels());

        tap(ResourceIds.makeovers_view_mk_eyes);
        tap(ResourceIds.makeovers_view_et_eye_big);
        slide(70);
        tap(editor.subOkButton);
        done();
        assertArrayEquals(enlarged, eyePixels());
    }

    @Test
    public void lipsTeethAndBlusher() {
        tap(ResourceIds.makeovers_view_mk_lips);
        // The lip tool lists one cell per lip colour. Item 5 selects lipColors[5], and a slide of
        // 90 must move fillAlpha off its earlier value.
        assertEquals(MakeupRenderer.lipColors.length, editor.itemsBox.getChildCount());
        item(5);
        assertEquals(MakeupRenderer.lipColors[5], view.lipsHandler.getColor());
        int alpha = view.lipsHandler.fillAlpha;
        slide(90);
        assertNotEquals(alpha, view.lipsHandler.fillAlpha);

        tap(ResourceIds.makeovers_view_et_teeth_whiten);
        // (150,267) lies in the lips oval (125-175 by 255-275), whose drawn colour has green 40,
        // so whitening is checked as a green rise of more than 20.
        int teeth = view.photoBitmap.getPixel(150, 267);
        slide(90);
        int whitened = view.photoBitmap.getPixel(150, 267);
        assertTrue(Color.green(whitened) > Color.green(teeth) + 20);
        tap(editor.subOkButton);
        done();
        // Sub-OK and Done keep both the lip colour and the whitened pixel.
        assertEquals(MakeupRenderer.lipColors[5], view.lipsHandler.getColor());
        assertEquals(whitened, view.photoBitmap.getPixel(150, 267));

        tap(ResourceIds.makeovers_view_mk_blush);
        assertEquals(3, editor.itemsBox.getChildCount());
        item(1);
        assertNotNull(view.lipsHandler.getBitmap());
        slide(40);
        // A slide of 40 gives alpha 102, which is 40% of 255. The blush is read through the lips
        // handler, and a tool Cancel empties it.
        assertEquals(102, view.lipsHandler.upperLayer.alpha);
        cancel();
        assertNull(view.lipsHandler.getBitmap());
    }

    @Test
    public void hairStyleColourBrightnessAndWarp() {
        tap(ResourceIds.makeovers_view_mk_hair);
        assertEquals(3, editor.itemsBox.getChildCount());
        item(1);
        Bitmap hair = view.hairSalonHandler.getHairBitmap();
        assertNotNull(hair);
        slide(70);
        // The hair slider stores its value as brightness 70, and the key-point button shows the
        // hair tips toast.
        assertEquals(70, view.hairSalonHandler.brightness);
        tap(editor.keyPointButton);
        assertEquals(editor.getString(com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R.string.makeovers_makeup_tips_hair),
                ShadowToast.getTextOfLatestToast());

        // The drag starts 12% across and 29% down the hair bounds and moves 30 px right and down;
        // the hair bitmap must differ from a copy taken before the drag.
        RectF bounds = FaceEditor.getHairBounds(view.hairSalonHandler);
        Bitmap before = hair.copy(Bitmap.Config.ARGB_8888, false);
        float x = bounds.left + bounds.width() * 0.12f, y = bounds.top + bounds.height() * 0.29f;
        editor.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        editor.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + 15, y + 15, 0));
        editor.onTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + 30, y + 30, 0));
        EditorHost.idle();
        assertFalse(before.sameAs(view.hairSalonHandler.getHairBitmap()));

        tap(ResourceIds.makeovers_view_et_hair_color);
        assertEquals(MakeupRenderer.hairColors.length, editor.itemsBox.getChildCount());
        item(4);
        // Colour item 4 is stored as hairColors[4], and Done keeps the hair.
        assertEquals(MakeupRenderer.hairColors[4], view.hairSalonHandler.hairColor);
        done();
        assertNotNull(view.hairSalonHandler.getHairBitmap());

        tap(ResourceIds.makeovers_view_mk_hair);
        // Reopening the hair tool and cancelling removes the hair.
        cancel();
        assertNull(view.hairSalonHandler.getHairBitmap());
    }

    @Test
    public void jewels() {
        BraraLiaController jewels = view.jewelHandler;
        tap(ResourceIds.makeovers_view_mk_jewel);
        tap(ResourceIds.makeovers_view_et_jewel_ear);
        item(1);
        // Earring item 1 fills the main and secondary strokes, and a slide of 60 gives alpha 153.
        assertNotNull(jewels.mainStroke.getBitmap());
        assertTrue(jewels.mainStroke.getCropWidth() > 0);
        assertTrue(jewels.secondaryStroke.getCropWidth() > 0);
        slide(60);
        assertEquals(153, jewels.mainStroke.alpha);
        tap(editor.keyPointButton);
        // Here the first key-point tap leaves the main stroke inactive and the second makes it
        // active again.
        assertFalse(jewels.mainStroke.active);
        tap(editor.keyPointButton);
        assertTrue(jewels.mainStroke.active);
        // Each kept accessory ends in its own stroke: the earring in strokeOne and the headband in
        // strokeTwo. The necklace is sub-cancelled, so strokeThree stays empty.
        tap(editor.subOkButton);
        assertNotNull(jewels.strokeOne.getBitmap());
        tap(ResourceIds.makeovers_view_et_jewel_h_band);
        item(1);
        tap(editor.subOkButton);
        assertNotNull(jewels.strokeTwo.getBitmap());
        tap(ResourceIds.makeovers_view_et_jewel_neckle);
        item(2);
        tap(editor.subCancelButton);
        assertNull(jewels.strokeThree.getBitmap());
        done();
        assertNotNull(jewels.strokeOne.getBitmap());

        // Eyeglasses picked from the accessory bar end in strokeFour on Done; the magazine item
        // sets frameCover, and Cancel clears it.
        tap(ResourceIds.makeovers_view_mb_acce);
        tap(ResourceIds.makeovers_view_dc_eyeglass);
        item(1);
        assertTrue(jewels.mainStroke.getCropWidth() > 0);
        done();
        assertNotNull(jewels.strokeFour.getBitmap());
        tap(ResourceIds.makeovers_view_dc_magaz);
        item(1);
        assertNotNull(view.frameCover);
        cancel();
        assertNull(view.frameCover);
    }

    @Test
    public void cosplayLayers() {
        open("PH_COSPLAY");
        // Each of the four cosplay buttons offers 3 items. Item 1 and a slide of 40 give
        // base-layer alpha 102, then sub-OK and Done keep the layer.
        int[] buttons = {ResourceIds.makeovers_view_cs_eyes_mask, ResourceIds.makeovers_view_cs_mou_lips,
                ResourceIds.makeovers_view_cs_paint, ResourceIds.makeovers_view_cs_animal};
        for (int button : buttons) {
            tap(button);
            assertEquals(3, editor.itemsBox.getChildCount());
            item(1);
            slide(40);
            assertEquals(102, view.cosplayHandler.baseLayer.alpha);
            tap(editor.subOkButton);
            done();
        }
        assertNotNull(view.cosplayHandler.getEyesMaskBitmap());
        assertNotNull(view.cosplayHandler.getLipsBitmap());
        assertNotNull(view.cosplayHandler.getTattooBitmap());
        assertNotNull(view.cosplayHandler.getFaceartBitmap());

        // Picking item 0 and then cancelling both the sub-edit and the tool must leave the kept
        // eyes mask in place.
        tap(ResourceIds.makeovers_view_cs_eyes_mask);
        item(0);
        tap(editor.subCancelButton);
        cancel();
        assertNotNull(view.cosplayHandler.getEyesMaskBitmap());
    }

    @Test
    public void beautySmoothingSkinToneSlimAndHeal() {
        // Pixel (150,120) is skin. Whitening must raise its blue by more than 20 while the
        // background at (5,5) stays as in the original, and Cancel brings the skin pixel back.
        int skin = view.photoBitmap.getPixel(150, 120);
        tap(ResourceIds.makeovers_view_bb_face_whiten);
        slide(80);
        assertTrue(Color.blue(view.photoBitmap.getPixel(150, 120)) > Color.blue(skin) + 20);
        assertEquals(original.getPixel(5, 5), view.photoBitmap.getPixel(5, 5));
        cancel();
        assertEquals(skin, view.photoBitmap.getPixel(150, 120));

        tap(ResourceIds.makeovers_view_bb_face_smooth);
        slide(90);
        assertFalse(view.photoBitmap.sameAs(original));
        done();
        assertFalse(view.photoBitmap.sameAs(original));
        // A copy taken after smoothing is the baseline for the next tools: the line tool changes
        // the photo, and Cancel must restore this copy.
        Bitmap smoothed = view.photoBitmap.copy(Bitmap.Config.ARGB_8888, false);

        tap(ResourceIds.makeovers_view_bb_face_view_line);
        slide(80);
        assertFalse(view.photoBitmap.sameAs(smoothed));
        cancel();
        assertTrue(view.photoBitmap.sameAs(smoothed));

        tap(ResourceIds.makeovers_view_bb_slim);
        // The slim drag runs from x 70 to 110 at y 200, near the left edge of the face oval.
        drag(70, 200, 110, 200);
        assertNotEquals(smoothed.getPixel(75, 200), view.photoBitmap.getPixel(75, 200));
        cancel();

        tap(ResourceIds.makeovers_view_bb_blemish);
        // The heal drag starts on the left eye at (115,178), and Done keeps its change.
        drag(115, 178, 150, 230);
        assertNotEquals(smoothed.getPixel(115, 178), view.photoBitmap.getPixel(115, 178));
        done();
        assertNotEquals(smoothed.getPixel(115, 178), view.photoBitmap.getPixel(115, 178));
    }

    @Test
    public void textureAndCurveFilters() {
        int skin = view.photoBitmap.getPixel(150, 120);
        tap(ResourceIds.makeovers_view_bb_sk_filter);
        assertEquals(3, editor.itemsBox.getChildCount());
        item(1);
        // Filter item 1 changes the skin pixel and a slide of 20 changes it again; Done keeps the
        // result.
        int warm = view.photoBitmap.getPixel(150, 120);
        assertNotEquals(skin, warm);
        slide(20);
        assertNotEquals(warm, view.photoBitmap.getPixel(150, 120));
        done();
        int filtered = view.photoBitmap.getPixel(150, 120);
        assertNotEquals(skin, filtered);

        tap(ResourceIds.makeovers_view_bb_cview_filter);
        item(1);
        // Curve item 1 must raise the red of the background pixel, and Cancel leaves the texture
        // result in place.
        assertTrue(Color.red(view.photoBitmap.getPixel(5, 5)) > Color.red(original.getPixel(5, 5)));
        cancel();
        assertEquals(filtered, view.photoBitmap.getPixel(150, 120));
    }

    @Test
    public void filtersNoneGivesBackThePhoto() {
        // Item 0 of either filter returns the photo to the exact original pixels.
        tap(ResourceIds.makeovers_view_bb_sk_filter);
        item(1);
        assertFalse(view.photoBitmap.sameAs(original));
        item(0);
        assertTrue(view.photoBitmap.sameAs(original));
        cancel();

        tap(ResourceIds.makeovers_view_bb_cview_filter);
        item(2);
        assertFalse(view.photoBitmap.sameAs(original));
        item(0);
        assertTrue(view.photoBitmap.sameAs(original));
    }
}
