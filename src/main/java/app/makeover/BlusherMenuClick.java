/*
 * Click listener for one menu entry: each tap records feature use through the held activity, then
 * hands control to that activity's editor.
 */
package app.makeover;

import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

public class BlusherMenuClick implements View.OnClickListener {

    public final MakeOversBeautifyActivity activity;

    public BlusherMenuClick(MakeOversBeautifyActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(View v) {
        // Tracking runs first, so the tap is recorded even if enterEditor then throws.
        activity.trackShareFeature();
        // Opens the editor with 3 for both arguments.
        activity.enterEditor(3, 3);
    }
}
