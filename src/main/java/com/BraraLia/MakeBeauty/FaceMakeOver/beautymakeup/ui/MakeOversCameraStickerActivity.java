/*
 * Runs a camera screen with a movable sticker layer over the live preview and writes the captured
 * photo to a file. onCreate stacks a SurfaceView and a StickerView in one layout and creates the
 * camera helper with this activity as its callback; onResume opens the camera and onPause or
 * goBack releases it, with onCameraOpened attaching the preview surface and onCameraReleased
 * stopping the preview. A capture sends the JPEG to the picture listener, and savePhotoBytes later
 * writes either the raw bytes or a turned, mirrored copy with the sticker drawn in. The static
 * instance and accessors let the separate listener and task classes reach this screen's state.
 */
package com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;

import java.io.File;
import java.io.FileOutputStream;

import app.camera.CameraCallback;
import app.crop.CameraController;
import app.crop.CropController;
import app.crop.ResourceIds;
import app.eyebrow.util.AppUtils;
import app.eyebrow.util.BitmapUtils;
import app.makeover.CameraStickerBackListener;
import app.makeover.CameraStickerDoneListener;
import app.makeover.CameraStickerPickListener;
import app.makeover.PictureSaveListener;
import app.makeover.SavePhotoTask;
import app.makeover.ShutterListener;

/**
 * Camera screen: the preview of the front camera (else the first one) with a movable sticker over
 * it. The shutter saves the photo, with the sticker drawn in, and opens it in the editor.
 * The keep-original flag of a save is the camera helper's isReadyToSave(): the JPEG is written as
 * it comes when it needs no turning or mirroring and no sticker is placed; otherwise it is decoded,
 * turned and mirrored as the preview shows it, and the sticker is drawn in. pickSticker asks the
 * gallery for the sticker image.
 */
public class MakeOversCameraStickerActivity extends Activity implements CameraCallback, View.OnClickListener {
    /**
     * Set in onCreate to the latest created screen, so the listener and task classes can reach it.
     */
    public static MakeOversCameraStickerActivity instance;

    public CameraController cameraHelper;
    public SurfaceView preview;
    public StickerView sticker;

    public static CameraController getCameraHelper(MakeOversCameraStickerActivity activity) {
        return activity.cameraHelper;
    }

    public static StickerView stickerView(MakeOversCameraStickerActivity activity) {
        return activity.sticker;
    }

    /**
     * A fixed name in the app's private files directory, so each capture overwrites the previous
     * one.
     */
    public static String getOutputPath(MakeOversCameraStickerActivity activity) {
        return new File(activity.getFilesDir(), "camera.jpg").getPath();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.makeovers_activity_camera);
        BitmapUtils.setContext(this);

        ViewGroup cameraLayout = (ViewGroup) findViewById(ResourceIds.makeovers_camera_layout);
        preview = new SurfaceView(this);
        // The sticker is added after the preview, so it draws on top of it and gets touches first.
        sticker = new StickerView(this);
        cameraLayout.addView(preview);
        cameraLayout.addView(sticker);
        cameraHelper = new CameraController(this, this);

        findViewById(ResourceIds.makeovers_btn_capture).setOnClickListener(this);
        findViewById(ResourceIds.makeovers_btn_switch).setOnClickListener(this);
        findViewById(ResourceIds.makeovers_btn_gallery).setOnClickListener(new CameraStickerPickListener(this));
        findViewById(ResourceIds.makeovers_btn_et_done).setOnClickListener(new CameraStickerDoneListener(this));
        findViewById(ResourceIds.makeovers_view_back2).setOnClickListener(new CameraStickerBackListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        cameraHelper.startCamera();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Releases only while the helper holds a camera; onResume opens it again.
        if (cameraHelper.mCamera != null) {
            cameraHelper.releaseCamera();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ResourceIds.makeovers_btn_capture) {
            // No raw callback is passed; the JPEG bytes arrive through PictureSaveListener.
            cameraHelper.mCamera.takePicture(new ShutterListener(this), null, new PictureSaveListener(this));
        } else if (view.getId() == ResourceIds.makeovers_btn_switch) {
            cameraHelper.switchCamera();
        }
    }

