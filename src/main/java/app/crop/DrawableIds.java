/*
 * Maps a fixed set of 392 names to int constants and does nothing else: there are no methods, no
 * mutable state and no order of calls to keep. The names run in alphabetical order, and the values
 * rise by exactly one from each entry to the next, from 2131230726 up to 2131231117. So each value
 * equals the first value plus the entry's zero-based position, and no two names share a value.
 * Callers read the fields directly. Each field is a static final int set from a literal, so the
 * Java compiler copies its value into the calling class instead of reading this class at run time.
 */
package app.crop;

/**
 * Being final, the class cannot be subclassed, so no subtype can add names or hide these fields.
 * All members are static, so code reaches them as DrawableIds.name without an instance. Because
 * every field is a compile-time constant, any of them can be used as a case label in a switch
 * statement on an int.
 */
public final class DrawableIds {
  /**
   * This is the first and lowest value, at position 0, and it anchors the layout: an entry n
   * places below it holds 2131230726 + n. The entry ten places down is
   * abc_btn_radio_to_on_mtrl_015, with 2131230736. All values are positive and lie within about
   * 16.25 million of Integer.MAX_VALUE (2147483647). Adding any two of them therefore overflows
   * int and wraps to a negative number. Treat them as opaque keys and compare them with ==, not
   * with arithmetic.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 2131230726;
  public static final int abc_action_bar_item_background_material = 2131230727;
  public static final int abc_btn_borderless_material = 2131230728;
  public static final int abc_btn_check_material = 2131230729;
  public static final int abc_btn_check_to_on_mtrl_000 = 2131230730;
  public static final int abc_btn_check_to_on_mtrl_015 = 2131230731;
  public static final int abc_btn_colored_material = 2131230732;
  public static final int abc_btn_default_mtrl_shape = 2131230733;
  public static final int abc_btn_radio_material = 2131230734;
  public static final int abc_btn_radio_to_on_mtrl_000 = 2131230735;
  public static final int abc_btn_radio_to_on_mtrl_015 = 2131230736;
  /**
   * Digits at the end of a name have no bearing on its value. The names ending in 00001 and 00012
   * sit only one apart, at 2131230737 and 2131230738, because the value follows list position
   * alone.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230737;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230738;
  public static final int abc_cab_background_internal_bg = 2131230739;
  public static final int abc_cab_background_top_material = 2131230740;
  public static final int abc_cab_background_top_mtrl_alpha = 2131230741;
  public static final int abc_control_background_material = 2131230742;
  public static final int abc_dialog_material_background = 2131230743;
  public static final int abc_edit_text_material = 2131230744;
  public static final int abc_ic_ab_back_material = 2131230745;
  public static final int abc_ic_arrow_drop_right_black_24dp = 2131230746;
  public static final int abc_ic_clear_material = 2131230747;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230748;
  public static final int abc_ic_go_search_api_material = 2131230749;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230750;
  public static final int abc_ic_menu_cut_mtrl_alpha = 2131230751;
  public static final int abc_ic_menu_overflow_material = 2131230752;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230753;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230754;
  public static final int abc_ic_menu_share_mtrl_alpha = 2131230755;
  public static final int abc_ic_search_api_material = 2131230756;
  public static final int abc_ic_star_black_16dp = 2131230757;
  public static final int abc_ic_star_black_36dp = 2131230758;
  public static final int abc_ic_star_black_48dp = 2131230759;
  public static final int abc_ic_star_half_black_16dp = 2131230760;
  public static final int abc_ic_star_half_black_36dp = 2131230761;
  public static final int abc_ic_star_half_black_48dp = 2131230762;
  public static final int abc_ic_voice_search_api_material = 2131230763;
  public static final int abc_item_background_holo_dark = 2131230764;
  public static final int abc_item_background_holo_light = 2131230765;
  public static final int abc_list_divider_material = 2131230766;
  public static final int abc_list_divider_mtrl_alpha = 2131230767;
  public static final int abc_list_focused_holo = 2131230768;
  public static final int abc_list_longpressed_holo = 2131230769;
  public static final int abc_list_pressed_holo_dark = 2131230770;
  public static final int abc_list_pressed_holo_light = 2131230771;
  public static final int abc_list_selector_background_transition_holo_dark = 2131230772;
  public static final int abc_list_selector_background_transition_holo_light = 2131230773;
  public static final int abc_list_selector_disabled_holo_dark = 2131230774;
  public static final int abc_list_selector_disabled_holo_light = 2131230775;
  public static final int abc_list_selector_holo_dark = 2131230776;
  public static final int abc_list_selector_holo_light = 2131230777;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230778;
  public static final int abc_popup_background_mtrl_mult = 2131230779;
  public static final int abc_ratingbar_indicator_material = 2131230780;
  public static final int abc_ratingbar_material = 2131230781;
  public static final int abc_ratingbar_small_material = 2131230782;
  public static final int abc_scrubber_control_off_mtrl_alpha = 2131230783;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230784;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230785;
  public static final int abc_scrubber_primary_mtrl_alpha = 2131230786;
  public static final int abc_scrubber_track_mtrl_alpha = 2131230787;
  public static final int abc_seekbar_thumb_material = 2131230788;
  public static final int abc_seekbar_tick_mark_material = 2131230789;
  public static final int abc_seekbar_track_material = 2131230790;
  public static final int abc_spinner_mtrl_am_alpha = 2131230791;
  public static final int abc_spinner_textfield_background_material = 2131230792;
  public static final int abc_switch_thumb_material = 2131230793;
  public static final int abc_switch_track_mtrl_alpha = 2131230794;
  public static final int abc_tab_indicator_material = 2131230795;
  public static final int abc_tab_indicator_mtrl_alpha = 2131230796;
  public static final int abc_text_cursor_material = 2131230797;
  public static final int abc_text_select_handle_left_mtrl_dark = 2131230798;
  public static final int abc_text_select_handle_left_mtrl_light = 2131230799;
  public static final int abc_text_select_handle_middle_mtrl_dark = 2131230800;
  public static final int abc_text_select_handle_middle_mtrl_light = 2131230801;
  public static final int abc_text_select_handle_right_mtrl_dark = 2131230802;
  public static final int abc_text_select_handle_right_mtrl_light = 2131230803;
  public static final int abc_textfield_activated_mtrl_alpha = 2131230804;
  public static final int abc_textfield_default_mtrl_alpha = 2131230805;
  public static final int abc_textfield_search_activated_mtrl_alpha = 2131230806;
  public static final int abc_textfield_search_default_mtrl_alpha = 2131230807;
  public static final int abc_textfield_search_material = 2131230808;
  /**
   * This closes the abc_ block of 84 entries at positions 0 through 83: 2131230726 + 83 gives
   * 2131230809.
   */
  public static final int abc_vector_test = 2131230809;
  /**
   * The two avd_ entries take positions 84 and 85, which gives 2131230810 and 2131230811. The
   * consecutive numbering has a cost. If a name is inserted here in alphabetical order and the
   * rule is kept, every later entry moves up by one. Because the values are inlined into callers,
   * every class compiled against the old numbers then keeps them until it is recompiled.
   */
  public static final int avd_hide_password = 2131230810;
  public static final int avd_show_password = 2131230811;
  /**
   * The 15 com_ entries take positions 86 through 100, so their values run from 2131230812 to
   * 2131230826. Their order follows the characters of the full name. For example,
   * com_facebook_button_icon comes before the same name with _blue added, because a name that is a
   * prefix of another sorts first.
   */
  public static final int com_facebook_auth_dialog_background = 2131230812;
  public static final int com_facebook_auth_dialog_cancel_background = 2131230813;
  public static final int com_facebook_auth_dialog_header_background = 2131230814;
  public static final int com_facebook_button_background = 2131230815;
  public static final int com_facebook_button_icon = 2131230816;
  public static final int com_facebook_button_icon_blue = 2131230817;
  public static final int com_facebook_button_icon_white = 2131230818;
  public static final int com_facebook_button_like_background = 2131230819;
  public static final int com_facebook_button_like_icon_selected = 2131230820;
  public static final int com_facebook_button_send_background = 2131230821;
  public static final int com_facebook_button_send_icon_blue = 2131230822;
  public static final int com_facebook_button_send_icon_white = 2131230823;
  public static final int com_facebook_close = 2131230824;
  public static final int com_facebook_favicon_blue = 2131230825;
  public static final int com_facebook_send_button_icon = 2131230826;
  /**
   * This is a single entry at position 101: 2131230726 + 101 gives 2131230827. The custom_ prefix
   * sorts after com_ because the letter 'u' comes after 'o'.
   */
  public static final int custom_advanced_selector_button = 2131230827;
  /**
   * The six design_ entries take positions 102 through 107 and the values 2131230828 through
   * 2131230833. Within the block, design_ic_visibility comes before design_ic_visibility_off for
   * the same prefix reason as above.
   */
  public static final int design_bottom_navigation_item_background = 2131230828;
  public static final int design_fab_background = 2131230829;
  public static final int design_ic_visibility = 2131230830;
  public static final int design_ic_visibility_off = 2131230831;
  public static final int design_password_eye = 2131230832;
  public static final int design_snackbar_background = 2131230833;
  /**
   * The three ic_mtrl_ entries take positions 108 to 110 (2131230834 to 2131230836). They sort
   * ahead of icon_skip_ because the underscore character (0x5F) comes before the letter 'o'
   * (0x6F). The next block shows the same comparison.
   */
  public static final int ic_mtrl_chip_checked_black = 2131230834;
  public static final int ic_mtrl_chip_checked_circle = 2131230835;
  public static final int ic_mtrl_chip_close_circle = 2131230836;
  /**
   * The two icon_skip_ entries take positions 111 and 112, so they hold 2131230837 and 2131230838.
   */
  public static final int icon_skip_next = 2131230837;
  public static final int icon_skip_shadow = 2131230838;
  /**
   * The makeovers_ block begins here at position 113 (2131230839). With 244 entries running to
   * 2131231082, it is the largest block. Its first entries cover backgrounds and borders, and the
   * btn_ and icon_ groups follow within the same prefix.
   */
  public static final int makeovers_ads_background = 2131230839;
  public static final int makeovers_background_item_lock = 2131230840;
  public static final int makeovers_background_item_new = 2131230841;
  public static final int makeovers_background_items = 2131230842;
  public static final int makeovers_bar_background = 2131230843;
  public static final int makeovers_bar_background_main = 2131230844;
  public static final int makeovers_bar_background_sub = 2131230845;
  public static final int makeovers_border_baron = 2131230846;
  public static final int makeovers_border_barsel = 2131230847;
  public static final int makeovers_border_dash = 2131230848;
  public static final int makeovers_border_itemon = 2131230849;
  public static final int makeovers_border_itemsel = 2131230850;
  public static final int makeovers_border_photo_tips = 2131230851;
  /**
   * This shows underscore ordering inside a block. makeovers_bot_bar precedes
   * makeovers_botcrop_background because '_' sorts before 'c', and makeovers_box_border follows
   * both because 'x' sorts after 't'.
   */
  public static final int makeovers_bot_bar = 2131230852;
  public static final int makeovers_botcrop_background = 2131230853;
  public static final int makeovers_box_border = 2131230854;
  /**
   * The btn_ subgroup starts at position 129 (2131230855) and holds 52 entries through
   * makeovers_btn_wellcome at 2131230906. Names are used exactly as spelled, and their spelling
   * decides where they fall in the sequence.
   */
  public static final int makeovers_btn_back = 2131230855;
  public static final int makeovers_btn_baron = 2131230856;
  public static final int makeovers_btn_border = 2131230857;
  public static final int makeovers_btn_box = 2131230858;
  public static final int makeovers_btn_cancel = 2131230859;
  public static final int makeovers_btn_capture_state = 2131230860;
  public static final int makeovers_btn_checked = 2131230861;
  public static final int makeovers_btn_circle = 2131230862;
  public static final int makeovers_btn_circle_state = 2131230863;
  /**
   * The three close entries show how a shorter name sorts before the longer names it begins.
   * makeovers_btn_close holds 2131230864, with _pressed at 2131230865 and _state at 2131230866
   * directly after it.
   */
  public static final int makeovers_btn_close = 2131230864;
  public static final int makeovers_btn_close_pressed = 2131230865;
  public static final int makeovers_btn_close_state = 2131230866;
  public static final int makeovers_btn_done_white = 2131230867;
  /**
   * Here edback and eddone come before edit_back, since the third letters 'b' and 'd' both sort
   * before 'i'. That puts them at 2131230868 and 2131230869, with makeovers_btn_edit_back at
   * 2131230870.
   */
  public static final int makeovers_btn_edback_state = 2131230868;
  public static final int makeovers_btn_eddone_state = 2131230869;
  public static final int makeovers_btn_edit_back = 2131230870;
  public static final int makeovers_btn_edit_back2 = 2131230871;
  public static final int makeovers_btn_edit_done = 2131230872;
  public static final int makeovers_btn_edit_done2 = 2131230873;
  public static final int makeovers_btn_facebook_state = 2131230874;
  public static final int makeovers_btn_gplus_state = 2131230875;
  public static final int makeovers_btn_gray = 2131230876;
  public static final int makeovers_btn_gray_state = 2131230877;
  public static final int makeovers_btn_hide_tab = 2131230878;
  public static final int makeovers_btn_hide_tab_up = 2131230879;
  public static final int makeovers_btn_icon_state = 2131230880;
  public static final int makeovers_btn_instagram_state = 2131230881;
  public static final int makeovers_btn_item_main_bar_off = 2131230882;
  public static final int makeovers_btn_item_main_bar_on = 2131230883;
  public static final int makeovers_btn_item_on = 2131230884;
  public static final int makeovers_btn_item_self = 2131230885;
  public static final int makeovers_btn_item_state = 2131230886;
  public static final int makeovers_btn_like = 2131230887;
  public static final int makeovers_btn_love = 2131230888;
  public static final int makeovers_btn_love_state = 2131230889;
  public static final int makeovers_btn_main_bar = 2131230890;
  public static final int makeovers_btn_main_state = 2131230891;
  public static final int makeovers_btn_menu_bg = 2131230892;
  public static final int makeovers_btn_menu_state = 2131230893;
  public static final int makeovers_btn_mkbar_state = 2131230894;
  public static final int makeovers_btn_more = 2131230895;
  public static final int makeovers_btn_normal = 2131230896;
  public static final int makeovers_btn_pressed = 2131230897;
  public static final int makeovers_btn_round_off = 2131230898;
  public static final int makeovers_btn_round_on = 2131230899;
  public static final int makeovers_btn_round_state = 2131230900;
  public static final int makeovers_btn_row_state = 2131230901;
  public static final int makeovers_btn_show_more_state = 2131230902;
  public static final int makeovers_btn_sub_cancel = 2131230903;
  public static final int makeovers_btn_sub_done = 2131230904;
  public static final int makeovers_btn_tool_state = 2131230905;
  public static final int makeovers_btn_wellcome = 2131230906;
  /**
   * The entries between the btn_ and icon_ groups run from position 181 (2131230907) through
   * position 197 (2131230923). They keep the same step of one per name.
   */
  public static final int makeovers_capture_normal = 2131230907;
  public static final int makeovers_capture_pressed = 2131230908;
  public static final int makeovers_cover_ads = 2131230909;
  public static final int makeovers_cover_ads2 = 2131230910;
  public static final int makeovers_dialog_bar = 2131230911;
  public static final int makeovers_dialog_body = 2131230912;
  public static final int makeovers_dialog_skin = 2131230913;
  public static final int makeovers_dialog_skin_light = 2131230914;
  public static final int makeovers_dropshadow = 2131230915;
  public static final int makeovers_effect_background = 2131230916;
  public static final int makeovers_fish_loader = 2131230917;
  public static final int makeovers_group_tools_press = 2131230918;
  public static final int makeovers_help_photo_face = 2131230919;
  public static final int makeovers_hints_heal = 2131230920;
  public static final int makeovers_hints_slim = 2131230921;
  public static final int makeovers_hue_color = 2131230922;
  public static final int makeovers_ic_launcher = 2131230923;
  /**
   * The icon_ subgroup is the longest run in the class. It has 121 entries from position 198
   * (2131230924) to position 318 (2131231044). Any new icon name placed in this range would push
   * every value from that point to the end of the class up by one.
   */
  public static final int makeovers_icon_about = 2131230924;
  public static final int makeovers_icon_acce_glass = 2131230925;
  public static final int makeovers_icon_acce_hairband = 2131230926;
  public static final int makeovers_icon_acce_magaz = 2131230927;
  public static final int makeovers_icon_acce_neckle = 2131230928;
  public static final int makeovers_icon_back = 2131230929;
  public static final int makeovers_icon_back_small = 2131230930;
  public static final int makeovers_icon_beauty_curve = 2131230931;
  public static final int makeovers_icon_beauty_effect = 2131230932;
  public static final int makeovers_icon_beauty_retouch = 2131230933;
  public static final int makeovers_icon_cam_filter = 2131230934;
  public static final int makeovers_icon_cam_gallery = 2131230935;
  public static final int makeovers_icon_cam_switch = 2131230936;
  public static final int makeovers_icon_circle_hair = 2131230937;
  public static final int makeovers_icon_circle_white = 2131230938;
  public static final int makeovers_icon_close = 2131230939;
  public static final int makeovers_icon_confirm_q = 2131230940;
  public static final int makeovers_icon_contact = 2131230941;
  public static final int makeovers_icon_cosplay = 2131230942;
  public static final int makeovers_icon_cosplay_eyes = 2131230943;
  public static final int makeovers_icon_cosplay_hallo = 2131230944;
  public static final int makeovers_icon_cosplay_lips = 2131230945;
  public static final int makeovers_icon_cosplay_paint = 2131230946;
  public static final int makeovers_icon_crop = 2131230947;
  public static final int makeovers_icon_crop_height = 2131230948;
  public static final int makeovers_icon_crop_width = 2131230949;
  public static final int makeovers_icon_delete_press = 2131230950;
  public static final int makeovers_icon_details_lips = 2131230951;
  public static final int makeovers_icon_download_normal = 2131230952;
  public static final int makeovers_icon_dragger = 2131230953;
  public static final int makeovers_icon_ebrow_texel = 2131230954;
  public static final int makeovers_icon_effect_cartoon = 2131230955;
  public static final int makeovers_icon_effect_dislace = 2131230956;
  public static final int makeovers_icon_effect_oil = 2131230957;
  public static final int makeovers_icon_eye_enlarge = 2131230958;
  public static final int makeovers_icon_eye_eyeball = 2131230959;
  public static final int makeovers_icon_eye_eyebrow = 2131230960;
  public static final int makeovers_icon_eye_eyedlid = 2131230961;
  public static final int makeovers_icon_eye_eyelash = 2131230962;
  public static final int makeovers_icon_eye_eyeline = 2131230963;
  public static final int makeovers_icon_eye_shadow = 2131230964;
  public static final int makeovers_icon_face_blemish = 2131230965;
  public static final int makeovers_icon_face_blush = 2131230966;
  public static final int makeovers_icon_face_cfilter = 2131230967;
  public static final int makeovers_icon_face_cvfilter = 2131230968;
  public static final int makeovers_icon_face_sfilter = 2131230969;
  public static final int makeovers_icon_face_slim = 2131230970;
  public static final int makeovers_icon_face_smooth = 2131230971;
  public static final int makeovers_icon_face_smooth2 = 2131230972;
  public static final int makeovers_icon_face_vline = 2131230973;
  public static final int makeovers_icon_face_whiten = 2131230974;
  public static final int makeovers_icon_facebook = 2131230975;
  public static final int makeovers_icon_flip_horiz = 2131230976;
  public static final int makeovers_icon_flip_vert = 2131230977;
  public static final int makeovers_icon_glike = 2131230978;
  public static final int makeovers_icon_gplus = 2131230979;
  public static final int makeovers_icon_hair_color = 2131230980;
  public static final int makeovers_icon_hair_style = 2131230981;
  public static final int makeovers_icon_help = 2131230982;
  public static final int makeovers_icon_home = 2131230983;
  public static final int makeovers_icon_infomation = 2131230984;
  public static final int makeovers_icon_instagram = 2131230985;
  public static final int makeovers_icon_jewel_hairband = 2131230986;
  public static final int makeovers_icon_jewel_neckle = 2131230987;
  public static final int makeovers_icon_like = 2131230988;
  public static final int makeovers_icon_lips_cream = 2131230989;
  public static final int makeovers_icon_lips_cream2 = 2131230990;
  public static final int makeovers_icon_lips_teeth = 2131230991;
  public static final int makeovers_icon_love = 2131230992;
  public static final int makeovers_icon_lovebar = 2131230993;
  public static final int makeovers_icon_main_bar_acce = 2131230994;
  public static final int makeovers_icon_main_bar_beauty = 2131230995;
  public static final int makeovers_icon_main_bar_cosplay = 2131230996;
  public static final int makeovers_icon_main_bar_deco = 2131230997;
  public static final int makeovers_icon_main_bar_looks = 2131230998;
  public static final int makeovers_icon_main_bar_makeup = 2131230999;
  /**
   * The value reaches 2131231000 at this entry, position 274 (2131230726 + 274). That round number
   * carries no meaning of its own; it is simply where the count lands.
   */
  public static final int makeovers_icon_main_cosplay = 2131231000;
  public static final int makeovers_icon_makeup = 2131231001;
  public static final int makeovers_icon_makeup2 = 2131231002;
  public static final int makeovers_icon_makeup_clean = 2131231003;
  public static final int makeovers_icon_makeup_color = 2131231004;
  public static final int makeovers_icon_makeup_compare = 2131231005;
  public static final int makeovers_icon_makeup_face = 2131231006;
  public static final int makeovers_icon_mbar_group = 2131231007;
  public static final int makeovers_icon_menu_camera = 2131231008;
  public static final int makeovers_icon_menu_makeup = 2131231009;
  public static final int makeovers_icon_menu_sticker = 2131231010;
  public static final int makeovers_icon_next = 2131231011;
  public static final int makeovers_icon_notice = 2131231012;
  public static final int makeovers_icon_options = 2131231013;
  public static final int makeovers_icon_photo = 2131231014;
  public static final int makeovers_icon_pressed = 2131231015;
  public static final int makeovers_icon_prev = 2131231016;
  public static final int makeovers_icon_redo = 2131231017;
  public static final int makeovers_icon_reset = 2131231018;
  public static final int makeovers_icon_rot_left = 2131231019;
  public static final int makeovers_icon_rot_right = 2131231020;
  /**
   * This entry is at position 295, giving 2131231021. As everywhere else, the value does not
   * depend on any part of the name, including suffixes such as xx.
   */
  public static final int makeovers_icon_row_editorxx = 2131231021;
  public static final int makeovers_icon_row_radio = 2131231022;
  public static final int makeovers_icon_save = 2131231023;
  public static final int makeovers_icon_sdcard = 2131231024;
  public static final int makeovers_icon_share = 2131231025;
  public static final int makeovers_icon_share_press = 2131231026;
  public static final int makeovers_icon_star = 2131231027;
  public static final int makeovers_icon_stars_empty = 2131231028;
  public static final int makeovers_icon_stars_love = 2131231029;
  public static final int makeovers_icon_sub_bar_blush = 2131231030;
  public static final int makeovers_icon_sub_bar_cosdeco = 2131231031;
  public static final int makeovers_icon_sub_bar_coseff = 2131231032;
  public static final int makeovers_icon_sub_bar_csanimal = 2131231033;
  public static final int makeovers_icon_sub_bar_cslips = 2131231034;
  public static final int makeovers_icon_sub_bar_csmask = 2131231035;
  public static final int makeovers_icon_sub_bar_cspaint = 2131231036;
  public static final int makeovers_icon_sub_bar_eyebrow = 2131231037;
  public static final int makeovers_icon_sub_bar_eyes = 2131231038;
  public static final int makeovers_icon_sub_bar_face = 2131231039;
  public static final int makeovers_icon_sub_bar_hair = 2131231040;
  public static final int makeovers_icon_sub_bar_jewelry = 2131231041;
  public static final int makeovers_icon_sub_bar_lips = 2131231042;
  public static final int makeovers_icon_undo = 2131231043;
  public static final int makeovers_icon_unlock = 2131231044;
  /**
   * These are the last makeovers_ entries outside the btn_ and icon_ groups, from position 319
   * (2131231045) to position 356 (2131231082). Numbered variants such as option_facebook and
   * option_facebook2 sit next to each other, one value apart.
   */
  public static final int makeovers_image_none = 2131231045;
  public static final int makeovers_item_delete = 2131231046;
  public static final int makeovers_item_person = 2131231047;
  public static final int makeovers_item_pressed = 2131231048;
  public static final int makeovers_item_share = 2131231049;
  public static final int makeovers_item_view = 2131231050;
  public static final int makeovers_layer_select_press = 2131231051;
  public static final int makeovers_list_selector = 2131231052;
  public static final int makeovers_main_normal = 2131231053;
  public static final int makeovers_main_pressed = 2131231054;
  public static final int makeovers_menu_background = 2131231055;
  public static final int makeovers_menu_gallery_splash = 2131231056;
  public static final int makeovers_my_su_progress = 2131231057;
  public static final int makeovers_option_facebook = 2131231058;
  public static final int makeovers_option_facebook2 = 2131231059;
  public static final int makeovers_option_gplus = 2131231060;
  public static final int makeovers_option_gplus2 = 2131231061;
  public static final int makeovers_option_instagram = 2131231062;
  public static final int makeovers_option_instagram2 = 2131231063;
  public static final int makeovers_option_show_more = 2131231064;
  public static final int makeovers_option_show_more2 = 2131231065;
  public static final int makeovers_popup_background = 2131231066;
  public static final int makeovers_progress_loading = 2131231067;
  public static final int makeovers_properties_scrollbar_vertical = 2131231068;
  public static final int makeovers_red_mark = 2131231069;
  public static final int makeovers_row_background = 2131231070;
  public static final int makeovers_seekbar_progress = 2131231071;
  public static final int makeovers_seekbar_skin = 2131231072;
  public static final int makeovers_slider = 2131231073;
  public static final int makeovers_slider_thumb = 2131231074;
  public static final int makeovers_store = 2131231075;
  public static final int makeovers_subbar_background = 2131231076;
  public static final int makeovers_title_app = 2131231077;
  public static final int makeovers_top_bar = 2131231078;
  public static final int makeovers_twinkle_blue = 2131231079;
  public static final int makeovers_twinkle_red = 2131231080;
  public static final int makeovers_twinkle_yellow = 2131231081;
  public static final int makeovers_white_background = 2131231082;
  /**
   * The mtrl_ entries come after the whole makeovers_ block because "mt" sorts after "ma". They
   * take positions 357 and 358, so they hold 2131231083 and 2131231084.
   */
  public static final int mtrl_snackbar_background = 2131231083;
  public static final int mtrl_tabs_default_indicator = 2131231084;
  /**
   * The native_ entries take positions 359 to 361 (2131231085 to 2131231087). The single
   * navigation_ entry follows them at 2131231088, because 't' in "nati" sorts before 'v' in
   * "navi".
   */
  public static final int native_cta_selector = 2131231085;
  public static final int native_rate_star = 2131231086;
  public static final int native_skip_selector = 2131231087;
  public static final int navigation_empty_icon = 2131231088;
  /**
   * These 12 entries take positions 363 to 374, with values 2131231089 to 2131231100. The
   * notification_ names all come before notify_panel_notification_icon_bg, because the sixth
   * letter 'i' sorts before 'y'.
   */
  public static final int notification_action_background = 2131231089;
  public static final int notification_bg = 2131231090;
  public static final int notification_bg_low = 2131231091;
  public static final int notification_bg_low_normal = 2131231092;
  public static final int notification_bg_low_pressed = 2131231093;
  public static final int notification_bg_normal = 2131231094;
  public static final int notification_bg_normal_pressed = 2131231095;
  public static final int notification_icon_background = 2131231096;
  public static final int notification_template_icon_bg = 2131231097;
  public static final int notification_template_icon_low_bg = 2131231098;
  public static final int notification_tile_bg = 2131231099;
  public static final int notify_panel_notification_icon_bg = 2131231100;
  /**
   * The 15 scorpion_ entries take positions 375 to 389 and the values 2131231101 to 2131231115. As
   * in other blocks, numbered names such as scorpion_and1 and scorpion_and2, or scorpion_message1
   * and scorpion_message2, differ by exactly one.
   */
  public static final int scorpion_ads_border = 2131231101;
  public static final int scorpion_and1 = 2131231102;
  public static final int scorpion_and2 = 2131231103;
  public static final int scorpion_arm_up = 2131231104;
  public static final int scorpion_btn_bg = 2131231105;
  public static final int scorpion_icon_back = 2131231106;
  public static final int scorpion_icon_close = 2131231107;
  public static final int scorpion_icon_fail = 2131231108;
  public static final int scorpion_icon_item_bg = 2131231109;
  public static final int scorpion_icon_prepare = 2131231110;
  public static final int scorpion_message1 = 2131231111;
  public static final int scorpion_message2 = 2131231112;
  public static final int scorpion_rate = 2131231113;
  public static final int scorpion_show_more = 2131231114;
  public static final int scorpion_top_sug = 2131231115;
  /**
   * The two tooltip_ entries end the alphabetical list, at positions 390 and 391.
   */
  public static final int tooltip_frame_dark = 2131231116;
  /**
   * This is the last and highest value: 2131230726 + 391 gives 2131231117. The range 2131230726 to
   * 2131231117 holds exactly 392 values, one per field. An int outside that range matches no name
   * in this class, and an int inside it matches exactly one.
   */
  public static final int tooltip_frame_light = 2131231117;
}
