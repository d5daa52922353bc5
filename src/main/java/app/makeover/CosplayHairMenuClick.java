/*
 * Records the tap with trackShareFeature, then opens editor 4 with -1 as the second argument, so
 * no entry value is passed.
 */
package app.makeover;

import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

public class CosplayHairMenuClick implements View.OnClickListener {
    public final MakeOversBeautifyActivity activity;

    public CosplayHairMenuClick(MakeOversBeautifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.trackShareFeature();
        activity.enterEditor(4, -1);
    }
}
