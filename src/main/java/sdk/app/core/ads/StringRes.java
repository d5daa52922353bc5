package sdk.app.core.ads;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;

/**
 * Texts of the exit dialog, from R.
 */
public final class StringRes {
    public static final int scorpion_exit_title = R.string.scorpion_exit_title;
    public static final int scorpion_app_title = R.string.scorpion_app_title;
    public static final int error_connect = R.string.error_connect;
}
