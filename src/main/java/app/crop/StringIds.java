/*
 * Holds integer identifiers as public static final constants named after their entries, with no
 * methods, no state and no constructor of its own. Readers refer to each value only by its name.
 * The values run from 2131623936 to 2131624131, a span of 196 numbers. Only 194 of them are used,
 * because the two gaps noted below leave 2131623995 and 2131624045 unassigned.
 */
package app.crop;

/**
 * Every member is a static final int set from a literal, so it is a compile-time constant. The
 * Java compiler copies each value into the classes that read it. A changed value therefore reaches
 * those classes only when they are recompiled, and until then they keep using the old number.
 */
public final class StringIds {
    /**
     * Going down the list, names run in alphabetical order and values rise by one with them,
     * starting here. Do not renumber existing entries to fit a new name between them. Compiled
     * readers would keep the old numbers and silently point at the wrong entry.
     */
    public final static int abc_action_bar_home_description = 2131623936;
    /**
     * With abc_action_bar_up_description one above the first entry, the first eight constants
     * cover 2131623936 to 2131623943 with no gap.
     */
    public final static int abc_action_bar_up_description = 2131623937;
    public final static int abc_action_menu_overflow_description = 2131623938;
    public final static int abc_action_mode_done = 2131623939;
    /**
     * abc_activity_chooser_view_see_all sorts ahead of abc_activitychooserview_choose_application
     * because an underscore comes before the letter c, so it takes the lower value 2131623940.
     */
    public final static int abc_activity_chooser_view_see_all = 2131623940;
    public final static int abc_activitychooserview_choose_application = 2131623941;
    public final static int abc_capital_off = 2131623942;
    public final static int abc_capital_on = 2131623943;
    /**
     * The font_family constants are consecutive, from body_1 at 2131623944 to title at 2131623955.
     * That is twelve values with no gap.
     */
    public final static int abc_font_family_body_1_material = 2131623944;
    public final static int abc_font_family_body_2_material = 2131623945;
    public final static int abc_font_family_button_material = 2131623946;
    public final static int abc_font_family_caption_material = 2131623947;
    public final static int abc_font_family_display_1_material = 2131623948;
    public final static int abc_font_family_display_2_material = 2131623949;
    public final static int abc_font_family_display_3_material = 2131623950;
    public final static int abc_font_family_display_4_material = 2131623951;
    public final static int abc_font_family_headline_material = 2131623952;
    public final static int abc_font_family_menu_material = 2131623953;
    public final static int abc_font_family_subhead_material = 2131623954;
    public final static int abc_font_family_title_material = 2131623955;
    /**
     * The nine menu shortcut label constants, alt through sym, run without a gap from 2131623956
     * to 2131623964, so sym equals alt + 8.
     */
    public final static int abc_menu_alt_shortcut_label = 2131623956;
    public final static int abc_menu_ctrl_shortcut_label = 2131623957;
    public final static int abc_menu_delete_shortcut_label = 2131623958;
    public final static int abc_menu_enter_shortcut_label = 2131623959;
    public final static int abc_menu_function_shortcut_label = 2131623960;
    public final static int abc_menu_meta_shortcut_label = 2131623961;
    public final static int abc_menu_shift_shortcut_label = 2131623962;
    public final static int abc_menu_space_shortcut_label = 2131623963;
    public final static int abc_menu_sym_shortcut_label = 2131623964;
    public final static int abc_prepend_shortcut_label = 2131623965;
    /**
     * abc_search_hint is 2131623966, directly after abc_prepend_shortcut_label at 2131623965.
     */
    public final static int abc_search_hint = 2131623966;
    /**
     * The five searchview_description constants, clear through voice, are consecutive from
     * 2131623967 to 2131623971, so voice is clear + 4.
     */
    public final static int abc_searchview_description_clear = 2131623967;
    public final static int abc_searchview_description_query = 2131623968;
    public final static int abc_searchview_description_search = 2131623969;
    public final static int abc_searchview_description_submit = 2131623970;
    public final static int abc_searchview_description_voice = 2131623971;
    public final static int abc_shareactionprovider_share_with = 2131623972;
    public final static int abc_shareactionprovider_share_with_application = 2131623973;
    public final static int abc_toolbar_collapse_description = 2131623974;
    /**
     * ads_label at 2131623975 is the first name past the abc_ prefix, so the abc_ constants take
     * the 39 values 2131623936 to 2131623974.
     */
    public final static int ads_label = 2131623975;
    public final static int appbar_scrolling_view_behavior = 2131623976;
    public final static int bottom_sheet_behavior = 2131623977;
    public final static int character_counter_content_description = 2131623978;
    public final static int character_counter_pattern = 2131623979;
    /**
     * The constants sharing the prefix that starts here run from 2131623980 to 2131624003. That is
     * 24 values, but the prefix holds only 23 names because of the gap inside it.
     */
    public final static int com_facebook_device_auth_instructions = 2131623980;
    public final static int com_facebook_image_download_unknown_error = 2131623981;
    public final static int com_facebook_internet_permission_error_message = 2131623982;
    public final static int com_facebook_internet_permission_error_title = 2131623983;
    public final static int com_facebook_like_button_liked = 2131623984;
    public final static int com_facebook_like_button_not_liked = 2131623985;
    public final static int com_facebook_loading = 2131623986;
    /**
     * The eight loginview constants run without a gap from 2131623987 to 2131623994. The missing
     * 2131623995 falls just after the last of them.
     */
    public final static int com_facebook_loginview_cancel_action = 2131623987;
    public final static int com_facebook_loginview_log_in_button = 2131623988;
    public final static int com_facebook_loginview_log_in_button_continue = 2131623989;
    public final static int com_facebook_loginview_log_in_button_long = 2131623990;
    public final static int com_facebook_loginview_log_out_action = 2131623991;
    public final static int com_facebook_loginview_log_out_button = 2131623992;
    public final static int com_facebook_loginview_logged_in_as = 2131623993;
    /**
     * The step of one breaks here: this entry is 2131623994 and the next is 2131623996. No
     * constant in this class holds 2131623995, so code must not derive one of these from another
     * by adding an offset.
     */
    public final static int com_facebook_loginview_logged_in_using_facebook = 2131623994;
    /**
     * The eight constants from send_button_text to tooltip_default run consecutively from
     * 2131623996 to 2131624003.
     */
    public final static int com_facebook_send_button_text = 2131623996;
    public final static int com_facebook_share_button_text = 2131623997;
    public final static int com_facebook_smart_device_instructions = 2131623998;
    public final static int com_facebook_smart_device_instructions_or = 2131623999;
    public final static int com_facebook_smart_login_confirmation_cancel = 2131624000;
    public final static int com_facebook_smart_login_confirmation_continue_as = 2131624001;
    public final static int com_facebook_smart_login_confirmation_title = 2131624002;
    public final static int com_facebook_tooltip_default = 2131624003;
    public final static int common_google_play_services_unknown_issue = 2131624004;
    public final static int error_connect = 2131624005;
    /**
     * The two fab_transformation behavior constants are adjacent, at 2131624006 and 2131624007.
     */
    public final static int fab_transformation_scrim_behavior = 2131624006;
    public final static int fab_transformation_sheet_behavior = 2131624007;
    public final static int facebook_app_id = 2131624008;
    public final static int hide_bottom_view_on_scroll_behavior = 2131624009;
    /**
     * The makeovers_ constants start here at 2131624010 and end with makeovers_yes at 2131624102,
     * a span of 93 values. Because 2131624045 is skipped, the prefix holds 92 names.
     */
    public final static int makeovers_activity_detail_gallery = 2131624010;
    public final static int makeovers_activity_wallpaper = 2131624011;
    public final static int makeovers_alert_internet = 2131624012;
    public final static int makeovers_check_wifi_button_ok = 2131624013;
    public final static int makeovers_check_wifi_content = 2131624014;
    public final static int makeovers_check_wifi_title = 2131624015;
    public final static int makeovers_choice = 2131624016;
    public final static int makeovers_close = 2131624017;
    public final static int makeovers_collage = 2131624018;
    public final static int makeovers_confirm_exit_content = 2131624019;
    public final static int makeovers_confirm_exit_title = 2131624020;
    public final static int makeovers_copyright = 2131624021;
    public final static int makeovers_delete = 2131624022;
    public final static int makeovers_detail = 2131624023;
    public final static int makeovers_detect_faces = 2131624024;
    public final static int makeovers_download = 2131624025;
    public final static int makeovers_downloading = 2131624026;
    public final static int makeovers_doyouwanttodelete = 2131624027;
    public final static int makeovers_edit = 2131624028;
    /**
     * makeovers_file sorts ahead of the makeovers_file_info names because it is a prefix of them,
     * so it takes 2131624029, one below file_info_canread.
     */
    public final static int makeovers_file = 2131624029;
    /**
     * The six file_info constants, canread through size, run from 2131624030 to 2131624035, so
     * size is canread + 5.
     */
    public final static int makeovers_file_info_canread = 2131624030;
    public final static int makeovers_file_info_canwrite = 2131624031;
    public final static int makeovers_file_info_ishidden = 2131624032;
    public final static int makeovers_file_info_location = 2131624033;
    public final static int makeovers_file_info_modified = 2131624034;
    public final static int makeovers_file_info_size = 2131624035;
    public final static int makeovers_file_size = 2131624036;
    public final static int makeovers_frames = 2131624037;
    public final static int makeovers_gallery = 2131624038;
    public final static int makeovers_header = 2131624039;
    public final static int makeovers_lauch_blur = 2131624040;
    public final static int makeovers_link_googleplay = 2131624041;
    public final static int makeovers_love_text = 2131624042;
    public final static int makeovers_love_title = 2131624043;
    /**
     * The step of one breaks again: main_camera is 2131624044 and main_gallery is 2131624046. No
     * constant in this class holds 2131624045.
     */
    public final static int makeovers_main_camera = 2131624044;
    /**
     * The four main_ constants cannot be reached as main_camera + i with i from 0 to 3.
     * main_gallery is main_camera + 2, and main_options is main_camera + 4.
     */
    public final static int makeovers_main_gallery = 2131624046;
    public final static int makeovers_main_makeup = 2131624047;
    public final static int makeovers_main_options = 2131624048;
    public final static int makeovers_makeup_tips_hair = 2131624049;
    public final static int makeovers_name = 2131624050;
    public final static int makeovers_no = 2131624051;
    public final static int makeovers_no_pic = 2131624052;
    /**
     * The eight notify_message constants are consecutive, so message n equals notify_message1 + (n
     * - 1). For example, notify_message5 is 2131624053 + 4 = 2131624057.
     */
    public final static int makeovers_notify_message1 = 2131624053;
    public final static int makeovers_notify_message2 = 2131624054;
    public final static int makeovers_notify_message3 = 2131624055;
    public final static int makeovers_notify_message4 = 2131624056;
    public final static int makeovers_notify_message5 = 2131624057;
    public final static int makeovers_notify_message6 = 2131624058;
    public final static int makeovers_notify_message7 = 2131624059;
    public final static int makeovers_notify_message8 = 2131624060;
    /**
     * makeovers_photo_editor follows notify_message8 directly, at 2131624061.
     */
    public final static int makeovers_photo_editor = 2131624061;
    public final static int makeovers_photo_sticker = 2131624062;
    public final static int makeovers_please_wait = 2131624063;
    public final static int makeovers_properties = 2131624064;
    public final static int makeovers_rate_message = 2131624065;
    public final static int makeovers_ratestr = 2131624066;
    public final static int makeovers_save_error = 2131624067;
    /**
     * save_path and save_path_file are adjacent at 2131624068 and 2131624069, with save_error at
     * 2131624067 just before them and save_success at 2131624070 just after.
     */
    public final static int makeovers_save_path = 2131624068;
    public final static int makeovers_save_path_file = 2131624069;
    public final static int makeovers_save_success = 2131624070;
    public final static int makeovers_set_wallpaper = 2131624071;
    public final static int makeovers_share = 2131624072;
    public final static int makeovers_share_cmt = 2131624073;
    public final static int makeovers_share_message = 2131624074;
    public final static int makeovers_share_product = 2131624075;
    public final static int makeovers_subtitle_wallpaper = 2131624076;
    /**
     * text1 to text7 are consecutive, from 2131624077 to 2131624083. That gives text7 = text1 + 6.
     */
    public final static int makeovers_text1 = 2131624077;
    public final static int makeovers_text2 = 2131624078;
    public final static int makeovers_text3 = 2131624079;
    public final static int makeovers_text4 = 2131624080;
    public final static int makeovers_text5 = 2131624081;
    public final static int makeovers_text6 = 2131624082;
    public final static int makeovers_text7 = 2131624083;
    /**
     * The six tool_bar constants, autolook to makeup, run from 2131624084 to 2131624089. The eight
     * tool_sub_bar constants follow at once, from blush at 2131624090 to lips at 2131624097.
     */
    public final static int makeovers_tool_bar_autolook = 2131624084;
    public final static int makeovers_tool_bar_beauty = 2131624085;
    public final static int makeovers_tool_bar_cosplay = 2131624086;
    public final static int makeovers_tool_bar_decor = 2131624087;
    public final static int makeovers_tool_bar_magazine = 2131624088;
    public final static int makeovers_tool_bar_makeup = 2131624089;
    public final static int makeovers_tool_sub_bar_blush = 2131624090;
    public final static int makeovers_tool_sub_bar_cosdeco = 2131624091;
    public final static int makeovers_tool_sub_bar_coseff = 2131624092;
    public final static int makeovers_tool_sub_bar_eyebrow = 2131624093;
    public final static int makeovers_tool_sub_bar_eyes = 2131624094;
    public final static int makeovers_tool_sub_bar_hair = 2131624095;
    public final static int makeovers_tool_sub_bar_jewelry = 2131624096;
    public final static int makeovers_tool_sub_bar_lips = 2131624097;
    public final static int makeovers_type = 2131624098;
    public final static int makeovers_version_app = 2131624099;
    public final static int makeovers_wallpaper = 2131624100;
    public final static int makeovers_waring = 2131624101;
    public final static int makeovers_yes = 2131624102;
    /**
     * From here to the end there is no further gap, and every constant down to thanks_users is
     * exactly one above the one before it.
     */
    public final static int mtrl_chip_close_icon_content_description = 2131624103;
    public final static int password_toggle_content_description = 2131624104;
    /**
     * The four path_password constants run from path_password_eye at 2131624105 to
     * path_password_strike_through at 2131624108.
     */
    public final static int path_password_eye = 2131624105;
    public final static int path_password_eye_mask_strike_through = 2131624106;
    public final static int path_password_eye_mask_visible = 2131624107;
    public final static int path_password_strike_through = 2131624108;
    /**
     * s1 to s7 are consecutive, from 2131624109 to 2131624115. Adding offsets 0 to 6 to s1 reaches
     * each of them in turn.
     */
    public final static int s1 = 2131624109;
    /**
     * s1 to s7 sort ahead of the scorpion_ names because a digit comes before a lowercase letter,
     * which is why they take the lower values.
     */
    public final static int s2 = 2131624110;
    public final static int s3 = 2131624111;
    public final static int s4 = 2131624112;
    public final static int s5 = 2131624113;
    public final static int s6 = 2131624114;
    public final static int s7 = 2131624115;
    /**
     * The thirteen scorpion_ constants run without a gap from app_price at 2131624116 to
     * suggest_title at 2131624128, so suggest_title is app_price + 12.
     */
    public final static int scorpion_app_price = 2131624116;
    public final static int scorpion_app_title = 2131624117;
    public final static int scorpion_cancel = 2131624118;
    public final static int scorpion_cmt_share = 2131624119;
    public final static int scorpion_exit = 2131624120;
    public final static int scorpion_exit_title = 2131624121;
    public final static int scorpion_expand = 2131624122;
    public final static int scorpion_label = 2131624123;
    public final static int scorpion_link_googleplay = 2131624124;
    public final static int scorpion_loading = 2131624125;
    public final static int scorpion_more = 2131624126;
    public final static int scorpion_sponsored = 2131624127;
    public final static int scorpion_suggest_title = 2131624128;
    /**
     * search_menu_title comes after the scorpion_ names because se sorts after sc, so it takes
     * 2131624129.
     */
    public final static int search_menu_title = 2131624129;
    /**
     * status_bar_notification_info_overflow is 2131624130, one below the highest value in the
     * class.
     */
    public final static int status_bar_notification_info_overflow = 2131624130;
    /**
     * This is the highest value in the class. Keep every value distinct. Two equal constants used
     * as case labels in one switch fail to compile, and a lookup keyed by value could not tell
     * them apart.
     */
    public final static int thanks_users = 2131624131;
}
