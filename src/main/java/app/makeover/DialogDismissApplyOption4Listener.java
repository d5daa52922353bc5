package app.makeover;

import android.app.Dialog;
import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

/**
 * Makes the same call as ResetApplyOption4Listener, enterEditor(4, -1), but dismisses its dialog
 * first and skips trackShareFeature.
 */
public class DialogDismissApplyOption4Listener implements View.OnClickListener {
    public final MakeOversBeautifyActivity activity;
    public final Dialog dialog;

    public DialogDismissApplyOption4Listener(MakeOversBeautifyActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.enterEditor(4, -1);
    }
}
