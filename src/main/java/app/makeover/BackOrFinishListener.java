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
        // With unsaved changes, show the save-changes dialog and stay open, as the Back key does.
        if (activity.hasUnsavedChanges) {
            activity.showSaveChangesDialog();
            return;
        }
        activity.finish();
    }
}
