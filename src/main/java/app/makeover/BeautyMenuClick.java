/*
 * Handles a tap on one beauty menu entry. It records the tap with trackShareFeature, shows that
 * entry's title and subtitle, and opens editor 15 with the entry's number taken from icons.
 */
package app.makeover;

import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

public class BeautyMenuClick implements View.OnClickListener {
    public final MakeOversBeautifyActivity activity;
    public final String[] subtitles;
    public final String[] titles;
    public final int index;
    public final int[] icons;

    public BeautyMenuClick(MakeOversBeautifyActivity activity, String[] titles, int index, String[] subtitles, int[] icons) {
        this.activity = activity;
        this.titles = titles;
        this.index = index;
        this.subtitles = subtitles;
        this.icons = icons;
    }

    @Override
    public void onClick(View v) {
        activity.trackShareFeature();
        activity.titleText.setText(titles[index]);
        activity.labelText.setText(subtitles[index]);
        // titles, subtitles and icons are all read at one index, so they must line up entry for
        // entry.
        activity.enterEditor(15, icons[index]);
    }
}
