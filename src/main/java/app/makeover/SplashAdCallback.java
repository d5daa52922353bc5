/*
 * Handles the splash screen's load result. Both outcomes reload the notice, refresh the exit
 * dialog list, update ads and call setupAds with null. A success first copies the first two
 * ExitState keys into AdsConfig as the rect ad and the interstitial ad.
 */
package app.makeover;

import app.ads.dialog.LoadCallback;
import app.ads.dialog.ExitState;
import ads.model.AdsConfig;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversSplashActivity;

public class SplashAdCallback implements LoadCallback {
    public final MakeOversSplashActivity splashActivity;

    public SplashAdCallback(MakeOversSplashActivity activity) {
        this.splashActivity = activity;
    }

    @Override
    public void onFailed() {
        this.splashActivity.loadNotice();
        this.splashActivity.updateAds();
        MakeOversSplashActivity.getExitDialog(this.splashActivity).refreshList();
        this.splashActivity.setupAds(null);
    }

    @Override
    public void onSuccess() {
        try {
            // Applies keys when the list has at least the two entries it reads, indices 0 and 1.
            // With fewer keys, the current ad settings stay.
            if (ExitState.keys != null && ExitState.keys.size() >= 2) {
                AdsConfig.getInstance().setRectAd(ExitState.keys.get(0));
                AdsConfig.getInstance().setInterstitialAd(ExitState.keys.get(1));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // onFailed runs these steps in a different order, calling updateAds before refreshList.
        this.splashActivity.loadNotice();
        MakeOversSplashActivity.getExitDialog(this.splashActivity).refreshList();
        this.splashActivity.updateAds();
        this.splashActivity.setupAds(null);
    }
}
