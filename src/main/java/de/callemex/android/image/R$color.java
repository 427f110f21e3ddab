/*
 * Holds one public int constant per color name inside a class that cannot be instantiated, so
 * other code reads each value through the class name, as in R$color.white. There are no methods
 * and no mutable state. Every value starts with the same upper half, 0x7f06, and the values rise
 * as the names rise in character-by-character string order, so no two fields share a number. Each
 * field is a constant variable, so its number is copied into every class that reads it when that
 * class is compiled. Changing a value here therefore needs every reader rebuilt.
 */
package de.callemex.android.image;

/**
 * The class is final and its only constructor is private, so it can be neither subclassed nor
 * created with new. It serves purely as a holder of static fields.
 */
public final class R$color {

    /**
     * Being private, this constructor rules out new R$color() from any other class. Nothing inside
     * the class calls it, so the fields are reached statically.
     */
    private R$color() {
    }

    /**
     * This is the lowest value in the class: 0x7f060002 is 2131099650 in decimal. Each field is
     * public static final int and is set from a literal, which makes it a compile-time constant.
     * Such a constant may appear in a switch case label, and a class that reads it keeps the
     * number it saw when it was compiled.
     */
    public final static int abc_background_cache_hint_selector_material_dark = 0x7f060002;

    public final static int abc_background_cache_hint_selector_material_light = 0x7f060003;

    /**
     * Order here comes from comparing names character by character. The two abc_btn_colored names
     * first differ at 'b' of borderless against 't' of text, so the borderless one takes
     * 0x7f060004 and this one 0x7f060005.
     */
    public final static int abc_btn_colored_borderless_text_material = 0x7f060004;

    public final static int abc_btn_colored_text_material = 0x7f060005;

    public final static int abc_color_highlight_material = 0x7f060006;

    public final static int abc_decor_view_status_guard = 0x7f060007;

    public final static int abc_decor_view_status_guard_light = 0x7f060008;

    public final static int abc_hint_foreground_material_dark = 0x7f060009;

    public final static int abc_hint_foreground_material_light = 0x7f06000a;

    /**
     * This name holds 0x7f06000b and comes before abc_primary_text_material_dark at 0x7f06000d.
     * After the shared "abc_primary_text_" the first differing characters are 'd' and 'm', and 'd'
     * is lower.
     */
    public final static int abc_primary_text_disable_only_material_dark = 0x7f06000b;

    public final static int abc_primary_text_disable_only_material_light = 0x7f06000c;

    public final static int abc_primary_text_material_dark = 0x7f06000d;

    public final static int abc_primary_text_material_light = 0x7f06000e;

    /**
     * A name that is a prefix of another sorts first. abc_search_url_text takes 0x7f06000f, one
     * below abc_search_url_text_normal at 0x7f060010. Then _pressed and _selected follow at
     * 0x7f060011 and 0x7f060012 in letter order.
     */
    public final static int abc_search_url_text = 0x7f06000f;

    public final static int abc_search_url_text_normal = 0x7f060010;

    public final static int abc_search_url_text_pressed = 0x7f060011;

    public final static int abc_search_url_text_selected = 0x7f060012;

    public final static int abc_secondary_text_material_dark = 0x7f060013;

    public final static int abc_secondary_text_material_light = 0x7f060014;

    /**
     * The six abc_tint_ names sit one apart, from 0x7f060015 to 0x7f06001a. Their order is set
     * only by the text after "abc_tint_", starting with btn_checkable and ending with
     * switch_track.
     */
    public final static int abc_tint_btn_checkable = 0x7f060015;

    public final static int abc_tint_default = 0x7f060016;

    public final static int abc_tint_edittext = 0x7f060017;

    public final static int abc_tint_seek_thumb = 0x7f060018;

    public final static int abc_tint_spinner = 0x7f060019;

    public final static int abc_tint_switch_track = 0x7f06001a;

    public final static int accent_material_dark = 0x7f06001b;

    public final static int accent_material_light = 0x7f06001c;

    /**
     * The step between neighbours is not always one. accent_material_light holds 0x7f06001c and
     * this field holds 0x7f06001f, three higher. Read each value by its own name rather than
     * adding an offset to another field.
     */
    public final static int androidx_core_ripple_material_light = 0x7f06001f;

    public final static int androidx_core_secondary_text_default_material_light = 0x7f060020;

    public final static int apple_green_500 = 0x7f060024;

    /**
     * apple_green_500 is 0x7f060024 and this longer name is 0x7f060025, because a name that is a
     * prefix of another sorts first. Both come before apple_green_600 at 0x7f060026 since '5' is
     * lower than '6'.
     */
    public final static int apple_green_500_hex_5 = 0x7f060025;

    public final static int apple_green_600 = 0x7f060026;

    public final static int apple_green_700 = 0x7f060027;

    public final static int apple_green_800 = 0x7f060028;

    public final static int background_floating_material_dark = 0x7f06002d;

    public final static int background_floating_material_light = 0x7f06002e;

    public final static int background_material_dark = 0x7f06002f;

    public final static int background_material_light = 0x7f060030;

    public final static int bildberry_500 = 0x7f060031;

    public final static int black = 0x7f060032;

    public final static int bright_foreground_disabled_material_dark = 0x7f060038;

    public final static int bright_foreground_disabled_material_light = 0x7f060039;

    public final static int bright_foreground_inverse_material_dark = 0x7f06003a;

    public final static int bright_foreground_inverse_material_light = 0x7f06003b;

    public final static int bright_foreground_material_dark = 0x7f06003c;

    public final static int bright_foreground_material_light = 0x7f06003d;

    /**
     * The four browser_actions_ names run 0x7f06003e to 0x7f060041. text_color precedes
     * title_color because after the shared 't' the characters 'e' and 'i' compare that way.
     */
    public final static int browser_actions_bg_grey = 0x7f06003e;

    public final static int browser_actions_divider_color = 0x7f06003f;

    public final static int browser_actions_text_color = 0x7f060040;

    public final static int browser_actions_title_color = 0x7f060041;

    public final static int button_material_dark = 0x7f060042;

    public final static int button_material_light = 0x7f060043;

    /**
     * The cardview_ names order as dark_background, light_background, shadow_end_color,
     * shadow_start_color, at 0x7f060044 through 0x7f060047. 'd' < 'l' < 's' decides the first
     * three, and 'e' < 's' separates the two shadow names.
     */
    public final static int cardview_dark_background = 0x7f060044;

    public final static int cardview_light_background = 0x7f060045;

    public final static int cardview_shadow_end_color = 0x7f060046;

    public final static int cardview_shadow_start_color = 0x7f060047;

    public final static int checkbox_themeable_attribute_color = 0x7f060048;

    /**
     * colorAccent, colorPrimary and colorPrimaryDark use camel case unlike their neighbours, yet
     * they still fall in string order. "col" follows "che" of checkbox_themeable_attribute_color
     * because 'o' is above 'h', giving 0x7f06004a after 0x7f060048. colorPrimaryDark at 0x7f06004c
     * follows colorPrimary at 0x7f06004b as the longer name with the same start.
     */
    public final static int colorAccent = 0x7f06004a;

    public final static int colorPrimary = 0x7f06004b;

    public final static int colorPrimaryDark = 0x7f06004c;

    public final static int design_bottom_navigation_shadow_color = 0x7f06007e;

    public final static int design_box_stroke_color = 0x7f06007f;

