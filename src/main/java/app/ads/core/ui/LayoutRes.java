package app.ads.core.ui;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;

/**
 * Layouts of the more-apps and timed loading screens, from R.
 */
public final class LayoutRes {
    public static final int scorpion_ad_activity = R.layout.scorpion_ad_activity;
    public static final int scorpion_loading_view = R.layout.scorpion_loading_view;
}
