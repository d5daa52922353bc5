package app.makeover;

import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

/**
 * Records the tap with trackShareFeature, then calls enterEditor(16, 2).
 * CurveFilterMenuClick differs only by passing 3.
 */
public class SkinFilterMenuClick implements View.OnClickListener {
    public final MakeOversBeautifyActivity activity;

    public SkinFilterMenuClick(MakeOversBeautifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.trackShareFeature();
        activity.enterEditor(16, 2);
    }
}