    /**
     * Every design_dark_default_color_ name comes before every design_default_color_ name, because
     * "design_da" sorts below "design_de". The thirteen dark names fill 0x7f060080 through
     * 0x7f06008c and the thirteen others fill 0x7f06008d through 0x7f060099. Each set follows the
     * same order of tails, from background to surface.
     */
    public final static int design_dark_default_color_background = 0x7f060080;

    public final static int design_dark_default_color_error = 0x7f060081;

    public final static int design_dark_default_color_on_background = 0x7f060082;

    public final static int design_dark_default_color_on_error = 0x7f060083;

    public final static int design_dark_default_color_on_primary = 0x7f060084;

    public final static int design_dark_default_color_on_secondary = 0x7f060085;

    public final static int design_dark_default_color_on_surface = 0x7f060086;

    public final static int design_dark_default_color_primary = 0x7f060087;

    public final static int design_dark_default_color_primary_dark = 0x7f060088;

    public final static int design_dark_default_color_primary_variant = 0x7f060089;

    public final static int design_dark_default_color_secondary = 0x7f06008a;

    public final static int design_dark_default_color_secondary_variant = 0x7f06008b;

    public final static int design_dark_default_color_surface = 0x7f06008c;

    public final static int design_default_color_background = 0x7f06008d;

    public final static int design_default_color_error = 0x7f06008e;

    public final static int design_default_color_on_background = 0x7f06008f;

    public final static int design_default_color_on_error = 0x7f060090;

    public final static int design_default_color_on_primary = 0x7f060091;

    public final static int design_default_color_on_secondary = 0x7f060092;

    public final static int design_default_color_on_surface = 0x7f060093;

    public final static int design_default_color_primary = 0x7f060094;

    public final static int design_default_color_primary_dark = 0x7f060095;

    public final static int design_default_color_primary_variant = 0x7f060096;

    public final static int design_default_color_secondary = 0x7f060097;

    public final static int design_default_color_secondary_variant = 0x7f060098;

    public final static int design_default_color_surface = 0x7f060099;

    public final static int design_error = 0x7f06009a;

    /**
     * The three fab shadow names order by end, mid, start ('e' < 'm' < 's') at 0x7f06009b to
     * 0x7f06009d. The four stroke names follow at 0x7f06009e to 0x7f0600a1, with end before top
     * and inner before outer.
     */
    public final static int design_fab_shadow_end_color = 0x7f06009b;

    public final static int design_fab_shadow_mid_color = 0x7f06009c;

    public final static int design_fab_shadow_start_color = 0x7f06009d;

    public final static int design_fab_stroke_end_inner_color = 0x7f06009e;

    public final static int design_fab_stroke_end_outer_color = 0x7f06009f;

    public final static int design_fab_stroke_top_inner_color = 0x7f0600a0;

    public final static int design_fab_stroke_top_outer_color = 0x7f0600a1;

    public final static int design_icon_tint = 0x7f0600a2;

    public final static int design_snackbar_background_color = 0x7f0600a3;

    public final static int dim_foreground_disabled_material_dark = 0x7f0600a4;

    public final static int dim_foreground_disabled_material_light = 0x7f0600a5;

    public final static int dim_foreground_material_dark = 0x7f0600a6;

    public final static int dim_foreground_material_light = 0x7f0600a7;

    public final static int error_color_material_dark = 0x7f0600aa;

    public final static int error_color_material_light = 0x7f0600ab;

    public final static int foreground_material_dark = 0x7f0600b6;

    public final static int foreground_material_light = 0x7f0600b7;

    public final static int highlighted_text_material_dark = 0x7f0600ba;

    public final static int highlighted_text_material_light = 0x7f0600bb;

    /**
     * image_background falls between the highlighted_text names and the m3_ names, since 'h' < 'i'
     * < 'm'. The values around it are 0x7f0600bb before and 0x7f0600c8 after, steps of two and
     * eleven from its own 0x7f0600bd.
     */
    public final static int image_background = 0x7f0600bd;

    public final static int m3_appbar_overlay_color = 0x7f0600c8;

    public final static int m3_assist_chip_icon_tint_color = 0x7f0600c9;

    public final static int m3_assist_chip_stroke_color = 0x7f0600ca;

    public final static int m3_button_background_color_selector = 0x7f0600cb;

    public final static int m3_button_foreground_color_selector = 0x7f0600cc;

    public final static int m3_button_outline_color_selector = 0x7f0600cd;

    public final static int m3_button_ripple_color = 0x7f0600ce;

    public final static int m3_button_ripple_color_selector = 0x7f0600cf;

    public final static int m3_calendar_item_disabled_text = 0x7f0600d0;

    public final static int m3_calendar_item_stroke_color = 0x7f0600d1;

    public final static int m3_card_foreground_color = 0x7f0600d2;

    public final static int m3_card_ripple_color = 0x7f0600d3;

    public final static int m3_card_stroke_color = 0x7f0600d4;

    public final static int m3_chip_assist_text_color = 0x7f0600d5;

    public final static int m3_chip_background_color = 0x7f0600d6;

    public final static int m3_chip_ripple_color = 0x7f0600d7;

    public final static int m3_chip_stroke_color = 0x7f0600d8;

    public final static int m3_chip_text_color = 0x7f0600d9;

    /**
     * The text-color names under "m3_d" split by the next letter: dark ('a') at 0x7f0600da to
     * 0x7f0600de, default ('e') at 0x7f0600df and 0x7f0600e0, then dynamic ('y') from 0x7f0600e1.
     */
    public final static int m3_dark_default_color_primary_text = 0x7f0600da;

    public final static int m3_dark_default_color_secondary_text = 0x7f0600db;

    public final static int m3_dark_highlighted_text = 0x7f0600dc;

    public final static int m3_dark_hint_foreground = 0x7f0600dd;

    public final static int m3_dark_primary_text_disable_only = 0x7f0600de;

    public final static int m3_default_color_primary_text = 0x7f0600df;

    public final static int m3_default_color_secondary_text = 0x7f0600e0;

    public final static int m3_dynamic_dark_default_color_primary_text = 0x7f0600e1;

    public final static int m3_dynamic_dark_default_color_secondary_text = 0x7f0600e2;

    public final static int m3_dynamic_dark_highlighted_text = 0x7f0600e3;

    public final static int m3_dynamic_dark_hint_foreground = 0x7f0600e4;

    public final static int m3_dynamic_dark_primary_text_disable_only = 0x7f0600e5;

    public final static int m3_dynamic_default_color_primary_text = 0x7f0600e6;

    public final static int m3_dynamic_default_color_secondary_text = 0x7f0600e7;

    public final static int m3_dynamic_highlighted_text = 0x7f0600e8;

    public final static int m3_dynamic_hint_foreground = 0x7f0600e9;

    public final static int m3_dynamic_primary_text_disable_only = 0x7f0600ea;

    public final static int m3_elevated_chip_background_color = 0x7f0600eb;

    public final static int m3_highlighted_text = 0x7f0600ec;

    public final static int m3_hint_foreground = 0x7f0600ed;

    /**
     * The two m3_navigation_bar_item_with_indicator_ names come before
     * m3_navigation_bar_ripple_color_selector because 'i' is lower than 'r'. All three bar names
     * precede the m3_navigation_item_ names since "bar" sorts below "item".
     */
    public final static int m3_navigation_bar_item_with_indicator_icon_tint = 0x7f0600ee;

    public final static int m3_navigation_bar_item_with_indicator_label_tint = 0x7f0600ef;

    public final static int m3_navigation_bar_ripple_color_selector = 0x7f0600f0;

