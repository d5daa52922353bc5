/*
 * Records the tap with trackShareFeature, then opens editor 5 with -1; AccessoryMenuClick opens
 * the same editor with an entry's value instead.
 */
package app.makeover;

import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

public class CosplayJewelMenuClick implements View.OnClickListener {
    public final MakeOversBeautifyActivity activity;

    public CosplayJewelMenuClick(MakeOversBeautifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.trackShareFeature();
        activity.enterEditor(5, -1);
    }
}
