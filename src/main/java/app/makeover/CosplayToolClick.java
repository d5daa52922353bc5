/*
 * Handles a tap on one cosplay tool in the bottom scroll bar. It moves the selection highlight to
 * this tool's group, shows the tool's name in the label, and rebuilds the cosplay bar with that
 * tool's image. The scroll bar's view tag remembers the selected group between taps, and
 * EffectToolClick reads and writes the same tag.
 */
package app.makeover;

import android.view.View;
import android.view.ViewGroup;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

import app.crop.DrawableIds;

public class CosplayToolClick implements View.OnClickListener {

    public final MakeOversBeautifyActivity activity;
    public final ViewGroup group;
    public final String[] options;
    public final int index;
    public final int[] tabImages;

    public CosplayToolClick(MakeOversBeautifyActivity activity, ViewGroup group, String[] options, int index, int[] tabImages) {
        this.activity = activity;
        this.group = group;
        this.options = options;
        this.index = index;
        this.tabImages = tabImages;
    }

    @Override
    public void onClick(View v) {
        activity.trackShareFeature();
        // The tag is null before the first pick, so the reset of the old highlight is skipped
        // then.
        ViewGroup previous = (ViewGroup) MakeOversBeautifyActivity.getBottomScrollBar(activity).getTag();
        if (previous != null)
            previous.setBackgroundResource(DrawableIds.makeovers_btn_item_state);
        MakeOversBeautifyActivity.getBottomScrollBar(activity).setTag(group);
        group.setBackgroundResource(DrawableIds.makeovers_border_barsel);

        MakeOversBeautifyActivity.getLabelText(activity).setText(options[index]);

        activity.initCosplayBar(10, tabImages[index]);
    }
}
