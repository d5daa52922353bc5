/*
 * Holds the rectangle and interstitial ad unit IDs in one shared instance, seeded from the
 * defaults in AppUtils. The setters let later values replace those defaults, but ignore empty
 * ones.
 */
package ads.model;

import android.text.TextUtils;

import app.core.AppUtils;

public class AdsConfig {

    public static AdsConfig instance;
    public String rectAd;
    public String interstitialAd;

    public AdsConfig(String rectAd, String interstitialAd) {
        this.rectAd = rectAd;
        this.interstitialAd = interstitialAd;
    }


    /**
     * Lazy and unsynchronized, so the first call creates the instance, and concurrent first calls
     * could each create one.
     */
    public static AdsConfig getInstance() {
        if (instance == null) {
            instance = new AdsConfig(AppUtils.fbRectId, AppUtils.fbInterId);
        }
        return instance;
    }

    public String getInterstitialAd() {
        return interstitialAd;
    }

    public void setInterstitialAd(String interstitialAd) {
        // A null or empty value is ignored, keeping the current ID, so a missing server value
        // never clears the default.
        if(TextUtils.isEmpty(interstitialAd)) return;
        this.interstitialAd = interstitialAd;
    }

    public void setRectAd(String rectAd) {
        if(TextUtils.isEmpty(rectAd)) return;
        this.rectAd = rectAd;
    }

    public String getRectAd() {
        return rectAd;
    }

    @Override
    public String toString() {
        return "PowerAdsFBBean{" +
                ", rectAd='" + rectAd + '\'' +
                ", interstitialAd='" + interstitialAd + '\'' +
                '}';
    }

}
