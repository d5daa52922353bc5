package app.makeover;

import android.app.Dialog;
import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

/**
 * Closes the dialog only. It behaves the same as DialogDismissOnlyListener.
 */
public class DialogDismissOnlyListener2 implements View.OnClickListener {
    public final MakeOversBeautifyActivity activity;
    public final Dialog dialog;

    public DialogDismissOnlyListener2(MakeOversBeautifyActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
