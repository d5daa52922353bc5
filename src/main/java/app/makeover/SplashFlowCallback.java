/*
 * Handles exit dialog actions for the splash screen: cancel calls showAdsIfAllowed, exit calls
 * exitApp, and the more action does nothing.
 */
package app.makeover;

import app.ads.dialog.ExitDialog;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversSplashActivity;

public class SplashFlowCallback implements ExitDialog.ExitActionListener {
    public final MakeOversSplashActivity splashActivity;

    public SplashFlowCallback(MakeOversSplashActivity activity) {
        this.splashActivity = activity;
    }

    @Override
    public void onCancel() {
        this.splashActivity.showAdsIfAllowed();
    }

    @Override
    public void onExit() {
        this.splashActivity.exitApp();
    }

    @Override
    public void onMore() {
    }
}
