/*
 * Finishes editing on a click: it records the feature use, flags unsaved changes on the activity
 * before calling leaveEditor(true), then shows a "Done" toast through the static instance.
 */
package app.makeover;

import android.view.View;
import android.widget.Toast;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

public class DoneClickListener implements View.OnClickListener {

    public final MakeOversBeautifyActivity activity;

    public DoneClickListener(MakeOversBeautifyActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        activity.trackShareFeature();
        MakeOversBeautifyActivity.setHasUnsavedChanges(activity, true);
        activity.leaveEditor(true);
        Toast.makeText( MakeOversBeautifyActivity.instance, "Done", Toast.LENGTH_SHORT).show();
    }
}
