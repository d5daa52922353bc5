/*
 * Keeps the given activity and, on each click, calls two of its methods in a set order with
 * constant arguments. The clicked view is ignored.
 */
package app.makeover;

import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

/**
 * Menu entry that records feature use, then opens editor 10 with option 4.
 */
public class CosplayFaceartMenuClick implements View.OnClickListener {
    public final MakeOversBeautifyActivity beautifyActivity;

    public CosplayFaceartMenuClick(MakeOversBeautifyActivity activity) {
        // Nothing is checked here, so a null activity fails only on the first click.
        this.beautifyActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // Recording happens before the editor call, so it is counted even if that call throws.
        this.beautifyActivity.trackShareFeature();
        this.beautifyActivity.enterEditor(10, 4);
    }
}
