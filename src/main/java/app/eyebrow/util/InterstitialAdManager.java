/*
 * Coordinates AdMob and Facebook interstitials through static state shared with the two listener
 * classes. init stores the context, sets up MobileAds and calls setAdMode(1), which builds and
 * loads an AdMob ad and then creates and loads the Facebook ad. Show requests arrive through
 * showAd or maybeShowAd, and PrefsStore.getMmo() picks which network is tried. When it equals
 * ADS_TYPE_0 or ADS_TYPE_4, the load and show paths here do nothing. Listener callbacks call back
 * into the load methods to reload or switch units.
 */
package app.eyebrow.util;

import android.app.Activity;
import android.content.Context;

import app.core.AppUtils;
import app.core.PrefsStore;
import ads.model.AdsConfig;

import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Random;

public class InterstitialAdManager {
    public static Context context;
    public static InterstitialAdManager instance;
    public static long facebookLoadTime;
    public static boolean facebookAdShowing;
    public static boolean admobAdLoaded;
    public static int admobFailCount;
    public static int facebookFailCount;
    /**
     * Takes the value 1 or 2. setAdMode stores the opposite of the value it is given, so passing
     * the current mode alternates ad units.
     */
    public static int adMode = 1;
    public static InterstitialAd admobInterstitial;
    public static com.facebook.ads.InterstitialAd facebookInterstitial;

    public static Random random;

    public static int showThreshold = 3;
    public static int activityCount = 0;

    public static Context getContext() {
        return context;
    }

    public static void setAdMode(int adMode) {
        // No ad can be built without a context, so init must run first.
        if (context == null) {
            return;
        }

        switch (adMode) {
            case 1:
                InterstitialAdManager.adMode = 2;
                admobInterstitial = new InterstitialAd(context);
                admobInterstitial.setAdUnitId(AppUtils.interstitialAdUnit);
                break;

            case 2:
                InterstitialAdManager.adMode = 1;
                admobInterstitial = new InterstitialAd(context);
                admobInterstitial.setAdUnitId(AppUtils.exitAdUnit);
                break;

        }
        initAdmob();
        createFacebookAd();
    }

    public static int getAdMode() {
        return adMode;
    }

