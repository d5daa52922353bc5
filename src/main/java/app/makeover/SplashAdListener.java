/*
 * Exit dialog dismiss callback that calls the splash activity's showAdsIfAllowed when the dialog
 * is closed.
 */
package app.makeover;

import app.ads.dialog.ExitDialog;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversSplashActivity;

public class SplashAdListener implements ExitDialog.DismissCallback {
    public final MakeOversSplashActivity splashActivity;

    public SplashAdListener(MakeOversSplashActivity activity) {
        this.splashActivity = activity;
    }

    @Override
    public void onClosed() {
        this.splashActivity.showAdsIfAllowed();
    }
}
