/*
 * Relays banner AdView events into ExitDialog's shared ad flags. A load failure other than a
 * network error marks the banner as failed and may switch to the native path. A successful load
 * hides the native container. An opened ad is logged to AppsFlyer as a banner click.
 */
package app.ads.dialog;

import com.appsflyer.AppsFlyerLib;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

import java.util.HashMap;
import java.util.Map;

import app.core.AppUtils;

public class ExitAdListener extends AdListener {
    public final ExitDialog dialog;

    public ExitAdListener(final ExitDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        super.onAdFailedToLoad(i);
        // Network errors are ignored and adFailed stays false, so a later showAdOrBanner may still
        // load the banner again.
        if (i == AdRequest.ERROR_CODE_NETWORK_ERROR)
            return;
        dialog.adFailed = true;
        // If showAdOrBanner has not run yet (adPending false), it runs now; because adFailed was
        // just set, it will not reload the banner.
        if (!dialog.adPending)
            dialog.showAdOrBanner();
        dialog.hideBanner();
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        dialog.hideContainer();
        dialog.setAdShown(true);
    }

    @Override
    public void onAdOpened() {
        super.onAdOpened();
        Map<String, Object> eventValues = new HashMap<String, Object>();
        eventValues.put(AppUtils.maBannerClick, 1);
        AppsFlyerLib.getInstance().trackEvent(ExitDialog.getActivity(dialog), AppUtils.maBannerClick, eventValues);
    }
}
