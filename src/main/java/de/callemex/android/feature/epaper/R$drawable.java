/*
 * Maps drawable names to fixed int identifiers, one public static final field per name, each set
 * from a hexadecimal literal with the same upper digits. Nothing here reads or writes these
 * fields; callers only read them through static access, so there is no shared mutable state and no
 * call order to keep. Along the listing the names run in alphabetical order and the values rise
 * with them. The values are not contiguous, so two neighbouring constants cannot be assumed to
 * differ by one.
 */
package de.callemex.android.feature.epaper;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * instantiated from outside. Every use goes through the class name, for example
 * R$drawable.epaper_issue_placeholder. The smallest value it holds is the one just below,
 * 0x7f080007.
 */
public final class R$drawable {
  /**
   * Each field is a compile-time constant of primitive type set from a literal, so the Java
   * compiler copies the number into any class that reads it. If a value here changes, every
   * reading class must be recompiled, or it keeps using the old number.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080007;

  /**
   * Because these fields are constant expressions, they can serve as case labels in a switch. That
   * only compiles while the values stay distinct, which holds in this listing since each value is
   * larger than the one before it.
   */
  public static final int abc_action_bar_item_background_material = 0x7f080008;

  public static final int abc_btn_borderless_material = 0x7f080009;

  public static final int abc_btn_check_material = 0x7f08000a;

  public static final int abc_btn_check_material_anim = 0x7f08000b;

  /**
   * The two constants below with suffixes 000 and 015 hold 0x7f08000c and 0x7f08000d. They differ
   * by one although the suffixes differ by 15, so a numeric suffix in a name is not an offset that
   * can be added to a base value.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000c;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000d;

  public static final int abc_btn_colored_material = 0x7f08000e;

  public static final int abc_btn_default_mtrl_shape = 0x7f08000f;

  public static final int abc_btn_radio_material = 0x7f080010;

  public static final int abc_btn_radio_material_anim = 0x7f080011;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080012;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080013;

  /**
   * The same caution applies here: suffixes 00001 and 00012 map to 0x7f080014 and 0x7f080015, a
   * step of one rather than eleven.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080014;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080015;

  public static final int abc_cab_background_internal_bg = 0x7f080016;

  public static final int abc_cab_background_top_material = 0x7f080017;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080018;

  public static final int abc_control_background_material = 0x7f080019;

  public static final int abc_dialog_material_background = 0x7f08001a;

  public static final int abc_edit_text_material = 0x7f08001b;

  public static final int abc_ic_ab_back_material = 0x7f08001c;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001d;

  public static final int abc_ic_clear_material = 0x7f08001e;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f08001f;

  public static final int abc_ic_go_search_api_material = 0x7f080020;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080021;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080022;

  public static final int abc_ic_menu_overflow_material = 0x7f080023;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080024;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080025;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080026;

  public static final int abc_ic_search_api_material = 0x7f080027;

  public static final int abc_ic_voice_search_api_material = 0x7f080028;

  public static final int abc_item_background_holo_dark = 0x7f080029;

  public static final int abc_item_background_holo_light = 0x7f08002a;

  public static final int abc_list_divider_material = 0x7f08002b;

  public static final int abc_list_divider_mtrl_alpha = 0x7f08002c;

  public static final int abc_list_focused_holo = 0x7f08002d;

  public static final int abc_list_longpressed_holo = 0x7f08002e;

  public static final int abc_list_pressed_holo_dark = 0x7f08002f;

  public static final int abc_list_pressed_holo_light = 0x7f080030;

  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080031;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080032;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080033;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080034;

  public static final int abc_list_selector_holo_dark = 0x7f080035;

  public static final int abc_list_selector_holo_light = 0x7f080036;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080037;

  public static final int abc_popup_background_mtrl_mult = 0x7f080038;

  public static final int abc_ratingbar_indicator_material = 0x7f080039;

  public static final int abc_ratingbar_material = 0x7f08003a;

  public static final int abc_ratingbar_small_material = 0x7f08003b;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08003c;

  /**
   * Suffixes 000 and 005 again give adjacent values, 0x7f08003d and 0x7f08003e, so each of these
   * constants has to be looked up by name and not derived from another.
   */
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f08003d;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08003e;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08003f;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080040;

  public static final int abc_seekbar_thumb_material = 0x7f080041;

