package app.makeover;

import android.view.View;
import android.view.ViewGroup;

import app.wallpaper.effects.SlideAnimations;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.ui.MakeOversBeautifyActivity;

public class SwitchPanelListener implements View.OnClickListener {
    public final MakeOversBeautifyActivity activity;
    public final ViewGroup group;

    public SwitchPanelListener(MakeOversBeautifyActivity activity, ViewGroup group) {
        this.activity = activity;
        this.group = group;
    }

    @Override
    public void onClick(View v) {
        // Tracked on every click, including when the accessory bar is already shown.
        this.activity.trackShareFeature();
        if (MakeOversBeautifyActivity.getSelectedBar(activity) != null) {
            // The accessory bar is already selected, so nothing is hidden or re-animated.
            if (MakeOversBeautifyActivity.getSelectedBar(activity) == MakeOversBeautifyActivity.getAccessoryBar(activity)) {
                return;
            }
            // The old bar is hidden and slides out before the accessory bar slides in, both over
            // 500 ms.
            MakeOversBeautifyActivity.getSelectedBar(activity).setVisibility(View.GONE);
            SlideAnimations.startSlideTo(MakeOversBeautifyActivity.getSelectedBar(activity), 500L, SlideAnimations.Direction.BOTTOM);
        }
        this.activity.selectMainBarItem(this.group);
        // The accessory bar is recorded as selected before it animates, so a repeat click returns
        // early.
        MakeOversBeautifyActivity.setSelectedBar(activity, MakeOversBeautifyActivity.getAccessoryBar(activity));
        MakeOversBeautifyActivity.getAccessoryBar(activity).setVisibility(View.VISIBLE);
        SlideAnimations.startSlideFrom(MakeOversBeautifyActivity.getSelectedBar(activity), 500L, SlideAnimations.Direction.BOTTOM);
    }
}
