/*
 * Adapts the Facebook NativeAdsManager listener to NativeAdCallback: a loaded batch calls
 * onLoaded, and any AdError calls onFailed with the error details dropped.
 */
package app.ads.dialog;

import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdsManager;

public class NativeAdsListener implements NativeAdsManager.Listener {
    public final NativeAdManager.NativeAdCallback callback;
    public final NativeAdManager manager;

    public NativeAdsListener(final NativeAdManager manager, final NativeAdManager.NativeAdCallback callback) {
        this.manager = manager;
        this.callback = callback;
    }

    @Override
    public void onAdsLoaded() {
        callback.onLoaded();
    }

    @Override
    public void onAdError(final AdError adError) {
        callback.onFailed();
    }
}
