package app.makeover;

import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

public class BackOrFinishListener implements View.OnClickListener {
    public final MakeOversBeautifyActivity activity;

    public BackOrFinishListener(MakeOversBeautifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.trackShareFeature();
        // While isEditing is true, show the save-changes dialog and stay open. Finish only when it
        // is false.
        if (activity.isEditing) {
            activity.showSaveChangesDialog();
            return;
        }
        activity.finish();
    }
}
