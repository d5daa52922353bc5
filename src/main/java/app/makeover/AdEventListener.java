/*
 * Reacts to banner ad events for the activity it wraps by setting flags on it and choosing which
 * ad container is visible. A failed load with any code other than 2 sets bannerLoaded, shows the
 * fallback container unless fbAdPending is set, and hides the ad view. A successful load shows the
 * banner, hides the fallback, and on the splash and done-editor screens calls requestAd again.
 * Opening an ad sends one AppsFlyer event, whose name depends on the same screen check.
 */
package app.makeover;

import app.core.AppUtils;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOverDoneEditor;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBaseActivity;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversSplashActivity;
import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.ads.AdListener;

import java.util.HashMap;
import java.util.Map;

public class AdEventListener extends AdListener {
    public final MakeOversBaseActivity baseActivity;

    public AdEventListener(MakeOversBaseActivity activity) {
        this.baseActivity = activity;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        // A failure with code 2 changes no flag or view here.
        if (errorCode != 2) {
            this.baseActivity.bannerLoaded = true;
            // bannerLoaded is set first, so it is true whether or not the fallback container is
            // shown.
            if (!this.baseActivity.fbAdPending) {
                this.baseActivity.showFbContainer();
            }
            this.baseActivity.hideAdView();
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        this.baseActivity.showAdsIfAllowed();
        this.baseActivity.hideFbAdContainer();
        // 0 is View.VISIBLE, and the fallback container is already hidden at this point.
        this.baseActivity.bannerAdView.setVisibility(0);
        // Only the splash and done-editor screens also trigger requestAd with 2.
        if (this.baseActivity.activity instanceof MakeOversSplashActivity || this.baseActivity.activity instanceof MakeOverDoneEditor) {
            MakeOversBaseActivity.requestAd(this.baseActivity, 2);
        }
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        String eventName;
        Map<String, Object> eventValue;
        // The event name and its single map key are the same constant, with the value 1.
        if (this.baseActivity.activity instanceof MakeOversSplashActivity || this.baseActivity.activity instanceof MakeOverDoneEditor) {
            eventName = AppUtils.fbRectBannerEvent;
            eventValue = new HashMap<>();
            eventValue.put(AppUtils.fbRectBannerEvent, 1);
            AppsFlyerLib.getInstance().trackEvent(this.baseActivity.activity, eventName, eventValue);
            // Returning here stops the second event from also being sent.
            return;
        }
        eventName = AppUtils.maRectBannerClick;
        eventValue = new HashMap<>();
        eventValue.put(AppUtils.maRectBannerClick, 1);
        AppsFlyerLib.getInstance().trackEvent(this.baseActivity.activity, eventName, eventValue);
    }
}
