package ads.adapter;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.text.TextUtils;
import android.view.View;

import app.core.AppUtils;
import app.core.PrefsStore;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;
import app.ads.dialog.ToastUtils;
import ads.model.AdBean;

/**
 * Opens the ad's store page when it has a package name, otherwise its link.
 */
public class AppLinkClickListener implements View.OnClickListener {
    public final AppListAdapter adapter;
    public final AdBean ad;

    public AppLinkClickListener(AppListAdapter adapter, AdBean ad) {
        this.adapter = adapter;
        this.ad = ad;
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void onClick(View view) {
        try {
            // A null ad is ignored before anything is opened.
            if (ad == null) return;
            String packageName = ad.getPackageName();
            if (!TextUtils.isEmpty(packageName)) {
                AppUtils.openMarketDetails(adapter.activity, packageName);
            } else {
                String link = ad.getLink();
                AppUtils.openUrl(adapter.activity, link);
            }
            // The toast only appears when the stored value equals AppUtils.ADS_TYPE_0.
            if (PrefsStore.getInstance().getMmo().equals(AppUtils.ADS_TYPE_0)) {
                ToastUtils.showMessage(adapter.activity, adapter.activity.getResources().getString(R.string.scorpion_expand, ad.getAppName()));
            }
        } catch (ActivityNotFoundException e) {
            // Runs when no activity handles the first launch, and retries on the ad's link, if it
            // has one, through openUrl, which drops a link that nothing opens.
            if (!TextUtils.isEmpty(ad.getLink())) AppUtils.openUrl(adapter.activity, ad.getLink());
        }
    }
}