    public final static int m3_navigation_item_background_color = 0x7f0600f1;

    public final static int m3_navigation_item_icon_tint = 0x7f0600f2;

    public final static int m3_navigation_item_ripple_color = 0x7f0600f3;

    public final static int m3_navigation_item_text_color = 0x7f0600f4;

    public final static int m3_popupmenu_overlay_color = 0x7f0600f5;

    public final static int m3_primary_text_disable_only = 0x7f0600f6;

    public final static int m3_radiobutton_ripple_tint = 0x7f0600f7;

    /**
     * m3_ref_palette_black at 0x7f0600f8 opens the ref_palette run and m3_ref_palette_white at
     * 0x7f060188 closes it. The dynamic families sit right after black because 'd' is lower than
     * the initials e, n, p, s and t of the other families.
     */
    public final static int m3_ref_palette_black = 0x7f0600f8;

    /**
     * Tone numbers in names compare as text, not as numbers. neutral0 is 0x7f0600f9, neutral10
     * 0x7f0600fa, neutral100 0x7f0600fb, and only then neutral20 at 0x7f0600fc. Any mapping from a
     * numeric tone to a field has to go by name, not by position.
     */
    public final static int m3_ref_palette_dynamic_neutral0 = 0x7f0600f9;

    public final static int m3_ref_palette_dynamic_neutral10 = 0x7f0600fa;

    public final static int m3_ref_palette_dynamic_neutral100 = 0x7f0600fb;

    public final static int m3_ref_palette_dynamic_neutral20 = 0x7f0600fc;

    public final static int m3_ref_palette_dynamic_neutral30 = 0x7f0600fd;

    public final static int m3_ref_palette_dynamic_neutral40 = 0x7f0600fe;

    public final static int m3_ref_palette_dynamic_neutral50 = 0x7f0600ff;

    public final static int m3_ref_palette_dynamic_neutral60 = 0x7f060100;

    public final static int m3_ref_palette_dynamic_neutral70 = 0x7f060101;

    public final static int m3_ref_palette_dynamic_neutral80 = 0x7f060102;

    public final static int m3_ref_palette_dynamic_neutral90 = 0x7f060103;

    public final static int m3_ref_palette_dynamic_neutral95 = 0x7f060104;

    public final static int m3_ref_palette_dynamic_neutral99 = 0x7f060105;

    /**
     * neutral99 at 0x7f060105 sorts before neutral_variant0 at 0x7f060106. After "neutral" the
     * names hold the digit '9' (code 57) against '_' (code 95). So the whole plain neutral family
     * ends before the neutral_variant family starts.
     */
    public final static int m3_ref_palette_dynamic_neutral_variant0 = 0x7f060106;

    public final static int m3_ref_palette_dynamic_neutral_variant10 = 0x7f060107;

    public final static int m3_ref_palette_dynamic_neutral_variant100 = 0x7f060108;

    public final static int m3_ref_palette_dynamic_neutral_variant20 = 0x7f060109;

    public final static int m3_ref_palette_dynamic_neutral_variant30 = 0x7f06010a;

    public final static int m3_ref_palette_dynamic_neutral_variant40 = 0x7f06010b;

    public final static int m3_ref_palette_dynamic_neutral_variant50 = 0x7f06010c;

    public final static int m3_ref_palette_dynamic_neutral_variant60 = 0x7f06010d;

    public final static int m3_ref_palette_dynamic_neutral_variant70 = 0x7f06010e;

    public final static int m3_ref_palette_dynamic_neutral_variant80 = 0x7f06010f;

    public final static int m3_ref_palette_dynamic_neutral_variant90 = 0x7f060110;

    public final static int m3_ref_palette_dynamic_neutral_variant95 = 0x7f060111;

    public final static int m3_ref_palette_dynamic_neutral_variant99 = 0x7f060112;

    /**
     * Each palette family holds thirteen tones in the order 0, 10, 100, 20, 30, 40, 50, 60, 70,
     * 80, 90, 95, 99. Here dynamic primary runs from 0x7f060113 to 0x7f06011f, and 0x11f minus
     * 0x113 is 12, giving thirteen values one apart.
     */
    public final static int m3_ref_palette_dynamic_primary0 = 0x7f060113;

    public final static int m3_ref_palette_dynamic_primary10 = 0x7f060114;

    public final static int m3_ref_palette_dynamic_primary100 = 0x7f060115;

    public final static int m3_ref_palette_dynamic_primary20 = 0x7f060116;

    public final static int m3_ref_palette_dynamic_primary30 = 0x7f060117;

    public final static int m3_ref_palette_dynamic_primary40 = 0x7f060118;

    public final static int m3_ref_palette_dynamic_primary50 = 0x7f060119;

    public final static int m3_ref_palette_dynamic_primary60 = 0x7f06011a;

    public final static int m3_ref_palette_dynamic_primary70 = 0x7f06011b;

    public final static int m3_ref_palette_dynamic_primary80 = 0x7f06011c;

    public final static int m3_ref_palette_dynamic_primary90 = 0x7f06011d;

    public final static int m3_ref_palette_dynamic_primary95 = 0x7f06011e;

    public final static int m3_ref_palette_dynamic_primary99 = 0x7f06011f;

    public final static int m3_ref_palette_dynamic_secondary0 = 0x7f060120;

    public final static int m3_ref_palette_dynamic_secondary10 = 0x7f060121;

    public final static int m3_ref_palette_dynamic_secondary100 = 0x7f060122;

    public final static int m3_ref_palette_dynamic_secondary20 = 0x7f060123;

    public final static int m3_ref_palette_dynamic_secondary30 = 0x7f060124;

    public final static int m3_ref_palette_dynamic_secondary40 = 0x7f060125;

    public final static int m3_ref_palette_dynamic_secondary50 = 0x7f060126;

    public final static int m3_ref_palette_dynamic_secondary60 = 0x7f060127;

    public final static int m3_ref_palette_dynamic_secondary70 = 0x7f060128;

    public final static int m3_ref_palette_dynamic_secondary80 = 0x7f060129;

    public final static int m3_ref_palette_dynamic_secondary90 = 0x7f06012a;

    public final static int m3_ref_palette_dynamic_secondary95 = 0x7f06012b;

    public final static int m3_ref_palette_dynamic_secondary99 = 0x7f06012c;

    public final static int m3_ref_palette_dynamic_tertiary0 = 0x7f06012d;

    public final static int m3_ref_palette_dynamic_tertiary10 = 0x7f06012e;

    public final static int m3_ref_palette_dynamic_tertiary100 = 0x7f06012f;

    public final static int m3_ref_palette_dynamic_tertiary20 = 0x7f060130;

    public final static int m3_ref_palette_dynamic_tertiary30 = 0x7f060131;

    public final static int m3_ref_palette_dynamic_tertiary40 = 0x7f060132;

    public final static int m3_ref_palette_dynamic_tertiary50 = 0x7f060133;

    public final static int m3_ref_palette_dynamic_tertiary60 = 0x7f060134;

    public final static int m3_ref_palette_dynamic_tertiary70 = 0x7f060135;

    public final static int m3_ref_palette_dynamic_tertiary80 = 0x7f060136;

    public final static int m3_ref_palette_dynamic_tertiary90 = 0x7f060137;

    public final static int m3_ref_palette_dynamic_tertiary95 = 0x7f060138;

    public final static int m3_ref_palette_dynamic_tertiary99 = 0x7f060139;

