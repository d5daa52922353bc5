package com.app.core.ads;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;

/**
 * Layouts of the suggested-app rows, from R.
 */
public final class LayoutRes {
    public static final int scorpion_model = R.layout.scorpion_model;
    public static final int scorpion_item_top_sug = R.layout.scorpion_item_top_sug;
}
