package app.ads.core.ui;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;

/**
 * Ids of the more-apps screen's views, from R.
 */
public final class IdRes {
    public static final int grid_scorpion_app = R.id.grid_scorpion_app;
}
