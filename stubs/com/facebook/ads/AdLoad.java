package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for Audience Network's ad server: nothing to serve, so a load ends later, on the main
 * thread, with the runnable it is given.
 */
final class AdLoad {
    private AdLoad() {
    }

    static void later(Runnable failure) {
        new Handler(Looper.getMainLooper()).post(failure);
    }
}