    @Override
    public void onCameraOpened(Camera camera, int displayOrientation, boolean mirrorHorizontal, boolean flag) {
        try {
            // A failure here is only printed, so the screen stays open without a preview.
            camera.setPreviewDisplay(preview.getHolder());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onCameraReleased(Camera camera) {
        if (camera != null) {
            camera.stopPreview();
        }
    }

    public void goBack() {
        if (cameraHelper.mCamera != null) {
            cameraHelper.releaseCamera();
        }
        finish();
    }

    /**
     * The result comes back through onActivityResult, which only acts on request code 3001, so
     * callers must pass 3001 for a sticker to appear.
     */
    public void pickSticker(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3001 && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The picked image is decoded with 600 and 600 as the size arguments; a null result
            // leaves the current sticker unchanged.
            Bitmap bitmap = BitmapUtils.decodeBitmapFromUri(data.getData(), 600, 600);
            if (bitmap != null) {
                sticker.place(bitmap);
            }
        }
    }

    public void queueSave(String path, byte[] jpeg, boolean keepOriginal) {
        new SavePhotoTask(this, path, jpeg, keepOriginal).execute();
    }

    /**
     * Returns true once the file is written and closed; any exception during decoding, drawing or
     * writing is printed and gives false.
     */
    public boolean savePhotoBytes(String path, byte[] jpeg, boolean keepOriginal) {
        try {
            FileOutputStream out = new FileOutputStream(path);
            try {
                // The bytes are written untouched only when the caller allows it and no sticker is
                // placed; a sticker always forces a full decode and re-encode.
                if (keepOriginal && sticker.layer.hasNoBitmap()) {
                    out.write(jpeg);
                } else {
                    Bitmap photo = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
                    boolean front = cameraHelper.isFrontFacing();
                    int display = cameraHelper.getDisplayRotation();
                    // The front camera turns the other way: display 90 gives 270, while display 0
                    // gives 0 because of the % 360.
                    photo = BitmapUtils.rotateBitmap(photo, front ? (360 - display) % 360 : display);
                    // A decoded bitmap is not mutable, and Canvas and the mirror step need a
                    // mutable ARGB_8888 copy.
                    photo = photo.copy(Bitmap.Config.ARGB_8888, true);
                    if (front) {
                        BitmapUtils.mirrorHorizontal(photo);
                    }
                    if (!sticker.layer.hasNoBitmap()) {
                        Matrix toPhoto = new Matrix();
                        // Maps view coordinates to photo pixels, with separate x and y factors: a
                        // 540x720 view over a 1080x1440 photo scales both by 2.
                        toPhoto.setScale((float) photo.getWidth() / sticker.getWidth(), (float) photo.getHeight() / sticker.getHeight());
                        sticker.layer.drawWithMatrix(new Canvas(photo), toPhoto);
                    }
                    // Quality 95 is used whenever the photo was decoded.
                    photo.compress(Bitmap.CompressFormat.JPEG, 95, out);
                }
            } finally {
                // Closed in finally so a failed write does not leave the stream open.
                out.close();
            }
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    /**
     * The message is ignored; the shared loading dialog is shown as is.
     */
    public void showLoading(String message) {
        AppUtils.showLoadingDialog(this);
    }

    public void hideLoading() {
        AppUtils.dismissLoadingDialog();
    }

    /**
     * The sticker layer over the preview: drag moves it, the handles resize and turn it, and
     * confirm fixes it in place.
     */
    public static class StickerView extends View {
        public final CropController layer = new CropController();

        public StickerView(Context context) {
            super(context);
            layer.setMarkerFlags(false, true, true);
            layer.setInteraction(true, true, true);
        }

        /**
         * Needs the view to be laid out, since size comes from getWidth and getHeight. The sticker
         * is half the shorter side wide, keeps its aspect and is centred: a 1080x1920 view and a
         * 600x300 image give 540x270 at (270, 825, 810, 1095).
         */
        public void place(Bitmap bitmap) {
            float size = Math.min(getWidth(), getHeight()) / 2f;
            float height = size * bitmap.getHeight() / bitmap.getWidth();
            layer.setBitmap(bitmap, false);
            layer.setAlpha(255);
            layer.setCropRect((getWidth() - size) / 2, (getHeight() - height) / 2, (getWidth() + size) / 2, (getHeight() + height) / 2);
            layer.setActive(true);
            invalidate();
        }

        /**
         * After this the layer is inactive, so onTouchEvent returns false and touches fall through
         * to the views below.
         */
        public void confirm() {
            layer.applyChanges();
            layer.setActive(false);
            invalidate();
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Returning false without a sticker or once it is confirmed lets the gesture go to the
            // views beneath.
            if (layer.hasNoBitmap() || !layer.active) {
                return false;
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    layer.onTouchDown(event.getX(), event.getY());
                    layer.setActive(true);
                    break;
                case MotionEvent.ACTION_MOVE:
                    layer.onTouchMove(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_UP:
                    // The gesture's move or resize is committed when the finger lifts.
                    layer.applyChanges();
                    break;
            }
            invalidate();
            return true;
        }

        @Override
        public void onDraw(Canvas canvas) {
            if (!layer.hasNoBitmap()) {
                layer.draw(canvas);
            }
        }
    }
}
