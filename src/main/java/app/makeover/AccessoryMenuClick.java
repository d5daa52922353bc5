/*
 * Handles a tap on one accessory menu entry. It records the tap through trackShareFeature, writes
 * the entry's title and subtitle into the activity's title and label texts, then opens editor 5
 * with the entry's value.
 */
package app.makeover;

import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

public class AccessoryMenuClick implements View.OnClickListener {
    public final MakeOversBeautifyActivity beautifyActivity;
    public final String[] titles;
    public final int index;
    public final String[] subtitles;
    public final int[] values;

    public AccessoryMenuClick(MakeOversBeautifyActivity activity, String[] titles, int index, String[] subtitles, int[] values) {
        this.beautifyActivity = activity;
        this.titles = titles;
        this.index = index;
        this.subtitles = subtitles;
        this.values = values;
    }

    @Override
    public void onClick(View v) {
        this.beautifyActivity.trackShareFeature();
        MakeOversBeautifyActivity.getTitleText(this.beautifyActivity).setText(this.titles[this.index]);
        MakeOversBeautifyActivity.getLabelText(this.beautifyActivity).setText(this.subtitles[this.index]);
        // The same index reads all three arrays, so titles, subtitles and values must each hold at
        // least index+1 entries, lined up entry for entry.
        this.beautifyActivity.enterEditor(5, this.values[this.index]);
    }
}
