/*
 * Tap handler that records the tap through trackShareFeature and then calls enterEditor(3, 1),
 * passing 1 where the eyebrow, eyes, hair and jewel menus pass -1.
 */
package app.makeover;

import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

public class LipsMenuClick implements View.OnClickListener {

	public final MakeOversBeautifyActivity activity;

	public LipsMenuClick(MakeOversBeautifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.trackShareFeature();
		activity.enterEditor(3, 1);
	}
}