  public static final int abc_seekbar_tick_mark_material = 0x7f080042;

  public static final int abc_seekbar_track_material = 0x7f080043;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080044;

  public static final int abc_spinner_textfield_background_material = 0x7f080045;

  public static final int abc_star_black_48dp = 0x7f080046;

  public static final int abc_star_half_black_48dp = 0x7f080047;

  public static final int abc_switch_thumb_material = 0x7f080048;

  public static final int abc_switch_track_mtrl_alpha = 0x7f080049;

  public static final int abc_tab_indicator_material = 0x7f08004a;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08004b;

  public static final int abc_text_cursor_material = 0x7f08004c;

  public static final int abc_text_select_handle_left_mtrl = 0x7f08004d;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f08004e;

  public static final int abc_text_select_handle_right_mtrl = 0x7f08004f;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080050;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080051;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080052;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080053;

  public static final int abc_textfield_search_material = 0x7f080054;

  public static final int abc_vector_test = 0x7f080055;

  /**
   * This value is 0x7f080056 and the next constant holds 0x7f080059, a step of three. Code that
   * walked a numeric range of these identifiers would reach 0x7f080057 and 0x7f080058, which
   * belong to no field in this class.
   */
  public static final int adchoices = 0x7f080056;

  public static final int avd_hide_password = 0x7f080059;

  public static final int avd_show_password = 0x7f08005a;

  /**
   * After 0x7f08005a the value jumps to 0x7f08005f, a gap of five, another place where arithmetic
   * between neighbours gives numbers no field holds.
   */
  public static final int bitmovin_notification_replay = 0x7f08005f;

  public static final int btn_checkbox_checked_mtrl = 0x7f080067;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080068;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f080069;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08006a;

  public static final int btn_radio_off_mtrl = 0x7f08006b;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08006c;

  public static final int btn_radio_on_mtrl = 0x7f08006d;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08006e;

  /**
   * This value, 0x7f08006f, is followed by 0x7f080083, a step of 0x14, which is 20.
   */
  public static final int circular_shape = 0x7f08006f;

  /**
   * From here the 19 constants through 0x7f080095 are contiguous: 0x95 minus 0x83 is 0x12, which
   * is 18, and adding one gives 19 fields. The constant after that run jumps to 0x7f080098.
   */
  public static final int common_full_open_on_phone = 0x7f080083;

  public static final int common_google_signin_btn_icon_dark = 0x7f080084;

  public static final int common_google_signin_btn_icon_dark_focused = 0x7f080085;

  public static final int common_google_signin_btn_icon_dark_normal = 0x7f080086;

  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f080087;

  public static final int common_google_signin_btn_icon_disabled = 0x7f080088;

  public static final int common_google_signin_btn_icon_light = 0x7f080089;

  public static final int common_google_signin_btn_icon_light_focused = 0x7f08008a;

  public static final int common_google_signin_btn_icon_light_normal = 0x7f08008b;

  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f08008c;

  public static final int common_google_signin_btn_text_dark = 0x7f08008d;

  public static final int common_google_signin_btn_text_dark_focused = 0x7f08008e;

  public static final int common_google_signin_btn_text_dark_normal = 0x7f08008f;

  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f080090;

  public static final int common_google_signin_btn_text_disabled = 0x7f080091;

  public static final int common_google_signin_btn_text_light = 0x7f080092;

  public static final int common_google_signin_btn_text_light_focused = 0x7f080093;

  public static final int common_google_signin_btn_text_light_normal = 0x7f080094;

  public static final int common_google_signin_btn_text_light_normal_background = 0x7f080095;

  public static final int design_fab_background = 0x7f080098;

  public static final int design_ic_visibility = 0x7f080099;

  public static final int design_ic_visibility_off = 0x7f08009a;

  public static final int design_password_eye = 0x7f08009b;

  public static final int design_snackbar_background = 0x7f08009c;

  public static final int duration_tag_rounded_corner = 0x7f08009f;

  /**
   * The preceding constant holds 0x7f08009f and this one holds 0x7f0800a2, so a gap of three
   * appears again between names that sit next to each other.
   */
  public static final int epaper_issue_placeholder = 0x7f0800a2;

