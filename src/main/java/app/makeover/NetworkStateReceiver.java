/*
 * Receives connectivity broadcasts, switches banner ads for the activity it wraps, and reports
 * each change to an optional listener. When connected it calls showAdsIfAllowed and the listener's
 * onReject; when the connection is lost it hides banner ads and calls onAccept.
 */
package app.makeover;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.ads.dialog.ResultListener;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBaseActivity;

public class NetworkStateReceiver extends BroadcastReceiver {
    public final MakeOversBaseActivity baseActivity;
    public final ResultListener connectivityListener;

    public NetworkStateReceiver(MakeOversBaseActivity activity, ResultListener listener) {
        this.baseActivity = activity;
        this.connectivityListener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            return;
        }
        // The noConnectivity extra defaults to false, so a broadcast without it counts as
        // connected.
        boolean isConnected = !intent.getBooleanExtra("noConnectivity", false);
        if (isConnected) {
            this.baseActivity.showAdsIfAllowed();
            if (this.connectivityListener != null) {
                this.connectivityListener.onReject();
            }
        } else {
            this.baseActivity.hideBannerAds();
            if (this.connectivityListener != null) {
                this.connectivityListener.onAccept();
            }
        }
    }
}
