package app.modules.core.ads;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;

/**
 * Texts of the ad-config reply, from R.
 */
public final class StringRes {
    public static final int error_connect = R.string.error_connect;
}
