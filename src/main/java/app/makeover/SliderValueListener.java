/*
 * Links the vertical slider to the make view. While the slider is dragged, the number is shown and
 * each value is passed to setMoveParam; on release, the number is hidden and the final value is
 * applied through applyIntensity.
 */
package app.makeover;

import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.VerticalSeekBar;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

public class SliderValueListener implements VerticalSeekBar.OnSeekListener {

	public final MakeOversBeautifyActivity activity;

	public SliderValueListener(MakeOversBeautifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressReleased(int progress) {
		MakeOversBeautifyActivity.getValueText(activity).setVisibility(View.GONE);
		MakeOversBeautifyActivity.getMakeView(activity).applyIntensity(1, progress);
	}

	@Override
	public void onProgressDragged(int progress) {
		MakeOversBeautifyActivity.getValueText(activity).setText(progress + "");
		MakeOversBeautifyActivity.getValueText(activity).setVisibility(View.VISIBLE);
		MakeOversBeautifyActivity.getMakeView(activity).setMoveParam(1, progress);
	}
}
