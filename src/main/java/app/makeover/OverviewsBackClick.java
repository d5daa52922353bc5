/*
 * Click handler that forwards a click to the overviews activity's onBackPressed, so the view
 * behaves like the system back key.
 */
package app.makeover;

import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversOverviewsActivity;

public class OverviewsBackClick implements View.OnClickListener {
    public final MakeOversOverviewsActivity overviewsActivity;

    public OverviewsBackClick(MakeOversOverviewsActivity activity) {
        this.overviewsActivity = activity;
    }

    @Override
    public void onClick(View v) {
        this.overviewsActivity.onBackPressed();
    }
}
