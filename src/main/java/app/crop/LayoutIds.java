package app.crop;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;

/**
 * Layouts named by the editor and its helpers, from R.
 */
public final class LayoutIds {
    public static final int makeovers_dialog_loading = R.layout.makeovers_dialog_loading;
}
