/*
 * Tap handler that records the tap through trackShareFeature and then calls enterEditor(2, -1),
 * using only the activity it was given.
 */
package app.makeover;

import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

public class EyesMenuClick implements View.OnClickListener {
    public final MakeOversBeautifyActivity activity;

    public EyesMenuClick(MakeOversBeautifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.trackShareFeature();
        activity.enterEditor(2, -1);
    }
}
