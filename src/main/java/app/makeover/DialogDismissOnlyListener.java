/*
 * Click handler that closes the given dialog without touching the makeover activity or its state,
 * leaving the user on the same screen.
 */
package app.makeover;

import android.app.Dialog;
import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

public class DialogDismissOnlyListener implements View.OnClickListener {
    public final MakeOversBeautifyActivity activity;
    public final Dialog dialog;

    public DialogDismissOnlyListener(MakeOversBeautifyActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // A tap on any view it is set on just closes this dialog.
        dialog.dismiss();
    }
}
