package sdk.app.core.ads;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;

/**
 * Icons shown while a suggested app's icon loads and when it fails, from R.
 */
public final class DrawableRes {
    public static final int scorpion_icon_prepare = R.drawable.scorpion_icon_prepare;
    public static final int scorpion_icon_fail = R.drawable.scorpion_icon_fail;
}
