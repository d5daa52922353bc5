/*
 * Returns true for every touch event, so the view it is attached to consumes each touch and takes
 * no other action on it.
 */
package app.makeover;

import android.view.MotionEvent;
import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

public class TouchConsumeListener implements View.OnTouchListener {

	public final MakeOversBeautifyActivity activity;

	public TouchConsumeListener(MakeOversBeautifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
