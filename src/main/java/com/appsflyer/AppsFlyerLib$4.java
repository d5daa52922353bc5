package com.appsflyer;

import java.util.Map;

/**
 * Only install-conversion callbacks reach the wrapped listener; open-attribution events are
 * dropped. Field a must be set before any callback.
 */
public final class AppsFlyerLib$4 implements AppsFlyerConversionListener {
    public ConversionDataListener a;

    @Override
    public final void onInstallConversionDataLoaded(Map<String, String> conversionData) {
        this.a.onConversionDataLoaded(conversionData);
    }

    @Override
    public final void onAppOpenAttribution(Map<String, String> attributionData) {
    }

    @Override
    public final void onAttributionFailure(String s) {
    }

    @Override
    public final void onInstallConversionFailure(String s) {
        this.a.onConversionFailure(s);
    }
}
