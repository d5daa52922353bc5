/*
 * Click handler that passes the app's store-details URI to AppInfo.openUrl with no network check
 * and no dialog to dismiss.
 */
package app.makeover;

import android.view.View;

import app.eyebrow.util.AppInfo;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

public class RateAppListener implements View.OnClickListener {
    public final MakeOversBeautifyActivity activity;

    public RateAppListener(MakeOversBeautifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppInfo.openUrl("market://details?id=com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup");
    }
}
