/*
 * Closes the detail dialog first, then opens editor 2 with 2. The eye listeners share editor 2 and
 * use 1 through 5, lash being 2.
 */
package app.makeover;

import android.app.Dialog;
import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

public class DetailEyeLashClick implements View.OnClickListener {
    public final MakeOversBeautifyActivity activity;
    public final Dialog dialog;

    public DetailEyeLashClick(MakeOversBeautifyActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.activity.enterEditor(2, 2);
    }
}
