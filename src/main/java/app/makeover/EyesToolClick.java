/*
 * Tap handler for one item: it shows labels[index] in labelText and calls initEyesBar(2,
 * ids[index]), leaving the bottom bar's tag and backgrounds as they are.
 */
package app.makeover;

import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

public class EyesToolClick implements View.OnClickListener {
    public final MakeOversBeautifyActivity activity;
    public final int[] ids;
    public final String[] labels;
    public final int index;

    /**
     * labels and ids both need an entry at index, or a tap throws ArrayIndexOutOfBoundsException.
     */
    public EyesToolClick(MakeOversBeautifyActivity activity, String[] labels, int index, int[] ids) {
        this.activity = activity;
        this.labels = labels;
        this.index = index;
        this.ids = ids;
    }

    @Override
    public void onClick(View v) {
        activity.trackShareFeature();
        activity.labelText.setText(labels[index]);
        activity.initEyesBar(2, ids[index]);
    }
}
