/*
 * Click handler that dismisses the dialog it holds when its view is clicked; the beautify activity
 * it also stores is never read.
 */
package app.makeover;

import android.app.Dialog;
import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

public class BeautifyDialogDismiss implements View.OnClickListener {
    public final MakeOversBeautifyActivity beautifyActivity;
    public final Dialog dialog;

    public BeautifyDialogDismiss(MakeOversBeautifyActivity activity, Dialog dialog) {
        this.beautifyActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
