/*
 * Tap handler that records the tap through trackShareFeature and then opens the editor with
 * enterEditor(5, -1); it holds nothing but the activity it was built with.
 */
package app.makeover;

import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

public class JewelMenuClick implements View.OnClickListener {
    public final MakeOversBeautifyActivity beautifyActivity;

    public JewelMenuClick(MakeOversBeautifyActivity activity) {
        this.beautifyActivity = activity;
    }

    @Override
    public void onClick(View v) {
        this.beautifyActivity.trackShareFeature();
        this.beautifyActivity.enterEditor(5, -1);
    }
}
