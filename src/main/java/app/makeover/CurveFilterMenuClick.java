package app.makeover;

import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

/**
 * Records the tap with trackShareFeature, then calls enterEditor(16, 3). It is otherwise identical
 * to SkinFilterMenuClick.
 */
public class CurveFilterMenuClick implements View.OnClickListener {
    public final MakeOversBeautifyActivity activity;

    public CurveFilterMenuClick(MakeOversBeautifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.trackShareFeature();
        activity.enterEditor(16, 3);
    }
}
