/*
 * Turns a broadcast carrying an "alarm_message" extra into a notification with that text, which
 * opens the splash screen when tapped. The pending intent request code and the notification id are
 * both the splash activity's notificationId, so each new broadcast replaces the earlier
 * notification instead of adding another. FLAG_UPDATE_CURRENT refreshes the reused pending intent.
 * Any failure, such as an intent with no extras, is caught and only printed.
 */
package com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.receiver;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversSplashActivity;

public class PushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		try {
        String text = intent.getExtras().getString("alarm_message");
		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		Intent intro = new Intent(context, MakeOversSplashActivity.class);
		// CLEAR_TOP with SINGLE_TOP reuses a splash instance already on top of the task instead of
		// stacking a new one.
		intro.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		PendingIntent pintro = PendingIntent.getActivity(context,
				MakeOversSplashActivity.notificationId, intro,
				PendingIntent.FLAG_UPDATE_CURRENT);

			Notification notification = new Notification.Builder(context)
					.setContentIntent(pintro)
					.setSmallIcon(R.drawable.makeovers_ic_launcher)
					.setContentTitle(context.getString(R.string.makeovers_name))
					.setContentText(text).setAutoCancel(true).setOngoing(true).build();
			mNotificationManager.notify(MakeOversSplashActivity.notificationId,notification);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
