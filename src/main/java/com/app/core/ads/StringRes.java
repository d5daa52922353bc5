package com.app.core.ads;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;

/**
 * Texts shown on a suggested app's tap, from R.
 */
public final class StringRes {
    public static final int scorpion_expand = R.string.scorpion_expand;
    public static final int scorpion_suggest_title = R.string.scorpion_suggest_title;
}
