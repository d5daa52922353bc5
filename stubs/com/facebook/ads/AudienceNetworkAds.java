package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for Audience Network's start-up: the app never runs in the SDK's own process.
 */
public final class AudienceNetworkAds {
    private AudienceNetworkAds() {
    }

    public static boolean isInAdsProcess(Context context) {
        return false;
    }
}
