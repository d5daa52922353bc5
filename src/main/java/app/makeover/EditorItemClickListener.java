/*
 * Applies one makeup item when its layout is tapped. The container's view tag remembers which
 * layout is selected, so the highlight can be moved from it to this one. The selected flag picks
 * the backgrounds: the item state and item self pair when true, the main bar off and on pair when
 * false.
 */
package app.makeover;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

import app.crop.DrawableIds;

public class EditorItemClickListener implements View.OnClickListener {

    public final MakeOversBeautifyActivity activity;
    public final ViewGroup container;
    public final LinearLayout layout;
    public final boolean selected;
    public final MakeOversBeautifyActivity.MakeupItem item;

    public EditorItemClickListener(MakeOversBeautifyActivity activity, ViewGroup container,
                       LinearLayout layout, boolean selected, MakeOversBeautifyActivity.MakeupItem item) {
        this.activity = activity;
        this.container = container;
        this.layout = layout;
        this.selected = selected;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        activity.trackShareFeature();
        try {
            ViewGroup previous = (ViewGroup) container.getTag();
            if (previous != null) {
                // Tapping the layout that is already selected returns here. The item is not
                // applied again and the backgrounds stay as they are.
                if (previous == layout) return;
                previous.setBackgroundResource(selected ? DrawableIds.makeovers_btn_item_state : DrawableIds.makeovers_btn_item_main_bar_off);
            }
            container.setTag(layout);
            layout.setBackgroundResource(selected ? DrawableIds.makeovers_btn_item_self : DrawableIds.makeovers_btn_item_main_bar_on);
            MakeOversBeautifyActivity.getMakeView(activity).applyItem(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
