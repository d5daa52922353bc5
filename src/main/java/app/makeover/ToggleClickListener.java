/*
 * Flips the key point button between its "ON" and "OFF" states and sets the make view's sub mode
 * to match.
 */
package app.makeover;

import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;
import app.crop.DrawableIds;

public class ToggleClickListener implements View.OnClickListener {

	public final MakeOversBeautifyActivity activity;

	public ToggleClickListener(MakeOversBeautifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		boolean toggleon = false;
		String tag = (String) MakeOversBeautifyActivity.getKeyPointButton(activity).getTag();
		// A missing tag counts as "OFF", so the first click turns the mode on; any tag other than
		// "OFF" turns it off.
		if (tag == null || tag.equals("OFF")) {
			toggleon = true;
			MakeOversBeautifyActivity.getKeyPointButton(activity).setBackgroundResource(DrawableIds.makeovers_btn_round_on);
			MakeOversBeautifyActivity.getKeyPointButton(activity).setTag("ON");
		} else {
			MakeOversBeautifyActivity.getKeyPointButton(activity).setBackgroundResource(DrawableIds.makeovers_btn_round_off);
			MakeOversBeautifyActivity.getKeyPointButton(activity).setTag("OFF");
		}
		MakeOversBeautifyActivity.getMakeView(activity).setSubActive(toggleon);
	}
}
