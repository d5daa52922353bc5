/*
 * Tap handler for one item in the bottom bar: it moves the selected border from the previously
 * tagged container to its own, shows labels[index] in titleText and calls initBrowBar(1,
 * ids[index]).
 */
package app.makeover;

import android.view.View;
import android.view.ViewGroup;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

import app.crop.DrawableIds;

public class EyebrowToolClick implements View.OnClickListener {
    public final MakeOversBeautifyActivity activity;
    public final int[] ids;
    public final String[] labels;
    public final int index;
    public final ViewGroup container;

    public EyebrowToolClick(MakeOversBeautifyActivity activity, ViewGroup container, String[] labels, int index, int[] ids) {
        this.activity = activity;
        this.container = container;
        this.labels = labels;
        this.index = index;
        this.ids = ids;
    }

    @Override
    public void onClick(View v) {
        activity.trackShareFeature();
        // The tag holds the previously highlighted item
        ViewGroup prev = (ViewGroup) activity.bottomScrollBar.getTag();
        // On the first tap no container has been stored as the tag yet, so there is nothing to
        // restore.
        if (prev != null) {
            prev.setBackgroundResource(DrawableIds.makeovers_btn_item_state);
        }
        // Storing this container as the bar's tag is what lets the next handler that reads the tag
        // give it back its normal background; labels and ids both need an entry at index.
        activity.bottomScrollBar.setTag(container);
        container.setBackgroundResource(DrawableIds.makeovers_border_barsel);
        activity.titleText.setText(labels[index]);
        activity.initBrowBar(1, ids[index]);
    }
}
