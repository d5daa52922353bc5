package sdk.app.core.ads;

import com.BraraLia.MakeBeauty.FaceMakeOver.beautymakeup.R;

/**
 * Ids of the exit dialog's and the native ad layouts' views, from R.
 */
public final class IdRes {
    public static final int imag_dialog_close = R.id.imag_dialog_close;
    public static final int rv_scorpion_app = R.id.rv_scorpion_app;
    public static final int btn_exit_ads = R.id.btn_exit_ads;
    public static final int btn_cancel_ads = R.id.btn_cancel_ads;
    public static final int btn_scorpion_more = R.id.btn_scorpion_more;
    public static final int tv_title_exit = R.id.tv_title_exit;
    public static final int text_thanks = R.id.text_thanks;
    public static final int fbAdViewContainer = R.id.fbAdViewContainer;
    public static final int adView = R.id.adView;
    public static final int native_ad_container = R.id.native_ad_container;
    public static final int ad_choices_container = R.id.ad_choices_container;
    public static final int native_ad_icon = R.id.native_ad_icon;
    public static final int native_ad_title = R.id.native_ad_title;
    public static final int native_ad_media = R.id.native_ad_media;
    public static final int native_ad_social_context = R.id.native_ad_social_context;
    public static final int native_ad_body = R.id.native_ad_body;
    public static final int sponsored_label = R.id.sponsored_label;
    public static final int native_ad_call_to_action = R.id.native_ad_call_to_action;
}