  /**
   * From the constant just above, 0x7f0800a2, through the one holding 0x7f0800f6, the values are
   * contiguous: 0xf6 minus 0xa2 is 0x54, which is 84, so the run has 85 fields. It crosses names
   * with several different prefixes, which shows that contiguity follows the alphabetical listing
   * and not any grouping by prefix.
   */
  public static final int exo_controls_fastforward = 0x7f0800a3;

  public static final int exo_controls_fullscreen_enter = 0x7f0800a4;

  public static final int exo_controls_fullscreen_exit = 0x7f0800a5;

  public static final int exo_controls_next = 0x7f0800a6;

  public static final int exo_controls_pause = 0x7f0800a7;

  public static final int exo_controls_play = 0x7f0800a8;

  public static final int exo_controls_previous = 0x7f0800a9;

  public static final int exo_controls_repeat_all = 0x7f0800aa;

  public static final int exo_controls_repeat_off = 0x7f0800ab;

  public static final int exo_controls_repeat_one = 0x7f0800ac;

  public static final int exo_controls_rewind = 0x7f0800ad;

  public static final int exo_controls_shuffle_off = 0x7f0800ae;

  public static final int exo_controls_shuffle_on = 0x7f0800af;

  public static final int exo_controls_vr = 0x7f0800b0;

  public static final int exo_edit_mode_logo = 0x7f0800b1;

  public static final int exo_ic_audiotrack = 0x7f0800b2;

  public static final int exo_ic_check = 0x7f0800b3;

  public static final int exo_ic_chevron_left = 0x7f0800b4;

  public static final int exo_ic_chevron_right = 0x7f0800b5;

  public static final int exo_ic_default_album_image = 0x7f0800b6;

  public static final int exo_ic_forward = 0x7f0800b7;

  public static final int exo_ic_fullscreen_enter = 0x7f0800b8;

  public static final int exo_ic_fullscreen_exit = 0x7f0800b9;

  public static final int exo_ic_pause_circle_filled = 0x7f0800ba;

  public static final int exo_ic_play_circle_filled = 0x7f0800bb;

  public static final int exo_ic_rewind = 0x7f0800bc;

  public static final int exo_ic_settings = 0x7f0800bd;

  public static final int exo_ic_skip_next = 0x7f0800be;

  public static final int exo_ic_skip_previous = 0x7f0800bf;

  public static final int exo_ic_speed = 0x7f0800c0;

  public static final int exo_ic_subtitle_off = 0x7f0800c1;

  public static final int exo_ic_subtitle_on = 0x7f0800c2;

  public static final int exo_icon_circular_play = 0x7f0800c3;

  public static final int exo_icon_fastforward = 0x7f0800c4;

  public static final int exo_icon_fullscreen_enter = 0x7f0800c5;

  public static final int exo_icon_fullscreen_exit = 0x7f0800c6;

  public static final int exo_icon_next = 0x7f0800c7;

  public static final int exo_icon_pause = 0x7f0800c8;

  public static final int exo_icon_play = 0x7f0800c9;

  public static final int exo_icon_previous = 0x7f0800ca;

  public static final int exo_icon_repeat_all = 0x7f0800cb;

  public static final int exo_icon_repeat_off = 0x7f0800cc;

  public static final int exo_icon_repeat_one = 0x7f0800cd;

  public static final int exo_icon_rewind = 0x7f0800ce;

  public static final int exo_icon_shuffle_off = 0x7f0800cf;

  public static final int exo_icon_shuffle_on = 0x7f0800d0;

  public static final int exo_icon_stop = 0x7f0800d1;

  public static final int exo_icon_vr = 0x7f0800d2;

  public static final int exo_notification_fastforward = 0x7f0800d3;

  public static final int exo_notification_next = 0x7f0800d4;

  public static final int exo_notification_pause = 0x7f0800d5;

  public static final int exo_notification_play = 0x7f0800d6;

  public static final int exo_notification_previous = 0x7f0800d7;

  public static final int exo_notification_rewind = 0x7f0800d8;

  public static final int exo_notification_small_icon = 0x7f0800d9;

  public static final int exo_notification_stop = 0x7f0800da;

  public static final int exo_rounded_rectangle = 0x7f0800db;

  public static final int exo_styled_controls_audiotrack = 0x7f0800dc;

  public static final int exo_styled_controls_check = 0x7f0800dd;

  public static final int exo_styled_controls_fastforward = 0x7f0800de;

  public static final int exo_styled_controls_fullscreen_enter = 0x7f0800df;

