/*
 * Runs the sticker camera screen against Robolectric's camera shadow with two registered cameras,
 * set up fresh before each test and cleared after it. The tests check which camera is open, its
 * display orientation and preview state, and its release on pause, switch and back. They also
 * check the sticker flow: a gallery pick returns a magenta image, touches move it until the done
 * button fixes it in place, and a picture handed to the save callback is written with the sticker
 * on top before the editor is started.
 */
package com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.RectF;
import android.hardware.Camera;
import android.net.Uri;
import android.view.MotionEvent;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

import app.crop.ResourceIds;
import app.makeover.PictureSaveListener;

/** The camera screen on the host's camera stand-in: a back camera (id 0) and a front one (id 1). */
@RunWith(RobolectricTestRunner.class)
public class MakeOversCameraStickerActivityTest {
    /**
     * Used only for its cache directory, where the test images are written.
     */
    private MakeOversSplashActivity launcher;
    private ActivityController<MakeOversCameraStickerActivity> controller;
    private MakeOversCameraStickerActivity screen;

    /**
     * Camera infos are registered before setup() because the screen opens a camera during
     * start-up; the front sensor is mounted at 270 and the back one at 90.
     */
    @Before
    public void openWithTwoCameras() {
        launcher = EditorHost.launcher();
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        back.orientation = 90;
        ShadowCamera.addCameraInfo(0, back);
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        front.orientation = 270;
        ShadowCamera.addCameraInfo(1, front);
        controller = Robolectric.buildActivity(MakeOversCameraStickerActivity.class).setup();
        screen = controller.get();
        EditorHost.idle();
    }

    /**
     * ShadowCamera keeps the registered infos in static state, so they are cleared to keep each
     * test's camera set to these two.
     */
    @After
    public void forgetCameras() {
        ShadowCamera.clearCameraInfo();
    }

    /**
     * Reads the camera through the screen's helper on each call, so after a switch it returns the
     * newly opened camera.
     */
    private Camera camera() {
        return MakeOversCameraStickerActivity.getCameraHelper(screen).mCamera;
    }

    private File image(String name, int colour, int width, int height) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        File file = new File(launcher.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private void pickSticker() throws Exception {
        screen.findViewById(ResourceIds.makeovers_btn_gallery).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        // Request code 3001 identifies the gallery pick; the result carries a 60x60 magenta PNG as
        // a file URI.
        assertEquals(3001, picker.requestCode);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.intent.getAction());
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(image("sticker.png", Color.MAGENTA, 60, 60))));
    }

    @Test
    public void thePreviewShowsTheFrontCameraTurnedAndMirroredAndLeavingReleasesIt() {
        Camera camera = camera();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        // Both cameras end at a display orientation of 90 degrees, although the front sensor is at
        // 270 and the back one at 90.
        assertEquals(90, shadowOf(camera).getDisplayOrientation());
        assertTrue(shadowOf(camera).isPreviewing());
        assertEquals(screen.preview.getHolder(), shadowOf(camera).getPreviewDisplay());

        // Pausing is enough to release the camera; no destroy is needed.
        controller.pause();
        assertTrue(shadowOf(camera).isReleased());
    }

    @Test
    public void switchOpensTheOtherCamera() {
        Camera front = camera();
        screen.findViewById(ResourceIds.makeovers_btn_switch).performClick();
        assertTrue(shadowOf(front).isReleased());
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertEquals(90, shadowOf(camera()).getDisplayOrientation());
        assertTrue(shadowOf(camera()).isPreviewing());
    }

    @Test
    public void aPickedStickerMovesUntilDoneAndIsDrawnIntoTheSavedPhotoThatTheEditorOpens() throws Exception {
        pickSticker();
        MakeOversCameraStickerActivity.StickerView sticker = MakeOversCameraStickerActivity.stickerView(screen);
        assertNotNull(sticker.layer.getBitmap());
        // A copy, because cropRect is read again after the drag and compared against where it
        // started.
        RectF placed = new RectF(sticker.layer.cropRect);
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, placed.centerX(), placed.centerY(), 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, placed.centerX() + 20, placed.centerY(), 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, placed.centerX() + 20, placed.centerY(), 0));
        assertEquals(placed.left + 20, sticker.layer.cropRect.left, 0.5f);

        // After the done button, touches no longer move the sticker, so the same drag leaves
        // cropRect equal to the copy taken before it.
        screen.findViewById(ResourceIds.makeovers_btn_et_done).performClick();
        RectF fixed = new RectF(sticker.layer.cropRect);
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fixed.centerX(), fixed.centerY(), 0));
        sticker.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, fixed.centerX() + 20, fixed.centerY(), 0));
        assertEquals(fixed, sticker.layer.cropRect);

        // The picture has the view's width and height swapped and is filled dark grey, so the
        // background differs from the magenta sticker; the saved width must still equal the view
        // width.
        Bitmap shot = Bitmap.createBitmap(sticker.getHeight(), sticker.getWidth(), Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.DKGRAY);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        shot.compress(Bitmap.CompressFormat.JPEG, 100, jpeg);
        // The JPEG bytes go straight to the save callback instead of through the shutter, and
        // idle() then drains the main looper so work posted by the save runs.
        new PictureSaveListener(screen).onPictureTaken(jpeg.toByteArray(), camera());
        EditorHost.idle();

        String path = MakeOversCameraStickerActivity.getOutputPath(screen);
        Bitmap saved = BitmapFactory.decodeFile(path);
        assertEquals(sticker.getWidth(), saved.getWidth());
        // Maps the sticker centre from view pixels to saved-image pixels: for example, a centre at
        // y=300 in an 800-high view and a 1000-high image gives y=375.
        int x = (int) (fixed.centerX() * saved.getWidth() / sticker.getWidth());
        int y = (int) (fixed.centerY() * saved.getHeight() / sticker.getHeight());
        // Magenta has full red and blue, so a threshold of 200 allows for JPEG loss; the corner
        // check shows the sticker did not simply cover the whole image.
        assertTrue(Color.red(saved.getPixel(x, y)) > 200 && Color.blue(saved.getPixel(x, y)) > 200);
        assertNotEquals(Color.red(saved.getPixel(1, 1)), Color.red(saved.getPixel(x, y)));
        Intent editor = shadowOf(screen).getNextStartedActivity();
        assertEquals(new ComponentName(screen, MakeOversBeautifyActivity.class), editor.getComponent());
        assertEquals(path, editor.getStringExtra("PhotoFile"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theShutterWithAnUnreadablePictureShowsTheFailure() throws Exception {
        pickSticker();
        // Here the shutter goes through the shadowed camera's picture callback, whose data the
        // screen cannot decode, so it takes the error path of a toast and finish.
        screen.findViewById(ResourceIds.makeovers_btn_capture).performClick();
        EditorHost.idle();
        assertEquals("Error occurred!", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void backReleasesTheCameraAndCloses() {
        Camera camera = camera();
        screen.findViewById(ResourceIds.makeovers_view_back2).performClick();
        assertTrue(shadowOf(camera).isReleased());
        assertTrue(screen.isFinishing());
        // Back stops the preview as well as releasing the camera before the screen finishes.
        assertFalse(shadowOf(camera).isPreviewing());
    }
}
