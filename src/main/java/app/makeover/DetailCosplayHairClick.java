package app.makeover;

import android.app.Dialog;
import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

/**
 * Makes the same call as CosplayHairMenuClick, enterEditor(4, -1), but dismisses its dialog
 * first and skips trackShareFeature.
 */
public class DetailCosplayHairClick implements View.OnClickListener {
    public final MakeOversBeautifyActivity activity;
    public final Dialog dialog;

    public DetailCosplayHairClick(MakeOversBeautifyActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.enterEditor(4, -1);
    }
}