  public static final int exo_styled_controls_fullscreen_exit = 0x7f0800e0;

  public static final int exo_styled_controls_next = 0x7f0800e1;

  public static final int exo_styled_controls_overflow_hide = 0x7f0800e2;

  public static final int exo_styled_controls_overflow_show = 0x7f0800e3;

  public static final int exo_styled_controls_pause = 0x7f0800e4;

  public static final int exo_styled_controls_play = 0x7f0800e5;

  public static final int exo_styled_controls_previous = 0x7f0800e6;

  public static final int exo_styled_controls_repeat_all = 0x7f0800e7;

  public static final int exo_styled_controls_repeat_off = 0x7f0800e8;

  public static final int exo_styled_controls_repeat_one = 0x7f0800e9;

  public static final int exo_styled_controls_rewind = 0x7f0800ea;

  public static final int exo_styled_controls_settings = 0x7f0800eb;

  public static final int exo_styled_controls_shuffle_off = 0x7f0800ec;

  public static final int exo_styled_controls_shuffle_on = 0x7f0800ed;

  public static final int exo_styled_controls_speed = 0x7f0800ee;

  public static final int exo_styled_controls_subtitle_off = 0x7f0800ef;

  public static final int exo_styled_controls_subtitle_on = 0x7f0800f0;

  public static final int exo_styled_controls_vr = 0x7f0800f1;

  public static final int googleg_disabled_color_18 = 0x7f0800f2;

  public static final int googleg_standard_color_18 = 0x7f0800f3;

  public static final int gradient_d = 0x7f0800f4;

  public static final int gradient_h = 0x7f0800f5;

  public static final int gradient_teaser = 0x7f0800f6;

  /**
   * After 0x7f0800f6 this value is 0x7f080102, a jump of 12, which ends the contiguous stretch
   * above.
   */
  public static final int ic_100tb = 0x7f080102;

  public static final int ic_action_full_screen = 0x7f080103;

  /**
   * The step from 0x7f080103 to 0x7f080107 is four, so the three numbers in between name nothing
   * here.
   */
  public static final int ic_action_overflow_white = 0x7f080107;

  public static final int ic_action_pause = 0x7f080108;

  public static final int ic_action_pause_large = 0x7f080109;

  public static final int ic_action_play = 0x7f08010a;

  public static final int ic_action_play_large = 0x7f08010b;

  public static final int ic_action_return_from_full_screen = 0x7f08010c;

  public static final int ic_appbar = 0x7f08010d;

  public static final int ic_appbar_logo = 0x7f08010e;

  public static final int ic_arrow_down_24dp = 0x7f080110;

  public static final int ic_arrow_right = 0x7f080111;

  public static final int ic_bell = 0x7f080114;

  public static final int ic_bell_inactive = 0x7f080115;

  /**
   * Between 0x7f080115 and this value, 0x7f080121, lie eleven numbers that no field here holds,
   * because 0x121 minus 0x115 is 12.
   */
  public static final int ic_breaking_news = 0x7f080121;

  public static final int ic_bucket = 0x7f080122;

  public static final int ic_bucket_dark = 0x7f080123;

  public static final int ic_checked = 0x7f080125;

  public static final int ic_chevron_right = 0x7f080126;

  public static final int ic_clock_black_24dp = 0x7f08012a;

  public static final int ic_close_fullscreen = 0x7f08012b;

  public static final int ic_content_reload = 0x7f08012c;

  public static final int ic_delete = 0x7f08012d;

  public static final int ic_download = 0x7f080131;

  public static final int ic_edit = 0x7f080132;

  public static final int ic_epaper_menu_offline = 0x7f080134;

  public static final int ic_footer_arrow = 0x7f080139;

  public static final int ic_gallery_close = 0x7f08013a;

  public static final int ic_hide = 0x7f08013c;

  public static final int ic_home = 0x7f08013d;

  public static final int ic_house = 0x7f08013e;

  public static final int ic_keyboard_black_24dp = 0x7f080142;

  public static final int ic_live_message_pin = 0x7f080144;

  public static final int ic_lock = 0x7f080145;

  public static final int ic_m3_chip_check = 0x7f080149;

  public static final int ic_m3_chip_checked_circle = 0x7f08014a;

  public static final int ic_m3_chip_close = 0x7f08014b;

