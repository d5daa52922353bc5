package app.makeover;

import android.app.Dialog;
import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

/**
 * Dismisses its dialog, then calls enterEditor(10, 4). It differs from DetailCosplayTattooClick
 * only in the second argument.
 */
public class DetailCosplayFaceartClick implements View.OnClickListener {
    public final MakeOversBeautifyActivity activity;
    public final Dialog dialog;

    public DetailCosplayFaceartClick(MakeOversBeautifyActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.enterEditor(10, 4);
    }
}
