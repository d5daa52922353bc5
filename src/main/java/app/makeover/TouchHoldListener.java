/*
 * Hold-to-compare touch handler: while the button is pressed the compare layout shows and the
 * makeup view skips drawing, and release or cancel restores both.
 */
package app.makeover;

import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import app.crop.DrawableIds;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

public class TouchHoldListener implements View.OnTouchListener {
    public final MakeOversBeautifyActivity activity;
    public final Button button;

    public TouchHoldListener(MakeOversBeautifyActivity activity, Button button) {
        this.activity = activity;
        this.button = button;
    }

    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        // 0, 1 and 3 are MotionEvent.ACTION_DOWN, ACTION_UP and ACTION_CANCEL. Other actions change
        // nothing.
        int action = ev.getAction();
        // Cancel is handled like release so the compare state cannot stay on when the system takes
        // the gesture away.
        if (action == 0) {
            activity.compareLayout.setVisibility(View.VISIBLE);
            this.button.setBackgroundResource(DrawableIds.makeovers_btn_round_on);
            MakeOversBeautifyActivity.getMakeView(activity).setSkipDraw(true);
            activity.runOnUiThreadWith(0);
        } else if (action == 1 || action == 3) {
            activity.compareLayout.setVisibility(View.GONE);
            this.button.setBackgroundResource(DrawableIds.makeovers_btn_round_off);
            MakeOversBeautifyActivity.getMakeView(activity).setSkipDraw(false);
            activity.runOnUiThreadWith(1);
        }
        // Returning true for every action, even ones ignored, keeps the whole gesture coming here
        // and consumes it, so the button's own click handling does not run.
        return true;
    }
}
