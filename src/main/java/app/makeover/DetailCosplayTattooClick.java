/*
 * Closes the detail dialog first, then opens editor 10 with 3; the cosplay eyes, lips and faceart
 * listeners use the same editor with 1, 2 and 4.
 */
package app.makeover;

import android.app.Dialog;
import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

public class DetailCosplayTattooClick implements View.OnClickListener {
    public final MakeOversBeautifyActivity activity;
    public final Dialog dialog;

    public DetailCosplayTattooClick(MakeOversBeautifyActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.enterEditor(10, 3);
    }
}
