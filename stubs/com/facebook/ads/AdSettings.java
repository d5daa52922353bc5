package com.facebook.ads;

/**
 * Stand-in for Audience Network's settings.
 */
public final class AdSettings {
    private AdSettings() {
    }

    public static void addTestDevice(String deviceIdHash) {
    }
}
