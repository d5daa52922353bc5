/*
 * Closes the detail dialog first, then opens editor 3 with 1; DetailBlusherClick uses the same
 * editor with 3. No tap is recorded through trackShareFeature.
 */
package app.makeover;

import android.app.Dialog;
import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

public class DetailLipsClick implements View.OnClickListener {
    public final MakeOversBeautifyActivity beautifyActivity;
    public final Dialog dialog;

    public DetailLipsClick(MakeOversBeautifyActivity activity, Dialog dialog) {
        this.beautifyActivity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
        this.beautifyActivity.enterEditor(3, 1);
    }
}
