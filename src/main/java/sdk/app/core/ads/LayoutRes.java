package sdk.app.core.ads;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;

/**
 * Layouts of the exit dialog, the native ads and the toasts, from R.
 */
public final class LayoutRes {
    public static final int scorpion_exit_dialog = R.layout.scorpion_exit_dialog;
    public static final int facebook_custom_advanced_layout_300dp = R.layout.facebook_custom_advanced_layout_300dp;
    public static final int facebook_custom_advanced_layout_100dp = R.layout.facebook_custom_advanced_layout_100dp;
    public static final int scorpion_message1 = R.layout.scorpion_message1;
    public static final int scorpion_message2 = R.layout.scorpion_message2;
}
