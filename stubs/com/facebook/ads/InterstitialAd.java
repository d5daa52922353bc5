/*
 * Each load fails later with NO_FILL, where Audience Network may fill and show.
 */
package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Audience Network's interstitial: never loaded, its loads end in a no-fill error.
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        final InterstitialAdListener target = listener;
        if (target != null) {
            AdLoad.later(new Runnable() {
                @Override
                public void run() {
                    target.onError(InterstitialAd.this, AdError.NO_FILL);
                }
            });
        }
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
        listener = null;
    }
}
