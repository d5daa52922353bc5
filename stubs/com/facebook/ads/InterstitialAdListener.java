/*
 * Declares all six events itself; Audience Network's extends AdListener.
 */
package com.facebook.ads;

/**
 * Stand-in for Audience Network's interstitial events.
 */
public interface InterstitialAdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
