package app.crop;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;

/**
 * Styles named by the editor and its helpers, from R.
 */
public final class MakeoversStyles {
    public static final int makeovers_dialog_style = R.style.makeovers_dialog_style;
}
