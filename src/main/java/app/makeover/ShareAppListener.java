/*
 * Dialog button handler that shares the app's store link when a network is available and the share
 * helper reports it can share.
 */
package app.makeover;

import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import app.eyebrow.util.AppInfo;
import app.eyebrow.util.ShareProgressHelper;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

public class ShareAppListener implements View.OnClickListener {
    public final MakeOversBeautifyActivity activity;
    public final Dialog dialog;

    public ShareAppListener(MakeOversBeautifyActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Offline taps show a toast and keep the dialog open. Online, the link is shared only if
        // ShareProgressHelper is available; otherwise no share call is made, but the dialog is
        // still dismissed.
        if (AppInfo.isNetworkAvailable()) {
            if (ShareProgressHelper.isAvailable()) {
                ShareProgressHelper.shareLink("Make Up Your Face", "https://play.google.com/store/apps/details?id=com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup");
            } else {
                MakeOversBeautifyActivity makeOversBeautifyActivity = this.activity;
            }
            this.dialog.dismiss();
            return;
        }
        Toast.makeText(MakeOversBeautifyActivity.instance, "No Internet connection!", Toast.LENGTH_SHORT).show();
    }
}
