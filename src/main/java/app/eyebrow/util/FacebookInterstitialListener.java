/*
 * Reacts to Facebook interstitial events by updating InterstitialAdManager's shared state. It
 * tracks whether an ad is on screen and records the load time that showFacebook checks for
 * freshness. It also requests a new ad after dismissal and reports clicks to AppsFlyer.
 */
package app.eyebrow.util;

import app.core.AppUtils;

import com.appsflyer.AppsFlyerLib;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import java.util.HashMap;
import java.util.Map;

public final class FacebookInterstitialListener implements InterstitialAdListener {
    @Override
    public void onInterstitialDisplayed(Ad ad) {
        InterstitialAdManager.facebookAdShowing = true;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        InterstitialAdManager.facebookAdShowing = false;
        // createFacebookAd reuses the existing ad object, reattaches a listener and loads it
        // again.
        InterstitialAdManager.createFacebookAd();
    }

    @Override
    public void onError(Ad ad, AdError error) {
        InterstitialAdManager.facebookAdShowing = false;
        InterstitialAdManager.facebookFailCount++;
        // Only the first error retries. Count 1 passes both tests, count 2 fails the first, and
        // higher counts fail the range. Nothing here resets the count.
        if (InterstitialAdManager.facebookFailCount != 2) {
            if (InterstitialAdManager.facebookFailCount >= 1 && InterstitialAdManager.facebookFailCount <= 2) {
                InterstitialAdManager.createFacebookAd();
            }
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        InterstitialAdManager.facebookLoadTime = System.currentTimeMillis();
    }

    @Override
    public void onAdClicked(Ad ad) {
        if (InterstitialAdManager.getContext() == null) {
            return;
        }
        Map<String, Object> eventValue = new HashMap<>();
        eventValue.put(AppUtils.fbInterstitialEvent, 1);
        AppsFlyerLib.getInstance().trackEvent(InterstitialAdManager.getContext(), AppUtils.fbInterstitialEvent, eventValue);
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
