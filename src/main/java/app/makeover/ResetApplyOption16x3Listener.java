package app.makeover;

import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

/**
 * Records the tap with trackShareFeature, then calls enterEditor(16, 3). It is otherwise identical
 * to ResetApplyOption16Listener.
 */
public class ResetApplyOption16x3Listener implements View.OnClickListener {
    public final MakeOversBeautifyActivity activity;

    public ResetApplyOption16x3Listener(MakeOversBeautifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.trackShareFeature();
        activity.enterEditor(16, 3);
    }
}