  public static final int ic_menu_arrow_collapsed = 0x7f08014d;

  public static final int ic_menu_arrow_collapsed_light = 0x7f08014e;

  public static final int ic_menu_arrow_expanded = 0x7f08014f;

  public static final int ic_menu_fallback_icon = 0x7f080150;

  public static final int ic_mtrl_checked_circle = 0x7f080151;

  public static final int ic_mtrl_chip_checked_black = 0x7f080152;

  public static final int ic_mtrl_chip_checked_circle = 0x7f080153;

  public static final int ic_mtrl_chip_close_circle = 0x7f080154;

  public static final int ic_my_account = 0x7f080155;

  public static final int ic_my_account_mail = 0x7f080156;

  public static final int ic_my_account_phone = 0x7f080157;

  public static final int ic_my_club_emblem = 0x7f080158;

  public static final int ic_my_region_pin = 0x7f080159;

  public static final int ic_nav_back = 0x7f08015a;

  public static final int ic_newsticker_video = 0x7f08015b;

  public static final int ic_no_internet = 0x7f08015c;

  public static final int ic_no_internet_epaper = 0x7f08015d;

  public static final int ic_open_fullscreen = 0x7f080160;

  public static final int ic_pause_big = 0x7f080162;

  public static final int ic_pencil = 0x7f080163;

  public static final int ic_play = 0x7f080166;

  public static final int ic_play_big = 0x7f080167;

  public static final int ic_player_close_fullscreen = 0x7f08016a;

  public static final int ic_player_open_fullscreen = 0x7f08016b;

  public static final int ic_player_overlay_close = 0x7f08016c;

  public static final int ic_player_settings = 0x7f08016d;

  public static final int ic_player_share = 0x7f08016e;

  public static final int ic_premium_marker = 0x7f08016f;

  public static final int ic_premium_marker_cut = 0x7f080170;

  public static final int ic_quote_end = 0x7f080173;

  public static final int ic_quote_start = 0x7f080174;

  public static final int ic_refresh = 0x7f080175;

  public static final int ic_region_epaper = 0x7f08017a;

  public static final int ic_reload = 0x7f08017c;

  public static final int ic_replay = 0x7f08017d;

  public static final int ic_section_arrow_right = 0x7f08017e;

  public static final int ic_server_error = 0x7f08017f;

  public static final int ic_settings_24 = 0x7f080181;

  public static final int ic_share_24 = 0x7f080183;

  public static final int ic_threedots = 0x7f080186;

  public static final int ic_ticker_video = 0x7f080187;

  /**
   * The previous constant holds 0x7f080187 and this one 0x7f08018e, a step of seven.
   */
  public static final int ic_video_error = 0x7f08018e;

  public static final int ic_warning = 0x7f08018f;

  public static final int image_fallback_inline_teaser = 0x7f080193;

  public static final int image_gradient = 0x7f080194;

  /**
   * Here the value moves from 0x7f080194 to 0x7f08019f, a step of eleven.
   */
  public static final int m3_appbar_background = 0x7f08019f;

  public static final int m3_popupmenu_background_overlay = 0x7f0801a0;

  public static final int m3_radiobutton_ripple = 0x7f0801a1;

  public static final int m3_selection_control_ripple = 0x7f0801a2;

  public static final int m3_tabs_background = 0x7f0801a3;

  public static final int m3_tabs_line_indicator = 0x7f0801a4;

  public static final int m3_tabs_rounded_line_indicator = 0x7f0801a5;

  public static final int m3_tabs_transparent_background = 0x7f0801a6;

  public static final int material_cursor_drawable = 0x7f0801aa;

  public static final int material_ic_calendar_black_24dp = 0x7f0801ab;

  public static final int material_ic_clear_black_24dp = 0x7f0801ac;

  public static final int material_ic_edit_black_24dp = 0x7f0801ad;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0801ae;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f0801af;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f0801b0;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0801b1;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0801b2;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0801b3;

  /**
   * The step into this constant is ten, from 0x7f0801b3 to 0x7f0801bd.
   */
  public static final int mraid_close = 0x7f0801bd;

  public static final int mtrl_dialog_background = 0x7f0801be;

  public static final int mtrl_dropdown_arrow = 0x7f0801bf;

  public static final int mtrl_ic_arrow_drop_down = 0x7f0801c0;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0801c1;

