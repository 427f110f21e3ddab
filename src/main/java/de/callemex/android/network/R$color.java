/*
 * Maps 654 fixed names to int color resource identifiers, held as public static final fields of a
 * class that can be neither instantiated nor subclassed. No code runs here; the class is only a
 * table of names and numbers. Every value has the high half 0x7f06. When the fields are sorted by
 * name in ASCII string order, their values rise strictly, so no two names share a number. Between
 * the lowest and highest entries, 230 numbers have no field, so a value cannot be worked out by
 * counting fields.
 */
package de.callemex.android.network;

/**
 * Declared final, with only a private constructor, so the constants are read statically and never
 * through an instance. The dollar sign is part of this top-level class's own name, so Java source
 * refers to the fields as R$color.name. Writing R.color.name would look for a nested class color
 * inside some class R, which is a different type.
 */
public final class R$color {
    /**
     * The lowest value in the table is 0x7f060002, which is 2130706432 + 393216 + 2 = 2131099650
     * in decimal, the form Integer.toString prints. The high byte 0x7f is below 0x80, and the
     * highest value is 0x7f060375. So every value here is a positive int and needs no sign
     * handling when widened to long or compared.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f060002;
    /**
     * Each field is a constant variable set from a constant expression, so javac copies the number
     * into every class that reads it. A changed value here has no effect on already-compiled
     * callers until they are rebuilt. This is also why these names may appear as switch case
     * labels or annotation arguments.
     */
    public static final int abc_background_cache_hint_selector_material_light = 0x7f060003;
    public static final int abc_btn_colored_borderless_text_material = 0x7f060004;
    public static final int abc_btn_colored_text_material = 0x7f060005;
    /**
     * Values rise strictly in name order, so any number maps back to at most one field in this
     * class. The class has no lookup method, so turning a name string into its value needs
     * reflection such as R$color.class.getField(name).getInt(null), which throws
     * NoSuchFieldException for a name not declared here.
     */
    public static final int abc_color_highlight_material = 0x7f060006;
    public static final int abc_decor_view_status_guard = 0x7f060007;
    public static final int abc_decor_view_status_guard_light = 0x7f060008;
    public static final int abc_hint_foreground_material_dark = 0x7f060009;
    public static final int abc_hint_foreground_material_light = 0x7f06000a;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f06000b;
    public static final int abc_primary_text_disable_only_material_light = 0x7f06000c;
    public static final int abc_primary_text_material_dark = 0x7f06000d;
    public static final int abc_primary_text_material_light = 0x7f06000e;
    /**
     * abc_search_url_text at 0x7f06000f comes before its _normal, _pressed and _selected variants
     * (0x7f060010 to 0x7f060012), because a name that is a prefix of another sorts first. The
     * three variants then follow in letter order.
     */
    public static final int abc_search_url_text = 0x7f06000f;
    public static final int abc_search_url_text_normal = 0x7f060010;
    public static final int abc_search_url_text_pressed = 0x7f060011;
    public static final int abc_search_url_text_selected = 0x7f060012;
    public static final int abc_secondary_text_material_dark = 0x7f060013;
    public static final int abc_secondary_text_material_light = 0x7f060014;
    public static final int abc_tint_btn_checkable = 0x7f060015;
    public static final int abc_tint_default = 0x7f060016;
    public static final int abc_tint_edittext = 0x7f060017;
    public static final int abc_tint_seek_thumb = 0x7f060018;
    public static final int abc_tint_spinner = 0x7f060019;
    public static final int abc_tint_switch_track = 0x7f06001a;
    public static final int accent_material_dark = 0x7f06001b;
    public static final int accent_material_light = 0x7f06001c;
    /**
     * accent_material_light holds 0x7f06001c and this field holds 0x7f06001f, so 0x7f06001d and
     * 0x7f06001e belong to no field here. A value worked out by counting fields from the top would
     * already be off by two at this point.
     */
    public static final int androidx_core_ripple_material_light = 0x7f06001f;
    public static final int androidx_core_secondary_text_default_material_light = 0x7f060020;
    /**
     * The five constants below run without a gap from 0x7f060024 to 0x7f060028, after three
     * numbers (0x7f060021 to 0x7f060023) that have no field. The name ending in _hex_5 sorts right
     * after its base name, because the base name is its prefix.
     */
    public static final int apple_green_500 = 0x7f060024;
    public static final int apple_green_500_hex_5 = 0x7f060025;
    public static final int apple_green_600 = 0x7f060026;
    public static final int apple_green_700 = 0x7f060027;
    public static final int apple_green_800 = 0x7f060028;
    /**
     * Four numbers, 0x7f060029 to 0x7f06002c, are skipped before this pair. In each pair of names
     * that differ only by a final _dark or _light, the _dark name is exactly one lower, as here:
     * 0x7f06002d and 0x7f06002e.
     */
    public static final int background_floating_material_dark = 0x7f06002d;
    public static final int background_floating_material_light = 0x7f06002e;
    public static final int background_material_dark = 0x7f06002f;
    public static final int background_material_light = 0x7f060030;
    /**
     * bildberry_500 and black take the adjacent values 0x7f060031 and 0x7f060032. The five numbers
     * 0x7f060033 to 0x7f060037 that follow have no field before the bright_foreground group
     * begins.
     */
    public static final int bildberry_500 = 0x7f060031;
    public static final int black = 0x7f060032;
    /**
     * From here to checkbox_themeable_attribute_color the numbers have no gap: 0x7f060038 to
     * 0x7f060048 is 17 values for 17 fields in a row, split by prefix group as 6 + 4 + 2 + 4 + 1.
     */
    public static final int bright_foreground_disabled_material_dark = 0x7f060038;
    public static final int bright_foreground_disabled_material_light = 0x7f060039;
    public static final int bright_foreground_inverse_material_dark = 0x7f06003a;
    public static final int bright_foreground_inverse_material_light = 0x7f06003b;
    public static final int bright_foreground_material_dark = 0x7f06003c;
    public static final int bright_foreground_material_light = 0x7f06003d;
    public static final int browser_actions_bg_grey = 0x7f06003e;
    public static final int browser_actions_divider_color = 0x7f06003f;
    public static final int browser_actions_text_color = 0x7f060040;
    public static final int browser_actions_title_color = 0x7f060041;
    public static final int button_material_dark = 0x7f060042;
    public static final int button_material_light = 0x7f060043;
    public static final int cardview_dark_background = 0x7f060044;
    public static final int cardview_light_background = 0x7f060045;
    public static final int cardview_shadow_end_color = 0x7f060046;
    public static final int cardview_shadow_start_color = 0x7f060047;
    public static final int checkbox_themeable_attribute_color = 0x7f060048;
    /**
     * colorAccent takes 0x7f06004a, one past the skipped 0x7f060049. Its mixed case is kept
     * exactly. In ASCII order 'o' follows 'h', which places it after
     * checkbox_themeable_attribute_color, and colorPrimary comes before colorPrimaryDark because
     * it is that name's prefix.
     */
    public static final int colorAccent = 0x7f06004a;
    public static final int colorPrimary = 0x7f06004b;
    public static final int colorPrimaryDark = 0x7f06004c;
    /**
     * colorPrimaryDark is 0x7f06004c and this field is 0x7f06007e, so 0x7e - 0x4c - 1 = 49 numbers
     * between them have no field. This is the widest skip in the first part of the table.
     */
    public static final int design_bottom_navigation_shadow_color = 0x7f06007e;
    public static final int design_box_stroke_color = 0x7f06007f;
    /**
     * The thirteen design_dark_default_color_* constants fill 0x7f060080 to 0x7f06008c without a
     * gap. The thirteen design_default_color_* names that follow repeat the same suffixes in the
     * same order.
     */
    public static final int design_dark_default_color_background = 0x7f060080;
    public static final int design_dark_default_color_error = 0x7f060081;
    public static final int design_dark_default_color_on_background = 0x7f060082;
    public static final int design_dark_default_color_on_error = 0x7f060083;
    public static final int design_dark_default_color_on_primary = 0x7f060084;
    public static final int design_dark_default_color_on_secondary = 0x7f060085;
    public static final int design_dark_default_color_on_surface = 0x7f060086;
    public static final int design_dark_default_color_primary = 0x7f060087;
    public static final int design_dark_default_color_primary_dark = 0x7f060088;
    public static final int design_dark_default_color_primary_variant = 0x7f060089;
    public static final int design_dark_default_color_secondary = 0x7f06008a;
    public static final int design_dark_default_color_secondary_variant = 0x7f06008b;
    public static final int design_dark_default_color_surface = 0x7f06008c;
    /**
     * Each design_default_color_* value is exactly 13 above the design_dark_default_color_* value
     * with the same suffix. For example, background gives 0x7f06008d - 0x7f060080 = 0xd, and
     * surface gives 0x7f060099 - 0x7f06008c = 0xd. The offset holds only for the names as they
     * stand and would shift if either set gained or lost a name.
     */
    public static final int design_default_color_background = 0x7f06008d;
    public static final int design_default_color_error = 0x7f06008e;
    public static final int design_default_color_on_background = 0x7f06008f;
    public static final int design_default_color_on_error = 0x7f060090;
    public static final int design_default_color_on_primary = 0x7f060091;
    public static final int design_default_color_on_secondary = 0x7f060092;
    public static final int design_default_color_on_surface = 0x7f060093;
    public static final int design_default_color_primary = 0x7f060094;
    public static final int design_default_color_primary_dark = 0x7f060095;
    public static final int design_default_color_primary_variant = 0x7f060096;
    public static final int design_default_color_secondary = 0x7f060097;
    public static final int design_default_color_secondary_variant = 0x7f060098;
    public static final int design_default_color_surface = 0x7f060099;
    public static final int design_error = 0x7f06009a;
    public static final int design_fab_shadow_end_color = 0x7f06009b;
    public static final int design_fab_shadow_mid_color = 0x7f06009c;
    public static final int design_fab_shadow_start_color = 0x7f06009d;
    public static final int design_fab_stroke_end_inner_color = 0x7f06009e;
    public static final int design_fab_stroke_end_outer_color = 0x7f06009f;
    public static final int design_fab_stroke_top_inner_color = 0x7f0600a0;
    public static final int design_fab_stroke_top_outer_color = 0x7f0600a1;
    public static final int design_icon_tint = 0x7f0600a2;
    public static final int design_snackbar_background_color = 0x7f0600a3;
    public static final int dim_foreground_disabled_material_dark = 0x7f0600a4;
    public static final int dim_foreground_disabled_material_light = 0x7f0600a5;
    public static final int dim_foreground_material_dark = 0x7f0600a6;
    public static final int dim_foreground_material_light = 0x7f0600a7;
    /**
     * The two numbers 0x7f0600a8 and 0x7f0600a9 have no field before this pair. Ten more,
     * 0x7f0600ac to 0x7f0600b5, come before foreground_material_dark at 0x7f0600b6.
     */
    public static final int error_color_material_dark = 0x7f0600aa;
    public static final int error_color_material_light = 0x7f0600ab;
    public static final int foreground_material_dark = 0x7f0600b6;
    public static final int foreground_material_light = 0x7f0600b7;
    public static final int highlighted_text_material_dark = 0x7f0600ba;
    public static final int highlighted_text_material_light = 0x7f0600bb;
    /**
     * image_background at 0x7f0600bd sits between two skips: 0x7f0600bc before it, and the ten
     * numbers 0x7f0600be to 0x7f0600c7 after it. That is why the m3_ names that follow start at
     * 0x7f0600c8.
     */
    public static final int image_background = 0x7f0600bd;
    /**
     * From here through material_timepicker_modebutton_tint the values run from 0x7f0600c8 to
     * 0x7f06026d with no gap, which is 0x26d - 0xc8 + 1 = 422 numbers for 422 fields in a row.
     * Within this stretch, a field's value is 0x7f0600c8 plus its position counted from zero.
     */
    public static final int m3_appbar_overlay_color = 0x7f0600c8;
    public static final int m3_assist_chip_icon_tint_color = 0x7f0600c9;
    public static final int m3_assist_chip_stroke_color = 0x7f0600ca;
    public static final int m3_button_background_color_selector = 0x7f0600cb;
    public static final int m3_button_foreground_color_selector = 0x7f0600cc;
    public static final int m3_button_outline_color_selector = 0x7f0600cd;
    public static final int m3_button_ripple_color = 0x7f0600ce;
    public static final int m3_button_ripple_color_selector = 0x7f0600cf;
    public static final int m3_calendar_item_disabled_text = 0x7f0600d0;
    public static final int m3_calendar_item_stroke_color = 0x7f0600d1;
    public static final int m3_card_foreground_color = 0x7f0600d2;
    public static final int m3_card_ripple_color = 0x7f0600d3;
    public static final int m3_card_stroke_color = 0x7f0600d4;
    public static final int m3_chip_assist_text_color = 0x7f0600d5;
    public static final int m3_chip_background_color = 0x7f0600d6;
    public static final int m3_chip_ripple_color = 0x7f0600d7;
    public static final int m3_chip_stroke_color = 0x7f0600d8;
    public static final int m3_chip_text_color = 0x7f0600d9;
    public static final int m3_dark_default_color_primary_text = 0x7f0600da;
    public static final int m3_dark_default_color_secondary_text = 0x7f0600db;
    public static final int m3_dark_highlighted_text = 0x7f0600dc;
    public static final int m3_dark_hint_foreground = 0x7f0600dd;
    public static final int m3_dark_primary_text_disable_only = 0x7f0600de;
    public static final int m3_default_color_primary_text = 0x7f0600df;
    public static final int m3_default_color_secondary_text = 0x7f0600e0;
    /**
     * The five m3_dynamic_dark_* text constants match the five m3_dark_* ones by suffix at an
     * offset of 7. For example, 0x7f0600e1 - 0x7f0600da = 7 for default_color_primary_text. Two
     * m3_default_color_* names sort between the two groups, because "de" follows "da" and comes
     * before "dy".
     */
    public static final int m3_dynamic_dark_default_color_primary_text = 0x7f0600e1;
    public static final int m3_dynamic_dark_default_color_secondary_text = 0x7f0600e2;
    public static final int m3_dynamic_dark_highlighted_text = 0x7f0600e3;
    public static final int m3_dynamic_dark_hint_foreground = 0x7f0600e4;
    public static final int m3_dynamic_dark_primary_text_disable_only = 0x7f0600e5;
    public static final int m3_dynamic_default_color_primary_text = 0x7f0600e6;
    public static final int m3_dynamic_default_color_secondary_text = 0x7f0600e7;
    public static final int m3_dynamic_highlighted_text = 0x7f0600e8;
    public static final int m3_dynamic_hint_foreground = 0x7f0600e9;
    public static final int m3_dynamic_primary_text_disable_only = 0x7f0600ea;
    public static final int m3_elevated_chip_background_color = 0x7f0600eb;
    public static final int m3_highlighted_text = 0x7f0600ec;
    public static final int m3_hint_foreground = 0x7f0600ed;
    public static final int m3_navigation_bar_item_with_indicator_icon_tint = 0x7f0600ee;
    public static final int m3_navigation_bar_item_with_indicator_label_tint = 0x7f0600ef;
    public static final int m3_navigation_bar_ripple_color_selector = 0x7f0600f0;
    public static final int m3_navigation_item_background_color = 0x7f0600f1;
    public static final int m3_navigation_item_icon_tint = 0x7f0600f2;
    public static final int m3_navigation_item_ripple_color = 0x7f0600f3;
    public static final int m3_navigation_item_text_color = 0x7f0600f4;
    public static final int m3_popupmenu_overlay_color = 0x7f0600f5;
    public static final int m3_primary_text_disable_only = 0x7f0600f6;
    public static final int m3_radiobutton_ripple_tint = 0x7f0600f7;
    /**
     * m3_ref_palette_black at 0x7f0600f8 sorts ahead of the _dynamic_ names because 'b' comes
     * before 'd'. Its partner m3_ref_palette_white lands after every tone entry, at 0x7f060188.
     */
    public static final int m3_ref_palette_black = 0x7f0600f8;
    /**
     * The dynamic reference palette fills 0x7f0600f9 to 0x7f060139, which is 0x40 + 1 = 65 values:
     * five families of thirteen tones each. Tones follow string order, not numeric order, so 100
     * comes third (0, 10, 100, 20, ...). Digits sort before '_', so every neutral tone comes
     * before any neutral_variant one.
     */
    public static final int m3_ref_palette_dynamic_neutral0 = 0x7f0600f9;
    public static final int m3_ref_palette_dynamic_neutral10 = 0x7f0600fa;
    public static final int m3_ref_palette_dynamic_neutral100 = 0x7f0600fb;
    public static final int m3_ref_palette_dynamic_neutral20 = 0x7f0600fc;
    public static final int m3_ref_palette_dynamic_neutral30 = 0x7f0600fd;
    public static final int m3_ref_palette_dynamic_neutral40 = 0x7f0600fe;
    public static final int m3_ref_palette_dynamic_neutral50 = 0x7f0600ff;
    public static final int m3_ref_palette_dynamic_neutral60 = 0x7f060100;
    public static final int m3_ref_palette_dynamic_neutral70 = 0x7f060101;
    public static final int m3_ref_palette_dynamic_neutral80 = 0x7f060102;
    public static final int m3_ref_palette_dynamic_neutral90 = 0x7f060103;
    public static final int m3_ref_palette_dynamic_neutral95 = 0x7f060104;
    public static final int m3_ref_palette_dynamic_neutral99 = 0x7f060105;
    public static final int m3_ref_palette_dynamic_neutral_variant0 = 0x7f060106;
    public static final int m3_ref_palette_dynamic_neutral_variant10 = 0x7f060107;
    public static final int m3_ref_palette_dynamic_neutral_variant100 = 0x7f060108;
    public static final int m3_ref_palette_dynamic_neutral_variant20 = 0x7f060109;
    public static final int m3_ref_palette_dynamic_neutral_variant30 = 0x7f06010a;
    public static final int m3_ref_palette_dynamic_neutral_variant40 = 0x7f06010b;
    public static final int m3_ref_palette_dynamic_neutral_variant50 = 0x7f06010c;
    public static final int m3_ref_palette_dynamic_neutral_variant60 = 0x7f06010d;
    public static final int m3_ref_palette_dynamic_neutral_variant70 = 0x7f06010e;
    public static final int m3_ref_palette_dynamic_neutral_variant80 = 0x7f06010f;
    public static final int m3_ref_palette_dynamic_neutral_variant90 = 0x7f060110;
    public static final int m3_ref_palette_dynamic_neutral_variant95 = 0x7f060111;
    public static final int m3_ref_palette_dynamic_neutral_variant99 = 0x7f060112;
    public static final int m3_ref_palette_dynamic_primary0 = 0x7f060113;
    public static final int m3_ref_palette_dynamic_primary10 = 0x7f060114;
    public static final int m3_ref_palette_dynamic_primary100 = 0x7f060115;
    public static final int m3_ref_palette_dynamic_primary20 = 0x7f060116;
    public static final int m3_ref_palette_dynamic_primary30 = 0x7f060117;
    public static final int m3_ref_palette_dynamic_primary40 = 0x7f060118;
    public static final int m3_ref_palette_dynamic_primary50 = 0x7f060119;
    public static final int m3_ref_palette_dynamic_primary60 = 0x7f06011a;
    public static final int m3_ref_palette_dynamic_primary70 = 0x7f06011b;
    public static final int m3_ref_palette_dynamic_primary80 = 0x7f06011c;
    public static final int m3_ref_palette_dynamic_primary90 = 0x7f06011d;
    public static final int m3_ref_palette_dynamic_primary95 = 0x7f06011e;
    public static final int m3_ref_palette_dynamic_primary99 = 0x7f06011f;
    public static final int m3_ref_palette_dynamic_secondary0 = 0x7f060120;
    public static final int m3_ref_palette_dynamic_secondary10 = 0x7f060121;
    public static final int m3_ref_palette_dynamic_secondary100 = 0x7f060122;
    public static final int m3_ref_palette_dynamic_secondary20 = 0x7f060123;
    public static final int m3_ref_palette_dynamic_secondary30 = 0x7f060124;
    public static final int m3_ref_palette_dynamic_secondary40 = 0x7f060125;
    public static final int m3_ref_palette_dynamic_secondary50 = 0x7f060126;
    public static final int m3_ref_palette_dynamic_secondary60 = 0x7f060127;
    public static final int m3_ref_palette_dynamic_secondary70 = 0x7f060128;
    public static final int m3_ref_palette_dynamic_secondary80 = 0x7f060129;
    public static final int m3_ref_palette_dynamic_secondary90 = 0x7f06012a;
    public static final int m3_ref_palette_dynamic_secondary95 = 0x7f06012b;
    public static final int m3_ref_palette_dynamic_secondary99 = 0x7f06012c;
    public static final int m3_ref_palette_dynamic_tertiary0 = 0x7f06012d;
    public static final int m3_ref_palette_dynamic_tertiary10 = 0x7f06012e;
    public static final int m3_ref_palette_dynamic_tertiary100 = 0x7f06012f;
    public static final int m3_ref_palette_dynamic_tertiary20 = 0x7f060130;
    public static final int m3_ref_palette_dynamic_tertiary30 = 0x7f060131;
    public static final int m3_ref_palette_dynamic_tertiary40 = 0x7f060132;
    public static final int m3_ref_palette_dynamic_tertiary50 = 0x7f060133;
    public static final int m3_ref_palette_dynamic_tertiary60 = 0x7f060134;
    public static final int m3_ref_palette_dynamic_tertiary70 = 0x7f060135;
    public static final int m3_ref_palette_dynamic_tertiary80 = 0x7f060136;
    public static final int m3_ref_palette_dynamic_tertiary90 = 0x7f060137;
    public static final int m3_ref_palette_dynamic_tertiary95 = 0x7f060138;
    public static final int m3_ref_palette_dynamic_tertiary99 = 0x7f060139;
    /**
     * The reference palette without _dynamic_ adds an error family. It fills 0x7f06013a to
     * 0x7f060187, which is 0x4d + 1 = 78 values: six families of thirteen tones in the order
     * error, neutral, neutral_variant, primary, secondary, tertiary.
     */
    public static final int m3_ref_palette_error0 = 0x7f06013a;
    public static final int m3_ref_palette_error10 = 0x7f06013b;
    public static final int m3_ref_palette_error100 = 0x7f06013c;
    public static final int m3_ref_palette_error20 = 0x7f06013d;
    public static final int m3_ref_palette_error30 = 0x7f06013e;
    public static final int m3_ref_palette_error40 = 0x7f06013f;
    public static final int m3_ref_palette_error50 = 0x7f060140;
    public static final int m3_ref_palette_error60 = 0x7f060141;
    public static final int m3_ref_palette_error70 = 0x7f060142;
    public static final int m3_ref_palette_error80 = 0x7f060143;
    public static final int m3_ref_palette_error90 = 0x7f060144;
    public static final int m3_ref_palette_error95 = 0x7f060145;
    public static final int m3_ref_palette_error99 = 0x7f060146;
    public static final int m3_ref_palette_neutral0 = 0x7f060147;
    public static final int m3_ref_palette_neutral10 = 0x7f060148;
    public static final int m3_ref_palette_neutral100 = 0x7f060149;
    public static final int m3_ref_palette_neutral20 = 0x7f06014a;
    public static final int m3_ref_palette_neutral30 = 0x7f06014b;
    public static final int m3_ref_palette_neutral40 = 0x7f06014c;
    public static final int m3_ref_palette_neutral50 = 0x7f06014d;
    public static final int m3_ref_palette_neutral60 = 0x7f06014e;
    public static final int m3_ref_palette_neutral70 = 0x7f06014f;
    public static final int m3_ref_palette_neutral80 = 0x7f060150;
    public static final int m3_ref_palette_neutral90 = 0x7f060151;
    public static final int m3_ref_palette_neutral95 = 0x7f060152;
    public static final int m3_ref_palette_neutral99 = 0x7f060153;
    public static final int m3_ref_palette_neutral_variant0 = 0x7f060154;
    public static final int m3_ref_palette_neutral_variant10 = 0x7f060155;
    public static final int m3_ref_palette_neutral_variant100 = 0x7f060156;
    public static final int m3_ref_palette_neutral_variant20 = 0x7f060157;
    public static final int m3_ref_palette_neutral_variant30 = 0x7f060158;
    public static final int m3_ref_palette_neutral_variant40 = 0x7f060159;
    public static final int m3_ref_palette_neutral_variant50 = 0x7f06015a;
    public static final int m3_ref_palette_neutral_variant60 = 0x7f06015b;
    public static final int m3_ref_palette_neutral_variant70 = 0x7f06015c;
    public static final int m3_ref_palette_neutral_variant80 = 0x7f06015d;
    public static final int m3_ref_palette_neutral_variant90 = 0x7f06015e;
    public static final int m3_ref_palette_neutral_variant95 = 0x7f06015f;
    public static final int m3_ref_palette_neutral_variant99 = 0x7f060160;
    public static final int m3_ref_palette_primary0 = 0x7f060161;
    public static final int m3_ref_palette_primary10 = 0x7f060162;
    public static final int m3_ref_palette_primary100 = 0x7f060163;
    public static final int m3_ref_palette_primary20 = 0x7f060164;
    public static final int m3_ref_palette_primary30 = 0x7f060165;
    public static final int m3_ref_palette_primary40 = 0x7f060166;
    public static final int m3_ref_palette_primary50 = 0x7f060167;
    public static final int m3_ref_palette_primary60 = 0x7f060168;
    public static final int m3_ref_palette_primary70 = 0x7f060169;
    public static final int m3_ref_palette_primary80 = 0x7f06016a;
    public static final int m3_ref_palette_primary90 = 0x7f06016b;
    public static final int m3_ref_palette_primary95 = 0x7f06016c;
    public static final int m3_ref_palette_primary99 = 0x7f06016d;
    public static final int m3_ref_palette_secondary0 = 0x7f06016e;
    public static final int m3_ref_palette_secondary10 = 0x7f06016f;
    public static final int m3_ref_palette_secondary100 = 0x7f060170;
    public static final int m3_ref_palette_secondary20 = 0x7f060171;
    public static final int m3_ref_palette_secondary30 = 0x7f060172;
    public static final int m3_ref_palette_secondary40 = 0x7f060173;
    public static final int m3_ref_palette_secondary50 = 0x7f060174;
    public static final int m3_ref_palette_secondary60 = 0x7f060175;
    public static final int m3_ref_palette_secondary70 = 0x7f060176;
    public static final int m3_ref_palette_secondary80 = 0x7f060177;
    public static final int m3_ref_palette_secondary90 = 0x7f060178;
    public static final int m3_ref_palette_secondary95 = 0x7f060179;
    public static final int m3_ref_palette_secondary99 = 0x7f06017a;
    public static final int m3_ref_palette_tertiary0 = 0x7f06017b;
    public static final int m3_ref_palette_tertiary10 = 0x7f06017c;
    public static final int m3_ref_palette_tertiary100 = 0x7f06017d;
    public static final int m3_ref_palette_tertiary20 = 0x7f06017e;
    public static final int m3_ref_palette_tertiary30 = 0x7f06017f;
    public static final int m3_ref_palette_tertiary40 = 0x7f060180;
    public static final int m3_ref_palette_tertiary50 = 0x7f060181;
    public static final int m3_ref_palette_tertiary60 = 0x7f060182;
    public static final int m3_ref_palette_tertiary70 = 0x7f060183;
    public static final int m3_ref_palette_tertiary80 = 0x7f060184;
    public static final int m3_ref_palette_tertiary90 = 0x7f060185;
    public static final int m3_ref_palette_tertiary95 = 0x7f060186;
    public static final int m3_ref_palette_tertiary99 = 0x7f060187;
    public static final int m3_ref_palette_white = 0x7f060188;
    public static final int m3_selection_control_button_tint = 0x7f060189;
    public static final int m3_selection_control_ripple_color_selector = 0x7f06018a;
    public static final int m3_slider_active_track_color = 0x7f06018b;
    public static final int m3_slider_halo_color = 0x7f06018c;
    public static final int m3_slider_inactive_track_color = 0x7f06018d;
    public static final int m3_slider_thumb_color = 0x7f06018e;
    public static final int m3_switch_thumb_tint = 0x7f06018f;
    public static final int m3_switch_track_tint = 0x7f060190;
    /**
     * The dark system set fills 0x7f060191 to 0x7f0601aa, 26 names. Each one has a light
     * counterpart with the same suffix exactly 0x46 = 70 higher. For example, background goes from
     * 0x7f060191 to 0x7f0601d7, and tertiary_container from 0x7f0601aa to 0x7f0601f0. The gap is
     * 70 because the two 22-name dynamic sets sit between them: 26 + 22 + 22 = 70.
     */
    public static final int m3_sys_color_dark_background = 0x7f060191;
    public static final int m3_sys_color_dark_error = 0x7f060192;
    public static final int m3_sys_color_dark_error_container = 0x7f060193;
    public static final int m3_sys_color_dark_inverse_on_surface = 0x7f060194;
    public static final int m3_sys_color_dark_inverse_primary = 0x7f060195;
    public static final int m3_sys_color_dark_inverse_surface = 0x7f060196;
    public static final int m3_sys_color_dark_on_background = 0x7f060197;
    public static final int m3_sys_color_dark_on_error = 0x7f060198;
    public static final int m3_sys_color_dark_on_error_container = 0x7f060199;
    public static final int m3_sys_color_dark_on_primary = 0x7f06019a;
    public static final int m3_sys_color_dark_on_primary_container = 0x7f06019b;
    public static final int m3_sys_color_dark_on_secondary = 0x7f06019c;
    public static final int m3_sys_color_dark_on_secondary_container = 0x7f06019d;
    public static final int m3_sys_color_dark_on_surface = 0x7f06019e;
    public static final int m3_sys_color_dark_on_surface_variant = 0x7f06019f;
    public static final int m3_sys_color_dark_on_tertiary = 0x7f0601a0;
    public static final int m3_sys_color_dark_on_tertiary_container = 0x7f0601a1;
    public static final int m3_sys_color_dark_outline = 0x7f0601a2;
    public static final int m3_sys_color_dark_primary = 0x7f0601a3;
    public static final int m3_sys_color_dark_primary_container = 0x7f0601a4;
    public static final int m3_sys_color_dark_secondary = 0x7f0601a5;
    public static final int m3_sys_color_dark_secondary_container = 0x7f0601a6;
    public static final int m3_sys_color_dark_surface = 0x7f0601a7;
    public static final int m3_sys_color_dark_surface_variant = 0x7f0601a8;
    public static final int m3_sys_color_dark_tertiary = 0x7f0601a9;
    public static final int m3_sys_color_dark_tertiary_container = 0x7f0601aa;
    /**
     * The dynamic dark set has 22 names, from 0x7f0601ab to 0x7f0601c0. These are the 26 suffixes
     * of the plain set minus error, error_container, on_error and on_error_container, so those
     * four suffixes have no m3_sys_color_dynamic_* constant here.
     */
    public static final int m3_sys_color_dynamic_dark_background = 0x7f0601ab;
    public static final int m3_sys_color_dynamic_dark_inverse_on_surface = 0x7f0601ac;
    public static final int m3_sys_color_dynamic_dark_inverse_primary = 0x7f0601ad;
    public static final int m3_sys_color_dynamic_dark_inverse_surface = 0x7f0601ae;
    public static final int m3_sys_color_dynamic_dark_on_background = 0x7f0601af;
    public static final int m3_sys_color_dynamic_dark_on_primary = 0x7f0601b0;
    public static final int m3_sys_color_dynamic_dark_on_primary_container = 0x7f0601b1;
    public static final int m3_sys_color_dynamic_dark_on_secondary = 0x7f0601b2;
    public static final int m3_sys_color_dynamic_dark_on_secondary_container = 0x7f0601b3;
    public static final int m3_sys_color_dynamic_dark_on_surface = 0x7f0601b4;
    public static final int m3_sys_color_dynamic_dark_on_surface_variant = 0x7f0601b5;
    public static final int m3_sys_color_dynamic_dark_on_tertiary = 0x7f0601b6;
    public static final int m3_sys_color_dynamic_dark_on_tertiary_container = 0x7f0601b7;
    public static final int m3_sys_color_dynamic_dark_outline = 0x7f0601b8;
    public static final int m3_sys_color_dynamic_dark_primary = 0x7f0601b9;
    public static final int m3_sys_color_dynamic_dark_primary_container = 0x7f0601ba;
    public static final int m3_sys_color_dynamic_dark_secondary = 0x7f0601bb;
    public static final int m3_sys_color_dynamic_dark_secondary_container = 0x7f0601bc;
    public static final int m3_sys_color_dynamic_dark_surface = 0x7f0601bd;
    public static final int m3_sys_color_dynamic_dark_surface_variant = 0x7f0601be;
    public static final int m3_sys_color_dynamic_dark_tertiary = 0x7f0601bf;
    public static final int m3_sys_color_dynamic_dark_tertiary_container = 0x7f0601c0;
    /**
     * Dynamic light entries match dynamic dark ones by suffix at an offset of 0x16 = 22. For
     * example, background is 0x7f0601ab in the dark set and 0x7f0601c1 in the light set. This
     * holds only while both sets keep the same 22 suffixes in the same order.
     */
    public static final int m3_sys_color_dynamic_light_background = 0x7f0601c1;
    public static final int m3_sys_color_dynamic_light_inverse_on_surface = 0x7f0601c2;
    public static final int m3_sys_color_dynamic_light_inverse_primary = 0x7f0601c3;
    public static final int m3_sys_color_dynamic_light_inverse_surface = 0x7f0601c4;
    public static final int m3_sys_color_dynamic_light_on_background = 0x7f0601c5;
    public static final int m3_sys_color_dynamic_light_on_primary = 0x7f0601c6;
    public static final int m3_sys_color_dynamic_light_on_primary_container = 0x7f0601c7;
    public static final int m3_sys_color_dynamic_light_on_secondary = 0x7f0601c8;
    public static final int m3_sys_color_dynamic_light_on_secondary_container = 0x7f0601c9;
    public static final int m3_sys_color_dynamic_light_on_surface = 0x7f0601ca;
    public static final int m3_sys_color_dynamic_light_on_surface_variant = 0x7f0601cb;
    public static final int m3_sys_color_dynamic_light_on_tertiary = 0x7f0601cc;
    public static final int m3_sys_color_dynamic_light_on_tertiary_container = 0x7f0601cd;
    public static final int m3_sys_color_dynamic_light_outline = 0x7f0601ce;
    public static final int m3_sys_color_dynamic_light_primary = 0x7f0601cf;
    public static final int m3_sys_color_dynamic_light_primary_container = 0x7f0601d0;
    public static final int m3_sys_color_dynamic_light_secondary = 0x7f0601d1;
    public static final int m3_sys_color_dynamic_light_secondary_container = 0x7f0601d2;
    public static final int m3_sys_color_dynamic_light_surface = 0x7f0601d3;
    public static final int m3_sys_color_dynamic_light_surface_variant = 0x7f0601d4;
    public static final int m3_sys_color_dynamic_light_tertiary = 0x7f0601d5;
    public static final int m3_sys_color_dynamic_light_tertiary_container = 0x7f0601d6;
    public static final int m3_sys_color_light_background = 0x7f0601d7;
    public static final int m3_sys_color_light_error = 0x7f0601d8;
    public static final int m3_sys_color_light_error_container = 0x7f0601d9;
    public static final int m3_sys_color_light_inverse_on_surface = 0x7f0601da;
    public static final int m3_sys_color_light_inverse_primary = 0x7f0601db;
    public static final int m3_sys_color_light_inverse_surface = 0x7f0601dc;
    public static final int m3_sys_color_light_on_background = 0x7f0601dd;
    public static final int m3_sys_color_light_on_error = 0x7f0601de;
    public static final int m3_sys_color_light_on_error_container = 0x7f0601df;
    public static final int m3_sys_color_light_on_primary = 0x7f0601e0;
    public static final int m3_sys_color_light_on_primary_container = 0x7f0601e1;
    public static final int m3_sys_color_light_on_secondary = 0x7f0601e2;
    public static final int m3_sys_color_light_on_secondary_container = 0x7f0601e3;
    public static final int m3_sys_color_light_on_surface = 0x7f0601e4;
    public static final int m3_sys_color_light_on_surface_variant = 0x7f0601e5;
    public static final int m3_sys_color_light_on_tertiary = 0x7f0601e6;
    public static final int m3_sys_color_light_on_tertiary_container = 0x7f0601e7;
    public static final int m3_sys_color_light_outline = 0x7f0601e8;
    public static final int m3_sys_color_light_primary = 0x7f0601e9;
    public static final int m3_sys_color_light_primary_container = 0x7f0601ea;
    public static final int m3_sys_color_light_secondary = 0x7f0601eb;
    public static final int m3_sys_color_light_secondary_container = 0x7f0601ec;
    public static final int m3_sys_color_light_surface = 0x7f0601ed;
    public static final int m3_sys_color_light_surface_variant = 0x7f0601ee;
    public static final int m3_sys_color_light_tertiary = 0x7f0601ef;
    public static final int m3_sys_color_light_tertiary_container = 0x7f0601f0;
    /**
     * m3_tabs_icon_color directly follows m3_sys_color_light_tertiary_container, moving from
     * 0x7f0601f0 to 0x7f0601f1, because "sys" sorts before "tabs". The m3_timepicker group below
     * takes ten values, 0x7f0601fb to 0x7f060204.
     */
    public static final int m3_tabs_icon_color = 0x7f0601f1;
    public static final int m3_tabs_ripple_color = 0x7f0601f2;
    public static final int m3_text_button_background_color_selector = 0x7f0601f3;
    public static final int m3_text_button_foreground_color_selector = 0x7f0601f4;
    public static final int m3_text_button_ripple_color_selector = 0x7f0601f5;
    public static final int m3_textfield_filled_background_color = 0x7f0601f6;
    public static final int m3_textfield_indicator_text_color = 0x7f0601f7;
    public static final int m3_textfield_input_text_color = 0x7f0601f8;
    public static final int m3_textfield_label_color = 0x7f0601f9;
    public static final int m3_textfield_stroke_color = 0x7f0601fa;
    public static final int m3_timepicker_button_background_color = 0x7f0601fb;
    public static final int m3_timepicker_button_ripple_color = 0x7f0601fc;
    public static final int m3_timepicker_button_text_color = 0x7f0601fd;
    public static final int m3_timepicker_clock_text_color = 0x7f0601fe;
    public static final int m3_timepicker_display_background_color = 0x7f0601ff;
    public static final int m3_timepicker_display_ripple_color = 0x7f060200;
    public static final int m3_timepicker_display_stroke_color = 0x7f060201;
    public static final int m3_timepicker_display_text_color = 0x7f060202;
    public static final int m3_timepicker_secondary_text_button_ripple_color = 0x7f060203;
    public static final int m3_timepicker_secondary_text_button_text_color = 0x7f060204;
    public static final int m3_tonal_button_ripple_color_selector = 0x7f060205;
    /**
     * The m3_ names end at 0x7f060205 and the material_ names begin here at 0x7f060206 with no
     * number skipped. "m3_" sorts before "material" because the digit '3' comes before the letter
     * 'a'.
     */
    public static final int material_blue_grey_800 = 0x7f060206;
    public static final int material_blue_grey_900 = 0x7f060207;
    public static final int material_blue_grey_950 = 0x7f060208;
    public static final int material_cursor_color = 0x7f060209;
    public static final int material_deep_teal_200 = 0x7f06020a;
    public static final int material_deep_teal_500 = 0x7f06020b;
    public static final int material_divider_color = 0x7f06020c;
    /**
     * material_dynamic_* repeats the 65-name layout of m3_ref_palette_dynamic_*, and each entry is
     * exactly 0x114 = 276 higher than the one with the same suffix. For example, neutral0 goes
     * from 0x7f0600f9 to 0x7f06020d, and tertiary99 from 0x7f060139 to 0x7f06024d.
     */
    public static final int material_dynamic_neutral0 = 0x7f06020d;
    public static final int material_dynamic_neutral10 = 0x7f06020e;
    public static final int material_dynamic_neutral100 = 0x7f06020f;
    public static final int material_dynamic_neutral20 = 0x7f060210;
    public static final int material_dynamic_neutral30 = 0x7f060211;
    public static final int material_dynamic_neutral40 = 0x7f060212;
    public static final int material_dynamic_neutral50 = 0x7f060213;
    public static final int material_dynamic_neutral60 = 0x7f060214;
    public static final int material_dynamic_neutral70 = 0x7f060215;
    public static final int material_dynamic_neutral80 = 0x7f060216;
    public static final int material_dynamic_neutral90 = 0x7f060217;
    public static final int material_dynamic_neutral95 = 0x7f060218;
    public static final int material_dynamic_neutral99 = 0x7f060219;
    public static final int material_dynamic_neutral_variant0 = 0x7f06021a;
    public static final int material_dynamic_neutral_variant10 = 0x7f06021b;
    public static final int material_dynamic_neutral_variant100 = 0x7f06021c;
    public static final int material_dynamic_neutral_variant20 = 0x7f06021d;
    public static final int material_dynamic_neutral_variant30 = 0x7f06021e;
    public static final int material_dynamic_neutral_variant40 = 0x7f06021f;
    public static final int material_dynamic_neutral_variant50 = 0x7f060220;
    public static final int material_dynamic_neutral_variant60 = 0x7f060221;
    public static final int material_dynamic_neutral_variant70 = 0x7f060222;
    public static final int material_dynamic_neutral_variant80 = 0x7f060223;
    public static final int material_dynamic_neutral_variant90 = 0x7f060224;
    public static final int material_dynamic_neutral_variant95 = 0x7f060225;
    public static final int material_dynamic_neutral_variant99 = 0x7f060226;
    public static final int material_dynamic_primary0 = 0x7f060227;
    public static final int material_dynamic_primary10 = 0x7f060228;
    public static final int material_dynamic_primary100 = 0x7f060229;
    public static final int material_dynamic_primary20 = 0x7f06022a;
    public static final int material_dynamic_primary30 = 0x7f06022b;
    public static final int material_dynamic_primary40 = 0x7f06022c;
    public static final int material_dynamic_primary50 = 0x7f06022d;
    public static final int material_dynamic_primary60 = 0x7f06022e;
    public static final int material_dynamic_primary70 = 0x7f06022f;
    public static final int material_dynamic_primary80 = 0x7f060230;
    public static final int material_dynamic_primary90 = 0x7f060231;
    public static final int material_dynamic_primary95 = 0x7f060232;
    public static final int material_dynamic_primary99 = 0x7f060233;
    public static final int material_dynamic_secondary0 = 0x7f060234;
    public static final int material_dynamic_secondary10 = 0x7f060235;
    public static final int material_dynamic_secondary100 = 0x7f060236;
    public static final int material_dynamic_secondary20 = 0x7f060237;
    public static final int material_dynamic_secondary30 = 0x7f060238;
    public static final int material_dynamic_secondary40 = 0x7f060239;
    public static final int material_dynamic_secondary50 = 0x7f06023a;
    public static final int material_dynamic_secondary60 = 0x7f06023b;
    public static final int material_dynamic_secondary70 = 0x7f06023c;
    public static final int material_dynamic_secondary80 = 0x7f06023d;
    public static final int material_dynamic_secondary90 = 0x7f06023e;
    public static final int material_dynamic_secondary95 = 0x7f06023f;
    public static final int material_dynamic_secondary99 = 0x7f060240;
    public static final int material_dynamic_tertiary0 = 0x7f060241;
    public static final int material_dynamic_tertiary10 = 0x7f060242;
    public static final int material_dynamic_tertiary100 = 0x7f060243;
    public static final int material_dynamic_tertiary20 = 0x7f060244;
    public static final int material_dynamic_tertiary30 = 0x7f060245;
    public static final int material_dynamic_tertiary40 = 0x7f060246;
    public static final int material_dynamic_tertiary50 = 0x7f060247;
    public static final int material_dynamic_tertiary60 = 0x7f060248;
    public static final int material_dynamic_tertiary70 = 0x7f060249;
    public static final int material_dynamic_tertiary80 = 0x7f06024a;
    public static final int material_dynamic_tertiary90 = 0x7f06024b;
    public static final int material_dynamic_tertiary95 = 0x7f06024c;
    public static final int material_dynamic_tertiary99 = 0x7f06024d;
    /**
     * The seven material_grey_* shades fill 0x7f06024e to 0x7f060254 in string order: 100, 300,
     * 50, 600, 800, 850, 900. So 50 lands third, and 850 falls between 800 and 900.
     */
    public static final int material_grey_100 = 0x7f06024e;
    public static final int material_grey_300 = 0x7f06024f;
    public static final int material_grey_50 = 0x7f060250;
    public static final int material_grey_600 = 0x7f060251;
    public static final int material_grey_800 = 0x7f060252;
    public static final int material_grey_850 = 0x7f060253;
    public static final int material_grey_900 = 0x7f060254;
    public static final int material_harmonized_color_error = 0x7f060255;
    public static final int material_harmonized_color_error_container = 0x7f060256;
    public static final int material_harmonized_color_on_error = 0x7f060257;
    public static final int material_harmonized_color_on_error_container = 0x7f060258;
    public static final int material_on_background_disabled = 0x7f060259;
    public static final int material_on_background_emphasis_high_type = 0x7f06025a;
    public static final int material_on_background_emphasis_medium = 0x7f06025b;
    public static final int material_on_primary_disabled = 0x7f06025c;
    public static final int material_on_primary_emphasis_high_type = 0x7f06025d;
    public static final int material_on_primary_emphasis_medium = 0x7f06025e;
    public static final int material_on_surface_disabled = 0x7f06025f;
    public static final int material_on_surface_emphasis_high_type = 0x7f060260;
    public static final int material_on_surface_emphasis_medium = 0x7f060261;
    public static final int material_on_surface_stroke = 0x7f060262;
    public static final int material_slider_active_tick_marks_color = 0x7f060263;
    public static final int material_slider_active_track_color = 0x7f060264;
    public static final int material_slider_halo_color = 0x7f060265;
    public static final int material_slider_inactive_tick_marks_color = 0x7f060266;
    public static final int material_slider_inactive_track_color = 0x7f060267;
    public static final int material_slider_thumb_color = 0x7f060268;
    public static final int material_timepicker_button_background = 0x7f060269;
    public static final int material_timepicker_button_stroke = 0x7f06026a;
    public static final int material_timepicker_clock_text_color = 0x7f06026b;
    public static final int material_timepicker_clockface = 0x7f06026c;
    public static final int material_timepicker_modebutton_tint = 0x7f06026d;
    /**
     * The 422-value run with no gap ends just before this field. The eleven numbers 0x7f06026e to
     * 0x7f060278 have no field. From here, the mtrl_ names run with no gap to 0x7f0602ab, which is
     * 0x33 = 51 values for 51 fields.
     */
    public static final int mtrl_btn_bg_color_selector = 0x7f060279;
    public static final int mtrl_btn_ripple_color = 0x7f06027a;
    public static final int mtrl_btn_stroke_color_selector = 0x7f06027b;
    public static final int mtrl_btn_text_btn_bg_color_selector = 0x7f06027c;
    public static final int mtrl_btn_text_btn_ripple_color = 0x7f06027d;
    public static final int mtrl_btn_text_color_disabled = 0x7f06027e;
    public static final int mtrl_btn_text_color_selector = 0x7f06027f;
    public static final int mtrl_btn_transparent_bg_color = 0x7f060280;
    public static final int mtrl_calendar_item_stroke_color = 0x7f060281;
    public static final int mtrl_calendar_selected_range = 0x7f060282;
    public static final int mtrl_card_view_foreground = 0x7f060283;
    public static final int mtrl_card_view_ripple = 0x7f060284;
    public static final int mtrl_chip_background_color = 0x7f060285;
    public static final int mtrl_chip_close_icon_tint = 0x7f060286;
    public static final int mtrl_chip_surface_color = 0x7f060287;
    public static final int mtrl_chip_text_color = 0x7f060288;
    public static final int mtrl_choice_chip_background_color = 0x7f060289;
    public static final int mtrl_choice_chip_ripple_color = 0x7f06028a;
    public static final int mtrl_choice_chip_text_color = 0x7f06028b;
    public static final int mtrl_error = 0x7f06028c;
    public static final int mtrl_fab_bg_color_selector = 0x7f06028d;
    public static final int mtrl_fab_icon_text_color_selector = 0x7f06028e;
    public static final int mtrl_fab_ripple_color = 0x7f06028f;
    public static final int mtrl_filled_background_color = 0x7f060290;
    public static final int mtrl_filled_icon_tint = 0x7f060291;
    public static final int mtrl_filled_stroke_color = 0x7f060292;
    public static final int mtrl_indicator_text_color = 0x7f060293;
    public static final int mtrl_navigation_bar_colored_item_tint = 0x7f060294;
    public static final int mtrl_navigation_bar_colored_ripple_color = 0x7f060295;
    public static final int mtrl_navigation_bar_item_tint = 0x7f060296;
    public static final int mtrl_navigation_bar_ripple_color = 0x7f060297;
    public static final int mtrl_navigation_item_background_color = 0x7f060298;
    public static final int mtrl_navigation_item_icon_tint = 0x7f060299;
    public static final int mtrl_navigation_item_text_color = 0x7f06029a;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 0x7f06029b;
    public static final int mtrl_on_surface_ripple_color = 0x7f06029c;
    public static final int mtrl_outlined_icon_tint = 0x7f06029d;
    public static final int mtrl_outlined_stroke_color = 0x7f06029e;
    public static final int mtrl_popupmenu_overlay_color = 0x7f06029f;
    public static final int mtrl_scrim_color = 0x7f0602a0;
    public static final int mtrl_tabs_colored_ripple_color = 0x7f0602a1;
    public static final int mtrl_tabs_icon_color_selector = 0x7f0602a2;
    public static final int mtrl_tabs_icon_color_selector_colored = 0x7f0602a3;
    public static final int mtrl_tabs_legacy_text_color_selector = 0x7f0602a4;
    public static final int mtrl_tabs_ripple_color = 0x7f0602a5;
    public static final int mtrl_text_btn_text_color_selector = 0x7f0602a6;
    public static final int mtrl_textinput_default_box_stroke_color = 0x7f0602a7;
    public static final int mtrl_textinput_disabled_color = 0x7f0602a8;
    public static final int mtrl_textinput_filled_box_default_background_color = 0x7f0602a9;
    public static final int mtrl_textinput_focused_box_stroke_color = 0x7f0602aa;
    public static final int mtrl_textinput_hovered_box_stroke_color = 0x7f0602ab;
    /**
     * notification_action_color_filter is 0x7f0602ad, one past the skipped 0x7f0602ac. Two more
     * numbers, 0x7f0602af and 0x7f0602b0, are skipped before primary_dark_material_dark.
     */
    public static final int notification_action_color_filter = 0x7f0602ad;
    public static final int notification_icon_bg_color = 0x7f0602ae;
    /**
     * primary_dark_* comes before primary_material_* because 'd' sorts before 'm'. Each
     * _dark/_light pair from here to 0x7f0602b8 sits on adjacent numbers.
     */
    public static final int primary_dark_material_dark = 0x7f0602b1;
    public static final int primary_dark_material_light = 0x7f0602b2;
    public static final int primary_material_dark = 0x7f0602b3;
    public static final int primary_material_light = 0x7f0602b4;
    public static final int primary_text_default_material_dark = 0x7f0602b5;
    public static final int primary_text_default_material_light = 0x7f0602b6;
    public static final int primary_text_disabled_material_dark = 0x7f0602b7;
    public static final int primary_text_disabled_material_light = 0x7f0602b8;
    /**
     * This is the widest skip in the table. primary_text_disabled_material_light is 0x7f0602b8 and
     * this field is 0x7f060329, so 0x329 - 0x2b8 - 1 = 112 numbers between them belong to no field
     * here.
     */
    public static final int radiobutton_themeable_attribute_color = 0x7f060329;
    /**
     * The nine red_* shades fill 0x7f06032a to 0x7f060332 in the order 100, 200, 300, 400, 50,
     * 500, 600, 700, 800. red_50 sorts after red_400 because '5' follows '4', and red_500 follows
     * red_50 because the shorter prefix sorts first. There is no red_900.
     */
    public static final int red_100 = 0x7f06032a;
    public static final int red_200 = 0x7f06032b;
    public static final int red_300 = 0x7f06032c;
    public static final int red_400 = 0x7f06032d;
    public static final int red_50 = 0x7f06032e;
    public static final int red_500 = 0x7f06032f;
    public static final int red_600 = 0x7f060330;
    public static final int red_700 = 0x7f060331;
    public static final int red_800 = 0x7f060332;
    /**
     * After red_800, one number (0x7f060333) has no field. After ripple_material_light three more
     * have none (0x7f060336 to 0x7f060338), and six more (0x7f06033d to 0x7f060342) have none
     * before the switch_thumb group.
     */
    public static final int ripple_material_dark = 0x7f060334;
    public static final int ripple_material_light = 0x7f060335;
    public static final int secondary_text_default_material_dark = 0x7f060339;
    public static final int secondary_text_default_material_light = 0x7f06033a;
    public static final int secondary_text_disabled_material_dark = 0x7f06033b;
    public static final int secondary_text_disabled_material_light = 0x7f06033c;
    /**
     * The six switch_thumb constants pair _dark and _light on adjacent numbers for three name
     * stems: disabled at 0x343/0x344, material at 0x345/0x346 and normal at 0x347/0x348, sorted as
     * 'd', 'm', 'n'.
     */
    public static final int switch_thumb_disabled_material_dark = 0x7f060343;
    public static final int switch_thumb_disabled_material_light = 0x7f060344;
    public static final int switch_thumb_material_dark = 0x7f060345;
    public static final int switch_thumb_material_light = 0x7f060346;
    public static final int switch_thumb_normal_material_dark = 0x7f060347;
    public static final int switch_thumb_normal_material_light = 0x7f060348;
    /**
     * From test_color through tooltip_background_light the values run 0x7f060349 to 0x7f06034e
     * with no gap. "test" comes before "text" because 's' sorts before 'x'.
     */
    public static final int test_color = 0x7f060349;
    public static final int test_mtrl_calendar_day = 0x7f06034a;
    public static final int test_mtrl_calendar_day_selected = 0x7f06034b;
    public static final int text_main = 0x7f06034c;
    public static final int tooltip_background_dark = 0x7f06034d;
    public static final int tooltip_background_light = 0x7f06034e;
    /**
     * Four numbers, 0x7f06034f to 0x7f060352, are skipped before the tw__ names. Those names keep
     * their double underscore exactly as written, and all sixteen run without a gap up to
     * 0x7f060362.
     */
    public static final int tw__black_opacity_10 = 0x7f060353;
    public static final int tw__blue_default = 0x7f060354;
    public static final int tw__blue_pressed = 0x7f060355;
    public static final int tw__cta_border_color = 0x7f060356;
    public static final int tw__cta_text_color = 0x7f060357;
    public static final int tw__light_gray = 0x7f060358;
    public static final int tw__seekbar_thumb_inner_color = 0x7f060359;
    public static final int tw__seekbar_thumb_outer_color = 0x7f06035a;
    public static final int tw__solid_white = 0x7f06035b;
    public static final int tw__tweet_action_color = 0x7f06035c;
    public static final int tw__tweet_action_dark_highlight_color = 0x7f06035d;
    public static final int tw__tweet_action_light_highlight_color = 0x7f06035e;
    public static final int tw__tweet_dark_container_bg_color = 0x7f06035f;
    public static final int tw__tweet_dark_primary_text_color = 0x7f060360;
    public static final int tw__tweet_light_container_bg_color = 0x7f060361;
    public static final int tw__tweet_light_primary_text_color = 0x7f060362;
    /**
     * The fifteen vader_* entries fill 0x7f060363 to 0x7f060371. String order puts vader_25 after
     * vader_200, because '0' comes before '5'. It also puts vader_50_hex_5 last, after
     * vader_500_hex_8, because '0' (0x30) sorts before '_' (0x5F).
     */
    public static final int vader_0 = 0x7f060363;
    public static final int vader_0_hex_5 = 0x7f060364;
    public static final int vader_100 = 0x7f060365;
    public static final int vader_200 = 0x7f060366;
    public static final int vader_25 = 0x7f060367;
    public static final int vader_300 = 0x7f060368;
    public static final int vader_400 = 0x7f060369;
    public static final int vader_400_hex_8 = 0x7f06036a;
    public static final int vader_50 = 0x7f06036b;
    public static final int vader_500 = 0x7f06036c;
    /**
     * Among the vader_500 suffixes, _hex_25 comes before _hex_5 for the same reason. After "hex_"
     * the characters '2' and '5' are compared, not the numbers 25 and 5.
     */
    public static final int vader_500_hex_25 = 0x7f06036d;
    public static final int vader_500_hex_5 = 0x7f06036e;
    public static final int vader_500_hex_7 = 0x7f06036f;
    public static final int vader_500_hex_8 = 0x7f060370;
    public static final int vader_50_hex_5 = 0x7f060371;
    /**
     * vector_tint_color and vector_tint_theme_color take 0x7f060372 and 0x7f060373, because
     * "color" sorts before "theme".
     */
    public static final int vector_tint_color = 0x7f060372;
    public static final int vector_tint_theme_color = 0x7f060373;
    /**
     * white holds the highest value, 0x7f060375, which is 2131099648 + 885 = 2131100533 in
     * decimal. The number 0x7f060374 just below it has no field. Name order and value order stay
     * in step only if any name sorting after white gets a number above this one.
     */
    public static final int white = 0x7f060375;

    /**
     * This private constructor is the only one declared, so code outside the class cannot create
     * an instance. An instance would hold nothing anyway, since every datum here is a static
     * constant.
     */
    private R$color() {
    }
}
