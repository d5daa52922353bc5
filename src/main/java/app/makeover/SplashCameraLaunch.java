/*
 * Runnable that opens the camera sticker screen from the splash screen, using the splash
 * activity's activity field as the intent's context and its startActivity to launch it.
 */
package app.makeover;

import android.content.Intent;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversCameraStickerActivity;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversSplashActivity;

public class SplashCameraLaunch implements Runnable {
    public final MakeOversSplashActivity splashActivity;

    public SplashCameraLaunch(MakeOversSplashActivity activity) {
        this.splashActivity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(this.splashActivity.activity, MakeOversCameraStickerActivity.class);
        this.splashActivity.startActivity(intent);
    }
}
