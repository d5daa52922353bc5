/*
 * Exercises the crop screen on a 200x300 picture whose four quadrants have distinct colours, so
 * rotation, flipping and cropping can be checked by reading corner pixels. Each test starts from
 * the screen that the @Before method opened on that file, and open() can start further instances,
 * for a missing file or a cropped result. Frame shapes, drags and pinches are checked through the
 * crop view's photo rectangle, overlay rectangle, mode and scale. Apply and close are checked
 * through the result code, the result intent and the written file.
 */
package com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.Button;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.MakeOversCropView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import app.crop.DrawableIds;
import app.crop.ResourceIds;

/** The crop screen: load, frame shapes, rotate and flip, frame drags, apply and close. */
@RunWith(RobolectricTestRunner.class)
public class MakeOversCutActivityTest {
    private MakeOversSplashActivity launcher;
    private MakeOversCutActivity cut;
    private MakeOversCropView view;

    /** 200x300: red, blue over green, yellow quadrants. */
    @Before
    public void openQuadrants() throws Exception {
        launcher = EditorHost.launcher();
        Bitmap photo = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        int[] colours = {Color.RED, Color.BLUE, Color.GREEN, Color.YELLOW};
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 200; x++) {
                // The colour index adds 2 for the bottom half and 1 for the right half: (x=150,
                // y=50) gives 1, blue, and (x=50, y=200) gives 2, green.
                photo.setPixel(x, y, colours[(y < 150 ? 0 : 2) + (x < 100 ? 0 : 1)]);
            }
        }
        File file = new File(launcher.getCacheDir(), "quadrants.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        cut = open(Uri.fromFile(file));
        view = MakeOversCutActivity.getCropView(cut);
    }

    /**
     * Opens a new screen with the URI as data and EditTool "1", then drains the main looper so
     * loading has finished before any check.
     */
    private MakeOversCutActivity open(Uri uri) {
        MakeOversCutActivity activity = Robolectric.buildActivity(MakeOversCutActivity.class,
                new Intent().setData(uri).putExtra("EditTool", "1")).setup().get();
        EditorHost.idle();
        return activity;
    }

    private void tap(int id) {
        cut.findViewById(id).performClick();
        EditorHost.idle();
    }

    /**
     * Three corners are enough to tell apart every rotation and flip of the quadrant picture,
     * because the fourth colour follows from the other three.
     */
    private void corners(int topLeft, int topRight, int bottomLeft) {
        Bitmap bitmap = MakeOversCutActivity.getBitmap(cut);
        assertEquals(topLeft, bitmap.getPixel(0, 0));
        assertEquals(topRight, bitmap.getPixel(bitmap.getWidth() - 1, 0));
        assertEquals(bottomLeft, bitmap.getPixel(0, bitmap.getHeight() - 1));
    }

    private void drag(float x1, float y1, float x2, float y2) {
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x1, y1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x2, y2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x2, y2, 0));
    }

    @Test
    public void thePickedPhotoShowsWithItsFrameAndAnUnreadableOneCloses() {
        assertEquals(200, view.photoBitmap.getWidth());
        RectF photo = view.getPhotoRect();
        RectF frame = view.cropOverlay.getCropRect();
        assertTrue(photo.contains(frame));
        assertTrue(frame.width() > 0);
        view.setBitmap(null, true);
        assertNull(view.getBitmap());

        // A file URI to a path that does not exist makes loading fail: the screen shows the error
        // toast and finishes with RESULT_CANCELED.
        MakeOversCutActivity broken = open(Uri.parse("file:///nowhere/missing.png"));
        assertEquals("Error occurred!", ShadowToast.getTextOfLatestToast());
        assertTrue(broken.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(broken).getResultCode());
    }

    @Test
    public void eachShapeButtonSetsItsModeAndFrameAndTakesThePressedLook() {
        // The button order matches cropMode 0 to 4, which is compared with the loop index.
        int[] buttons = {ResourceIds.makeovers_btn_crop00, ResourceIds.makeovers_btn_crop_x_y,
                ResourceIds.makeovers_btn_crop11, ResourceIds.makeovers_btn_crop34, ResourceIds.makeovers_btn_crop46};
        // Expected width-to-height ratios per mode: mode 0 follows the 200x300 photo, mode 1 is
        // free and skipped, then 1:1, 3:4 and 4:6 (which is 2:3); 0.02 allows for pixel rounding.
        float[] ratios = {200f / 300f, 0, 1f, 3f / 4f, 2f / 3f};
        Button previous = null;
        for (int mode = 0; mode < buttons.length; mode++) {
            Button button = cut.findViewById(buttons[mode]);
            tap(buttons[mode]);
            assertEquals(mode, view.cropMode);
            // The tapped button gets the pressed drawable, and the one before it goes back to the
            // menu-state drawable.
            assertEquals(DrawableIds.makeovers_btn_pressed, shadowOf(button.getBackground()).getCreatedFromResId());
            if (previous != null) {
                assertEquals(DrawableIds.makeovers_btn_menu_state, shadowOf(previous.getBackground()).getCreatedFromResId());
            }
            RectF frame = view.cropOverlay.getCropRect();
            if (ratios[mode] > 0) {
                assertEquals(ratios[mode], frame.width() / frame.height(), 0.02f);
            }
            previous = button;
        }
    }

    @Test
    public void rotateAndFlipTurnThePixelsAsNamed() {
        // Each step acts on the previous result. Rotating left turns 200x300 into 300x200 and puts
        // the old top-right (blue) at top-left, the old bottom-right (yellow) at top-right and the
        // old top-left (red) at bottom-left; rotating right then restores red, blue, green.
        tap(ResourceIds.makeovers_btn_rot_l);
        assertEquals(300, MakeOversCutActivity.getBitmap(cut).getWidth());
        corners(Color.BLUE, Color.YELLOW, Color.RED);
        tap(ResourceIds.makeovers_btn_rot_r);
        corners(Color.RED, Color.BLUE, Color.GREEN);
        // Flipping horizontally swaps left and right (blue, red, yellow); flipping that result
        // vertically swaps top and bottom, giving yellow, green, blue.
        tap(ResourceIds.makeovers_btn_flip_h);
        corners(Color.BLUE, Color.RED, Color.YELLOW);
        tap(ResourceIds.makeovers_btn_flip_v);
        corners(Color.YELLOW, Color.GREEN, Color.BLUE);
    }

    @Test
    public void draggingTheEdgeResizesAndDraggingInsideMoves() {
        // Free mode is chosen so the frame has no fixed ratio while its right edge is dragged.
        tap(ResourceIds.makeovers_btn_crop_x_y);
        RectF frame = new RectF(view.cropOverlay.getCropRect());
        drag(frame.centerX(), frame.centerY(), frame.centerX() + 10, frame.centerY() + 5);
        RectF moved = view.cropOverlay.getCropRect();
        assertEquals(frame.left + 10, moved.left, 0.5f);
        assertEquals(frame.top + 5, moved.top, 0.5f);
        assertEquals(frame.width(), moved.width(), 0.5f);

        // Starting on the right edge resizes the frame instead of moving it: dragging 20 px left
        // makes it 20 px narrower.
        drag(moved.right, moved.centerY(), moved.right - 20, moved.centerY());
        assertEquals(moved.width() - 20, view.cropOverlay.getCropRect().width(), 0.5f);
    }

    @Test
    public void aSecondPinchAfterAFingerLiftsGoesOnFromTheZoomedPhoto() {
        // Pointer index 1 shifted into the action's index bits, marking the second finger for
        // POINTER_DOWN and POINTER_UP.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        view.dispatchTouchEvent(EditorHost.fingers(0, MotionEvent.ACTION_DOWN, 100, 100));
        view.dispatchTouchEvent(EditorHost.fingers(10, MotionEvent.ACTION_POINTER_DOWN | second, 100, 100, 200, 100));
        // The fingers go from 100 px apart (100 to 200) to 150 px apart (110 to 260), a scale of
        // 150 / 100 = 1.5.
        view.dispatchTouchEvent(EditorHost.fingers(20, MotionEvent.ACTION_MOVE, 110, 100, 260, 100));
        view.dispatchTouchEvent(EditorHost.fingers(30, MotionEvent.ACTION_POINTER_UP | second, 110, 100, 260, 100));
        RectF zoomed = new RectF(view.getPhotoRect());
        assertEquals(1.5f, view.getScale(), 0.01f);

        // The second finger comes down again where it lifted, followed by a move with no change in
        // spacing; the photo must stay where the first pinch left it rather than jump back.
        view.dispatchTouchEvent(EditorHost.fingers(40, MotionEvent.ACTION_POINTER_DOWN | second, 110, 100, 260, 100));
        view.dispatchTouchEvent(EditorHost.fingers(50, MotionEvent.ACTION_MOVE, 110, 100, 260, 100));
        assertEquals(zoomed.left, view.getPhotoRect().left, 0.5f);
        assertEquals(zoomed.top, view.getPhotoRect().top, 0.5f);
    }

    @Test
    public void applyWritesTheFramedPixelsAndCloseCancels() {
        tap(ResourceIds.makeovers_btn_crop11);
        // The 1:1 frame as an integer rectangle, whose size the written file must match.
        Rect frame = view.getCropRect();
        tap(ResourceIds.makeovers_btn_crop);
        assertEquals(Activity.RESULT_OK, shadowOf(cut).getResultCode());
        String path = shadowOf(cut).getResultIntent().getStringExtra("FilePath");
        Bitmap cropped = BitmapFactory.decodeFile(path);
        assertEquals(frame.width(), cropped.getWidth());
        assertEquals(frame.height(), cropped.getHeight());
        assertEquals(Color.RED, cropped.getPixel(0, 0));
        assertTrue(cut.isFinishing());

        // The written file is opened in a second screen to check that close finishes with
        // RESULT_CANCELED.
        MakeOversCutActivity closed = open(Uri.fromFile(new File(path)));
        closed.findViewById(ResourceIds.makeovers_btn_close).performClick();
        assertTrue(closed.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(closed).getResultCode());
    }

    @Test
    public void aFailedWriteShowsTheErrorAndCancels() {
        // A non-empty directory made at the output path leaves no room for the cropped file, so
        // the write fails.
        new File(MakeOversCutActivity.getOutputPath(cut), "in-the-way").mkdirs();
        tap(ResourceIds.makeovers_btn_crop);
        assertEquals("Error occurred!", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cut).getResultCode());
        assertTrue(cut.isFinishing());
    }
}