  public static final int mtrl_ic_cancel = 0x7f0801c2;

  public static final int mtrl_ic_error = 0x7f0801c3;

  public static final int mtrl_navigation_bar_item_background = 0x7f0801c4;

  public static final int mtrl_popupmenu_background = 0x7f0801c5;

  public static final int mtrl_popupmenu_background_overlay = 0x7f0801c6;

  public static final int mtrl_tabs_default_indicator = 0x7f0801c7;

  /**
   * From this constant up to the one holding 0x7f0801db the values are contiguous again: 0x1db
   * minus 0x1ca is 17, so the run covers 18 fields.
   */
  public static final int myclub_background = 0x7f0801ca;

  public static final int myregion_background = 0x7f0801cb;

  public static final int navigation_empty_icon = 0x7f0801cc;

  public static final int newsticker_background = 0x7f0801cd;

  public static final int notification_action_background = 0x7f0801ce;

  public static final int notification_bg = 0x7f0801cf;

  public static final int notification_bg_low = 0x7f0801d0;

  public static final int notification_bg_low_normal = 0x7f0801d1;

  public static final int notification_bg_low_pressed = 0x7f0801d2;

  public static final int notification_bg_normal = 0x7f0801d3;

  public static final int notification_bg_normal_pressed = 0x7f0801d4;

  public static final int notification_icon_background = 0x7f0801d5;

  public static final int notification_template_icon_bg = 0x7f0801d6;

  public static final int notification_template_icon_low_bg = 0x7f0801d7;

  public static final int notification_tile_bg = 0x7f0801d8;

  public static final int notify_panel_notification_icon_bg = 0x7f0801d9;

  public static final int outbrain_logo = 0x7f0801da;

  public static final int outbrain_smartfeed_logo = 0x7f0801db;

  /**
   * After 0x7f0801db this value is 0x7f0801de, a step of three.
   */
  public static final int placeholder_image = 0x7f0801de;

  public static final int player_icon_background = 0x7f0801df;

  public static final int player_live_dot = 0x7f0801e0;

  public static final int player_retry_button_drawable = 0x7f0801e1;

  public static final int player_seekbar = 0x7f0801e2;

  public static final int player_seekbar_thumb = 0x7f0801e3;

  public static final int preference_list_divider_material = 0x7f0801e4;

  public static final int progress = 0x7f0801e5;

  /**
   * The largest gap in the class is here: the previous constant holds 0x7f0801e5 and this one
   * 0x7f080284. 0x284 minus 0x1e5 is 0x9f, which is 159, so 158 numbers in between match no field.
   */
  public static final int read_more_gradient = 0x7f080284;

  public static final int read_more_gradient_dark = 0x7f080285;

  public static final int recommendedbylarge = 0x7f080286;

  public static final int rounded_blue_border = 0x7f080287;

  public static final int rounded_blue_solid = 0x7f080288;

  public static final int smartfeed_logo = 0x7f08028f;

  public static final int table_arrow = 0x7f080296;

  public static final int test_custom_background = 0x7f08029e;

  public static final int test_level_drawable = 0x7f08029f;

  public static final int tooltip_frame_dark = 0x7f0802a0;

  public static final int tooltip_frame_light = 0x7f0802a1;

  /**
   * The step into this constant is four, from 0x7f0802a1 to 0x7f0802a5.
   */
  public static final int tw__action_heart_off_default = 0x7f0802a5;

  public static final int tw__action_heart_on_default = 0x7f0802a6;

  public static final int tw__bg_media_badge = 0x7f0802a7;

  public static final int tw__call_to_action = 0x7f0802a8;

  public static final int tw__gif_badge = 0x7f0802a9;

  /**
   * This starts 60 constants with suffixes 00000 to 00059 and values 0x7f0802aa to 0x7f0802e5,
   * each one above the last. Only inside this run does value equal 0x7f0802aa plus suffix. For
   * example, 00030 gives 0x7f0802aa plus 30, which is 682 plus 30, or 712, that is 0x7f0802c8,
   * matching that field. For 00010 the sum is 0x7f0802b4, also matching.
   */
  public static final int tw__heart_animation_detail_60fps_00000 = 0x7f0802aa;

  public static final int tw__heart_animation_detail_60fps_00001 = 0x7f0802ab;

  public static final int tw__heart_animation_detail_60fps_00002 = 0x7f0802ac;

