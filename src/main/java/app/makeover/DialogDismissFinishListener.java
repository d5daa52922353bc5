/*
 * Click handler that closes the given dialog and then ends the makeover activity, so one tap both
 * removes the dialog and leaves the screen.
 */
package app.makeover;

import android.app.Dialog;
import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

public class DialogDismissFinishListener implements View.OnClickListener {
    public final MakeOversBeautifyActivity activity;
    public final Dialog dialog;

    public DialogDismissFinishListener(MakeOversBeautifyActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismiss comes before finish, so the dialog closes before its activity ends.
        dialog.dismiss();
        activity.finish();
    }
}
