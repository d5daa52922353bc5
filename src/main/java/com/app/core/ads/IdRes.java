package com.app.core.ads;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;

/**
 * Ids of the suggested-app rows' views, from R.
 */
public final class IdRes {
    public static final int img_icon_item = R.id.img_icon_item;
    public static final int tv_scorpion_name = R.id.tv_scorpion_name;
    public static final int img_best_app = R.id.img_best_app;
    public static final int img_icon_scorpion = R.id.img_icon_scorpion;
    public static final int img_hot_scorpion = R.id.img_hot_scorpion;
}