  public static final int tw__heart_animation_detail_60fps_00003 = 0x7f0802ad;

  public static final int tw__heart_animation_detail_60fps_00004 = 0x7f0802ae;

  public static final int tw__heart_animation_detail_60fps_00005 = 0x7f0802af;

  public static final int tw__heart_animation_detail_60fps_00006 = 0x7f0802b0;

  public static final int tw__heart_animation_detail_60fps_00007 = 0x7f0802b1;

  public static final int tw__heart_animation_detail_60fps_00008 = 0x7f0802b2;

  public static final int tw__heart_animation_detail_60fps_00009 = 0x7f0802b3;

  public static final int tw__heart_animation_detail_60fps_00010 = 0x7f0802b4;

  public static final int tw__heart_animation_detail_60fps_00011 = 0x7f0802b5;

  public static final int tw__heart_animation_detail_60fps_00012 = 0x7f0802b6;

  public static final int tw__heart_animation_detail_60fps_00013 = 0x7f0802b7;

  public static final int tw__heart_animation_detail_60fps_00014 = 0x7f0802b8;

  public static final int tw__heart_animation_detail_60fps_00015 = 0x7f0802b9;

  public static final int tw__heart_animation_detail_60fps_00016 = 0x7f0802ba;

  public static final int tw__heart_animation_detail_60fps_00017 = 0x7f0802bb;

  public static final int tw__heart_animation_detail_60fps_00018 = 0x7f0802bc;

  public static final int tw__heart_animation_detail_60fps_00019 = 0x7f0802bd;

  public static final int tw__heart_animation_detail_60fps_00020 = 0x7f0802be;

  public static final int tw__heart_animation_detail_60fps_00021 = 0x7f0802bf;

  public static final int tw__heart_animation_detail_60fps_00022 = 0x7f0802c0;

  public static final int tw__heart_animation_detail_60fps_00023 = 0x7f0802c1;

  public static final int tw__heart_animation_detail_60fps_00024 = 0x7f0802c2;

  public static final int tw__heart_animation_detail_60fps_00025 = 0x7f0802c3;

  public static final int tw__heart_animation_detail_60fps_00026 = 0x7f0802c4;

  public static final int tw__heart_animation_detail_60fps_00027 = 0x7f0802c5;

  public static final int tw__heart_animation_detail_60fps_00028 = 0x7f0802c6;

  public static final int tw__heart_animation_detail_60fps_00029 = 0x7f0802c7;

  /**
   * As traced above, 0x7f0802c8 here equals 0x7f0802aa plus 30, the suffix of this name.
   */
  public static final int tw__heart_animation_detail_60fps_00030 = 0x7f0802c8;

  public static final int tw__heart_animation_detail_60fps_00031 = 0x7f0802c9;

  public static final int tw__heart_animation_detail_60fps_00032 = 0x7f0802ca;

  public static final int tw__heart_animation_detail_60fps_00033 = 0x7f0802cb;

  public static final int tw__heart_animation_detail_60fps_00034 = 0x7f0802cc;

  public static final int tw__heart_animation_detail_60fps_00035 = 0x7f0802cd;

  public static final int tw__heart_animation_detail_60fps_00036 = 0x7f0802ce;

  public static final int tw__heart_animation_detail_60fps_00037 = 0x7f0802cf;

  public static final int tw__heart_animation_detail_60fps_00038 = 0x7f0802d0;

  public static final int tw__heart_animation_detail_60fps_00039 = 0x7f0802d1;

  public static final int tw__heart_animation_detail_60fps_00040 = 0x7f0802d2;

  public static final int tw__heart_animation_detail_60fps_00041 = 0x7f0802d3;

  public static final int tw__heart_animation_detail_60fps_00042 = 0x7f0802d4;

  public static final int tw__heart_animation_detail_60fps_00043 = 0x7f0802d5;

  public static final int tw__heart_animation_detail_60fps_00044 = 0x7f0802d6;

  public static final int tw__heart_animation_detail_60fps_00045 = 0x7f0802d7;

  public static final int tw__heart_animation_detail_60fps_00046 = 0x7f0802d8;

  public static final int tw__heart_animation_detail_60fps_00047 = 0x7f0802d9;

  public static final int tw__heart_animation_detail_60fps_00048 = 0x7f0802da;

  public static final int tw__heart_animation_detail_60fps_00049 = 0x7f0802db;

