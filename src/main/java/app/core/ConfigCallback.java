/*
 * Retrofit callback that turns the ad-config response into shared state and then updates the
 * screen. A successful response replaces ExitState.ads with the listed ads whose packages are not
 * installed. The entry for this app's own package supplies the saved ad type and the FB id list.
 * Afterward a MakeOversPionActivity either refreshes its grid or closes with an error toast when
 * no ads remain, and the caller's LoadCallback gets onSuccess at the end of every onResponse run.
 */
package app.core;

import android.app.Activity;
import android.text.TextUtils;

import com.BraraLia.scorpion.chapy.ui.MakeOversPionActivity;

import app.ads.dialog.ExitState;
import app.ads.dialog.ToastUtils;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;
import app.ads.dialog.LoadCallback;

import ads.model.AdBean;
import ads.model.AdResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.Arrays;

public final class ConfigCallback implements Callback<AdResponse> {

    public final Activity activity;
    public final LoadCallback callback;

    public ConfigCallback(Activity activity, LoadCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<AdResponse> call, Response<AdResponse> response) {
        try {
            if (response.isSuccessful() && response.body() != null) {
                // The list is cleared only on a successful response with a body, so an HTTP error
                // leaves the previous list in place.
                ExitState.ads.clear();
                if (response.body().getAds() != null
                        && !response.body().getAds().isEmpty()) {
                    for (AdBean ad : response.body().getAds()) {
                        if (ad == null) {
                            continue;
                        }

                        String pkg = ad.getPackageName();
                        // Ads for apps not on the device are kept for display; ads for installed
                        // apps are never added to the list.
                        if (!AppUtils.isInstalled(activity, pkg)) {
                            ExitState.ads.add(ad);
                            continue;
                        }

                        // Other installed apps are skipped, so only this app's own entry can set
                        // the ad type and FB ids.
                        if (!activity.getPackageName().equals(pkg)) {
                            continue;
                        }

                        if (!TextUtils.isEmpty(ad.getUseAdsType())) {
                            // PrefsStore.init must have run first, because prefs is null until
                            // then; the value is trimmed, so " 1 " is stored as "1".
                            PrefsStore.getInstance().saveMmo(ad.getUseAdsType().trim());
                            ExitState.loaded = true;
                        }
                        if (!TextUtils.isEmpty(ad.getFbAdIds())) {
                            // split does not trim, so "a, b" yields the keys "a" and " b".
                            ExitState.keys = Arrays.asList(ad.getFbAdIds().split(","));
                        }
                    }
                }
            }
            if (activity == null) {
                return;
            }
            if (!(activity instanceof MakeOversPionActivity)) {
                return;
            }
            if (!ExitState.ads.isEmpty()) {
                ((MakeOversPionActivity) activity).refreshGrid();
                return;
            }
            activity.finish();
            ToastUtils.showToast(activity, R.string.error_connect);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (callback != null) {
                // This runs in finally, so onSuccess fires even after an HTTP error, an empty body
                // or an exception caught above.
                callback.onSuccess();
            }
        }
    }

    @Override
    public void onFailure(Call<AdResponse> call, Throwable throwable) {
        // On a transport failure the ad screen closes with an error toast and onFailed is called,
        // and ExitState is left unchanged.
        if (activity != null
                && activity instanceof MakeOversPionActivity) {
            activity.finish();
            ToastUtils.showToast(activity, R.string.error_connect);
        }

        if (callback != null) {
            callback.onFailed();
        }
    }
}
