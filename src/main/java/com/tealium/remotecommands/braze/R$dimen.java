/*
 * Holds a fixed set of named int values for other code to read as static fields, with no methods
 * and no changing state. Each field is public, static and final with a hexadecimal literal
 * initializer, so it is a constant variable: the Java compiler copies its value into every class
 * that reads it, and that class keeps the copy until it is recompiled. Declaration order follows
 * the names alphabetically, and the values rise strictly in that same order, so no two fields
 * share a value.
 */
package com.tealium.remotecommands.braze;

/**
 * Declaring the class final means it cannot be subclassed, so the only members it can ever have
 * are the fields written here. Every value is read statically as R$dimen.name, and no instance is
 * ever needed.
 */
public final class R$dimen {
    /**
     * A private constructor blocks instantiation from outside, since an object would carry no
     * state beyond the static fields. Removing it would bring back the implicit public constructor
     * and let other code create useless instances.
     */
    private R$dimen() {}

    /**
     * The smallest value in the class, 0x7f070063, is 2131165283 in decimal, which is the form a
     * debugger or log may show. Every literal here begins with 0x7f, below 0x80, so each value is
     * a positive int. A literal beginning with 0x80 or higher would still compile, but it would be
     * read as a negative int.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f070063;
    public static final int abc_action_bar_content_inset_with_nav = 0x7f070064;
    public static final int abc_action_bar_default_height_material = 0x7f070065;
    public static final int abc_action_bar_default_padding_end_material = 0x7f070066;
    public static final int abc_action_bar_default_padding_start_material = 0x7f070067;
    public static final int abc_action_bar_elevation_material = 0x7f070068;
    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f070069;
    public static final int abc_action_bar_overflow_padding_end_material = 0x7f07006a;
    public static final int abc_action_bar_overflow_padding_start_material = 0x7f07006b;
    public static final int abc_action_bar_stacked_max_height = 0x7f07006c;
    public static final int abc_action_bar_stacked_tab_max_width = 0x7f07006d;
    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f07006e;
    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f07006f;
    public static final int abc_action_button_min_height_material = 0x7f070070;
    public static final int abc_action_button_min_width_material = 0x7f070071;
    public static final int abc_action_button_min_width_overflow_material = 0x7f070072;
    /**
     * Consecutive names in this run have values that differ by exactly 1: 0x7f070073 is followed
     * by 0x7f070074. That spacing is not a rule the code keeps across the whole class, as the next
     * jumps show.
     */
    public static final int abc_alert_dialog_button_bar_height = 0x7f070073;
    public static final int abc_alert_dialog_button_dimen = 0x7f070074;
    public static final int abc_button_inset_horizontal_material = 0x7f070075;
    public static final int abc_button_inset_vertical_material = 0x7f070076;
    public static final int abc_button_padding_horizontal_material = 0x7f070077;
    public static final int abc_button_padding_vertical_material = 0x7f070078;
    public static final int abc_cascading_menus_min_smallest_width = 0x7f070079;
    /**
     * Java identifiers are case-sensitive, so the mixed-case part of this name must be matched
     * exactly by any code that reads it. Names like this are used as they stand.
     */
    public static final int abc_config_prefDialogWidth = 0x7f07007a;
    public static final int abc_control_corner_material = 0x7f07007b;
    public static final int abc_control_inset_material = 0x7f07007c;
    public static final int abc_control_padding_material = 0x7f07007d;
    public static final int abc_dialog_corner_radius_material = 0x7f07007e;
    public static final int abc_dialog_fixed_height_major = 0x7f07007f;
    public static final int abc_dialog_fixed_height_minor = 0x7f070080;
    public static final int abc_dialog_fixed_width_major = 0x7f070081;
    public static final int abc_dialog_fixed_width_minor = 0x7f070082;
    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f070083;
    public static final int abc_dialog_list_padding_top_no_title = 0x7f070084;
    public static final int abc_dialog_min_width_major = 0x7f070085;
    public static final int abc_dialog_min_width_minor = 0x7f070086;
    public static final int abc_dialog_padding_material = 0x7f070087;
    public static final int abc_dialog_padding_top_material = 0x7f070088;
    public static final int abc_dialog_title_divider_material = 0x7f070089;
    /**
     * The _dark and _light entries sit next to each other in name order, so they also hold
     * neighbouring values, 0x7f07008a and 0x7f07008b.
     */
    public static final int abc_disabled_alpha_material_dark = 0x7f07008a;
    public static final int abc_disabled_alpha_material_light = 0x7f07008b;
    public static final int abc_dropdownitem_icon_width = 0x7f07008c;
    public static final int abc_dropdownitem_text_padding_left = 0x7f07008d;
    public static final int abc_dropdownitem_text_padding_right = 0x7f07008e;
    public static final int abc_edit_text_inset_bottom_material = 0x7f07008f;
    public static final int abc_edit_text_inset_horizontal_material = 0x7f070090;
    public static final int abc_edit_text_inset_top_material = 0x7f070091;
    public static final int abc_floating_window_z = 0x7f070092;
    public static final int abc_list_item_height_large_material = 0x7f070093;
    public static final int abc_list_item_height_material = 0x7f070094;
    public static final int abc_list_item_height_small_material = 0x7f070095;
    public static final int abc_list_item_padding_horizontal_material = 0x7f070096;
    public static final int abc_panel_menu_list_width = 0x7f070097;
    public static final int abc_progress_bar_height_material = 0x7f070098;
    public static final int abc_search_view_preferred_height = 0x7f070099;
    public static final int abc_search_view_preferred_width = 0x7f07009a;
    public static final int abc_seekbar_track_background_height_material = 0x7f07009b;
    public static final int abc_seekbar_track_progress_height_material = 0x7f07009c;
    public static final int abc_select_dialog_padding_start_material = 0x7f07009d;
    /**
     * The step from the previous field, 0x7f07009d, to this one, 0x7f0700a1, is 4 rather than 1.
     * Code must not derive one field's value from another by adding an offset; it should name each
     * field directly.
     */
    public static final int abc_switch_padding = 0x7f0700a1;
    public static final int abc_text_size_body_1_material = 0x7f0700a2;
    public static final int abc_text_size_body_2_material = 0x7f0700a3;
    public static final int abc_text_size_button_material = 0x7f0700a4;
    public static final int abc_text_size_caption_material = 0x7f0700a5;
    public static final int abc_text_size_display_1_material = 0x7f0700a6;
    public static final int abc_text_size_display_2_material = 0x7f0700a7;
    public static final int abc_text_size_display_3_material = 0x7f0700a8;
    public static final int abc_text_size_display_4_material = 0x7f0700a9;
    public static final int abc_text_size_headline_material = 0x7f0700aa;
    public static final int abc_text_size_large_material = 0x7f0700ab;
    public static final int abc_text_size_medium_material = 0x7f0700ac;
    public static final int abc_text_size_menu_header_material = 0x7f0700ad;
    public static final int abc_text_size_menu_material = 0x7f0700ae;
    public static final int abc_text_size_small_material = 0x7f0700af;
    public static final int abc_text_size_subhead_material = 0x7f0700b0;
    public static final int abc_text_size_subtitle_material_toolbar = 0x7f0700b1;
    public static final int abc_text_size_title_material = 0x7f0700b2;
    public static final int abc_text_size_title_material_toolbar = 0x7f0700b3;
    /**
     * The value 0x7f0700b4 is 2131165364 in decimal. The next field jumps by 5, to 0x7f0700b9,
     * which again shows that neighbouring names need not hold neighbouring values.
     */
    public static final int action_bar_size = 0x7f0700b4;
    public static final int appcompat_dialog_background_inset = 0x7f0700b9;
    public static final int cardview_compat_inset_shadow = 0x7f0700ce;
    public static final int cardview_default_elevation = 0x7f0700cf;
    public static final int cardview_default_radius = 0x7f0700d0;
    /**
     * These seven fields hold the run 0x7f0700d4 to 0x7f0700da without a break, and each step is
     * 1. The first is 2131165396 in decimal. The name prefix is used as it stands.
     */
    public static final int com_appboy_card_background_border_bottom = 0x7f0700d4;
    public static final int com_appboy_card_background_border_left = 0x7f0700d5;
    public static final int com_appboy_card_background_border_right = 0x7f0700d6;
    public static final int com_appboy_card_background_border_top = 0x7f0700d7;
    public static final int com_appboy_card_background_corner_radius = 0x7f0700d8;
    public static final int com_appboy_card_background_shadow_bottom = 0x7f0700d9;
    public static final int com_appboy_card_background_shadow_radius = 0x7f0700da;
    public static final int com_appboy_feed_max_width = 0x7f0700db;
    /**
     * These names begin with compat_ and hold the values 0x7f0700f8 through 0x7f0700fe, again in
     * steps of 1.
     */
    public static final int compat_button_inset_horizontal_material = 0x7f0700f8;
    public static final int compat_button_inset_vertical_material = 0x7f0700f9;
    public static final int compat_button_padding_horizontal_material = 0x7f0700fa;
    public static final int compat_button_padding_vertical_material = 0x7f0700fb;
    public static final int compat_control_corner_material = 0x7f0700fc;
    public static final int compat_notification_large_icon_max_height = 0x7f0700fd;
    public static final int compat_notification_large_icon_max_width = 0x7f0700fe;
    /**
     * This is a lone field between two other runs. Its value, 0x7f070101, is 2131165441 in
     * decimal.
     */
    public static final int default_dimension = 0x7f070101;
    /**
     * The design_ run begins here at 0x7f070103, which is 2131165443 in decimal. Most steps in the
     * run are 1, but 0x7f07010b is followed by 0x7f07010d, and 0x7f07011e is followed by
     * 0x7f070120.
     */
    public static final int design_appbar_elevation = 0x7f070103;
    public static final int design_bottom_navigation_active_item_max_width = 0x7f070104;
    public static final int design_bottom_navigation_active_item_min_width = 0x7f070105;
    public static final int design_bottom_navigation_active_text_size = 0x7f070106;
    public static final int design_bottom_navigation_elevation = 0x7f070107;
    public static final int design_bottom_navigation_height = 0x7f070108;
    public static final int design_bottom_navigation_icon_size = 0x7f070109;
    public static final int design_bottom_navigation_item_max_width = 0x7f07010a;
    public static final int design_bottom_navigation_item_min_width = 0x7f07010b;
    public static final int design_bottom_navigation_margin = 0x7f07010d;
    public static final int design_bottom_navigation_shadow_height = 0x7f07010e;
    public static final int design_bottom_navigation_text_size = 0x7f07010f;
    public static final int design_bottom_sheet_elevation = 0x7f070110;
    public static final int design_bottom_sheet_modal_elevation = 0x7f070111;
    public static final int design_bottom_sheet_peek_height_min = 0x7f070112;
    public static final int design_fab_border_width = 0x7f070113;
    public static final int design_fab_elevation = 0x7f070114;
    public static final int design_fab_image_size = 0x7f070115;
    public static final int design_fab_size_mini = 0x7f070116;
    public static final int design_fab_size_normal = 0x7f070117;
    public static final int design_fab_translation_z_hovered_focused = 0x7f070118;
    public static final int design_fab_translation_z_pressed = 0x7f070119;
    public static final int design_navigation_elevation = 0x7f07011a;
    public static final int design_navigation_icon_padding = 0x7f07011b;
    public static final int design_navigation_icon_size = 0x7f07011c;
    public static final int design_navigation_item_horizontal_padding = 0x7f07011d;
    public static final int design_navigation_item_icon_padding = 0x7f07011e;
    public static final int design_navigation_max_width = 0x7f070120;
    public static final int design_navigation_padding_bottom = 0x7f070121;
    public static final int design_navigation_separator_vertical_padding = 0x7f070122;
    public static final int design_snackbar_action_inline_max_width = 0x7f070123;
    /**
     * The word alpha in a name does not change its type. Like every other field in the class, this
     * one is an int literal, here 0x7f070124, and nothing in this class reads it as a fraction.
     */
    public static final int design_snackbar_action_text_color_alpha = 0x7f070124;
    public static final int design_snackbar_background_corner_radius = 0x7f070125;
    public static final int design_snackbar_elevation = 0x7f070126;
    public static final int design_snackbar_extra_spacing_horizontal = 0x7f070127;
    public static final int design_snackbar_max_width = 0x7f070128;
    public static final int design_snackbar_min_width = 0x7f070129;
    public static final int design_snackbar_padding_horizontal = 0x7f07012a;
    public static final int design_snackbar_padding_vertical = 0x7f07012b;
    public static final int design_snackbar_padding_vertical_2lines = 0x7f07012c;
    public static final int design_snackbar_text_size = 0x7f07012d;
    public static final int design_tab_max_width = 0x7f07012e;
    public static final int design_tab_scrollable_min_width = 0x7f07012f;
    public static final int design_tab_text_size = 0x7f070130;
    public static final int design_tab_text_size_2line = 0x7f070131;
    public static final int design_textinput_caption_translate_y = 0x7f070132;
    /**
     * This pair sorts after design_ because d-e is followed by d-i, and its values, 0x7f070134 and
     * 0x7f070135, likewise come after the last design_ value, 0x7f070132.
     */
    public static final int disabled_alpha_material_dark = 0x7f070134;
    public static final int disabled_alpha_material_light = 0x7f070135;
    /**
     * The fastscroll_ fields jump from 0x7f070135 to 0x7f07015e, which is 2131165534 in decimal.
     * After that they step by 1 through 0x7f070160.
     */
    public static final int fastscroll_default_thickness = 0x7f07015e;
    public static final int fastscroll_margin = 0x7f07015f;
    public static final int fastscroll_minimum_range = 0x7f070160;
    /**
     * The names in this run beginning with highlight_ and hint_ hold the seven values 0x7f070163
     * to 0x7f070169 without a break. This keeps alphabetical and numeric order together.
     */
    public static final int highlight_alpha_material_colored = 0x7f070163;
    public static final int highlight_alpha_material_dark = 0x7f070164;
    public static final int highlight_alpha_material_light = 0x7f070165;
    public static final int hint_alpha_material_dark = 0x7f070166;
    public static final int hint_alpha_material_light = 0x7f070167;
    public static final int hint_pressed_alpha_material_dark = 0x7f070168;
    public static final int hint_pressed_alpha_material_light = 0x7f070169;
    /**
     * The item_touch_helper_ fields take 0x7f070174 to 0x7f070176. The step from 0x7f070169 shows
     * once more that the gap between groups varies.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame = 0x7f070174;
    public static final int item_touch_helper_swipe_escape_max_velocity = 0x7f070175;
    public static final int item_touch_helper_swipe_escape_velocity = 0x7f070176;
    /**
     * The material_ fields begin at 0x7f070233, which is 2131165747 in decimal. Within this short
     * run, 0x7f070233 is followed by 0x7f070235, and 0x7f070236 is followed by 0x7f070243, so even
     * names that sort next to each other can skip values.
     */
    public static final int material_emphasis_disabled = 0x7f070233;
    public static final int material_emphasis_high_type = 0x7f070235;
    public static final int material_emphasis_medium = 0x7f070236;
    public static final int material_text_view_test_line_height = 0x7f070243;
    public static final int material_text_view_test_line_height_override = 0x7f070244;
    /**
     * The mtrl_ prefix starts the longest run of names, from 0x7f070260 (2131165792 in decimal) up
     * to 0x7f070321. Order is still kept inside it: each later name in alphabetical order has a
     * larger value.
     */
    public static final int mtrl_alert_dialog_background_inset_bottom = 0x7f070260;
    public static final int mtrl_alert_dialog_background_inset_end = 0x7f070261;
    public static final int mtrl_alert_dialog_background_inset_start = 0x7f070262;
    public static final int mtrl_alert_dialog_background_inset_top = 0x7f070263;
    public static final int mtrl_alert_dialog_picker_background_inset = 0x7f070264;
    public static final int mtrl_badge_horizontal_edge_offset = 0x7f070265;
    public static final int mtrl_badge_long_text_horizontal_padding = 0x7f070266;
    public static final int mtrl_badge_radius = 0x7f070267;
    public static final int mtrl_badge_text_horizontal_edge_offset = 0x7f070268;
    public static final int mtrl_badge_text_size = 0x7f070269;
    /**
     * The value here is 0x7f07026c, while the previous field holds 0x7f070269, so the step is 3.
     */
    public static final int mtrl_badge_with_text_radius = 0x7f07026c;
    public static final int mtrl_bottomappbar_fabOffsetEndMode = 0x7f07026d;
    public static final int mtrl_bottomappbar_fab_bottom_margin = 0x7f07026e;
    public static final int mtrl_bottomappbar_fab_cradle_margin = 0x7f07026f;
    public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius = 0x7f070270;
    public static final int mtrl_bottomappbar_fab_cradle_vertical_offset = 0x7f070271;
    public static final int mtrl_bottomappbar_height = 0x7f070272;
    public static final int mtrl_btn_corner_radius = 0x7f070273;
    public static final int mtrl_btn_dialog_btn_min_width = 0x7f070274;
    public static final int mtrl_btn_disabled_elevation = 0x7f070275;
    public static final int mtrl_btn_disabled_z = 0x7f070276;
    public static final int mtrl_btn_elevation = 0x7f070277;
    public static final int mtrl_btn_focused_z = 0x7f070278;
    public static final int mtrl_btn_hovered_z = 0x7f070279;
    public static final int mtrl_btn_icon_btn_padding_left = 0x7f07027a;
    public static final int mtrl_btn_icon_padding = 0x7f07027b;
    public static final int mtrl_btn_inset = 0x7f07027c;
    public static final int mtrl_btn_letter_spacing = 0x7f07027d;
    /**
     * This field, 0x7f07027f, follows 0x7f07027d, a step of 2. Here "padding_bottom" sorts before
     * "padding_left", and the values keep that order.
     */
    public static final int mtrl_btn_padding_bottom = 0x7f07027f;
    public static final int mtrl_btn_padding_left = 0x7f070280;
    public static final int mtrl_btn_padding_right = 0x7f070281;
    public static final int mtrl_btn_padding_top = 0x7f070282;
    public static final int mtrl_btn_pressed_z = 0x7f070283;
    public static final int mtrl_btn_stroke_size = 0x7f070285;
    public static final int mtrl_btn_text_btn_icon_padding = 0x7f070286;
    public static final int mtrl_btn_text_btn_padding_left = 0x7f070287;
    public static final int mtrl_btn_text_btn_padding_right = 0x7f070288;
    public static final int mtrl_btn_text_size = 0x7f070289;
    public static final int mtrl_btn_z = 0x7f07028a;
    /**
     * The mtrl_calendar_ fields hold a run of 0x7f07028c to 0x7f0702b4 in steps of 1, so a field
     * added in the middle of this run would have to displace the values after it to keep the
     * ascending order.
     */
    public static final int mtrl_calendar_action_height = 0x7f07028c;
    public static final int mtrl_calendar_action_padding = 0x7f07028d;
    public static final int mtrl_calendar_bottom_padding = 0x7f07028e;
    public static final int mtrl_calendar_content_padding = 0x7f07028f;
    public static final int mtrl_calendar_day_corner = 0x7f070290;
    public static final int mtrl_calendar_day_height = 0x7f070291;
    public static final int mtrl_calendar_day_horizontal_padding = 0x7f070292;
    public static final int mtrl_calendar_day_today_stroke = 0x7f070293;
    public static final int mtrl_calendar_day_vertical_padding = 0x7f070294;
    public static final int mtrl_calendar_day_width = 0x7f070295;
    public static final int mtrl_calendar_days_of_week_height = 0x7f070296;
    public static final int mtrl_calendar_dialog_background_inset = 0x7f070297;
    public static final int mtrl_calendar_header_content_padding = 0x7f070298;
    public static final int mtrl_calendar_header_content_padding_fullscreen = 0x7f070299;
    public static final int mtrl_calendar_header_divider_thickness = 0x7f07029a;
    public static final int mtrl_calendar_header_height = 0x7f07029b;
    public static final int mtrl_calendar_header_height_fullscreen = 0x7f07029c;
    public static final int mtrl_calendar_header_selection_line_height = 0x7f07029d;
    public static final int mtrl_calendar_header_text_padding = 0x7f07029e;
    public static final int mtrl_calendar_header_toggle_margin_bottom = 0x7f07029f;
    public static final int mtrl_calendar_header_toggle_margin_top = 0x7f0702a0;
    public static final int mtrl_calendar_landscape_header_width = 0x7f0702a1;
    public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis = 0x7f0702a2;
    public static final int mtrl_calendar_month_horizontal_padding = 0x7f0702a3;
    public static final int mtrl_calendar_month_vertical_padding = 0x7f0702a4;
    public static final int mtrl_calendar_navigation_bottom_padding = 0x7f0702a5;
    public static final int mtrl_calendar_navigation_height = 0x7f0702a6;
    public static final int mtrl_calendar_navigation_top_padding = 0x7f0702a7;
    public static final int mtrl_calendar_pre_l_text_clip_padding = 0x7f0702a8;
    public static final int mtrl_calendar_selection_baseline_to_top_fullscreen = 0x7f0702a9;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom = 0x7f0702aa;
    public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen = 0x7f0702ab;
    public static final int mtrl_calendar_selection_text_baseline_to_top = 0x7f0702ac;
    public static final int mtrl_calendar_text_input_padding_top = 0x7f0702ad;
    public static final int mtrl_calendar_title_baseline_to_top = 0x7f0702ae;
    public static final int mtrl_calendar_title_baseline_to_top_fullscreen = 0x7f0702af;
    public static final int mtrl_calendar_year_corner = 0x7f0702b0;
    public static final int mtrl_calendar_year_height = 0x7f0702b1;
    public static final int mtrl_calendar_year_horizontal_padding = 0x7f0702b2;
    public static final int mtrl_calendar_year_vertical_padding = 0x7f0702b3;
    public static final int mtrl_calendar_year_width = 0x7f0702b4;
    public static final int mtrl_card_checked_icon_margin = 0x7f0702b5;
    public static final int mtrl_card_checked_icon_size = 0x7f0702b6;
    public static final int mtrl_card_corner_radius = 0x7f0702b7;
    public static final int mtrl_card_dragged_z = 0x7f0702b8;
    public static final int mtrl_card_elevation = 0x7f0702b9;
    public static final int mtrl_card_spacing = 0x7f0702ba;
    public static final int mtrl_chip_pressed_translation_z = 0x7f0702bb;
    public static final int mtrl_chip_text_size = 0x7f0702bc;
    public static final int mtrl_exposed_dropdown_menu_popup_elevation = 0x7f0702bd;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset = 0x7f0702be;
    public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding = 0x7f0702bf;
    public static final int mtrl_extended_fab_bottom_padding = 0x7f0702c0;
    public static final int mtrl_extended_fab_corner_radius = 0x7f0702c1;
    public static final int mtrl_extended_fab_disabled_elevation = 0x7f0702c2;
    public static final int mtrl_extended_fab_disabled_translation_z = 0x7f0702c3;
    public static final int mtrl_extended_fab_elevation = 0x7f0702c4;
    public static final int mtrl_extended_fab_end_padding = 0x7f0702c5;
    public static final int mtrl_extended_fab_end_padding_icon = 0x7f0702c6;
    public static final int mtrl_extended_fab_icon_size = 0x7f0702c7;
    public static final int mtrl_extended_fab_icon_text_spacing = 0x7f0702c8;
    public static final int mtrl_extended_fab_min_height = 0x7f0702c9;
    public static final int mtrl_extended_fab_min_width = 0x7f0702ca;
    public static final int mtrl_extended_fab_start_padding = 0x7f0702cb;
    public static final int mtrl_extended_fab_start_padding_icon = 0x7f0702cc;
    public static final int mtrl_extended_fab_top_padding = 0x7f0702cd;
    public static final int mtrl_extended_fab_translation_z_base = 0x7f0702ce;
    public static final int mtrl_extended_fab_translation_z_hovered_focused = 0x7f0702cf;
    public static final int mtrl_extended_fab_translation_z_pressed = 0x7f0702d0;
    public static final int mtrl_fab_elevation = 0x7f0702d1;
    public static final int mtrl_fab_min_touch_target = 0x7f0702d2;
    public static final int mtrl_fab_translation_z_hovered_focused = 0x7f0702d3;
    public static final int mtrl_fab_translation_z_pressed = 0x7f0702d4;
    /**
     * The high_ripple_ and low_ripple_ fields hold the eight values 0x7f0702d5 to 0x7f0702dd in
     * steps of 1, even though "large_touch_target" sorts between the two sets and takes
     * 0x7f0702d9.
     */
    public static final int mtrl_high_ripple_default_alpha = 0x7f0702d5;
    public static final int mtrl_high_ripple_focused_alpha = 0x7f0702d6;
    public static final int mtrl_high_ripple_hovered_alpha = 0x7f0702d7;
    public static final int mtrl_high_ripple_pressed_alpha = 0x7f0702d8;
    public static final int mtrl_large_touch_target = 0x7f0702d9;
    public static final int mtrl_low_ripple_default_alpha = 0x7f0702da;
    public static final int mtrl_low_ripple_focused_alpha = 0x7f0702db;
    public static final int mtrl_low_ripple_hovered_alpha = 0x7f0702dc;
    public static final int mtrl_low_ripple_pressed_alpha = 0x7f0702dd;
    public static final int mtrl_min_touch_target_size = 0x7f0702de;
    public static final int mtrl_navigation_elevation = 0x7f0702e1;
    public static final int mtrl_navigation_item_horizontal_padding = 0x7f0702e2;
    public static final int mtrl_navigation_item_icon_padding = 0x7f0702e3;
    public static final int mtrl_navigation_item_icon_size = 0x7f0702e4;
    public static final int mtrl_navigation_item_shape_horizontal_margin = 0x7f0702e5;
    public static final int mtrl_navigation_item_shape_vertical_margin = 0x7f0702e6;
    /**
     * The mtrl_shape_ fields begin at 0x7f0702fe after a jump from 0x7f0702e6. The "large",
     * "medium" and "small" names keep alphabetical order, so large holds the lowest of the three
     * values.
     */
    public static final int mtrl_shape_corner_size_large_component = 0x7f0702fe;
    public static final int mtrl_shape_corner_size_medium_component = 0x7f0702ff;
    public static final int mtrl_shape_corner_size_small_component = 0x7f070300;
    public static final int mtrl_slider_halo_radius = 0x7f070301;
    public static final int mtrl_slider_label_padding = 0x7f070302;
    public static final int mtrl_slider_label_radius = 0x7f070303;
    public static final int mtrl_slider_label_square_side = 0x7f070304;
    public static final int mtrl_slider_thumb_elevation = 0x7f070305;
    public static final int mtrl_slider_thumb_radius = 0x7f070306;
    public static final int mtrl_slider_track_height = 0x7f070307;
    public static final int mtrl_slider_track_side_padding = 0x7f070308;
    public static final int mtrl_slider_track_top = 0x7f070309;
    public static final int mtrl_slider_widget_height = 0x7f07030a;
    public static final int mtrl_snackbar_action_text_color_alpha = 0x7f07030b;
    public static final int mtrl_snackbar_background_corner_radius = 0x7f07030c;
    public static final int mtrl_snackbar_background_overlay_color_alpha = 0x7f07030d;
    public static final int mtrl_snackbar_margin = 0x7f07030e;
    /**
     * This step, from 0x7f07030e to 0x7f070311, is 3. The field that follows continues in steps of
     * 1 up to 0x7f070321.
     */
    public static final int mtrl_switch_thumb_elevation = 0x7f070311;
    public static final int mtrl_textinput_box_corner_radius_medium = 0x7f070312;
    public static final int mtrl_textinput_box_corner_radius_small = 0x7f070313;
    public static final int mtrl_textinput_box_label_cutout_padding = 0x7f070314;
    public static final int mtrl_textinput_box_stroke_width_default = 0x7f070315;
    public static final int mtrl_textinput_box_stroke_width_focused = 0x7f070316;
    public static final int mtrl_textinput_counter_margin_start = 0x7f070317;
    public static final int mtrl_textinput_end_icon_margin_start = 0x7f070318;
    public static final int mtrl_textinput_outline_box_expanded_padding = 0x7f070319;
    public static final int mtrl_textinput_start_icon_margin_end = 0x7f07031a;
    public static final int mtrl_toolbar_default_height = 0x7f07031b;
    public static final int mtrl_tooltip_arrowSize = 0x7f07031c;
    public static final int mtrl_tooltip_cornerSize = 0x7f07031d;
    public static final int mtrl_tooltip_minHeight = 0x7f07031e;
    public static final int mtrl_tooltip_minWidth = 0x7f07031f;
    public static final int mtrl_tooltip_padding = 0x7f070320;
    public static final int mtrl_transition_shared_axis_slide_distance = 0x7f070321;
    /**
     * The notification_ run begins at 0x7f070325, which is 2131165989 in decimal. It holds fifteen
     * values in steps of 1, ending at 0x7f070333.
     */
    public static final int notification_action_icon_size = 0x7f070325;
    public static final int notification_action_text_size = 0x7f070326;
    public static final int notification_big_circle_margin = 0x7f070327;
    public static final int notification_content_margin_start = 0x7f070328;
    public static final int notification_large_icon_height = 0x7f070329;
    public static final int notification_large_icon_width = 0x7f07032a;
    public static final int notification_main_column_padding_top = 0x7f07032b;
    public static final int notification_media_narrow_margin = 0x7f07032c;
    public static final int notification_right_icon_size = 0x7f07032d;
    public static final int notification_right_side_padding_top = 0x7f07032e;
    public static final int notification_small_icon_background_padding = 0x7f07032f;
    public static final int notification_small_icon_size_as_large = 0x7f070330;
    public static final int notification_subtext_size = 0x7f070331;
    public static final int notification_top_pad = 0x7f070332;
    public static final int notification_top_pad_large_text = 0x7f070333;
    /**
     * This name starts with test_ but is declared exactly like the other fields and is readable
     * everywhere. Its value is 0x7f0703f3, which is 2131166195 in decimal.
     */
    public static final int test_mtrl_calendar_day_cornerSize = 0x7f0703f3;
    /**
     * The tooltip_ fields close the class with eight values, 0x7f070400 to 0x7f070407, in steps of
     * 1.
     */
    public static final int tooltip_corner_radius = 0x7f070400;
    public static final int tooltip_horizontal_padding = 0x7f070401;
    public static final int tooltip_margin = 0x7f070402;
    public static final int tooltip_precise_anchor_extra_offset = 0x7f070403;
    public static final int tooltip_precise_anchor_threshold = 0x7f070404;
    public static final int tooltip_vertical_padding = 0x7f070405;
    public static final int tooltip_y_offset_non_touch = 0x7f070406;
    /**
     * This last field holds the largest value in the class, 0x7f070407, which is 2131166215 in
     * decimal. Every field value therefore lies between 0x7f070063 and this one. Changing any
     * value here affects already-compiled readers only after they are recompiled, because each has
     * its own inlined copy.
     */
    public static final int tooltip_y_offset_touch = 0x7f070407;
}