    /**
     * After the five dynamic families come the plain families, starting with error0 at 0x7f06013a.
     * Error has no m3_ref_palette_dynamic_ form among these names. Do not expect every plain
     * family to have a dynamic twin.
     */
    public final static int m3_ref_palette_error0 = 0x7f06013a;

    public final static int m3_ref_palette_error10 = 0x7f06013b;

    public final static int m3_ref_palette_error100 = 0x7f06013c;

    public final static int m3_ref_palette_error20 = 0x7f06013d;

    public final static int m3_ref_palette_error30 = 0x7f06013e;

    public final static int m3_ref_palette_error40 = 0x7f06013f;

    public final static int m3_ref_palette_error50 = 0x7f060140;

    public final static int m3_ref_palette_error60 = 0x7f060141;

    public final static int m3_ref_palette_error70 = 0x7f060142;

    public final static int m3_ref_palette_error80 = 0x7f060143;

    public final static int m3_ref_palette_error90 = 0x7f060144;

    public final static int m3_ref_palette_error95 = 0x7f060145;

    public final static int m3_ref_palette_error99 = 0x7f060146;

    /**
     * The plain families keep the same sequence as the dynamic ones: neutral, neutral_variant,
     * primary, secondary, tertiary. Neutral begins at 0x7f060147, thirteen above error0, which
     * matches the thirteen error tones.
     */
    public final static int m3_ref_palette_neutral0 = 0x7f060147;

    public final static int m3_ref_palette_neutral10 = 0x7f060148;

    public final static int m3_ref_palette_neutral100 = 0x7f060149;

    public final static int m3_ref_palette_neutral20 = 0x7f06014a;

    public final static int m3_ref_palette_neutral30 = 0x7f06014b;

    public final static int m3_ref_palette_neutral40 = 0x7f06014c;

    public final static int m3_ref_palette_neutral50 = 0x7f06014d;

    public final static int m3_ref_palette_neutral60 = 0x7f06014e;

    public final static int m3_ref_palette_neutral70 = 0x7f06014f;

    public final static int m3_ref_palette_neutral80 = 0x7f060150;

    public final static int m3_ref_palette_neutral90 = 0x7f060151;

    public final static int m3_ref_palette_neutral95 = 0x7f060152;

    public final static int m3_ref_palette_neutral99 = 0x7f060153;

    public final static int m3_ref_palette_neutral_variant0 = 0x7f060154;

    public final static int m3_ref_palette_neutral_variant10 = 0x7f060155;

    public final static int m3_ref_palette_neutral_variant100 = 0x7f060156;

    public final static int m3_ref_palette_neutral_variant20 = 0x7f060157;

    public final static int m3_ref_palette_neutral_variant30 = 0x7f060158;

    public final static int m3_ref_palette_neutral_variant40 = 0x7f060159;

    public final static int m3_ref_palette_neutral_variant50 = 0x7f06015a;

    public final static int m3_ref_palette_neutral_variant60 = 0x7f06015b;

    public final static int m3_ref_palette_neutral_variant70 = 0x7f06015c;

    public final static int m3_ref_palette_neutral_variant80 = 0x7f06015d;

    public final static int m3_ref_palette_neutral_variant90 = 0x7f06015e;

    public final static int m3_ref_palette_neutral_variant95 = 0x7f06015f;

    public final static int m3_ref_palette_neutral_variant99 = 0x7f060160;

    public final static int m3_ref_palette_primary0 = 0x7f060161;

    public final static int m3_ref_palette_primary10 = 0x7f060162;

    public final static int m3_ref_palette_primary100 = 0x7f060163;

    public final static int m3_ref_palette_primary20 = 0x7f060164;

    public final static int m3_ref_palette_primary30 = 0x7f060165;

    public final static int m3_ref_palette_primary40 = 0x7f060166;

    public final static int m3_ref_palette_primary50 = 0x7f060167;

    public final static int m3_ref_palette_primary60 = 0x7f060168;

    public final static int m3_ref_palette_primary70 = 0x7f060169;

    public final static int m3_ref_palette_primary80 = 0x7f06016a;

    public final static int m3_ref_palette_primary90 = 0x7f06016b;

    public final static int m3_ref_palette_primary95 = 0x7f06016c;

    public final static int m3_ref_palette_primary99 = 0x7f06016d;

    public final static int m3_ref_palette_secondary0 = 0x7f06016e;

    public final static int m3_ref_palette_secondary10 = 0x7f06016f;

    public final static int m3_ref_palette_secondary100 = 0x7f060170;

    public final static int m3_ref_palette_secondary20 = 0x7f060171;

    public final static int m3_ref_palette_secondary30 = 0x7f060172;

    public final static int m3_ref_palette_secondary40 = 0x7f060173;

    public final static int m3_ref_palette_secondary50 = 0x7f060174;

    public final static int m3_ref_palette_secondary60 = 0x7f060175;

    public final static int m3_ref_palette_secondary70 = 0x7f060176;

    public final static int m3_ref_palette_secondary80 = 0x7f060177;

    public final static int m3_ref_palette_secondary90 = 0x7f060178;

    public final static int m3_ref_palette_secondary95 = 0x7f060179;

    public final static int m3_ref_palette_secondary99 = 0x7f06017a;

    public final static int m3_ref_palette_tertiary0 = 0x7f06017b;

    public final static int m3_ref_palette_tertiary10 = 0x7f06017c;

    public final static int m3_ref_palette_tertiary100 = 0x7f06017d;

    public final static int m3_ref_palette_tertiary20 = 0x7f06017e;

    public final static int m3_ref_palette_tertiary30 = 0x7f06017f;

    public final static int m3_ref_palette_tertiary40 = 0x7f060180;

    public final static int m3_ref_palette_tertiary50 = 0x7f060181;

    public final static int m3_ref_palette_tertiary60 = 0x7f060182;

    public final static int m3_ref_palette_tertiary70 = 0x7f060183;

    public final static int m3_ref_palette_tertiary80 = 0x7f060184;

    public final static int m3_ref_palette_tertiary90 = 0x7f060185;

    public final static int m3_ref_palette_tertiary95 = 0x7f060186;

    public final static int m3_ref_palette_tertiary99 = 0x7f060187;

    /**
     * white at 0x7f060188 closes the ref_palette run, since 'w' is above every other family
     * initial in the run.
     */
    public final static int m3_ref_palette_white = 0x7f060188;

    public final static int m3_selection_control_button_tint = 0x7f060189;

    public final static int m3_selection_control_ripple_color_selector = 0x7f06018a;

    public final static int m3_slider_active_track_color = 0x7f06018b;

    public final static int m3_slider_halo_color = 0x7f06018c;

    public final static int m3_slider_inactive_track_color = 0x7f06018d;

    public final static int m3_slider_thumb_color = 0x7f06018e;

    public final static int m3_switch_thumb_tint = 0x7f06018f;

    public final static int m3_switch_track_tint = 0x7f060190;

    /**
     * The m3_sys_color_ names form four blocks by the word after "sys_color_". dark runs
     * 0x7f060191–0x7f0601aa, dynamic_dark 0x7f0601ab–0x7f0601c0, dynamic_light
     * 0x7f0601c1–0x7f0601d6, and light 0x7f0601d7–0x7f0601f0. "dark" < "dynamic" < "light" fixes
     * that order.
     */
    public final static int m3_sys_color_dark_background = 0x7f060191;

    public final static int m3_sys_color_dark_error = 0x7f060192;

    public final static int m3_sys_color_dark_error_container = 0x7f060193;

