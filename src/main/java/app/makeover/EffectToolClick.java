/*
 * Handles a tap on one effect tool. It moves the highlight in the bottom scroll bar to this tool's
 * group and shows the tool's name. It then asks the make view for the face point that matches the
 * tool's value, shows the bottom and right bars, and sets the slider's progress to that point's x.
 */
package app.makeover;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

import app.crop.DrawableIds;

public class EffectToolClick implements View.OnClickListener {

    public final MakeOversBeautifyActivity activity;
    public final String[] options;
    public final int index;
    public final ViewGroup group;
    public final int[] values;

    public EffectToolClick(MakeOversBeautifyActivity activity, ViewGroup group, String[] options, int index, int[] values) {
        this.activity = activity;
        this.group = group;
        this.options = options;
        this.index = index;
        this.values = values;
    }

    @Override
    public void onClick(View v) {
        activity.trackShareFeature();
        // Same selection swap as CosplayToolClick: remove the highlight from the tagged previous
        // group, then tag and highlight this one.
        ViewGroup previous = (ViewGroup) MakeOversBeautifyActivity.getBottomScrollBar(activity).getTag();
        if (previous != null)
            previous.setBackgroundResource(DrawableIds.makeovers_btn_item_state);
        MakeOversBeautifyActivity.getBottomScrollBar(activity).setTag(group);
        group.setBackgroundResource(DrawableIds.makeovers_border_barsel);

        MakeOversBeautifyActivity.getLabelText(activity).setText(options[index]);

        // values[index] is what getFacePoint receives. Only the x of the returned Point is used
        // below, as the slider's new progress.
        Point pt = MakeOversBeautifyActivity.getMakeView(activity).getFacePoint(values[index]);

        // Both bars are made visible on every tap, before the slider is moved, whether or not they
        // were already showing.
        MakeOversBeautifyActivity.getBottomScrollBar(activity).setVisibility(View.VISIBLE);
        MakeOversBeautifyActivity.getRightBar(activity).setVisibility(View.VISIBLE);
        MakeOversBeautifyActivity.getSlider(activity).setNewProgress(pt.x);
    }
}
