/*
 * Click handler bound to a dialog and an activity; each tap closes the dialog, then hands off to
 * the activity's image-picking call.
 */
package app.makeover;

import android.app.Dialog;
import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

/**
 * Dismisses its dialog, then calls openImagePicker(5001). onClick checks and requests nothing
 * else.
 */
public class DialogDismissPickImageListener implements View.OnClickListener {
    public final MakeOversBeautifyActivity activity;
    public final Dialog dialog;

    public DialogDismissPickImageListener(MakeOversBeautifyActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The 5001 code is passed unchanged, and openImagePicker decides how it is used.
        activity.openImagePicker(5001);
    }
}