    public final static int m3_sys_color_dark_inverse_on_surface = 0x7f060194;

    public final static int m3_sys_color_dark_inverse_primary = 0x7f060195;

    public final static int m3_sys_color_dark_inverse_surface = 0x7f060196;

    public final static int m3_sys_color_dark_on_background = 0x7f060197;

    public final static int m3_sys_color_dark_on_error = 0x7f060198;

    public final static int m3_sys_color_dark_on_error_container = 0x7f060199;

    public final static int m3_sys_color_dark_on_primary = 0x7f06019a;

    public final static int m3_sys_color_dark_on_primary_container = 0x7f06019b;

    public final static int m3_sys_color_dark_on_secondary = 0x7f06019c;

    public final static int m3_sys_color_dark_on_secondary_container = 0x7f06019d;

    public final static int m3_sys_color_dark_on_surface = 0x7f06019e;

    public final static int m3_sys_color_dark_on_surface_variant = 0x7f06019f;

    public final static int m3_sys_color_dark_on_tertiary = 0x7f0601a0;

    public final static int m3_sys_color_dark_on_tertiary_container = 0x7f0601a1;

    public final static int m3_sys_color_dark_outline = 0x7f0601a2;

    public final static int m3_sys_color_dark_primary = 0x7f0601a3;

    public final static int m3_sys_color_dark_primary_container = 0x7f0601a4;

    public final static int m3_sys_color_dark_secondary = 0x7f0601a5;

    public final static int m3_sys_color_dark_secondary_container = 0x7f0601a6;

    public final static int m3_sys_color_dark_surface = 0x7f0601a7;

    public final static int m3_sys_color_dark_surface_variant = 0x7f0601a8;

    public final static int m3_sys_color_dark_tertiary = 0x7f0601a9;

    public final static int m3_sys_color_dark_tertiary_container = 0x7f0601aa;

    /**
     * The dynamic blocks declare no name containing "error". dynamic_dark holds 22 values (0x1c0 −
     * 0x1ab + 1) against 26 in the dark block (0x1aa − 0x191 + 1). The four error roles account
     * for the difference, so a role that exists for dark or light may have no field in a dynamic
     * block.
     */
    public final static int m3_sys_color_dynamic_dark_background = 0x7f0601ab;

    public final static int m3_sys_color_dynamic_dark_inverse_on_surface = 0x7f0601ac;

    public final static int m3_sys_color_dynamic_dark_inverse_primary = 0x7f0601ad;

    public final static int m3_sys_color_dynamic_dark_inverse_surface = 0x7f0601ae;

    public final static int m3_sys_color_dynamic_dark_on_background = 0x7f0601af;

    public final static int m3_sys_color_dynamic_dark_on_primary = 0x7f0601b0;

    public final static int m3_sys_color_dynamic_dark_on_primary_container = 0x7f0601b1;

    public final static int m3_sys_color_dynamic_dark_on_secondary = 0x7f0601b2;

    public final static int m3_sys_color_dynamic_dark_on_secondary_container = 0x7f0601b3;

    public final static int m3_sys_color_dynamic_dark_on_surface = 0x7f0601b4;

    public final static int m3_sys_color_dynamic_dark_on_surface_variant = 0x7f0601b5;

    public final static int m3_sys_color_dynamic_dark_on_tertiary = 0x7f0601b6;

    public final static int m3_sys_color_dynamic_dark_on_tertiary_container = 0x7f0601b7;

    public final static int m3_sys_color_dynamic_dark_outline = 0x7f0601b8;

    public final static int m3_sys_color_dynamic_dark_primary = 0x7f0601b9;

    public final static int m3_sys_color_dynamic_dark_primary_container = 0x7f0601ba;

    public final static int m3_sys_color_dynamic_dark_secondary = 0x7f0601bb;

    public final static int m3_sys_color_dynamic_dark_secondary_container = 0x7f0601bc;

    public final static int m3_sys_color_dynamic_dark_surface = 0x7f0601bd;

    public final static int m3_sys_color_dynamic_dark_surface_variant = 0x7f0601be;

    public final static int m3_sys_color_dynamic_dark_tertiary = 0x7f0601bf;

    public final static int m3_sys_color_dynamic_dark_tertiary_container = 0x7f0601c0;

    public final static int m3_sys_color_dynamic_light_background = 0x7f0601c1;

    public final static int m3_sys_color_dynamic_light_inverse_on_surface = 0x7f0601c2;

    public final static int m3_sys_color_dynamic_light_inverse_primary = 0x7f0601c3;

    public final static int m3_sys_color_dynamic_light_inverse_surface = 0x7f0601c4;

    public final static int m3_sys_color_dynamic_light_on_background = 0x7f0601c5;

    public final static int m3_sys_color_dynamic_light_on_primary = 0x7f0601c6;

    public final static int m3_sys_color_dynamic_light_on_primary_container = 0x7f0601c7;

    public final static int m3_sys_color_dynamic_light_on_secondary = 0x7f0601c8;

    public final static int m3_sys_color_dynamic_light_on_secondary_container = 0x7f0601c9;

    public final static int m3_sys_color_dynamic_light_on_surface = 0x7f0601ca;

    public final static int m3_sys_color_dynamic_light_on_surface_variant = 0x7f0601cb;

    public final static int m3_sys_color_dynamic_light_on_tertiary = 0x7f0601cc;

    public final static int m3_sys_color_dynamic_light_on_tertiary_container = 0x7f0601cd;

    public final static int m3_sys_color_dynamic_light_outline = 0x7f0601ce;

    public final static int m3_sys_color_dynamic_light_primary = 0x7f0601cf;

    public final static int m3_sys_color_dynamic_light_primary_container = 0x7f0601d0;

    public final static int m3_sys_color_dynamic_light_secondary = 0x7f0601d1;

    public final static int m3_sys_color_dynamic_light_secondary_container = 0x7f0601d2;

    public final static int m3_sys_color_dynamic_light_surface = 0x7f0601d3;

    public final static int m3_sys_color_dynamic_light_surface_variant = 0x7f0601d4;

    public final static int m3_sys_color_dynamic_light_tertiary = 0x7f0601d5;

    public final static int m3_sys_color_dynamic_light_tertiary_container = 0x7f0601d6;

    /**
     * The light block holds 26 values, from 0x7f0601d7 to 0x7f0601f0. It has the same tails in the
     * same order as the dark block, from background through tertiary_container.
     */
    public final static int m3_sys_color_light_background = 0x7f0601d7;

    public final static int m3_sys_color_light_error = 0x7f0601d8;

    public final static int m3_sys_color_light_error_container = 0x7f0601d9;

    public final static int m3_sys_color_light_inverse_on_surface = 0x7f0601da;

    public final static int m3_sys_color_light_inverse_primary = 0x7f0601db;

    public final static int m3_sys_color_light_inverse_surface = 0x7f0601dc;

    public final static int m3_sys_color_light_on_background = 0x7f0601dd;

    public final static int m3_sys_color_light_on_error = 0x7f0601de;

    public final static int m3_sys_color_light_on_error_container = 0x7f0601df;

    public final static int m3_sys_color_light_on_primary = 0x7f0601e0;

    public final static int m3_sys_color_light_on_primary_container = 0x7f0601e1;

    public final static int m3_sys_color_light_on_secondary = 0x7f0601e2;

    public final static int m3_sys_color_light_on_secondary_container = 0x7f0601e3;

    public final static int m3_sys_color_light_on_surface = 0x7f0601e4;

