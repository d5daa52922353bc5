/*
 * Click handler that closes the crop screen by finishing the activity, with no crop applied.
 */
package app.makeover;

import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversCutActivity;

public class CloseCropListener implements View.OnClickListener {
    public final MakeOversCutActivity activity;

    public CloseCropListener(MakeOversCutActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
