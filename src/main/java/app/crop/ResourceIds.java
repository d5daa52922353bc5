/*
 * Holds 509 int constants in one final class, with no methods and no mutable state. Each value is
 * 0x7f090000 plus the constant's position in the list, counting from zero, so the values rise by
 * exactly one per entry and no two are equal. Entries are ordered by the character codes of their
 * names: uppercase letters and digits sort ahead of the underscore, and the underscore sorts ahead
 * of lowercase letters. Every field is a static final int set from a literal, so Java treats each
 * one as a constant expression and inlines its value into any class that reads it.
 */
package app.crop;

/**
 * Declared final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * default public one, but an instance would hold nothing of its own because every field is static.
 * Since all values are compile-time constants, any of them can be a case label in a switch
 * statement, and because the values are distinct such a switch never fails to compile over
 * duplicate labels.
 */
public final class ResourceIds {
    /**
     * Position 0, so it holds the base value itself, which is 2131296256 in decimal (127 ×
     * 16777216 + 9 × 65536). The leading hex byte 0x7f is below 0x80, so this value and every
     * later one up to 0x7f0901fc stays positive in a signed 32-bit int and compares correctly with
     * ordinary less-than tests.
     */
    public static final int ALT = 0x7f090000;
    public static final int CTRL = 0x7f090001;
    public static final int FUNCTION = 0x7f090002;
    public static final int META = 0x7f090003;
    public static final int SHIFT = 0x7f090004;
    /**
     * Position 5, the last of the six all-uppercase names. They come first because uppercase
     * letters have character codes 65 to 90, below every lowercase letter (97 to 122). A new name
     * starting with a capital letter would therefore be slotted into this leading group and not
     * among the lowercase names.
     */
    public static final int SYM = 0x7f090005;
    /**
     * Position 6, giving 0x7f090000 + 6. The digit 0 (code 48) sorts before the underscore (code
     * 95), so this name sits ahead of the action_bar family even though both share the prefix
     * action.
     */
    public static final int action0 = 0x7f090006;
    /**
     * Starts a run of nine names beginning with action_bar, at positions 7 through 15 (0x07 to
     * 0x0f). The bare prefix comes first because a name that is a prefix of a longer one sorts
     * ahead of it; the suffixes then follow in letter order.
     */
    public static final int action_bar = 0x7f090007;
    public static final int action_bar_activity_content = 0x7f090008;
    public static final int action_bar_container = 0x7f090009;
    public static final int action_bar_frame = 0x7f09000a;
    public static final int action_bar_root = 0x7f09000b;
    public static final int action_bar_spinner = 0x7f09000c;
    public static final int action_bar_subtitle = 0x7f09000d;
    public static final int action_bar_title = 0x7f09000e;
    public static final int action_container = 0x7f09000f;
    public static final int action_context_bar = 0x7f090010;
    public static final int action_divider = 0x7f090011;
    public static final int action_image = 0x7f090012;
    public static final int action_menu_divider = 0x7f090013;
    public static final int action_menu_presenter = 0x7f090014;
    public static final int action_mode_bar = 0x7f090015;
    public static final int action_mode_bar_stub = 0x7f090016;
    public static final int action_mode_close_button = 0x7f090017;
    public static final int action_skip = 0x7f090018;
    public static final int action_text = 0x7f090019;
    /**
     * Position 26, so the value ends in 0x1a. It follows action_text and the rest of the action_
     * group because, at the seventh character, the underscore (95) sorts before the letter s
     * (115).
     */
    public static final int actions = 0x7f09001a;
    public static final int activity_chooser_view_content = 0x7f09001b;
    /**
     * Position 28 (0x1c). Among names starting with ad, capitals come before the underscore:
     * adFBSpace, adSpace2 and adView take 0x1c to 0x1e. ad_choices_container then takes 0x1f, and
     * add follows at 0x20 because d (100) is higher than _ (95).
     */
    public static final int adFBSpace = 0x7f09001c;
    public static final int adSpace2 = 0x7f09001d;
    public static final int adView = 0x7f09001e;
    public static final int ad_choices_container = 0x7f09001f;
    public static final int add = 0x7f090020;
    public static final int ads_panel = 0x7f090021;
    public static final int alertTitle = 0x7f090022;
    public static final int all = 0x7f090023;
    public static final int always = 0x7f090024;
    public static final int async = 0x7f090025;
    public static final int auto = 0x7f090026;
    public static final int back_main_app = 0x7f090027;
    public static final int beginning = 0x7f090028;
    public static final int blocking = 0x7f090029;
    public static final int bottom = 0x7f09002a;
    public static final int box_count = 0x7f09002b;
    /**
     * Position 44 (0x2c), the first of nineteen btn_ names running to 0x3e. Their order is settled
     * character by character after the shared prefix, so btn_cancel (0x2d) precedes btn_cancel_ads
     * (0x2e), and btn_share_product precedes btn_share_to_fbwall.
     */
    public static final int btn_back = 0x7f09002c;
    public static final int btn_cancel = 0x7f09002d;
    public static final int btn_cancel_ads = 0x7f09002e;
    public static final int btn_control_exit = 0x7f09002f;
    public static final int btn_editor_product = 0x7f090030;
    public static final int btn_exit_ads = 0x7f090031;
    public static final int btn_get_camera = 0x7f090032;
    public static final int btn_makeup_studio = 0x7f090033;
    public static final int btn_no = 0x7f090034;
    public static final int btn_ok = 0x7f090035;
    public static final int btn_ok_properties = 0x7f090036;
    public static final int btn_scorpion_more = 0x7f090037;
    public static final int btn_select_wallpaper = 0x7f090038;
    public static final int btn_set_product_wallpaper = 0x7f090039;
    public static final int btn_share_product = 0x7f09003a;
    public static final int btn_share_to_fbwall = 0x7f09003b;
    public static final int btn_show_menu = 0x7f09003c;
    public static final int btn_start_sticker = 0x7f09003d;
    public static final int btn_view_gallery = 0x7f09003e;
    /**
     * Position 63 (0x3f). It follows every btn_ name because t sorts below u at the second
     * character. buttonPanel takes the next value, 0x40, because button is a prefix of it.
     */
    public static final int button = 0x7f09003f;
    public static final int buttonPanel = 0x7f090040;
    public static final int cancel_action = 0x7f090041;
    public static final int cancel_button = 0x7f090042;
    public static final int center = 0x7f090043;
    public static final int center_horizontal = 0x7f090044;
    public static final int center_vertical = 0x7f090045;
    public static final int checkbox = 0x7f090046;
    public static final int chronometer = 0x7f090047;
    public static final int clip_horizontal = 0x7f090048;
    public static final int clip_vertical = 0x7f090049;
    public static final int collapseActionView = 0x7f09004a;
    /**
     * Position 75 (0x4b), the first of five constants that share one long prefix and hold 0x4b
     * through 0x4f. Of the last two, the name ending in _0 comes before the one ending in _or
     * because the digit 0 (48) is below o (111).
     */
    public static final int com_facebook_device_auth_instructions = 0x7f09004b;
    public static final int com_facebook_fragment_container = 0x7f09004c;
    public static final int com_facebook_login_fragment_progress_bar = 0x7f09004d;
    public static final int com_facebook_smart_instructions_0 = 0x7f09004e;
    public static final int com_facebook_smart_instructions_or = 0x7f09004f;
    public static final int confirmation_code = 0x7f090050;
    public static final int container = 0x7f090051;
    public static final int content = 0x7f090052;
    public static final int contentPanel = 0x7f090053;
    public static final int coordinator = 0x7f090054;
    public static final int custom = 0x7f090055;
    public static final int customPanel = 0x7f090056;
    public static final int decor_content_parent = 0x7f090057;
    public static final int default_activity_button = 0x7f090058;
    public static final int design_bottom_sheet = 0x7f090059;
    public static final int design_menu_item_action_area = 0x7f09005a;
    public static final int design_menu_item_action_area_stub = 0x7f09005b;
    public static final int design_menu_item_text = 0x7f09005c;
    public static final int design_navigation_view = 0x7f09005d;
    public static final int dialog_confirm_content = 0x7f09005e;
    /**
     * Position 95, so 0x7f090000 + 0x5f. A value is just the count of entries above it, so
     * inserting one new name anywhere earlier would move this value to 0x60, and likewise every
     * later one. Because the values are inlined, every class that uses a shifted constant must
     * then be recompiled, or it keeps using the old number.
     */
    public static final int dialog_confirm_title = 0x7f09005f;
    public static final int dialog_icon = 0x7f090060;
    public static final int disableHome = 0x7f090061;
    public static final int edit_query = 0x7f090062;
    public static final int end = 0x7f090063;
    public static final int end_padder = 0x7f090064;
    public static final int enterAlways = 0x7f090065;
    public static final int enterAlwaysCollapsed = 0x7f090066;
    public static final int exitUntilCollapsed = 0x7f090067;
    public static final int expand_activities_button = 0x7f090068;
    public static final int expanded_menu = 0x7f090069;
    public static final int fbAdViewContainer = 0x7f09006a;
    public static final int file_name = 0x7f09006b;
    public static final int fill = 0x7f09006c;
    public static final int fill_horizontal = 0x7f09006d;
    public static final int fill_vertical = 0x7f09006e;
    /**
     * Position 111 (0x6f). It comes after fill_horizontal and fill_vertical, not between fill and
     * them, because the underscore (95) is lower than e (101) at the fifth character.
     */
    public static final int filled = 0x7f09006f;
    public static final int fixed = 0x7f090070;
    public static final int forever = 0x7f090071;
    public static final int ghost_view = 0x7f090072;
    public static final int grid_album = 0x7f090073;
    public static final int grid_scorpion_app = 0x7f090074;
    public static final int group_divider = 0x7f090075;
    public static final int header_view = 0x7f090076;
    public static final int home = 0x7f090077;
    public static final int homeAsUp = 0x7f090078;
    public static final int icon = 0x7f090079;
    public static final int icon_group = 0x7f09007a;
    public static final int ifRoom = 0x7f09007b;
    /**
     * Position 124 (0x7c). It comes before image because, at the fifth character, the underscore
     * (95) is lower than e (101). The same rule puts icon before icon_group, with the shorter name
     * first.
     */
    public static final int imag_dialog_close = 0x7f09007c;
    public static final int image = 0x7f09007d;
    /**
     * Position 126 (0x7e). imgDisplay comes before the nine img_ names (0x7f to 0x87) because the
     * capital D (68) sorts below the underscore. A new name with a capital letter right after img
     * would likewise land ahead of that run.
     */
    public static final int imgDisplay = 0x7f09007e;
    public static final int img_best_app = 0x7f09007f;
    public static final int img_body_bob = 0x7f090080;
    public static final int img_five_star = 0x7f090081;
    public static final int img_hand_bob = 0x7f090082;
    public static final int img_hot_scorpion = 0x7f090083;
    public static final int img_icon_item = 0x7f090084;
    public static final int img_icon_scorpion = 0x7f090085;
    public static final int img_item_album = 0x7f090086;
    public static final int img_preview_product = 0x7f090087;
    public static final int info = 0x7f090088;
    public static final int information_canread = 0x7f090089;
    public static final int information_canwrite = 0x7f09008a;
    public static final int information_ishidden = 0x7f09008b;
    public static final int information_location = 0x7f09008c;
    public static final int information_modified = 0x7f09008d;
    public static final int information_size = 0x7f09008e;
    public static final int inline = 0x7f09008f;
    public static final int italic = 0x7f090090;
    public static final int item_scorpion = 0x7f090091;
    public static final int item_touch_helper_previous_elevation = 0x7f090092;
    public static final int labeled = 0x7f090093;
    public static final int largeLabel = 0x7f090094;
    /**
     * Position 149 (0x95). The capital T puts it ahead of layout_ad and the other layout_ names,
     * which start at 0x96, for the same reason that capitals sort before the underscore elsewhere
     * in the list.
     */
    public static final int layoutTop = 0x7f090095;
    public static final int layout_ad = 0x7f090096;
    public static final int layout_cover1 = 0x7f090097;
    public static final int layout_cover2 = 0x7f090098;
    public static final int layout_frame_ads_banner = 0x7f090099;
    public static final int layout_frame_ads_banner2 = 0x7f09009a;
    public static final int layout_item_content = 0x7f09009b;
    public static final int layout_item_panel = 0x7f09009c;
    public static final int layout_main_content = 0x7f09009d;
    public static final int layout_menu = 0x7f09009e;
    public static final int layout_message = 0x7f09009f;
    public static final int layout_my_ads = 0x7f0900a0;
    public static final int layout_top_photo = 0x7f0900a1;
    public static final int left = 0x7f0900a2;
    /**
     * Position 163 (0xa3), and line3 takes the next value, 0xa4. Values follow list position and
     * not any digit in the name, so the trailing 1 and 3 have no numeric meaning here.
     */
    public static final int line1 = 0x7f0900a3;
    public static final int line3 = 0x7f0900a4;
    public static final int linear_root_media = 0x7f0900a5;
    public static final int listMode = 0x7f0900a6;
    public static final int list_item = 0x7f0900a7;
    public static final int ll_header = 0x7f0900a8;
    public static final int mainView = 0x7f0900a9;
    /**
     * Position 170 (0xaa). This opens the largest block: 203 consecutive names beginning with
     * makeovers_, ending with makeovers_view_you_look_box at 0x174 (372). Adding an entry to this
     * block moves every value from the insertion point to the end of the list.
     */
    public static final int makeovers_bar_layout = 0x7f0900aa;
    public static final int makeovers_btn_blusher = 0x7f0900ab;
    public static final int makeovers_btn_cam_filter = 0x7f0900ac;
    public static final int makeovers_btn_cancel = 0x7f0900ad;
    public static final int makeovers_btn_capture = 0x7f0900ae;
    public static final int makeovers_btn_close = 0x7f0900af;
    public static final int makeovers_btn_compare = 0x7f0900b0;
    public static final int makeovers_btn_cosplay_daw = 0x7f0900b1;
    public static final int makeovers_btn_cosplay_eyes = 0x7f0900b2;
    public static final int makeovers_btn_cosplay_hair = 0x7f0900b3;
    public static final int makeovers_btn_cosplay_hallo = 0x7f0900b4;
    public static final int makeovers_btn_cosplay_lips = 0x7f0900b5;
    /**
     * Position 182 (0xb6), followed by five crop variants at 0xb7 to 0xbb. makeovers_btn_crop_x_y
     * sorts last of the six because the underscore (95) is above the digits 0, 1, 3 and 4 (48 to
     * 52), even though it sorts below every lowercase letter.
     */
    public static final int makeovers_btn_crop = 0x7f0900b6;
    public static final int makeovers_btn_crop00 = 0x7f0900b7;
    public static final int makeovers_btn_crop11 = 0x7f0900b8;
    public static final int makeovers_btn_crop34 = 0x7f0900b9;
    public static final int makeovers_btn_crop46 = 0x7f0900ba;
    public static final int makeovers_btn_crop_x_y = 0x7f0900bb;
    public static final int makeovers_btn_details = 0x7f0900bc;
    public static final int makeovers_btn_et_cancel = 0x7f0900bd;
    public static final int makeovers_btn_et_compare = 0x7f0900be;
    public static final int makeovers_btn_et_done = 0x7f0900bf;
    public static final int makeovers_btn_et_tips = 0x7f0900c0;
    public static final int makeovers_btn_eye_ball = 0x7f0900c1;
    public static final int makeovers_btn_eye_brow = 0x7f0900c2;
    public static final int makeovers_btn_eye_lash = 0x7f0900c3;
    public static final int makeovers_btn_eye_lid = 0x7f0900c4;
    public static final int makeovers_btn_eye_line = 0x7f0900c5;
    public static final int makeovers_btn_eye_shadow = 0x7f0900c6;
    public static final int makeovers_btn_facebook = 0x7f0900c7;
    public static final int makeovers_btn_fb_to_share = 0x7f0900c8;
    public static final int makeovers_btn_flip_h = 0x7f0900c9;
    public static final int makeovers_btn_flip_v = 0x7f0900ca;
    public static final int makeovers_btn_g_plus = 0x7f0900cb;
    public static final int makeovers_btn_gallery = 0x7f0900cc;
    public static final int makeovers_btn_key_point = 0x7f0900cd;
    public static final int makeovers_btn_lips = 0x7f0900ce;
    public static final int makeovers_btn_no = 0x7f0900cf;
    public static final int makeovers_btn_o_k = 0x7f0900d0;
    public static final int makeovers_btn_rate = 0x7f0900d1;
    public static final int makeovers_btn_rot_l = 0x7f0900d2;
    public static final int makeovers_btn_rot_r = 0x7f0900d3;
    public static final int makeovers_btn_save = 0x7f0900d4;
    public static final int makeovers_btn_sub_cancel = 0x7f0900d5;
    public static final int makeovers_btn_sub_o_k = 0x7f0900d6;
    public static final int makeovers_btn_switch = 0x7f0900d7;
    public static final int makeovers_btn_unlock = 0x7f0900d8;
    public static final int makeovers_camera_layout = 0x7f0900d9;
    public static final int makeovers_checkbox_debug = 0x7f0900da;
    public static final int makeovers_content_layout = 0x7f0900db;
    public static final int makeovers_editor_layout = 0x7f0900dc;
    /**
     * Position 221 (0xdd), the start of the makeovers_img_ run: 30 entries through
     * makeovers_img_thumb at 0xfa. The run ends before makeovers_main_layout because i sorts below
     * m right after the prefix.
     */
    public static final int makeovers_img_blusher = 0x7f0900dd;
    public static final int makeovers_img_cosplay_daw = 0x7f0900de;
    public static final int makeovers_img_cosplay_eyes = 0x7f0900df;
    public static final int makeovers_img_cosplay_hair = 0x7f0900e0;
    public static final int makeovers_img_cosplay_hallo = 0x7f0900e1;
    public static final int makeovers_img_cosplay_lips = 0x7f0900e2;
    public static final int makeovers_img_et_hint = 0x7f0900e3;
    public static final int makeovers_img_et_icon = 0x7f0900e4;
    public static final int makeovers_img_eye_ball = 0x7f0900e5;
    public static final int makeovers_img_eye_brow = 0x7f0900e6;
    public static final int makeovers_img_eye_lash = 0x7f0900e7;
    public static final int makeovers_img_eye_lid = 0x7f0900e8;
    public static final int makeovers_img_eye_line = 0x7f0900e9;
    public static final int makeovers_img_eye_shadow = 0x7f0900ea;
    public static final int makeovers_img_icon = 0x7f0900eb;
    public static final int makeovers_img_item = 0x7f0900ec;
    public static final int makeovers_img_lips = 0x7f0900ed;
    public static final int makeovers_img_logo = 0x7f0900ee;
    public static final int makeovers_img_mb_acce = 0x7f0900ef;
    public static final int makeovers_img_mb_beauty = 0x7f0900f0;
    public static final int makeovers_img_mb_deco = 0x7f0900f1;
    public static final int makeovers_img_mb_looks = 0x7f0900f2;
    public static final int makeovers_img_mb_makeup = 0x7f0900f3;
    public static final int makeovers_img_mk_blush = 0x7f0900f4;
    public static final int makeovers_img_mk_eyes = 0x7f0900f5;
    public static final int makeovers_img_mk_hair = 0x7f0900f6;
    public static final int makeovers_img_red_sign = 0x7f0900f7;
    public static final int makeovers_img_star_empty = 0x7f0900f8;
    public static final int makeovers_img_star_love = 0x7f0900f9;
    public static final int makeovers_img_thumb = 0x7f0900fa;
    public static final int makeovers_main_layout = 0x7f0900fb;
    public static final int makeovers_photo_layout = 0x7f0900fc;
    public static final int makeovers_sb_et_val = 0x7f0900fd;
    public static final int makeovers_tview_compare = 0x7f0900fe;
    public static final int makeovers_tview_et_label = 0x7f0900ff;
    /**
     * Position 256, the first value past 0x7f0900ff, so the third hex digit turns from 0 to 1. The
     * top sixteen bits stay 0x7f09 for any position up to 65535, and this list of 509 entries
     * stays far below that.
     */
    public static final int makeovers_tview_et_title = 0x7f090100;
    public static final int makeovers_tview_header = 0x7f090101;
    public static final int makeovers_tview_mb_acce = 0x7f090102;
    public static final int makeovers_tview_mb_beauty = 0x7f090103;
    public static final int makeovers_tview_mb_deco = 0x7f090104;
    public static final int makeovers_tview_mb_looks = 0x7f090105;
    public static final int makeovers_tview_mb_makeup = 0x7f090106;
    public static final int makeovers_tview_message = 0x7f090107;
    public static final int makeovers_tview_show_val = 0x7f090108;
    public static final int makeovers_tview_text1 = 0x7f090109;
    public static final int makeovers_tview_text2 = 0x7f09010a;
    public static final int makeovers_tview_title = 0x7f09010b;
    public static final int makeovers_tview_ver = 0x7f09010c;
    public static final int makeovers_view_acce_bar = 0x7f09010d;
    public static final int makeovers_view_back = 0x7f09010e;
    public static final int makeovers_view_back2 = 0x7f09010f;
    /**
     * Position 272 (0x110). makeovers_view_back2 (0x10f) comes before it because, in the second
     * character of the suffix, the a in back is lower than the b in bb.
     */
    public static final int makeovers_view_bb_blemish = 0x7f090110;
    public static final int makeovers_view_bb_cview_filter = 0x7f090111;
    public static final int makeovers_view_bb_face_smooth = 0x7f090112;
    public static final int makeovers_view_bb_face_view_line = 0x7f090113;
    public static final int makeovers_view_bb_face_whiten = 0x7f090114;
    public static final int makeovers_view_bb_sk_filter = 0x7f090115;
    public static final int makeovers_view_bb_slim = 0x7f090116;
    public static final int makeovers_view_beauty_bar = 0x7f090117;
    public static final int makeovers_view_blusher = 0x7f090118;
    public static final int makeovers_view_compare = 0x7f090119;
    public static final int makeovers_view_cosplay_bar = 0x7f09011a;
    public static final int makeovers_view_cosplay_daw = 0x7f09011b;
    public static final int makeovers_view_cosplay_eyes = 0x7f09011c;
    public static final int makeovers_view_cosplay_hair = 0x7f09011d;
    public static final int makeovers_view_cosplay_hallo = 0x7f09011e;
    public static final int makeovers_view_cosplay_lips = 0x7f09011f;
    public static final int makeovers_view_crop_mode = 0x7f090120;
    public static final int makeovers_view_cs_animal = 0x7f090121;
    public static final int makeovers_view_cs_eyes_mask = 0x7f090122;
    public static final int makeovers_view_cs_hair = 0x7f090123;
    public static final int makeovers_view_cs_jewel = 0x7f090124;
    public static final int makeovers_view_cs_mou_lips = 0x7f090125;
    public static final int makeovers_view_cs_paint = 0x7f090126;
    public static final int makeovers_view_dc_eyeglass = 0x7f090127;
    public static final int makeovers_view_dc_hair_band = 0x7f090128;
    public static final int makeovers_view_dc_magaz = 0x7f090129;
    public static final int makeovers_view_dc_neckle = 0x7f09012a;
    public static final int makeovers_view_deco_bar = 0x7f09012b;
    public static final int makeovers_view_deco_box = 0x7f09012c;
    public static final int makeovers_view_edit_tool = 0x7f09012d;
    /**
     * Position 302 (0x12e), the first of 45 makeovers_view_et_ names that end at
     * makeovers_view_et_undo_comp (0x15a). Within the run, be sorts before bo, so the three be_
     * entries take 0x12e to 0x130 before the bot_ entries begin.
     */
    public static final int makeovers_view_et_be_f_curve = 0x7f09012e;
    public static final int makeovers_view_et_be_f_skin = 0x7f09012f;
    public static final int makeovers_view_et_be_retouch = 0x7f090130;
    public static final int makeovers_view_et_bot_bar = 0x7f090131;
    public static final int makeovers_view_et_bot_brow = 0x7f090132;
    public static final int makeovers_view_et_bot_cosplay = 0x7f090133;
    public static final int makeovers_view_et_bot_decor = 0x7f090134;
    public static final int makeovers_view_et_bot_effect = 0x7f090135;
    public static final int makeovers_view_et_bot_eyes = 0x7f090136;
    public static final int makeovers_view_et_bot_filter = 0x7f090137;
    public static final int makeovers_view_et_bot_hair = 0x7f090138;
    public static final int makeovers_view_et_bot_jewel = 0x7f090139;
    public static final int makeovers_view_et_bot_lips = 0x7f09013a;
    public static final int makeovers_view_et_bot_sb = 0x7f09013b;
    public static final int makeovers_view_et_brow_clean = 0x7f09013c;
    public static final int makeovers_view_et_brow_color = 0x7f09013d;
    public static final int makeovers_view_et_brow_texel = 0x7f09013e;
    public static final int makeovers_view_et_cosp_draw = 0x7f09013f;
    public static final int makeovers_view_et_cosp_eyes = 0x7f090140;
    public static final int makeovers_view_et_cosp_hallo = 0x7f090141;
    public static final int makeovers_view_et_cosp_lips = 0x7f090142;
    public static final int makeovers_view_et_decor_mag = 0x7f090143;
    public static final int makeovers_view_et_decor_sticker = 0x7f090144;
    public static final int makeovers_view_et_eff_blur = 0x7f090145;
    public static final int makeovers_view_et_eff_displace = 0x7f090146;
    public static final int makeovers_view_et_eff_oil = 0x7f090147;
    public static final int makeovers_view_et_eye_big = 0x7f090148;
    /**
     * Position 329 (0x149). It comes right after makeovers_view_et_eye_big (0x148) because, at the
     * character after eye, the underscore (95) is lower than b (98).
     */
    public static final int makeovers_view_et_eyeball = 0x7f090149;
    public static final int makeovers_view_et_eyedlid = 0x7f09014a;
    public static final int makeovers_view_et_eyelash = 0x7f09014b;
    public static final int makeovers_view_et_eyeline = 0x7f09014c;
    public static final int makeovers_view_et_eyeshadow = 0x7f09014d;
    public static final int makeovers_view_et_hair_color = 0x7f09014e;
    public static final int makeovers_view_et_hair_style = 0x7f09014f;
    public static final int makeovers_view_et_items_bar = 0x7f090150;
    public static final int makeovers_view_et_items_box = 0x7f090151;
    public static final int makeovers_view_et_jewel_ear = 0x7f090152;
    public static final int makeovers_view_et_jewel_h_band = 0x7f090153;
    public static final int makeovers_view_et_jewel_neckle = 0x7f090154;
    public static final int makeovers_view_et_lip_color = 0x7f090155;
    public static final int makeovers_view_et_powder_blush = 0x7f090156;
    public static final int makeovers_view_et_right_bar = 0x7f090157;
    public static final int makeovers_view_et_teeth_whiten = 0x7f090158;
    public static final int makeovers_view_et_top_bar = 0x7f090159;
    public static final int makeovers_view_et_undo_comp = 0x7f09015a;
    /**
     * Position 347 (0x15b). It follows the whole makeovers_view_et_ run because, at the second
     * character after view_, t (116) sorts below y (121).
     */
    public static final int makeovers_view_eyeball = 0x7f09015b;
    public static final int makeovers_view_eyebrow = 0x7f09015c;
    public static final int makeovers_view_eyelash = 0x7f09015d;
    public static final int makeovers_view_eyelid = 0x7f09015e;
    public static final int makeovers_view_eyeline = 0x7f09015f;
    public static final int makeovers_view_eyeshadow = 0x7f090160;
    public static final int makeovers_view_lips = 0x7f090161;
    public static final int makeovers_view_main_bar = 0x7f090162;
    public static final int makeovers_view_makeup_bar = 0x7f090163;
    public static final int makeovers_view_mb_acce = 0x7f090164;
    public static final int makeovers_view_mb_beauty = 0x7f090165;
    public static final int makeovers_view_mb_deco = 0x7f090166;
    public static final int makeovers_view_mb_looks = 0x7f090167;
    public static final int makeovers_view_mb_makeup = 0x7f090168;
    public static final int makeovers_view_mk_blush = 0x7f090169;
    public static final int makeovers_view_mk_brow = 0x7f09016a;
    public static final int makeovers_view_mk_eyes = 0x7f09016b;
    public static final int makeovers_view_mk_hair = 0x7f09016c;
    public static final int makeovers_view_mk_jewel = 0x7f09016d;
    public static final int makeovers_view_mk_lips = 0x7f09016e;
    public static final int makeovers_view_photo_layout = 0x7f09016f;
    public static final int makeovers_view_stars = 0x7f090170;
    public static final int makeovers_view_title_bar = 0x7f090171;
    public static final int makeovers_view_top_bar = 0x7f090172;
    public static final int makeovers_view_you_look_bar = 0x7f090173;
    /**
     * Position 372 (0x174), the last makeovers_ entry. masked takes 0x175 next because, at the
     * third character, k (107) is lower than s (115).
     */
    public static final int makeovers_view_you_look_box = 0x7f090174;
    public static final int masked = 0x7f090175;
    public static final int media_actions = 0x7f090176;
    public static final int message = 0x7f090177;
    public static final int middle = 0x7f090178;
    public static final int mini = 0x7f090179;
    public static final int mtrl_child_content_container = 0x7f09017a;
    public static final int mtrl_internal_children_alpha_tag = 0x7f09017b;
    public static final int multiply = 0x7f09017c;
    /**
     * Position 381 (0x17d), the first of eight native_ad_ names at 0x17d to 0x184.
     * native_adchoice_view then takes 0x185 because the underscore (95) sorts before c (99).
     */
    public static final int native_ad_body = 0x7f09017d;
    public static final int native_ad_call_to_action = 0x7f09017e;
    public static final int native_ad_container = 0x7f09017f;
    public static final int native_ad_icon = 0x7f090180;
    public static final int native_ad_media = 0x7f090181;
    public static final int native_ad_social_context = 0x7f090182;
    public static final int native_ad_sponsored_label = 0x7f090183;
    public static final int native_ad_title = 0x7f090184;
    public static final int native_adchoice_view = 0x7f090185;
    public static final int navigation_header_container = 0x7f090186;
    public static final int never = 0x7f090187;
    public static final int none = 0x7f090188;
    public static final int normal = 0x7f090189;
    public static final int notification_background = 0x7f09018a;
    public static final int notification_main_column = 0x7f09018b;
    public static final int notification_main_column_container = 0x7f09018c;
    public static final int open_graph = 0x7f09018d;
    public static final int outline = 0x7f09018e;
    public static final int page = 0x7f09018f;
    /**
     * Position 400 (0x190), one above page because page is a prefix of pager. panel_ads_native
     * follows at 0x191 because g (103) is lower than n (110) at the third character.
     */
    public static final int pager = 0x7f090190;
    public static final int panel_ads_native = 0x7f090191;
    public static final int panel_content_scorpion = 0x7f090192;
    public static final int parallax = 0x7f090193;
    public static final int parentPanel = 0x7f090194;
    public static final int parent_matrix = 0x7f090195;
    public static final int pin = 0x7f090196;
    /**
     * Position 407 (0x197), the first of four progress_ names at 0x197 to 0x19a. Their suffixes
     * bar, circular, horizontal and item_album are already in letter order, so each takes the next
     * value in turn.
     */
    public static final int progress_bar = 0x7f090197;
    public static final int progress_circular = 0x7f090198;
    public static final int progress_horizontal = 0x7f090199;
    public static final int progress_item_album = 0x7f09019a;
    public static final int radio = 0x7f09019b;
    public static final int right = 0x7f09019c;
    public static final int right_icon = 0x7f09019d;
    public static final int right_side = 0x7f09019e;
    public static final int root = 0x7f09019f;
    /**
     * Position 416 (0x1a0). It follows root directly because root is its prefix, and the rv_
     * entries follow at 0x1a1 and 0x1a2 because o (111) sorts below v (118).
     */
    public static final int root_ad_view = 0x7f0901a0;
    public static final int rv_list_ads = 0x7f0901a1;
    public static final int rv_scorpion_app = 0x7f0901a2;
    public static final int save_image_matrix = 0x7f0901a3;
    public static final int save_non_transition_alpha = 0x7f0901a4;
    public static final int save_scale_type = 0x7f0901a5;
    public static final int screen = 0x7f0901a6;
    public static final int scroll = 0x7f0901a7;
    public static final int scrollIndicatorDown = 0x7f0901a8;
    public static final int scrollIndicatorUp = 0x7f0901a9;
    public static final int scrollView = 0x7f0901aa;
    public static final int scrollView1 = 0x7f0901ab;
    /**
     * Position 428 (0x1ac). scrollIndicatorDown, scrollIndicatorUp, scrollView and scrollView1
     * come before it because the capitals I (73) and V (86) sort below the lowercase a (97).
     */
    public static final int scrollable = 0x7f0901ac;
    /**
     * Position 429 (0x1ad), the first of ten search_ names that end at search_voice_btn (0x1b6).
     * search_badge comes before search_bar because d (100) is lower than r (114) at the third
     * character of the suffix.
     */
    public static final int search_badge = 0x7f0901ad;
    public static final int search_bar = 0x7f0901ae;
    public static final int search_button = 0x7f0901af;
    public static final int search_close_btn = 0x7f0901b0;
    public static final int search_edit_frame = 0x7f0901b1;
    public static final int search_go_btn = 0x7f0901b2;
    public static final int search_mag_icon = 0x7f0901b3;
    public static final int search_plate = 0x7f0901b4;
    public static final int search_src_text = 0x7f0901b5;
    public static final int search_voice_btn = 0x7f0901b6;
    public static final int select_dialog_listview = 0x7f0901b7;
    public static final int selected = 0x7f0901b8;
    public static final int shortcut = 0x7f0901b9;
    public static final int showCustom = 0x7f0901ba;
    public static final int showHome = 0x7f0901bb;
    public static final int showTitle = 0x7f0901bc;
    public static final int smallLabel = 0x7f0901bd;
    public static final int snackbar_action = 0x7f0901be;
    public static final int snackbar_text = 0x7f0901bf;
    public static final int snap = 0x7f0901c0;
    public static final int snapMargins = 0x7f0901c1;
    public static final int spacer = 0x7f0901c2;
    public static final int split_action_bar = 0x7f0901c3;
    public static final int sponsored_label = 0x7f0901c4;
    /**
     * Position 453 (0x1c5), the first of three src_ names at 0x1c5 to 0x1c7. standard follows at
     * 0x1c8 because r (114) sorts below t (116) at the second character.
     */
    public static final int src_atop = 0x7f0901c5;
    public static final int src_in = 0x7f0901c6;
    public static final int src_over = 0x7f0901c7;
    public static final int standard = 0x7f0901c8;
    public static final int start = 0x7f0901c9;
    public static final int status_bar_latest_event_content = 0x7f0901ca;
    public static final int stretch = 0x7f0901cb;
    public static final int submenuarrow = 0x7f0901cc;
    public static final int submit_area = 0x7f0901cd;
    public static final int tabMode = 0x7f0901ce;
    /**
     * Position 463 (0x1cf), the first of three tag_ names at 0x1cf to 0x1d1. Of the two that share
     * the longer prefix, the one ending in event_manager comes first because e sorts below l.
     */
    public static final int tag_transition_group = 0x7f0901cf;
    public static final int tag_unhandled_key_event_manager = 0x7f0901d0;
    public static final int tag_unhandled_key_listeners = 0x7f0901d1;
    public static final int text = 0x7f0901d2;
    public static final int text2 = 0x7f0901d3;
    /**
     * Position 468 (0x1d4). text2 comes right before it at 0x1d3 because the digit 2 (50) is lower
     * than the capital S (83).
     */
    public static final int textSpacerNoButtons = 0x7f0901d4;
    public static final int textSpacerNoTitle = 0x7f0901d5;
    public static final int textStart = 0x7f0901d6;
    /**
     * Position 471 (0x1d7). It follows textStart because S (83) sorts below the underscore (95),
     * and it comes before textinput_counter (0x1d9) because the underscore sorts below i (105).
     */
    public static final int text_input_password_toggle = 0x7f0901d7;
    public static final int text_thanks = 0x7f0901d8;
    public static final int textinput_counter = 0x7f0901d9;
    public static final int textinput_error = 0x7f0901da;
    public static final int textinput_helper_text = 0x7f0901db;
    public static final int time = 0x7f0901dc;
    public static final int title = 0x7f0901dd;
    public static final int titleDividerNoCustom = 0x7f0901de;
    public static final int title_template = 0x7f0901df;
    public static final int toolbar = 0x7f0901e0;
    public static final int top = 0x7f0901e1;
    public static final int topPanel = 0x7f0901e2;
    public static final int touch_outside = 0x7f0901e3;
    /**
     * Position 484 (0x1e4), the first of five transition_ names at 0x1e4 to 0x1e8. The suffixes
     * current_scene, layout_save, position, scene_layoutid_cache and transform are in plain letter
     * order.
     */
    public static final int transition_current_scene = 0x7f0901e4;
    public static final int transition_layout_save = 0x7f0901e5;
    public static final int transition_position = 0x7f0901e6;
    public static final int transition_scene_layoutid_cache = 0x7f0901e7;
    public static final int transition_transform = 0x7f0901e8;
    public static final int tv_app_des = 0x7f0901e9;
    public static final int tv_content_bob = 0x7f0901ea;
    public static final int tv_scorpion_name = 0x7f0901eb;
    public static final int tv_show_no_video = 0x7f0901ec;
    public static final int tv_show_path_photo = 0x7f0901ed;
    public static final int tv_title_ads = 0x7f0901ee;
    public static final int tv_title_exit = 0x7f0901ef;
    /**
     * Position 496 (0x1f0). It follows every tv_ name because w (119) is higher than the
     * underscore (95) at the third character.
     */
    public static final int tvwt5 = 0x7f0901f0;
    public static final int uniform = 0x7f0901f1;
    public static final int unknown = 0x7f0901f2;
    public static final int unlabeled = 0x7f0901f3;
    public static final int up = 0x7f0901f4;
    public static final int useLogo = 0x7f0901f5;
    public static final int view_offset_helper = 0x7f0901f6;
    public static final int view_splash_ad = 0x7f0901f7;
    public static final int visible = 0x7f0901f8;
    public static final int withText = 0x7f0901f9;
    /**
     * Position 506 (0x1fa). It comes before wrapper_buttons because, at the fifth character, the
     * underscore (95) is lower than p (112).
     */
    public static final int wrap_content = 0x7f0901fa;
    public static final int wrapper_buttons = 0x7f0901fb;
    /**
     * Position 508, the last and largest value, 0x7f0901fc or 2131296764 in decimal. A new name
     * that sorts after this one would take 0x7f0901fd and leave every existing value unchanged;
     * appending here is the only place where an insertion shifts nothing.
     */
    public static final int wrapper_text = 0x7f0901fc;
}
