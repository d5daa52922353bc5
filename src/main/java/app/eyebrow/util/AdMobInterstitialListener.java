/*
 * Reacts to AdMob interstitial events by updating the static state in InterstitialAdManager. A
 * close or a first non-network load failure switches to the other ad unit and reloads. A second
 * failure picks a random unit, and a successful load clears the failure count. Opening an ad also
 * reports an AppsFlyer event.
 */
package app.eyebrow.util;

import app.core.AppUtils;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.ads.AdListener;

import java.util.HashMap;
import java.util.Map;

public final class AdMobInterstitialListener extends AdListener {
    @Override
    public void onAdClosed() {
        super.onAdClosed();
        InterstitialAdManager.admobAdLoaded = false;
        // Passing the current mode back to setAdMode toggles it, so the next ad is built for the
        // other unit and loaded at once.
        InterstitialAdManager.setAdMode(InterstitialAdManager.getAdMode());
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        InterstitialAdManager.admobAdLoaded = false;
        InterstitialAdManager.admobFailCount++;
        // 2: network error
        if (errorCode != 2) {
            // Count 1 swaps units and count 2 tries a random unit. From 3 on nothing retries until
            // onAdLoaded resets the count to 0.
            if (InterstitialAdManager.admobFailCount <= 1) {
                InterstitialAdManager.setAdMode(InterstitialAdManager.getAdMode());
            }
            if (InterstitialAdManager.admobFailCount > 1 && InterstitialAdManager.admobFailCount <= 2) {
                InterstitialAdManager.createRandomAdmobAd();
            }
        }
    }

    @Override
    public void onAdLeftApplication() {
        super.onAdLeftApplication();
    }

    @Override
    public void onAdLoaded() {
        InterstitialAdManager.admobAdLoaded = true;
        InterstitialAdManager.admobFailCount = 0;
        super.onAdLoaded();
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        InterstitialAdManager.admobAdLoaded = false;
        if (InterstitialAdManager.getContext() == null) {
            return;
        }
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put(AppUtils.maFillOpened, 1);
        AppsFlyerLib.getInstance().trackEvent(InterstitialAdManager.getContext(), AppUtils.maFillOpened, eventValue);
    }
}
