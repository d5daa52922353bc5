/*
 * Handles a tap on one item row. The container's tag remembers the selected row, so the old row is
 * reset to the normal background, the new row is highlighted and the item is applied.
 */
package app.makeover;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import app.crop.DrawableIds;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;
import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity.MakeupItem;

public class ItemClickListener implements android.view.View.OnClickListener {

	public final MakeOversBeautifyActivity activity;
	public final ViewGroup container;
	public final LinearLayout layout;
	public final int index;
	public final MakeupItem item;

	public ItemClickListener(MakeOversBeautifyActivity activity,
			ViewGroup container, LinearLayout layout, int index, MakeupItem item) {
		this.activity = activity;
		this.container = container;
		this.layout = layout;
		this.index = index;
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		activity.trackShareFeature();
		try {
			Object o = container.getTag();
			if (o != null) {
				// Tapping the row that is already selected returns here, so the item is not
				// applied again; trackShareFeature has already run by this point.
				if (o == layout) {
					return;
				}
				((ViewGroup) o).setBackgroundResource(DrawableIds.makeovers_btn_item_state);
			}
			container.setTag(layout);
			layout.setBackgroundResource(DrawableIds.makeovers_btn_item_self);
			activity.applyMakeupItem(index, item);
		} catch (Exception e) {
			// If applyMakeupItem throws, the exception is logged and the new row stays marked as
			// selected.
			e.printStackTrace();
		}
	}
}
