package com.google.android.gms.ads;

import android.content.Context;

/**
 * Stand-in for AdMob's start-up call.
 */
public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context, String applicationId) {
    }
}