    public final static int m3_sys_color_light_on_surface_variant = 0x7f0601e5;

    public final static int m3_sys_color_light_on_tertiary = 0x7f0601e6;

    public final static int m3_sys_color_light_on_tertiary_container = 0x7f0601e7;

    public final static int m3_sys_color_light_outline = 0x7f0601e8;

    public final static int m3_sys_color_light_primary = 0x7f0601e9;

    public final static int m3_sys_color_light_primary_container = 0x7f0601ea;

    public final static int m3_sys_color_light_secondary = 0x7f0601eb;

    public final static int m3_sys_color_light_secondary_container = 0x7f0601ec;

    public final static int m3_sys_color_light_surface = 0x7f0601ed;

    public final static int m3_sys_color_light_surface_variant = 0x7f0601ee;

    public final static int m3_sys_color_light_tertiary = 0x7f0601ef;

    public final static int m3_sys_color_light_tertiary_container = 0x7f0601f0;

    public final static int m3_tabs_icon_color = 0x7f0601f1;

    public final static int m3_tabs_ripple_color = 0x7f0601f2;

    public final static int m3_text_button_background_color_selector = 0x7f0601f3;

    public final static int m3_text_button_foreground_color_selector = 0x7f0601f4;

    public final static int m3_text_button_ripple_color_selector = 0x7f0601f5;

    public final static int m3_textfield_filled_background_color = 0x7f0601f6;

    public final static int m3_textfield_indicator_text_color = 0x7f0601f7;

    public final static int m3_textfield_input_text_color = 0x7f0601f8;

    public final static int m3_textfield_label_color = 0x7f0601f9;

    public final static int m3_textfield_stroke_color = 0x7f0601fa;

    /**
     * The m3_timepicker_ names run from 0x7f0601fb to 0x7f060204. The button names come first,
     * then clock, then display, and the secondary_text_button names come last, since 'b' < 'c' <
     * 'd' < 's'.
     */
    public final static int m3_timepicker_button_background_color = 0x7f0601fb;

    public final static int m3_timepicker_button_ripple_color = 0x7f0601fc;

    public final static int m3_timepicker_button_text_color = 0x7f0601fd;

    public final static int m3_timepicker_clock_text_color = 0x7f0601fe;

    public final static int m3_timepicker_display_background_color = 0x7f0601ff;

    public final static int m3_timepicker_display_ripple_color = 0x7f060200;

    public final static int m3_timepicker_display_stroke_color = 0x7f060201;

    public final static int m3_timepicker_display_text_color = 0x7f060202;

    public final static int m3_timepicker_secondary_text_button_ripple_color = 0x7f060203;

    public final static int m3_timepicker_secondary_text_button_text_color = 0x7f060204;

    public final static int m3_tonal_button_ripple_color_selector = 0x7f060205;

    /**
     * material_ names follow all m3_ names because '3' (code 51) is lower than 'a' (code 97). So
     * material_blue_grey_800 at 0x7f060206 comes right after m3_tonal_button_ripple_color_selector
     * at 0x7f060205.
     */
    public final static int material_blue_grey_800 = 0x7f060206;

    public final static int material_blue_grey_900 = 0x7f060207;

    public final static int material_blue_grey_950 = 0x7f060208;

    public final static int material_cursor_color = 0x7f060209;

    public final static int material_deep_teal_200 = 0x7f06020a;

    public final static int material_deep_teal_500 = 0x7f06020b;

    public final static int material_divider_color = 0x7f06020c;

    /**
     * The material_dynamic_ families repeat the thirteen-tone layout across five families. They
     * run from neutral0 at 0x7f06020d to tertiary99 at 0x7f06024d, which is 0x24d − 0x20d + 1 = 65
     * values, five times thirteen.
     */
    public final static int material_dynamic_neutral0 = 0x7f06020d;

    public final static int material_dynamic_neutral10 = 0x7f06020e;

    public final static int material_dynamic_neutral100 = 0x7f06020f;

    public final static int material_dynamic_neutral20 = 0x7f060210;

    public final static int material_dynamic_neutral30 = 0x7f060211;

    public final static int material_dynamic_neutral40 = 0x7f060212;

    public final static int material_dynamic_neutral50 = 0x7f060213;

    public final static int material_dynamic_neutral60 = 0x7f060214;

    public final static int material_dynamic_neutral70 = 0x7f060215;

    public final static int material_dynamic_neutral80 = 0x7f060216;

    public final static int material_dynamic_neutral90 = 0x7f060217;

    public final static int material_dynamic_neutral95 = 0x7f060218;

    public final static int material_dynamic_neutral99 = 0x7f060219;

    public final static int material_dynamic_neutral_variant0 = 0x7f06021a;

    public final static int material_dynamic_neutral_variant10 = 0x7f06021b;

    public final static int material_dynamic_neutral_variant100 = 0x7f06021c;

    public final static int material_dynamic_neutral_variant20 = 0x7f06021d;

    public final static int material_dynamic_neutral_variant30 = 0x7f06021e;

    public final static int material_dynamic_neutral_variant40 = 0x7f06021f;

    public final static int material_dynamic_neutral_variant50 = 0x7f060220;

    public final static int material_dynamic_neutral_variant60 = 0x7f060221;

    public final static int material_dynamic_neutral_variant70 = 0x7f060222;

    public final static int material_dynamic_neutral_variant80 = 0x7f060223;

    public final static int material_dynamic_neutral_variant90 = 0x7f060224;

    public final static int material_dynamic_neutral_variant95 = 0x7f060225;

    public final static int material_dynamic_neutral_variant99 = 0x7f060226;

    public final static int material_dynamic_primary0 = 0x7f060227;

    public final static int material_dynamic_primary10 = 0x7f060228;

    public final static int material_dynamic_primary100 = 0x7f060229;

    public final static int material_dynamic_primary20 = 0x7f06022a;

    public final static int material_dynamic_primary30 = 0x7f06022b;

    public final static int material_dynamic_primary40 = 0x7f06022c;

    public final static int material_dynamic_primary50 = 0x7f06022d;

    public final static int material_dynamic_primary60 = 0x7f06022e;

    public final static int material_dynamic_primary70 = 0x7f06022f;

    public final static int material_dynamic_primary80 = 0x7f060230;

    public final static int material_dynamic_primary90 = 0x7f060231;

    public final static int material_dynamic_primary95 = 0x7f060232;

    public final static int material_dynamic_primary99 = 0x7f060233;

    public final static int material_dynamic_secondary0 = 0x7f060234;

    public final static int material_dynamic_secondary10 = 0x7f060235;

    public final static int material_dynamic_secondary100 = 0x7f060236;

    public final static int material_dynamic_secondary20 = 0x7f060237;

    public final static int material_dynamic_secondary30 = 0x7f060238;

    public final static int material_dynamic_secondary40 = 0x7f060239;

    public final static int material_dynamic_secondary50 = 0x7f06023a;

    public final static int material_dynamic_secondary60 = 0x7f06023b;

    public final static int material_dynamic_secondary70 = 0x7f06023c;

    public final static int material_dynamic_secondary80 = 0x7f06023d;

    public final static int material_dynamic_secondary90 = 0x7f06023e;

    public final static int material_dynamic_secondary95 = 0x7f06023f;

    public final static int material_dynamic_secondary99 = 0x7f060240;

    public final static int material_dynamic_tertiary0 = 0x7f060241;

    public final static int material_dynamic_tertiary10 = 0x7f060242;

    public final static int material_dynamic_tertiary100 = 0x7f060243;

