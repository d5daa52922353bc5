package app.makeover;

import android.graphics.Point;
import android.view.View;
import android.view.ViewGroup;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

import app.crop.DrawableIds;

public class SliderClickListener implements View.OnClickListener {

    public final MakeOversBeautifyActivity activity;
    public final String[] options;
    public final int index;
    public final ViewGroup group;
    public final int[] values;

    public SliderClickListener(MakeOversBeautifyActivity act, ViewGroup v, String[] str, int cn, int[] sc) {
        activity = act;
        group = v;
        options = str;
        index = cn;
        values = sc;
    }

    @Override
    public void onClick(View v) {
        activity.trackShareFeature();
        // Same selection swap as the tab listener: remove the highlight from the tagged previous
        // group, then tag and highlight this one.
        ViewGroup ovg = (ViewGroup) MakeOversBeautifyActivity.getBottomScrollBar(activity).getTag();
        if (ovg != null)
            ovg.setBackgroundResource(DrawableIds.makeovers_btn_item_state);
        MakeOversBeautifyActivity.getBottomScrollBar(activity).setTag(group);
        group.setBackgroundResource(DrawableIds.makeovers_border_barsel);

        MakeOversBeautifyActivity.getLabelText(activity).setText(options[index]);

        // values[index] selects the style whose stored progress, pt.x, becomes the slider
        // position.
        Point pt = MakeOversBeautifyActivity.getMakeView(activity).getFacePoint(values[index]);

        // Both views are shown before the progress is set.
        MakeOversBeautifyActivity.getBottomScrollBar(activity).setVisibility(View.VISIBLE);
        MakeOversBeautifyActivity.getRightBar(activity).setVisibility(View.VISIBLE);
        MakeOversBeautifyActivity.getSlider(activity).setNewProgress(pt.x);
    }
}
