package com.facebook.ads;

import android.view.View;

import java.util.List;

/**
 * Stand-in for Audience Network's native ad. The stand-in serves none, so no instance is ever
 * handed out; the members are those the app binds.
 */
public class NativeAd extends NativeAdBase {
    private NativeAd() {
    }

    public void unregisterView() {
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public String getAdSocialContext() {
        return null;
    }

    public boolean hasCallToAction() {
        return false;
    }

    public String getAdCallToAction() {
        return null;
    }

    public String getSponsoredTranslation() {
        return null;
    }

    public void registerViewForInteraction(View view, MediaView mediaView, MediaView adIconView, List<View> clickableViews) {
    }

    public void registerViewForInteraction(View view, MediaView adIconView, List<View> clickableViews) {
    }

    public void destroy() {
    }
}