    public final static int material_dynamic_tertiary20 = 0x7f060244;

    public final static int material_dynamic_tertiary30 = 0x7f060245;

    public final static int material_dynamic_tertiary40 = 0x7f060246;

    public final static int material_dynamic_tertiary50 = 0x7f060247;

    public final static int material_dynamic_tertiary60 = 0x7f060248;

    public final static int material_dynamic_tertiary70 = 0x7f060249;

    public final static int material_dynamic_tertiary80 = 0x7f06024a;

    public final static int material_dynamic_tertiary90 = 0x7f06024b;

    public final static int material_dynamic_tertiary95 = 0x7f06024c;

    public final static int material_dynamic_tertiary99 = 0x7f06024d;

    /**
     * The grey tones run 100 (0x7f06024e), 300, 50 (0x7f060250), 600 and upward. "50" lands
     * between "300" and "600" because the first digits compare as '3' < '5' < '6'.
     */
    public final static int material_grey_100 = 0x7f06024e;

    public final static int material_grey_300 = 0x7f06024f;

    public final static int material_grey_50 = 0x7f060250;

    public final static int material_grey_600 = 0x7f060251;

    public final static int material_grey_800 = 0x7f060252;

    public final static int material_grey_850 = 0x7f060253;

    public final static int material_grey_900 = 0x7f060254;

    public final static int material_harmonized_color_error = 0x7f060255;

    public final static int material_harmonized_color_error_container = 0x7f060256;

    public final static int material_harmonized_color_on_error = 0x7f060257;

    public final static int material_harmonized_color_on_error_container = 0x7f060258;

    public final static int material_on_background_disabled = 0x7f060259;

    public final static int material_on_background_emphasis_high_type = 0x7f06025a;

    public final static int material_on_background_emphasis_medium = 0x7f06025b;

    public final static int material_on_primary_disabled = 0x7f06025c;

    public final static int material_on_primary_emphasis_high_type = 0x7f06025d;

    public final static int material_on_primary_emphasis_medium = 0x7f06025e;

    /**
     * The material_on_ names group by background, primary and surface, each with disabled,
     * emphasis_high_type and emphasis_medium. The surface group adds stroke at 0x7f060262, which
     * sorts after "emphasis" since 's' > 'e'.
     */
    public final static int material_on_surface_disabled = 0x7f06025f;

    public final static int material_on_surface_emphasis_high_type = 0x7f060260;

    public final static int material_on_surface_emphasis_medium = 0x7f060261;

    public final static int material_on_surface_stroke = 0x7f060262;

    public final static int material_slider_active_tick_marks_color = 0x7f060263;

    public final static int material_slider_active_track_color = 0x7f060264;

    public final static int material_slider_halo_color = 0x7f060265;

    public final static int material_slider_inactive_tick_marks_color = 0x7f060266;

    public final static int material_slider_inactive_track_color = 0x7f060267;

    public final static int material_slider_thumb_color = 0x7f060268;

    public final static int material_timepicker_button_background = 0x7f060269;

    public final static int material_timepicker_button_stroke = 0x7f06026a;

    public final static int material_timepicker_clock_text_color = 0x7f06026b;

    public final static int material_timepicker_clockface = 0x7f06026c;

    public final static int material_timepicker_modebutton_tint = 0x7f06026d;

    /**
     * mtrl_ names follow the material_ names because their second characters compare as 'a' < 't'.
     * mtrl_btn_bg_color_selector at 0x7f060279 comes after material_timepicker_modebutton_tint at
     * 0x7f06026d, twelve higher.
     */
    public final static int mtrl_btn_bg_color_selector = 0x7f060279;

    public final static int mtrl_btn_ripple_color = 0x7f06027a;

    public final static int mtrl_btn_stroke_color_selector = 0x7f06027b;

    public final static int mtrl_btn_text_btn_bg_color_selector = 0x7f06027c;

    public final static int mtrl_btn_text_btn_ripple_color = 0x7f06027d;

    public final static int mtrl_btn_text_color_disabled = 0x7f06027e;

    public final static int mtrl_btn_text_color_selector = 0x7f06027f;

    public final static int mtrl_btn_transparent_bg_color = 0x7f060280;

    public final static int mtrl_calendar_item_stroke_color = 0x7f060281;

    public final static int mtrl_calendar_selected_range = 0x7f060282;

    public final static int mtrl_card_view_foreground = 0x7f060283;

    public final static int mtrl_card_view_ripple = 0x7f060284;

    public final static int mtrl_chip_background_color = 0x7f060285;

    public final static int mtrl_chip_close_icon_tint = 0x7f060286;

    public final static int mtrl_chip_surface_color = 0x7f060287;

    public final static int mtrl_chip_text_color = 0x7f060288;

    public final static int mtrl_choice_chip_background_color = 0x7f060289;

    public final static int mtrl_choice_chip_ripple_color = 0x7f06028a;

    public final static int mtrl_choice_chip_text_color = 0x7f06028b;

    public final static int mtrl_error = 0x7f06028c;

    public final static int mtrl_fab_bg_color_selector = 0x7f06028d;

    public final static int mtrl_fab_icon_text_color_selector = 0x7f06028e;

    public final static int mtrl_fab_ripple_color = 0x7f06028f;

    public final static int mtrl_filled_background_color = 0x7f060290;

    public final static int mtrl_filled_icon_tint = 0x7f060291;

    public final static int mtrl_filled_stroke_color = 0x7f060292;

    public final static int mtrl_indicator_text_color = 0x7f060293;

    public final static int mtrl_navigation_bar_colored_item_tint = 0x7f060294;

    public final static int mtrl_navigation_bar_colored_ripple_color = 0x7f060295;

    public final static int mtrl_navigation_bar_item_tint = 0x7f060296;

    public final static int mtrl_navigation_bar_ripple_color = 0x7f060297;

    public final static int mtrl_navigation_item_background_color = 0x7f060298;

    public final static int mtrl_navigation_item_icon_tint = 0x7f060299;

    public final static int mtrl_navigation_item_text_color = 0x7f06029a;

    /**
     * The mtrl_on_primary name precedes the mtrl_on_surface name because 'p' is lower than 's'.
     * The two sit one apart at 0x7f06029b and 0x7f06029c.
     */
    public final static int mtrl_on_primary_text_btn_text_color_selector = 0x7f06029b;

    public final static int mtrl_on_surface_ripple_color = 0x7f06029c;

    public final static int mtrl_outlined_icon_tint = 0x7f06029d;

    public final static int mtrl_outlined_stroke_color = 0x7f06029e;

    public final static int mtrl_popupmenu_overlay_color = 0x7f06029f;

    public final static int mtrl_scrim_color = 0x7f0602a0;

    public final static int mtrl_tabs_colored_ripple_color = 0x7f0602a1;

    public final static int mtrl_tabs_icon_color_selector = 0x7f0602a2;

    public final static int mtrl_tabs_icon_color_selector_colored = 0x7f0602a3;

    public final static int mtrl_tabs_legacy_text_color_selector = 0x7f0602a4;

    public final static int mtrl_tabs_ripple_color = 0x7f0602a5;

    public final static int mtrl_text_btn_text_color_selector = 0x7f0602a6;

    /**
     * The five mtrl_textinput_ names run 0x7f0602a7 to 0x7f0602ab. default_box_stroke_color sorts
     * before disabled_color because, after the shared 'd', 'e' is lower than 'i'.
     */
    public final static int mtrl_textinput_default_box_stroke_color = 0x7f0602a7;

