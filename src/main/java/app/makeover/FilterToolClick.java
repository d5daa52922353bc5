/*
 * Tap handler for one filter item: it moves the bottom bar's selected border to group, shows
 * options[index] in the label view and calls initFilterBar(16, values[index]).
 */
package app.makeover;

import android.view.View;
import android.view.ViewGroup;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

import app.crop.DrawableIds;

public class FilterToolClick implements View.OnClickListener {
    public final MakeOversBeautifyActivity activity;
    public final ViewGroup group;
    public final String[] options;
    public final int index;
    public final int[] values;

    public FilterToolClick(MakeOversBeautifyActivity activity, ViewGroup group, String[] options, int index, int[] values) {
        this.activity = activity;
        this.group = group;
        this.options = options;
        this.index = index;
        this.values = values;
    }

    @Override
    public void onClick(View v) {
        activity.trackShareFeature();
        // The bar is reached through the activity's static accessor; its tag holds the container
        // set by the last tap that stored one, possibly from another handler sharing the bar.
        ViewGroup previous = (ViewGroup) MakeOversBeautifyActivity.getBottomScrollBar(activity).getTag();
        if (previous != null)
            previous.setBackgroundResource(DrawableIds.makeovers_btn_item_state);
        // Storing group as the tag lets the next tap restore its normal background.
        MakeOversBeautifyActivity.getBottomScrollBar(activity).setTag(group);
        group.setBackgroundResource(DrawableIds.makeovers_border_barsel);

        // options and values both need an entry at index.
        MakeOversBeautifyActivity.getLabelText(activity).setText(options[index]);

        activity.initFilterBar(16, values[index]);
    }
}
