/*
 * Click handler that swaps the selected bottom bar for the sub main bar. Any other selected bar is
 * hidden and slid out over 500 ms, then the sub bar is built on first use or made visible and slid
 * in again.
 */
package app.makeover;

import android.view.View;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

import app.wallpaper.effects.SlideAnimations;

public class TogglePanelListener implements View.OnClickListener {
    public final MakeOversBeautifyActivity activity;

    public TogglePanelListener(MakeOversBeautifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.trackShareFeature();
        if (activity.selectedBar != null) {
            // A tap while the sub bar is already selected does nothing, so no second slide-in
            // runs.
            if (activity.selectedBar == activity.subMainBar) {
                return;
            }
            activity.selectedBar.setVisibility(View.GONE);
            SlideAnimations.startSlideTo(activity.selectedBar, 500L,
                    SlideAnimations.Direction.BOTTOM);
        }
        // Build the sub bar on first use, otherwise show it again
        if (activity.subMainBar == null) {
            activity.initSubMainBar(0);
        } else {
            // The looksBar item is highlighted in the main bar before the sub bar becomes the
            // selected bar.
            activity.selectMainBarItem(activity.looksBar);
            activity.selectedBar = activity.subMainBar;
            activity.subMainBar.setVisibility(View.VISIBLE);
            SlideAnimations.startSlideFrom(activity.selectedBar, 500L,
                    SlideAnimations.Direction.BOTTOM);
        }
    }
}