    public final static int mtrl_textinput_disabled_color = 0x7f0602a8;

    public final static int mtrl_textinput_filled_box_default_background_color = 0x7f0602a9;

    public final static int mtrl_textinput_focused_box_stroke_color = 0x7f0602aa;

    public final static int mtrl_textinput_hovered_box_stroke_color = 0x7f0602ab;

    public final static int notification_action_color_filter = 0x7f0602ad;

    public final static int notification_icon_bg_color = 0x7f0602ae;

    public final static int notification_material_background_media_default_color = 0x7f0602af;

    /**
     * primary_dark_material_dark at 0x7f0602b1 precedes primary_material_dark at 0x7f0602b3,
     * because after "primary_" the characters 'd' and 'm' compare that way.
     */
    public final static int primary_dark_material_dark = 0x7f0602b1;

    public final static int primary_dark_material_light = 0x7f0602b2;

    public final static int primary_material_dark = 0x7f0602b3;

    public final static int primary_material_light = 0x7f0602b4;

    public final static int primary_text_default_material_dark = 0x7f0602b5;

    public final static int primary_text_default_material_light = 0x7f0602b6;

    public final static int primary_text_disabled_material_dark = 0x7f0602b7;

    public final static int primary_text_disabled_material_light = 0x7f0602b8;

    /**
     * This value, 0x7f060329, follows primary_text_disabled_material_light at 0x7f0602b8, a step
     * of 0x71, or 113. Neighbouring positions say nothing about how far apart two values are.
     */
    public final static int radiobutton_themeable_attribute_color = 0x7f060329;

    public final static int red_100 = 0x7f06032a;

    public final static int red_200 = 0x7f06032b;

    public final static int red_300 = 0x7f06032c;

    public final static int red_400 = 0x7f06032d;

    /**
     * red_50 at 0x7f06032e sits between red_400 (0x7f06032d) and red_500 (0x7f06032f). The
     * comparison with red_400 stops at '4' < '5', and "red_50" is a prefix of "red_500", so it
     * sorts first.
     */
    public final static int red_50 = 0x7f06032e;

    public final static int red_500 = 0x7f06032f;

    public final static int red_600 = 0x7f060330;

    public final static int red_700 = 0x7f060331;

    public final static int red_800 = 0x7f060332;

    public final static int ripple_material_dark = 0x7f060334;

    public final static int ripple_material_light = 0x7f060335;

    public final static int secondary_text_default_material_dark = 0x7f060339;

    public final static int secondary_text_default_material_light = 0x7f06033a;

    public final static int secondary_text_disabled_material_dark = 0x7f06033b;

    public final static int secondary_text_disabled_material_light = 0x7f06033c;

    /**
     * The six switch_thumb_ names order as disabled, material, normal, each with dark before light
     * since 'd' < 'l'. They fill 0x7f060343 to 0x7f060348 one apart.
     */
    public final static int switch_thumb_disabled_material_dark = 0x7f060343;

    public final static int switch_thumb_disabled_material_light = 0x7f060344;

    public final static int switch_thumb_material_dark = 0x7f060345;

    public final static int switch_thumb_material_light = 0x7f060346;

    public final static int switch_thumb_normal_material_dark = 0x7f060347;

    public final static int switch_thumb_normal_material_light = 0x7f060348;

    public final static int test_color = 0x7f060349;

    public final static int test_mtrl_calendar_day = 0x7f06034a;

    public final static int test_mtrl_calendar_day_selected = 0x7f06034b;

    public final static int text_main = 0x7f06034c;

    public final static int tooltip_background_dark = 0x7f06034d;

    public final static int tooltip_background_light = 0x7f06034e;

    /**
     * The tw__ names carry a double underscore that compares like any other character.
     * tw__black_opacity_10 at 0x7f060353 precedes tw__blue_default at 0x7f060354 because after
     * "tw__bl" the characters 'a' and 'u' compare that way.
     */
    public final static int tw__black_opacity_10 = 0x7f060353;

    public final static int tw__blue_default = 0x7f060354;

    public final static int tw__blue_pressed = 0x7f060355;

    public final static int tw__cta_border_color = 0x7f060356;

    public final static int tw__cta_text_color = 0x7f060357;

    public final static int tw__light_gray = 0x7f060358;

    public final static int tw__seekbar_thumb_inner_color = 0x7f060359;

    public final static int tw__seekbar_thumb_outer_color = 0x7f06035a;

    public final static int tw__solid_white = 0x7f06035b;

    /**
     * The tw__tweet_ names order as action_color, action_dark_highlight_color,
     * action_light_highlight_color, then the dark_ and light_ container and text names.
     * "action_color" precedes "action_dark" since 'c' < 'd'.
     */
    public final static int tw__tweet_action_color = 0x7f06035c;

    public final static int tw__tweet_action_dark_highlight_color = 0x7f06035d;

    public final static int tw__tweet_action_light_highlight_color = 0x7f06035e;

    public final static int tw__tweet_dark_container_bg_color = 0x7f06035f;

    public final static int tw__tweet_dark_primary_text_color = 0x7f060360;

    public final static int tw__tweet_light_container_bg_color = 0x7f060361;

    public final static int tw__tweet_light_primary_text_color = 0x7f060362;

    /**
     * The vader_ tones follow text order. vader_0 is 0x7f060363, vader_0_hex_5 0x7f060364,
     * vader_100 0x7f060365, vader_200 0x7f060366, and vader_25 0x7f060367. "200" precedes "25"
     * because the second characters compare as '0' < '5'.
     */
    public final static int vader_0 = 0x7f060363;

    public final static int vader_0_hex_5 = 0x7f060364;

    public final static int vader_100 = 0x7f060365;

    public final static int vader_200 = 0x7f060366;

    public final static int vader_25 = 0x7f060367;

    public final static int vader_300 = 0x7f060368;

    public final static int vader_400 = 0x7f060369;

    public final static int vader_400_hex_8 = 0x7f06036a;

    /**
     * vader_50 at 0x7f06036b comes after vader_400_hex_8 at 0x7f06036a, since '4' < '5'. It also
     * comes before vader_500 at 0x7f06036c, because "vader_50" is a prefix of "vader_500".
     */
    public final static int vader_50 = 0x7f06036b;

    public final static int vader_500 = 0x7f06036c;

    public final static int vader_500_hex_25 = 0x7f06036d;

    public final static int vader_500_hex_5 = 0x7f06036e;

    public final static int vader_500_hex_7 = 0x7f06036f;

    public final static int vader_500_hex_8 = 0x7f060370;

    /**
     * vader_50_hex_5 at 0x7f060371 comes after vader_500_hex_8 at 0x7f060370, not next to
     * vader_50. After "vader_50" the names hold '0' against '_', and '0' (code 48) is lower than
     * '_' (code 95), so every vader_500 name sorts first.
     */
    public final static int vader_50_hex_5 = 0x7f060371;

    /**
     * The vector_ names follow the vader_ names since 'e' is above 'a' at the second character.
     * tint_color precedes tint_theme_color because 'c' is lower than 't'.
     */
    public final static int vector_tint_color = 0x7f060372;

    public final static int vector_tint_theme_color = 0x7f060373;

    /**
     * This is the highest value in the class: 0x7f060375 is 2131100533 in decimal. Every value
     * therefore lies between 2131099650 and 2131100533, all positive and well below
     * Integer.MAX_VALUE (2147483647), so each fits an int with no sign change.
     */
    public final static int white = 0x7f060375;
}
