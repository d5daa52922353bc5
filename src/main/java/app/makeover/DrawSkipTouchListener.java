package app.makeover;

import android.view.MotionEvent;
import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

public class DrawSkipTouchListener implements View.OnTouchListener {

	public final MakeOversBeautifyActivity activity;

	public DrawSkipTouchListener(MakeOversBeautifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Drawing is skipped while a finger is down and restored on up or cancel. Other actions
		// change nothing but are still consumed.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			MakeOversBeautifyActivity.getMakeView(activity).setSkipDraw(true);
			// Down passes 1 and up passes 2.
			activity.runOnUiThreadWith(1);
		} else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
			MakeOversBeautifyActivity.getMakeView(activity).setSkipDraw(false);
			activity.runOnUiThreadWith(2);
		}
		return true;
	}
}
