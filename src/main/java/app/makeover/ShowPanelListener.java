package app.makeover;

import android.view.View;
import android.view.ViewGroup;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

import app.wallpaper.effects.SlideAnimations;

/**
 * Makes beautyBar the selected bar and highlights container in the main bar.
 */
public class ShowPanelListener implements View.OnClickListener {
    public final MakeOversBeautifyActivity activity;
    public final ViewGroup container;

    public ShowPanelListener(MakeOversBeautifyActivity activity, ViewGroup container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onClick(View v) {
        activity.trackShareFeature();
        if (activity.selectedBar != null) {
            // A tap while beautyBar is already selected does nothing, so no second slide-in runs.
            if (activity.selectedBar == activity.beautyBar) {
                return;
            }
            activity.selectedBar.setVisibility(View.GONE);
            SlideAnimations.startSlideTo(activity.selectedBar, 500L,
                    SlideAnimations.Direction.BOTTOM);
        }
        activity.selectMainBarItem(container);
        activity.selectedBar = activity.beautyBar;
        activity.beautyBar.setVisibility(View.VISIBLE);
        SlideAnimations.startSlideFrom(activity.selectedBar, 500L,
                SlideAnimations.Direction.BOTTOM);
    }
}
