/*
 * Dialog button handler that sends the user to the app's store page only when a network is
 * available.
 */
package app.makeover;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.eyebrow.util.AppInfo;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

public class RateAppIfOnlineListener implements View.OnClickListener {
    public final MakeOversBeautifyActivity activity;
    public final Dialog dialog;

    public RateAppIfOnlineListener(MakeOversBeautifyActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Offline taps just show a toast and leave the dialog open; online taps mark the feature
        // shared, open the store listing, then dismiss the dialog.
        if (AppInfo.isNetworkAvailable()) {
            activity.markFeatureShared();
            AppInfo.openUrl("market://details?id=com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup");
            dialog.dismiss();
            return;
        }
        Toast.makeText(MakeOversBeautifyActivity.instance, "No Internet connection!", Toast.LENGTH_SHORT).show();
    }
}
