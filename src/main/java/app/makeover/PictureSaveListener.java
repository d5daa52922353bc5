/*
 * Camera picture callback that hands the captured bytes, the activity's output path and the camera
 * helper's ready-to-save flag to queueSave.
 */
package app.makeover;

import android.hardware.Camera;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversCameraStickerActivity;

public class PictureSaveListener implements Camera.PictureCallback {
    public final MakeOversCameraStickerActivity activity;

    public PictureSaveListener(MakeOversCameraStickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // The flag is read when the picture data arrives, not when the shot was requested.
        boolean readyToSave = MakeOversCameraStickerActivity.getCameraHelper(activity).isReadyToSave();
        activity.queueSave(MakeOversCameraStickerActivity.getOutputPath(activity), data, readyToSave);
    }
}
