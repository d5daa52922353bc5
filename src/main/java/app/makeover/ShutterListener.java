/*
 * Camera shutter callback whose onShutter does nothing, so the shutter moment triggers no action
 * in the app.
 */
package app.makeover;

import android.hardware.Camera;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversCameraStickerActivity;

public class ShutterListener implements Camera.ShutterCallback {
    public final MakeOversCameraStickerActivity activity;

    public ShutterListener(MakeOversCameraStickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShutter() {
    }
}
