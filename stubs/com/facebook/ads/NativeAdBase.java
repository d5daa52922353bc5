package com.facebook.ads;

/**
 * Stand-in for Audience Network's native ad base type.
 */
public abstract class NativeAdBase implements Ad {
    public enum MediaCacheFlag {
        NONE,
        ALL
    }
}
