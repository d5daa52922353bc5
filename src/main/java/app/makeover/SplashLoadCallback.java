/*
 * Native ad callback for the splash screen that takes the same two steps whether the ad loaded or
 * failed: it calls showAdsByProvider and then the exit dialog's handleExit.
 */
package app.makeover;

import app.ads.dialog.NativeAdManager;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversSplashActivity;

public class SplashLoadCallback implements NativeAdManager.NativeAdCallback {
    public final MakeOversSplashActivity splashActivity;

    public SplashLoadCallback(MakeOversSplashActivity activity) {
        this.splashActivity = activity;
    }

    @Override
    public void onFailed() {
        this.splashActivity.showAdsByProvider();
        MakeOversSplashActivity.getExitDialog(this.splashActivity).handleExit();
    }

    @Override
    public void onLoaded() {
        this.splashActivity.showAdsByProvider();
        MakeOversSplashActivity.getExitDialog(this.splashActivity).handleExit();
    }
}
