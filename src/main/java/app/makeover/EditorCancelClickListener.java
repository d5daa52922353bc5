/*
 * Records the tap through trackShareFeature, then calls leaveEditor with false on the activity.
 */
package app.makeover;

import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

public class EditorCancelClickListener implements View.OnClickListener {
    public final MakeOversBeautifyActivity activity;

    public EditorCancelClickListener(MakeOversBeautifyActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.trackShareFeature();
        activity.leaveEditor(false);
    }
}
