package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Audience Network's native ads manager: nothing is served, so loads end in a
 * no-fill error and no ad is ever loaded.
 */
public class NativeAdsManager {
    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int numAdsRequested) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void loadAds(NativeAdBase.MediaCacheFlag mediaCacheFlag) {
        final Listener target = listener;
        if (target != null) {
            AdLoad.later(new Runnable() {
                @Override
                public void run() {
                    target.onAdError(AdError.NO_FILL);
                }
            });
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public NativeAd nextNativeAd() {
        return null;
    }

    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError adError);
    }
}
