/*
 * Click handler that makes one main bar the selected, visible bar: the makeup bar when featureMode
 * is 1, otherwise the cosplay main bar. It hides the current bar, records the new bar with
 * setSelectedBar, lets selectMainBarItem mark the clicked group, and slides the new bar in from
 * the bottom over 500 ms. Clicking while the target bar is already selected returns early, and
 * only trackShareFeature has run by then.
 */
package app.makeover;

import android.view.View;
import android.view.ViewGroup;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

import app.wallpaper.effects.SlideAnimations;

public class PanelSwitchListener implements View.OnClickListener {

    public final MakeOversBeautifyActivity activity;
    public final ViewGroup group;

    public PanelSwitchListener(MakeOversBeautifyActivity act, ViewGroup v) {
        activity = act;
        group = v;
    }

    @Override
    public void onClick(View v) {
        // Runs on every click, including clicks that return early below.
        activity.trackShareFeature();
        if (MakeOversBeautifyActivity.featureMode == 1) {
            if (MakeOversBeautifyActivity.getSelectedBar(this.activity) != null) {
                if (MakeOversBeautifyActivity.getSelectedBar(this.activity) == MakeOversBeautifyActivity.getMakeupBar(this.activity)) {
                    return;
                }

                // 8 and 0 are the values of View.GONE and View.VISIBLE.
                MakeOversBeautifyActivity.getSelectedBar(this.activity).setVisibility(8);
                // Only in featureMode 1 does the old bar also get a slide-out animation; the other
                // branch just hides it.
                SlideAnimations.startSlideTo(MakeOversBeautifyActivity.getSelectedBar(this.activity), 500, SlideAnimations.Direction.BOTTOM);
            }

            MakeOversBeautifyActivity.setSelectedBar(this.activity, MakeOversBeautifyActivity.getMakeupBar(this.activity));
            activity.selectMainBarItem(group);

            MakeOversBeautifyActivity.getSelectedBar(this.activity).setVisibility(0);
            SlideAnimations.startSlideFrom(MakeOversBeautifyActivity.getSelectedBar(this.activity), 500, SlideAnimations.Direction.BOTTOM);

        } else {
            if (MakeOversBeautifyActivity.getSelectedBar(this.activity) != null) {
                if (MakeOversBeautifyActivity.getSelectedBar(this.activity) == MakeOversBeautifyActivity.getCosplayMainBar(this.activity)) {
                    return;
                }
                MakeOversBeautifyActivity.getSelectedBar(this.activity).setVisibility(8);
            }

            MakeOversBeautifyActivity.setSelectedBar(this.activity, MakeOversBeautifyActivity.getCosplayMainBar(this.activity));
            activity.selectMainBarItem(group);

            MakeOversBeautifyActivity.getSelectedBar(this.activity).setVisibility(0);
            SlideAnimations.startSlideFrom(MakeOversBeautifyActivity.getSelectedBar(this.activity), 500, SlideAnimations.Direction.BOTTOM);
        }
    }

}