  public static final int tw__heart_animation_detail_60fps_00050 = 0x7f0802dc;

  public static final int tw__heart_animation_detail_60fps_00051 = 0x7f0802dd;

  public static final int tw__heart_animation_detail_60fps_00052 = 0x7f0802de;

  public static final int tw__heart_animation_detail_60fps_00053 = 0x7f0802df;

  public static final int tw__heart_animation_detail_60fps_00054 = 0x7f0802e0;

  public static final int tw__heart_animation_detail_60fps_00055 = 0x7f0802e1;

  public static final int tw__heart_animation_detail_60fps_00056 = 0x7f0802e2;

  public static final int tw__heart_animation_detail_60fps_00057 = 0x7f0802e3;

  public static final int tw__heart_animation_detail_60fps_00058 = 0x7f0802e4;

  /**
   * This last member of the numbered run holds 0x7f0802e5, which is 0x7f0802aa plus 59. The
   * constant after it, 0x7f0802e6, is also exactly one higher but has a different name, so a loop
   * over this run must stop at suffix 59 explicitly; looking for a gap would carry it past the
   * end.
   */
  public static final int tw__heart_animation_detail_60fps_00059 = 0x7f0802e5;

  public static final int tw__ic_gif_badge = 0x7f0802e6;

  public static final int tw__ic_inline_share = 0x7f0802e7;

  public static final int tw__ic_logo_blue = 0x7f0802e8;

  public static final int tw__ic_logo_default = 0x7f0802e9;

  public static final int tw__ic_logo_white = 0x7f0802ea;

  public static final int tw__ic_play_default = 0x7f0802eb;

  public static final int tw__ic_play_pressed = 0x7f0802ec;

  public static final int tw__ic_retweet_dark = 0x7f0802ed;

  public static final int tw__ic_retweet_light = 0x7f0802ee;

  public static final int tw__ic_seekbar_bg = 0x7f0802ef;

  public static final int tw__ic_seekbar_progress_bg = 0x7f0802f0;

  public static final int tw__ic_seekbar_secondary_bg = 0x7f0802f1;

  public static final int tw__ic_tweet_photo_error_dark = 0x7f0802f2;

  public static final int tw__ic_tweet_photo_error_light = 0x7f0802f3;

  public static final int tw__ic_tweet_verified = 0x7f0802f4;

  public static final int tw__ic_video_pause = 0x7f0802f5;

  public static final int tw__ic_video_pause_pressed = 0x7f0802f6;

  public static final int tw__ic_video_play = 0x7f0802f7;

  public static final int tw__ic_video_play_pressed = 0x7f0802f8;

  public static final int tw__ic_video_replay = 0x7f0802f9;

  public static final int tw__ic_video_replay_pressed = 0x7f0802fa;

  public static final int tw__ic_vine_badge = 0x7f0802fb;

  public static final int tw__like_action = 0x7f0802fc;

  public static final int tw__login_btn = 0x7f0802fd;

  public static final int tw__login_btn_default = 0x7f0802fe;

  public static final int tw__login_btn_disabled = 0x7f0802ff;

  public static final int tw__login_btn_pressed = 0x7f080300;

  public static final int tw__player_overlay = 0x7f080301;

  public static final int tw__quote_tweet_border = 0x7f080302;

  public static final int tw__seekbar_thumb = 0x7f080303;

  public static final int tw__share_action = 0x7f080304;

  public static final int tw__video_pause_btn = 0x7f080305;

  public static final int tw__video_play_btn = 0x7f080306;

  public static final int tw__video_replay_btn = 0x7f080307;

  public static final int tw__video_seekbar = 0x7f080308;

  /**
   * The step from the previous constant is one, 0x7f080308 to 0x7f080309, while the next constant
   * skips to 0x7f08030c.
   */
  public static final int tw__vine_badge = 0x7f080309;

  /**
   * This is the largest value in the class. 0x7f08030c minus 0x7f080309 is three. Any constant
   * added here needs a value no other field holds, or switch statements that use these fields as
   * case labels stop compiling.
   */
  public static final int weekly_highlights_date_wrapper = 0x7f08030c;

  /**
   * Declaring this empty private constructor stops the compiler from supplying a public default
   * one. Only code inside this class could call it, and no code here does.
   */
  private R$drawable() {
  }
}
