/*
 * Maps 448 drawable names to fixed int identifiers, one public static final field per drawable, so
 * other code can refer to a drawable by name instead of writing out its number. The class has no
 * methods and no mutable state, and it cannot be instantiated from outside, so callers only read
 * its static fields. The fields are listed in alphabetical order of their names, and their values
 * rise strictly in that same order, so every value is distinct. Values are contiguous inside some
 * name groups and jump between others, so one identifier cannot safely be computed from another by
 * arithmetic.
 */
package de.callemex.android.view;

/**
 * A set of constants for drawables.
 */
public final class R$drawable {

    /**
     * The only constructor is private and empty, and the class is final, so no outside code can
     * create an instance or a subclass; every use is a static read such as R$drawable.ic_home.
     * Each field is a public static final int set from a literal, which makes it a compile-time
     * constant in Java. The compiler copies the number into every class that reads it, so a value
     * changed here reaches those callers only after they are compiled again.
     */
    private R$drawable() { }
    /**
     * The abc_ group runs from 2131230727 here to 2131230805 at abc_vector_test: 79 fields whose
     * values step by exactly one, since 2131230805 minus 2131230727 is 78. Because every field is
     * a constant expression, callers may use these fields as case labels in a switch. The strictly
     * rising order means two labels taken from this class never collide.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230727;
    public static final int abc_action_bar_item_background_material = 2131230728;
    public static final int abc_btn_borderless_material = 2131230729;
    public static final int abc_btn_check_material = 2131230730;
    public static final int abc_btn_check_material_anim = 2131230731;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230733;
    public static final int abc_btn_colored_material = 2131230734;
    public static final int abc_btn_default_mtrl_shape = 2131230735;
    public static final int abc_btn_radio_material = 2131230736;
    public static final int abc_btn_radio_material_anim = 2131230737;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230739;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230741;
    public static final int abc_cab_background_internal_bg = 2131230742;
    public static final int abc_cab_background_top_material = 2131230743;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230744;
    public static final int abc_control_background_material = 2131230745;
    public static final int abc_dialog_material_background = 2131230746;
    public static final int abc_edit_text_material = 2131230747;
    public static final int abc_ic_ab_back_material = 2131230748;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230749;
    public static final int abc_ic_clear_material = 2131230750;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230751;
    public static final int abc_ic_go_search_api_material = 2131230752;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230753;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230754;
    public static final int abc_ic_menu_overflow_material = 2131230755;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230756;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230757;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230758;
    public static final int abc_ic_search_api_material = 2131230759;
    public static final int abc_ic_voice_search_api_material = 2131230760;
    public static final int abc_item_background_holo_dark = 2131230761;
    public static final int abc_item_background_holo_light = 2131230762;
    public static final int abc_list_divider_material = 2131230763;
    public static final int abc_list_divider_mtrl_alpha = 2131230764;
    public static final int abc_list_focused_holo = 2131230765;
    public static final int abc_list_longpressed_holo = 2131230766;
    public static final int abc_list_pressed_holo_dark = 2131230767;
    public static final int abc_list_pressed_holo_light = 2131230768;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230769;
    public static final int abc_list_selector_background_transition_holo_light = 2131230770;
    public static final int abc_list_selector_disabled_holo_dark = 2131230771;
    public static final int abc_list_selector_disabled_holo_light = 2131230772;
    public static final int abc_list_selector_holo_dark = 2131230773;
    public static final int abc_list_selector_holo_light = 2131230774;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230775;
    public static final int abc_popup_background_mtrl_mult = 2131230776;
    public static final int abc_ratingbar_indicator_material = 2131230777;
    public static final int abc_ratingbar_material = 2131230778;
    public static final int abc_ratingbar_small_material = 2131230779;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230780;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230781;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230782;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230783;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230784;
    public static final int abc_seekbar_thumb_material = 2131230785;
    public static final int abc_seekbar_tick_mark_material = 2131230786;
    public static final int abc_seekbar_track_material = 2131230787;
    public static final int abc_spinner_mtrl_am_alpha = 2131230788;
    public static final int abc_spinner_textfield_background_material = 2131230789;
    public static final int abc_star_black_48dp = 2131230790;
    public static final int abc_star_half_black_48dp = 2131230791;
    public static final int abc_switch_thumb_material = 2131230792;
    public static final int abc_switch_track_mtrl_alpha = 2131230793;
    public static final int abc_tab_indicator_material = 2131230794;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230795;
    public static final int abc_text_cursor_material = 2131230796;
    public static final int abc_text_select_handle_left_mtrl = 2131230797;
    public static final int abc_text_select_handle_middle_mtrl = 2131230798;
    public static final int abc_text_select_handle_right_mtrl = 2131230799;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230800;
    public static final int abc_textfield_default_mtrl_alpha = 2131230801;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230802;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230803;
    public static final int abc_textfield_search_material = 2131230804;
    public static final int abc_vector_test = 2131230805;
    /**
     * adchoices takes 2131230806, directly after the last abc_ value, but the next field jumps to
     * 2131230809. No field here holds 2131230807 or 2131230808, so stepping from one field to the
     * next by adding one would land on a number this class does not name.
     */
    public static final int adchoices = 2131230806;
    public static final int avd_hide_password = 2131230809;
    public static final int avd_show_password = 2131230810;
    /**
     * This field has no same-prefix neighbours. It sits at 2131230815, five above
     * avd_show_password at 2131230810 and eight below btn_checkbox_checked_mtrl at 2131230823.
     * Like every other entry, it still follows the rising-order rule, which is the one ordering
     * property the whole list keeps.
     */
    public static final int bitmovin_notification_replay = 2131230815;
    /**
     * The eight btn_ fields run from 2131230823 to 2131230830 with no gap, and circular_shape
     * continues the run at 2131230831. The common_ group then resumes at 2131230851, twenty
     * higher.
     */
    public static final int btn_checkbox_checked_mtrl = 2131230823;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230824;
    public static final int btn_checkbox_unchecked_mtrl = 2131230825;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230826;
    public static final int btn_radio_off_mtrl = 2131230827;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230828;
    public static final int btn_radio_on_mtrl = 2131230829;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230830;
    public static final int circular_shape = 2131230831;
    /**
     * The 19 common_ fields fill 2131230851 to 2131230869 without gaps, since 2131230869 minus
     * 2131230851 is 18. Variants such as _dark, _light, _focused, _normal and _disabled sit side
     * by side only because of alphabetical order. Nothing in the values groups them by variant, so
     * a caller must choose a variant by field name, not by an offset from a base value.
     */
    public static final int common_full_open_on_phone = 2131230851;
    public static final int common_google_signin_btn_icon_dark = 2131230852;
    public static final int common_google_signin_btn_icon_dark_focused = 2131230853;
    public static final int common_google_signin_btn_icon_dark_normal = 2131230854;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131230855;
    public static final int common_google_signin_btn_icon_disabled = 2131230856;
    public static final int common_google_signin_btn_icon_light = 2131230857;
    public static final int common_google_signin_btn_icon_light_focused = 2131230858;
    public static final int common_google_signin_btn_icon_light_normal = 2131230859;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131230860;
    public static final int common_google_signin_btn_text_dark = 2131230861;
    public static final int common_google_signin_btn_text_dark_focused = 2131230862;
    public static final int common_google_signin_btn_text_dark_normal = 2131230863;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131230864;
    public static final int common_google_signin_btn_text_disabled = 2131230865;
    public static final int common_google_signin_btn_text_light = 2131230866;
    public static final int common_google_signin_btn_text_light_focused = 2131230867;
    public static final int common_google_signin_btn_text_light_normal = 2131230868;
    public static final int common_google_signin_btn_text_light_normal_background = 2131230869;
    /**
     * The design_ fields take 2131230872 to 2131230876 in a row, and duration_tag_rounded_corner
     * then skips to 2131230879, so 2131230877 and 2131230878 have no name in this class.
     */
    public static final int design_fab_background = 2131230872;
    public static final int design_ic_visibility = 2131230873;
    public static final int design_ic_visibility_off = 2131230874;
    public static final int design_password_eye = 2131230875;
    public static final int design_snackbar_background = 2131230876;
    public static final int duration_tag_rounded_corner = 2131230879;
    /**
     * The exo_ group is one unbroken run of 79 fields, from 2131230883 here to 2131230961 at
     * exo_styled_controls_vr. Fields with the same ending under different middle words are
     * separate drawables with separate values. For example, exo_controls_play is 2131230888,
     * exo_icon_play is 2131230921 and exo_styled_controls_play is 2131230949, so swapping one
     * field for another changes which drawable a caller receives.
     */
    public static final int exo_controls_fastforward = 2131230883;
    public static final int exo_controls_fullscreen_enter = 2131230884;
    public static final int exo_controls_fullscreen_exit = 2131230885;
    public static final int exo_controls_next = 2131230886;
    public static final int exo_controls_pause = 2131230887;
    public static final int exo_controls_play = 2131230888;
    public static final int exo_controls_previous = 2131230889;
    public static final int exo_controls_repeat_all = 2131230890;
    public static final int exo_controls_repeat_off = 2131230891;
    public static final int exo_controls_repeat_one = 2131230892;
    public static final int exo_controls_rewind = 2131230893;
    public static final int exo_controls_shuffle_off = 2131230894;
    public static final int exo_controls_shuffle_on = 2131230895;
    public static final int exo_controls_vr = 2131230896;
    public static final int exo_edit_mode_logo = 2131230897;
    public static final int exo_ic_audiotrack = 2131230898;
    public static final int exo_ic_check = 2131230899;
    public static final int exo_ic_chevron_left = 2131230900;
    public static final int exo_ic_chevron_right = 2131230901;
    public static final int exo_ic_default_album_image = 2131230902;
    public static final int exo_ic_forward = 2131230903;
    public static final int exo_ic_fullscreen_enter = 2131230904;
    public static final int exo_ic_fullscreen_exit = 2131230905;
    public static final int exo_ic_pause_circle_filled = 2131230906;
    public static final int exo_ic_play_circle_filled = 2131230907;
    public static final int exo_ic_rewind = 2131230908;
    public static final int exo_ic_settings = 2131230909;
    public static final int exo_ic_skip_next = 2131230910;
    public static final int exo_ic_skip_previous = 2131230911;
    public static final int exo_ic_speed = 2131230912;
    public static final int exo_ic_subtitle_off = 2131230913;
    public static final int exo_ic_subtitle_on = 2131230914;
    public static final int exo_icon_circular_play = 2131230915;
    public static final int exo_icon_fastforward = 2131230916;
    public static final int exo_icon_fullscreen_enter = 2131230917;
    public static final int exo_icon_fullscreen_exit = 2131230918;
    public static final int exo_icon_next = 2131230919;
    public static final int exo_icon_pause = 2131230920;
    public static final int exo_icon_play = 2131230921;
    public static final int exo_icon_previous = 2131230922;
    public static final int exo_icon_repeat_all = 2131230923;
    public static final int exo_icon_repeat_off = 2131230924;
    public static final int exo_icon_repeat_one = 2131230925;
    public static final int exo_icon_rewind = 2131230926;
    public static final int exo_icon_shuffle_off = 2131230927;
    public static final int exo_icon_shuffle_on = 2131230928;
    public static final int exo_icon_stop = 2131230929;
    public static final int exo_icon_vr = 2131230930;
    public static final int exo_notification_fastforward = 2131230931;
    public static final int exo_notification_next = 2131230932;
    public static final int exo_notification_pause = 2131230933;
    public static final int exo_notification_play = 2131230934;
    public static final int exo_notification_previous = 2131230935;
    public static final int exo_notification_rewind = 2131230936;
    public static final int exo_notification_small_icon = 2131230937;
    public static final int exo_notification_stop = 2131230938;
    public static final int exo_rounded_rectangle = 2131230939;
    public static final int exo_styled_controls_audiotrack = 2131230940;
    public static final int exo_styled_controls_check = 2131230941;
    public static final int exo_styled_controls_fastforward = 2131230942;
    public static final int exo_styled_controls_fullscreen_enter = 2131230943;
    public static final int exo_styled_controls_fullscreen_exit = 2131230944;
    public static final int exo_styled_controls_next = 2131230945;
    public static final int exo_styled_controls_overflow_hide = 2131230946;
    public static final int exo_styled_controls_overflow_show = 2131230947;
    public static final int exo_styled_controls_pause = 2131230948;
    public static final int exo_styled_controls_play = 2131230949;
    public static final int exo_styled_controls_previous = 2131230950;
    public static final int exo_styled_controls_repeat_all = 2131230951;
    public static final int exo_styled_controls_repeat_off = 2131230952;
    public static final int exo_styled_controls_repeat_one = 2131230953;
    public static final int exo_styled_controls_rewind = 2131230954;
    public static final int exo_styled_controls_settings = 2131230955;
    public static final int exo_styled_controls_shuffle_off = 2131230956;
    public static final int exo_styled_controls_shuffle_on = 2131230957;
    public static final int exo_styled_controls_speed = 2131230958;
    public static final int exo_styled_controls_subtitle_off = 2131230959;
    public static final int exo_styled_controls_subtitle_on = 2131230960;
    public static final int exo_styled_controls_vr = 2131230961;
    /**
     * The googleg_ and gradient_ fields continue the exo_ run without a break, covering 2131230962
     * to 2131230966. The values then jump by twelve to 2131230978, where the ic_ group begins.
     */
    public static final int googleg_disabled_color_18 = 2131230962;
    public static final int googleg_standard_color_18 = 2131230963;
    public static final int gradient_d = 2131230964;
    public static final int gradient_h = 2131230965;
    public static final int gradient_teaser = 2131230966;
    /**
     * The ic_ group spans 2131230978 here to 2131231119 at ic_warning and has many gaps. For
     * example, ic_action_full_screen is 2131230979, but the next field, ic_action_overflow_white,
     * is 2131230983, four higher. Its 77 fields cover a range of 142 numbers, so 65 numbers inside
     * that range have no name in this class.
     */
    public static final int ic_100tb = 2131230978;
    public static final int ic_action_full_screen = 2131230979;
    public static final int ic_action_overflow_white = 2131230983;
    public static final int ic_action_pause = 2131230984;
    public static final int ic_action_pause_large = 2131230985;
    public static final int ic_action_play = 2131230986;
    public static final int ic_action_play_large = 2131230987;
    public static final int ic_action_return_from_full_screen = 2131230988;
    public static final int ic_appbar = 2131230989;
    public static final int ic_appbar_logo = 2131230990;
    public static final int ic_arrow_down_24dp = 2131230992;
    public static final int ic_arrow_right = 2131230993;
    public static final int ic_bell = 2131230996;
    public static final int ic_bell_inactive = 2131230997;
    /**
     * ic_breaking_news at 2131231009 sits twelve above ic_bell_inactive at 2131230997, one of the
     * wider gaps inside the ic_ group. Adjacency in this list therefore says nothing about how
     * close two values are.
     */
    public static final int ic_breaking_news = 2131231009;
    public static final int ic_checked = 2131231013;
    public static final int ic_chevron_right = 2131231014;
    public static final int ic_clock_black_24dp = 2131231018;
    public static final int ic_close_fullscreen = 2131231019;
    public static final int ic_content_reload = 2131231020;
    public static final int ic_delete = 2131231021;
    public static final int ic_edit = 2131231026;
    public static final int ic_epaper_menu_offline = 2131231028;
    public static final int ic_footer_arrow = 2131231033;
    public static final int ic_gallery_close = 2131231034;
    public static final int ic_hide = 2131231036;
    public static final int ic_home = 2131231037;
    public static final int ic_house = 2131231038;
    public static final int ic_keyboard_black_24dp = 2131231042;
    public static final int ic_live_message_pin = 2131231044;
    public static final int ic_lock = 2131231045;
    public static final int ic_m3_chip_check = 2131231049;
    public static final int ic_m3_chip_checked_circle = 2131231050;
    public static final int ic_m3_chip_close = 2131231051;
    public static final int ic_menu_arrow_collapsed = 2131231053;
    public static final int ic_menu_arrow_collapsed_light = 2131231054;
    public static final int ic_menu_arrow_expanded = 2131231055;
    public static final int ic_menu_fallback_icon = 2131231056;
    public static final int ic_mtrl_checked_circle = 2131231057;
    public static final int ic_mtrl_chip_checked_black = 2131231058;
    public static final int ic_mtrl_chip_checked_circle = 2131231059;
    public static final int ic_mtrl_chip_close_circle = 2131231060;
    public static final int ic_my_account = 2131231061;
    public static final int ic_my_account_mail = 2131231062;
    public static final int ic_my_account_phone = 2131231063;
    public static final int ic_my_club_emblem = 2131231064;
    public static final int ic_my_region_pin = 2131231065;
    public static final int ic_nav_back = 2131231066;
    public static final int ic_newsticker_video = 2131231067;
    public static final int ic_no_internet = 2131231068;
    public static final int ic_no_internet_epaper = 2131231069;
    /**
     * ic_open_fullscreen (2131231072) and ic_close_fullscreen (2131231019) are 53 apart, because
     * spelling, not meaning, decides where a field sits. The same rule puts
     * ic_player_close_fullscreen at 2131231082 just before ic_player_open_fullscreen at
     * 2131231083, since close sorts before open. Paired drawables cannot be found from each other
     * by a fixed offset.
     */
    public static final int ic_open_fullscreen = 2131231072;
    public static final int ic_pause_big = 2131231074;
    public static final int ic_pencil = 2131231075;
    public static final int ic_play = 2131231078;
    public static final int ic_play_big = 2131231079;
    public static final int ic_player_close_fullscreen = 2131231082;
    public static final int ic_player_open_fullscreen = 2131231083;
    public static final int ic_player_overlay_close = 2131231084;
    public static final int ic_player_settings = 2131231085;
    public static final int ic_player_share = 2131231086;
    /**
     * ic_premium_marker and ic_premium_marker_cut happen to be adjacent, at 2131231087 and
     * 2131231088. They are still two independent literals, so changing one does not move the
     * other.
     */
    public static final int ic_premium_marker = 2131231087;
    public static final int ic_premium_marker_cut = 2131231088;
    public static final int ic_quote_end = 2131231091;
    public static final int ic_quote_start = 2131231092;
    public static final int ic_refresh = 2131231093;
    public static final int ic_region_epaper = 2131231098;
    public static final int ic_reload = 2131231100;
    public static final int ic_replay = 2131231101;
    public static final int ic_section_arrow_right = 2131231102;
    public static final int ic_server_error = 2131231103;
    public static final int ic_settings_24 = 2131231105;
    public static final int ic_share_24 = 2131231107;
    public static final int ic_threedots = 2131231110;
    public static final int ic_ticker_video = 2131231111;
    public static final int ic_video_error = 2131231118;
    public static final int ic_warning = 2131231119;
    /**
     * The two image_ fields take 2131231123 and 2131231124. The m3_ group below starts at
     * 2131231135, eleven higher.
     */
    public static final int image_fallback_inline_teaser = 2131231123;
    public static final int image_gradient = 2131231124;
    /**
     * The eight m3_ fields run unbroken from 2131231135 to 2131231142. material_cursor_drawable
     * follows at 2131231146, three numbers later.
     */
    public static final int m3_appbar_background = 2131231135;
    public static final int m3_popupmenu_background_overlay = 2131231136;
    public static final int m3_radiobutton_ripple = 2131231137;
    public static final int m3_selection_control_ripple = 2131231138;
    public static final int m3_tabs_background = 2131231139;
    public static final int m3_tabs_line_indicator = 2131231140;
    public static final int m3_tabs_rounded_line_indicator = 2131231141;
    public static final int m3_tabs_transparent_background = 2131231142;
    /**
     * From material_cursor_drawable at 2131231146 through material_ic_menu_arrow_up_black_24dp at
     * 2131231155, the ten material_ fields step by one. Fields ending in _left and _previous, or
     * _right and _next, hold different values even where the names suggest the same direction.
     */
    public static final int material_cursor_drawable = 2131231146;
    public static final int material_ic_calendar_black_24dp = 2131231147;
    public static final int material_ic_clear_black_24dp = 2131231148;
    public static final int material_ic_edit_black_24dp = 2131231149;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231150;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231151;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231152;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231153;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231154;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231155;
    /**
     * mraid_close at 2131231165 is followed without a gap by the ten mtrl_ fields, from 2131231166
     * to 2131231175.
     */
    public static final int mraid_close = 2131231165;
    public static final int mtrl_dialog_background = 2131231166;
    public static final int mtrl_dropdown_arrow = 2131231167;
    public static final int mtrl_ic_arrow_drop_down = 2131231168;
    public static final int mtrl_ic_arrow_drop_up = 2131231169;
    public static final int mtrl_ic_cancel = 2131231170;
    public static final int mtrl_ic_error = 2131231171;
    public static final int mtrl_navigation_bar_item_background = 2131231172;
    public static final int mtrl_popupmenu_background = 2131231173;
    public static final int mtrl_popupmenu_background_overlay = 2131231174;
    public static final int mtrl_tabs_default_indicator = 2131231175;
    /**
     * From myclub_background at 2131231178 to the field at 2131231195, the values step by one
     * across 18 fields and several prefixes. The next field, placeholder_image, then skips to
     * 2131231198.
     */
    public static final int myclub_background = 2131231178;
    public static final int myregion_background = 2131231179;
    public static final int navigation_empty_icon = 2131231180;
    public static final int newsticker_background = 2131231181;
    /**
     * The notification_ fields run from 2131231182 to 2131231192.
     * notify_panel_notification_icon_bg follows at 2131231193 despite its different prefix,
     * because notification_ sorts before notify_ (i comes before y) and the values follow that
     * order.
     */
    public static final int notification_action_background = 2131231182;
    public static final int notification_bg = 2131231183;
    public static final int notification_bg_low = 2131231184;
    public static final int notification_bg_low_normal = 2131231185;
    public static final int notification_bg_low_pressed = 2131231186;
    public static final int notification_bg_normal = 2131231187;
    public static final int notification_bg_normal_pressed = 2131231188;
    public static final int notification_icon_background = 2131231189;
    public static final int notification_template_icon_bg = 2131231190;
    public static final int notification_template_icon_low_bg = 2131231191;
    public static final int notification_tile_bg = 2131231192;
    public static final int notify_panel_notification_icon_bg = 2131231193;
    public static final int outbrain_logo = 2131231194;
    public static final int outbrain_smartfeed_logo = 2131231195;
    /**
     * placeholder_image at 2131231198 starts a run that continues through the five player_ fields,
     * preference_list_divider_material and progress, ending at 2131231205 with no gaps.
     */
    public static final int placeholder_image = 2131231198;
    public static final int player_icon_background = 2131231199;
    public static final int player_live_dot = 2131231200;
    public static final int player_retry_button_drawable = 2131231201;
    public static final int player_seekbar = 2131231202;
    public static final int player_seekbar_thumb = 2131231203;
    public static final int preference_list_divider_material = 2131231204;
    public static final int progress = 2131231205;
    /**
     * read_more_gradient jumps to 2131231364, 159 above progress at 2131231205. This is the widest
     * gap in the class, leaving 158 numbers between the two fields with no name here.
     */
    public static final int read_more_gradient = 2131231364;
    public static final int read_more_gradient_dark = 2131231365;
    public static final int recommendedbylarge = 2131231366;
    public static final int rounded_blue_border = 2131231367;
    public static final int rounded_blue_solid = 2131231368;
    public static final int smartfeed_logo = 2131231375;
    public static final int table_arrow = 2131231382;
    /**
     * The test_ fields take 2131231390 and 2131231391, and the two tooltip_ fields follow directly
     * at 2131231392 and 2131231393. Name prefixes carry no rule of their own; these fields are
     * plain int constants like every other entry.
     */
    public static final int test_custom_background = 2131231390;
    public static final int test_level_drawable = 2131231391;
    public static final int tooltip_frame_dark = 2131231392;
    public static final int tooltip_frame_light = 2131231393;
    /**
     * The tw__ group is one unbroken run of 101 fields, from 2131231397 here to 2131231497 at
     * tw__vine_badge, a span of exactly 100.
     */
    public static final int tw__action_heart_off_default = 2131231397;
    public static final int tw__action_heart_on_default = 2131231398;
    public static final int tw__bg_media_badge = 2131231399;
    public static final int tw__call_to_action = 2131231400;
    public static final int tw__gif_badge = 2131231401;
    /**
     * The 60 frame fields, suffixes 00000 to 00059, hold consecutive values, so frame n equals
     * 2131231402 plus n. For example, frame 00010 is 2131231402 + 10 = 2131231412. Each frame is
     * still its own literal, so nothing in the class enforces this relation if one frame's value
     * is changed.
     */
    public static final int tw__heart_animation_detail_60fps_00000 = 2131231402;
    public static final int tw__heart_animation_detail_60fps_00001 = 2131231403;
    public static final int tw__heart_animation_detail_60fps_00002 = 2131231404;
    public static final int tw__heart_animation_detail_60fps_00003 = 2131231405;
    public static final int tw__heart_animation_detail_60fps_00004 = 2131231406;
    public static final int tw__heart_animation_detail_60fps_00005 = 2131231407;
    public static final int tw__heart_animation_detail_60fps_00006 = 2131231408;
    public static final int tw__heart_animation_detail_60fps_00007 = 2131231409;
    public static final int tw__heart_animation_detail_60fps_00008 = 2131231410;
    public static final int tw__heart_animation_detail_60fps_00009 = 2131231411;
    public static final int tw__heart_animation_detail_60fps_00010 = 2131231412;
    public static final int tw__heart_animation_detail_60fps_00011 = 2131231413;
    public static final int tw__heart_animation_detail_60fps_00012 = 2131231414;
    public static final int tw__heart_animation_detail_60fps_00013 = 2131231415;
    public static final int tw__heart_animation_detail_60fps_00014 = 2131231416;
    public static final int tw__heart_animation_detail_60fps_00015 = 2131231417;
    public static final int tw__heart_animation_detail_60fps_00016 = 2131231418;
    public static final int tw__heart_animation_detail_60fps_00017 = 2131231419;
    public static final int tw__heart_animation_detail_60fps_00018 = 2131231420;
    public static final int tw__heart_animation_detail_60fps_00019 = 2131231421;
    public static final int tw__heart_animation_detail_60fps_00020 = 2131231422;
    public static final int tw__heart_animation_detail_60fps_00021 = 2131231423;
    public static final int tw__heart_animation_detail_60fps_00022 = 2131231424;
    public static final int tw__heart_animation_detail_60fps_00023 = 2131231425;
    public static final int tw__heart_animation_detail_60fps_00024 = 2131231426;
    public static final int tw__heart_animation_detail_60fps_00025 = 2131231427;
    public static final int tw__heart_animation_detail_60fps_00026 = 2131231428;
    public static final int tw__heart_animation_detail_60fps_00027 = 2131231429;
    public static final int tw__heart_animation_detail_60fps_00028 = 2131231430;
    public static final int tw__heart_animation_detail_60fps_00029 = 2131231431;
    public static final int tw__heart_animation_detail_60fps_00030 = 2131231432;
    public static final int tw__heart_animation_detail_60fps_00031 = 2131231433;
    public static final int tw__heart_animation_detail_60fps_00032 = 2131231434;
    public static final int tw__heart_animation_detail_60fps_00033 = 2131231435;
    public static final int tw__heart_animation_detail_60fps_00034 = 2131231436;
    public static final int tw__heart_animation_detail_60fps_00035 = 2131231437;
    public static final int tw__heart_animation_detail_60fps_00036 = 2131231438;
    public static final int tw__heart_animation_detail_60fps_00037 = 2131231439;
    public static final int tw__heart_animation_detail_60fps_00038 = 2131231440;
    public static final int tw__heart_animation_detail_60fps_00039 = 2131231441;
    public static final int tw__heart_animation_detail_60fps_00040 = 2131231442;
    public static final int tw__heart_animation_detail_60fps_00041 = 2131231443;
    public static final int tw__heart_animation_detail_60fps_00042 = 2131231444;
    public static final int tw__heart_animation_detail_60fps_00043 = 2131231445;
    public static final int tw__heart_animation_detail_60fps_00044 = 2131231446;
    public static final int tw__heart_animation_detail_60fps_00045 = 2131231447;
    public static final int tw__heart_animation_detail_60fps_00046 = 2131231448;
    public static final int tw__heart_animation_detail_60fps_00047 = 2131231449;
    public static final int tw__heart_animation_detail_60fps_00048 = 2131231450;
    public static final int tw__heart_animation_detail_60fps_00049 = 2131231451;
    public static final int tw__heart_animation_detail_60fps_00050 = 2131231452;
    public static final int tw__heart_animation_detail_60fps_00051 = 2131231453;
    public static final int tw__heart_animation_detail_60fps_00052 = 2131231454;
    public static final int tw__heart_animation_detail_60fps_00053 = 2131231455;
    public static final int tw__heart_animation_detail_60fps_00054 = 2131231456;
    public static final int tw__heart_animation_detail_60fps_00055 = 2131231457;
    public static final int tw__heart_animation_detail_60fps_00056 = 2131231458;
    public static final int tw__heart_animation_detail_60fps_00057 = 2131231459;
    public static final int tw__heart_animation_detail_60fps_00058 = 2131231460;
    public static final int tw__heart_animation_detail_60fps_00059 = 2131231461;
    /**
     * After the last frame at 2131231461, the run carries on at 2131231462. A count that goes one
     * past frame 00059 therefore lands on tw__ic_gif_badge instead of failing.
     */
    public static final int tw__ic_gif_badge = 2131231462;
    public static final int tw__ic_inline_share = 2131231463;
    public static final int tw__ic_logo_blue = 2131231464;
    public static final int tw__ic_logo_default = 2131231465;
    public static final int tw__ic_logo_white = 2131231466;
    public static final int tw__ic_play_default = 2131231467;
    public static final int tw__ic_play_pressed = 2131231468;
    public static final int tw__ic_retweet_dark = 2131231469;
    public static final int tw__ic_retweet_light = 2131231470;
    public static final int tw__ic_seekbar_bg = 2131231471;
    public static final int tw__ic_seekbar_progress_bg = 2131231472;
    public static final int tw__ic_seekbar_secondary_bg = 2131231473;
    public static final int tw__ic_tweet_photo_error_dark = 2131231474;
    public static final int tw__ic_tweet_photo_error_light = 2131231475;
    public static final int tw__ic_tweet_verified = 2131231476;
    public static final int tw__ic_video_pause = 2131231477;
    public static final int tw__ic_video_pause_pressed = 2131231478;
    public static final int tw__ic_video_play = 2131231479;
    public static final int tw__ic_video_play_pressed = 2131231480;
    public static final int tw__ic_video_replay = 2131231481;
    public static final int tw__ic_video_replay_pressed = 2131231482;
    public static final int tw__ic_vine_badge = 2131231483;
    public static final int tw__like_action = 2131231484;
    public static final int tw__login_btn = 2131231485;
    public static final int tw__login_btn_default = 2131231486;
    public static final int tw__login_btn_disabled = 2131231487;
    public static final int tw__login_btn_pressed = 2131231488;
    public static final int tw__player_overlay = 2131231489;
    public static final int tw__quote_tweet_border = 2131231490;
    public static final int tw__seekbar_thumb = 2131231491;
    public static final int tw__share_action = 2131231492;
    public static final int tw__video_pause_btn = 2131231493;
    public static final int tw__video_play_btn = 2131231494;
    public static final int tw__video_replay_btn = 2131231495;
    public static final int tw__video_seekbar = 2131231496;
    public static final int tw__vine_badge = 2131231497;
    /**
     * This last field holds the largest value in the class, 2131231500, and the smallest is
     * 2131230727 at the top. Both are below Integer.MAX_VALUE of 2147483647, so every constant is
     * a positive int with room to spare. A check such as id > 0 or id != 0 holds for each field
     * here.
     */
    public static final int weekly_highlights_date_wrapper = 2131231500;
}
