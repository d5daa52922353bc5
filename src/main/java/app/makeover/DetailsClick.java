/*
 * Opens the detail dialog, passing true only when the activity's static featureMode equals 1. Any
 * other value, 0 included, passes false.
 */
package app.makeover;

import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

public class DetailsClick implements View.OnClickListener {
    public final MakeOversBeautifyActivity beautifyActivity;

    public DetailsClick(MakeOversBeautifyActivity activity) {
        this.beautifyActivity = activity;
    }

    @Override
    public void onClick(View v) {
        boolean isFeatureMode = MakeOversBeautifyActivity.featureMode == 1;
        this.beautifyActivity.showDetailDialog(isFeatureMode);
    }
}
