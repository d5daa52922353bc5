package sdk.app.core.ads;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;

/**
 * Style of the exit dialog, from R.
 */
public final class StyleRes {
    public static final int scorpion_dialog_exit_style = R.style.scorpion_dialog_exit_style;
}
