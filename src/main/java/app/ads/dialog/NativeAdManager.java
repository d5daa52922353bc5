/*
 * Lazy singleton around Facebook Audience Network native ads. loadAdsManager builds and loads one
 * static NativeAdsManager, and isAdLoaded reports when it is ready. showAd inflates a layout,
 * binds the next ad into it and caches the ad under the activity's local class name; releaseAd and
 * releaseAdsFor unregister and destroy cached ads. Load results reach the caller through
 * NativeAdsListener and the NativeAdCallback passed to the first online loadAdsManager call. Calls
 * must go in order: load, then show, then release.
 */
package app.ads.dialog;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdsManager;

import app.core.AppUtils;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;
import ads.model.AdsConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeAdManager {

    /**
     * Static and built once; stays null until loadAdsManager runs while online.
     */
    public static NativeAdsManager adsManager;
    public static NativeAdManager instance;
    /**
     * Keyed by the activity's local class name, so each activity holds at most one entry; a second
     * showAd for the same activity overwrites the earlier one.
     */
    public HashMap<String, NativeAd> cachedAds = new HashMap<>();

    /**
     * Creates the instance lazily on first call, without locking.
     */
    public static NativeAdManager getInstance() {
        if (instance == null) {
            instance = new NativeAdManager();
        }
        return instance;
    }

    /**
     * Must run before showAd, since it uses the static adsManager directly. The
     * manager is built and loaded on the first call made while the network is available, so that
     * call's callback stays bound. Offline calls return null and build nothing; later calls return
     * the same manager without loading again.
     */
    public NativeAdsManager loadAdsManager(Activity activity, NativeAdCallback nativeAdCallback) {
        if (adsManager == null && AppUtils.isNetworkAvailable(activity)) {
            // The 5 is the ad count passed to NativeAdsManager, the number of ads it tries to load
            // in one batch.
            adsManager = new NativeAdsManager(activity, AdsConfig.getInstance().getRectAd(), 5);
            adsManager.setListener(new NativeAdsListener(this, nativeAdCallback));
            // MediaCacheFlag.ALL asks the SDK to precache the batch's media before reporting it
            // loaded.
            adsManager.loadAds(NativeAdBase.MediaCacheFlag.ALL);
        }
        return adsManager;
    }

    /**
     * Releases the ad kept under this activity's name only.
     */
    public void releaseAdsFor(final Activity activity) {
        String instanceKey = activity.getLocalClassName();
        if (!cachedAds.isEmpty()) {
            // Iterate over a copy, since releaseAd removes entries from the map.
            for (Map.Entry entry : new ArrayList<>(cachedAds.entrySet())) {
                // Keys are unique, so this matches at most one entry, the same one
                // releaseAd(instanceKey) would remove.
                if (entry.getKey().toString().equals(instanceKey)) {
                    releaseAd(entry.getKey().toString());
                }
            }
        }
    }

    /**
     * Precondition: adsManager is non-null and loaded, since it is used directly; ExitDialog
     * checks isAdLoaded first.
     */
    public void showAd(final Activity activity, final ViewGroup container, final int type) {
        NativeAd nativeAd = adsManager.nextNativeAd();
        // Clears any earlier view binding on this ad before it is registered to the new layout.
        nativeAd.unregisterView();

        final LayoutInflater inflater = LayoutInflater.from(activity);
        // Type 1 uses the large layout with a media view, any other type the small one.
        int currentLayout = R.layout.facebook_custom_advanced_layout_300dp;
        if (type != 1)
            currentLayout = R.layout.facebook_custom_advanced_layout_100dp;
        // Inflated with attachToRoot false and then added explicitly, so its layout params come
        // from container.
        RelativeLayout adView = (RelativeLayout) inflater.inflate(currentLayout, container, false);
        container.addView(adView);

        NativeAdLayout adStrip = adView.findViewById(R.id.native_ad_container);

        // Create native UI using the ad metadata.
        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The AdOptionsView shows the ad-choices control; index 0 puts it first in its container.
        AdOptionsView adOptionsView = new AdOptionsView(activity, nativeAd, adStrip);
        adChoicesContainer.addView(adOptionsView, 0);
        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());

        // Only these views are registered as clickable, not the whole layout.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdSocialContext);
        clickableViews.add(nativeAdBody);
        clickableViews.add(nativeAdIcon);

        // Type 1 also registers the media view; the small layout is registered with the icon only.
        if (type == 1)
            nativeAd.registerViewForInteraction(adStrip, nativeAdMedia, nativeAdIcon, clickableViews);
        else
            nativeAd.registerViewForInteraction(adStrip, nativeAdIcon, clickableViews);

        // Cached so releaseAdsFor can later unregister and destroy it for the same activity.
        cachedAds.put(activity.getLocalClassName(), nativeAd);
    }

    /**
     * Removes the entry before unregistering and destroying the ad, so the map never keeps a
     * destroyed ad; unknown keys are ignored.
     */
    public void releaseAd(final String key) {
        NativeAd ad = cachedAds.get(key);
        if (null != ad) {
            cachedAds.remove(key);
            ad.unregisterView();
            ad.destroy();
        }
    }

    /**
     * False until loadAdsManager has built the manager, for example when every call so far was
     * made offline.
     */
    public boolean isAdLoaded() {
        return adsManager != null && adsManager.isLoaded();
    }

    /**
     * Receives the batch result through NativeAdsListener.
     */
    public interface NativeAdCallback {
        void onLoaded();

        void onFailed();
    }

}