    public static void maybeShowAd(Activity activity) {
        try {
            activityCount++;
            Random rawdata = new Random();
            // A show is tried only once the count passes 3, that is, from the fourth call after a
            // reset. Even, nextInt(10) values 0, 2, 4, 6 and 8 then give a 1-in-2 chance, and the
            // count keeps growing until a show is tried.
            if (activityCount > showThreshold && rawdata.nextInt(10) % 2 == 0) {
                activityCount = 0;
                showAdmob();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void onActivityPaused(Activity activity) {
    }

    public static void init(Context ctx) {
        context = ctx;
        random = new Random();
        MobileAds.initialize(context, AppUtils.appAdUnit);
        setAdMode(1);
    }

    public static void refreshAdmob() {
        // Loads only when no ad is ready and none is loading, so repeated calls do not stack
        // requests.
        if (!(admobAdLoaded) && getAdmobInterstitial() != null) {
            if (!admobInterstitial.isLoading()) {
                initAdmob();
            }
        }
    }

    public static void setFacebookListener() {
        facebookInterstitial.setAdListener(new FacebookInterstitialListener());
    }

    public static InterstitialAdManager getInstance() {
        if (instance == null) {
            instance = new InterstitialAdManager();
        }
        return instance;
    }

    public static InterstitialAd getAdmobInterstitial() {
        return admobInterstitial;
    }

    public static void createFacebookAd() {
        if (context == null) {
            return;
        }
        if (facebookInterstitial == null) {
            // The Facebook ad object is created once and reused; later calls only reattach a
            // listener and reload.
            facebookInterstitial = new com.facebook.ads.InterstitialAd(context, AdsConfig.getInstance().getInterstitialAd());
        }
        setFacebookListener();
        loadFacebookAd();
    }

    public static void loadFacebookAd() {
        if (facebookInterstitial != null)
            if (!facebookInterstitial.isAdLoaded()) {
                if (!facebookAdShowing) {
                    if (!PrefsStore.getInstance().getMmo().equals(AppUtils.ADS_TYPE_0)) {
                        if (!PrefsStore.getInstance().getMmo().equals(AppUtils.ADS_TYPE_4)) {
                            facebookInterstitial.loadAd();
                        }
                    }
                }
            }
    }

    public static void loadAdmobAd() {
        if (context == null) {
            return;
        }
        if (!PrefsStore.getInstance().getMmo().equals(AppUtils.ADS_TYPE_0)) {
            if (!PrefsStore.getInstance().getMmo().equals(AppUtils.ADS_TYPE_4)) {
                if (admobInterstitial != null)
                    if (!admobInterstitial.isLoading())
                        if (!admobInterstitial.isLoaded())
                            admobInterstitial.loadAd(AppUtils.createAdRequest(context));
            }
        }
    }

    public static void destroyFacebookAd() {
        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
        }
    }

    public static void initAdmob() {
        admobInterstitial.setAdListener(new AdMobInterstitialListener());
        loadAdmobAd();
    }

    public static void createRandomAdmobAd() {
        admobInterstitial = new InterstitialAd(context);
        // nextInt(3) gives 0, 1 or 2 evenly: 1 picks interstitialAdUnit, 2 picks exitAdUnit, and 0
        // falls to videoAdUnit.
        int r = new Random().nextInt(3);
        if (r == 1) {
            admobInterstitial.setAdUnitId(AppUtils.interstitialAdUnit);
        } else if (r == 2) {
            admobInterstitial.setAdUnitId(AppUtils.exitAdUnit);
        } else {
            admobInterstitial.setAdUnitId(AppUtils.videoAdUnit);
        }
        // admobAdLoaded is already false after a failure, so refreshAdmob goes on to attach a
        // listener and load the new unit.
        refreshAdmob();
    }

    public static void showAdmob() {
        try {
            if (!PrefsStore.getInstance().getMmo().equals(AppUtils.ADS_TYPE_0)) {
                if (!PrefsStore.getInstance().getMmo().equals(AppUtils.ADS_TYPE_4)) {
                    if (admobInterstitial != null) {
                        if (admobInterstitial.isLoaded()) {
                            admobInterstitial.show();
                        } else {
                            // An ad that is not ready is requested instead, so this call shows
                            // nothing.
                            loadAdmobAd();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showFacebook() {
        try {
            if (facebookInterstitial != null) {
                if (!PrefsStore.getInstance().getMmo().equals(AppUtils.ADS_TYPE_0)) {
                    if (!PrefsStore.getInstance().getMmo().equals(AppUtils.ADS_TYPE_4)) {
                        // A loaded Facebook ad is only shown within 9 minutes of loading
                        if (facebookInterstitial.isAdLoaded() && facebookLoadTime > 0 && System.currentTimeMillis() - facebookLoadTime < 540000L) {
                            facebookInterstitial.show();
                        } else {
                            showAdmob();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void showAd() {
        if (context == null) {
            return;
        }
        if (AppUtils.isNetworkAvailable(context)) {

            // mmo selects the network. ADS_TYPE_1 prefers AdMob and falls back to Facebook,
            // ADS_TYPE_2 uses Facebook, and ADS_TYPE_3 picks at random. Any other value shows
            // nothing.
            if (PrefsStore.getInstance().getMmo().equals(AppUtils.ADS_TYPE_1) && admobInterstitial != null) {
                if (admobInterstitial.isLoaded()) {
                    admobInterstitial.show();
                } else {
                    // The AdMob request starts first so a later show can use it. showFacebook
                    // falls back to showAdmob when the Facebook ad is stale or not loaded.
                    loadAdmobAd();
                    showFacebook();
                }
            } else if (PrefsStore.getInstance().getMmo().equals(AppUtils.ADS_TYPE_2) && facebookInterstitial != null) {
                showFacebook();
            } else if (PrefsStore.getInstance().getMmo().equals(AppUtils.ADS_TYPE_3)) {
                try {
                    // nextInt(2) is 0 half the time, and only then, with a loaded AdMob ad, is
                    // AdMob shown.
                    if (random.nextInt(2) != 1 && admobInterstitial != null && admobInterstitial.isLoaded()) {
                        admobInterstitial.show();
                    } else {
                        showFacebook();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
