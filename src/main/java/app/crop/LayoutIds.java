package app.crop;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;

/**
 * Layouts named by the editor and its helpers, from R.
 */
public final class LayoutIds {
    public static final int makeovers_activity_beauty = R.layout.makeovers_activity_beauty;
    public static final int makeovers_dialog_loading = R.layout.makeovers_dialog_loading;
    public static final int makeovers_dialog_app = R.layout.makeovers_dialog_app;
    public static final int makeovers_dialog_share_app = R.layout.makeovers_dialog_share_app;
    public static final int makeovers_dialog_detai_cover = R.layout.makeovers_dialog_detai_cover;
    public static final int makeovers_dialog_editor_deta = R.layout.makeovers_dialog_editor_deta;
}
