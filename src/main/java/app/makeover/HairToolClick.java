/*
 * Tap handler for one hair item in the bottom bar; it shares the bar's tag with the other item
 * handlers, so the container tapped before loses its selected border when this one gains it.
 */
package app.makeover;

import android.view.View;
import android.view.ViewGroup;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

import app.crop.DrawableIds;

/**
 * Uses the same highlight handling as EyebrowToolClick but calls initHairBar(4, ids[index]).
 * labels and ids both need an entry at index.
 */
public class HairToolClick implements View.OnClickListener {
    public final MakeOversBeautifyActivity activity;
    public final int[] ids;
    public final String[] labels;
    public final int index;
    public final ViewGroup container;

    public HairToolClick(MakeOversBeautifyActivity activity, ViewGroup container, String[] labels, int index, int[] ids) {
        this.activity = activity;
        this.container = container;
        this.labels = labels;
        this.index = index;
        this.ids = ids;
    }

    @Override
    public void onClick(View v) {
        activity.trackShareFeature();
        // A null tag means no container has been highlighted yet, so the first tap only sets its
        // own border.
        ViewGroup prev = (ViewGroup) activity.bottomScrollBar.getTag();
        if (prev != null) {
            prev.setBackgroundResource(DrawableIds.makeovers_btn_item_state);
        }
        // The tag has to be replaced on every tap, otherwise the next tap would restore the
        // background of an older container and leave this one bordered.
        activity.bottomScrollBar.setTag(container);
        container.setBackgroundResource(DrawableIds.makeovers_border_barsel);
        // The label goes to titleText, the same view EyebrowToolClick and LipsToolClick write.
        activity.titleText.setText(labels[index]);
        activity.initHairBar(4, ids[index]);
    }
}
