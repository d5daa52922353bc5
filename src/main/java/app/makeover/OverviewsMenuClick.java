/*
 * Click handler that shows the overviews activity's context menu dialog through its fragment
 * manager, under ContextMenuDialogFragment.TAG.
 */
package app.makeover;

import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversOverviewsActivity;
import com.yalantis.contextmenu.lib.ContextMenuDialogFragment;

public class OverviewsMenuClick implements View.OnClickListener {
    public final MakeOversOverviewsActivity overviewsActivity;

    public OverviewsMenuClick(MakeOversOverviewsActivity activity) {
        this.overviewsActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // Looking up the tag first means a second click adds no other copy while one is already
        // attached to the fragment manager.
        if (MakeOversOverviewsActivity.getFragmentManager(this.overviewsActivity).findFragmentByTag(ContextMenuDialogFragment.TAG) == null) {
            MakeOversOverviewsActivity.getMenuDialog(this.overviewsActivity).show(MakeOversOverviewsActivity.getFragmentManager(this.overviewsActivity), ContextMenuDialogFragment.TAG);
        }
    }
}
