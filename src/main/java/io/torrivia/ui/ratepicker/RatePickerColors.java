/*
 * Holds a flat set of named int constants under the ratepicker package and nothing else: no
 * methods, no state and no logic. The first block pairs plain names such as magenta and ink with
 * names carrying an rp_ prefix. A second, larger block follows, ordered alphabetically by name,
 * and its values also rise in the same order. No code in this file reads any of the constants, so
 * only their names and values matter to the code that uses them.
 */
package io.torrivia.ui.ratepicker;

/**
 * Each field is static final with a literal initializer, which makes it a compile-time constant.
 * The Java compiler copies such values into every class that uses them, so a changed value reaches
 * those callers only after they are recompiled as well.
 */
public final class RatePickerColors {
    /**
     * This first block is not in numeric order: magenta is 0x7f0500a5, while the next field,
     * white, is 0x7f050126. Keep that in mind before sorting or reordering the fields, since a
     * reader may expect order to follow value.
     */
    public static final int magenta               = 0x7f0500a5;
    public static final int white                 = 0x7f050126;
    public static final int goldfish              = 0x7f050071;
    public static final int ink                   = 0x7f0500a1;
    public static final int ink15percent          = 0x7f0500a2;
    public static final int ink60percent          = 0x7f0500a3;
    public static final int green                 = 0x7f050072;
    /**
     * The rp_ fields are written in a different order from their values; rp_block_closed, at
     * 0x7f050108, is the lowest of the group.
     */
    public static final int rp_block_unknown      = 0x7f05010b;
    public static final int rp_block_free         = 0x7f050109;
    public static final int rp_block_closed       = 0x7f050108;
    public static final int rp_block_open         = 0x7f05010a;
    public static final int rp_time_label         = 0x7f05010d;
    public static final int rp_guideline          = 0x7f05010c;

    /**
     * From here to the end, each value is greater than the one on the line above it. No value
     * repeats in either block: goldfish at 0x7f050071 and green at 0x7f050072 fall exactly in the
     * gap between foreground_material_light (0x7f050070) and highlighted_text_material_dark
     * (0x7f050073). Any new constant should get a value that no other field here already uses.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 0x7f050000;
    public static final int abc_background_cache_hint_selector_material_light = 0x7f050001;
    public static final int abc_btn_colored_borderless_text_material = 0x7f050002;
    public static final int abc_btn_colored_text_material = 0x7f050003;
    public static final int abc_color_highlight_material = 0x7f050004;
    public static final int abc_hint_foreground_material_dark = 0x7f050005;
    public static final int abc_hint_foreground_material_light = 0x7f050006;
    public static final int abc_input_method_navigation_guard = 0x7f050007;
    public static final int abc_primary_text_disable_only_material_dark = 0x7f050008;
    public static final int abc_primary_text_disable_only_material_light = 0x7f050009;
    public static final int abc_primary_text_material_dark = 0x7f05000a;
    public static final int abc_primary_text_material_light = 0x7f05000b;
    public static final int abc_search_url_text = 0x7f05000c;
    public static final int abc_search_url_text_normal = 0x7f05000d;
    public static final int abc_search_url_text_pressed = 0x7f05000e;
    public static final int abc_search_url_text_selected = 0x7f05000f;
    public static final int abc_secondary_text_material_dark = 0x7f050010;
    public static final int abc_secondary_text_material_light = 0x7f050011;
    public static final int abc_tint_btn_checkable = 0x7f050012;
    public static final int abc_tint_default = 0x7f050013;
    public static final int abc_tint_edittext = 0x7f050014;
    public static final int abc_tint_seek_thumb = 0x7f050015;
    public static final int abc_tint_spinner = 0x7f050016;
    public static final int abc_tint_switch_track = 0x7f050017;
    public static final int accent_material_dark = 0x7f05001c;
    public static final int accent_material_light = 0x7f05001d;
    public static final int background_floating_material_dark = 0x7f05001e;
    public static final int background_floating_material_light = 0x7f05001f;
    public static final int background_material_dark = 0x7f050020;
    public static final int background_material_light = 0x7f050021;
    public static final int bright_foreground_disabled_material_dark = 0x7f050023;
    public static final int bright_foreground_disabled_material_light = 0x7f050024;
    public static final int bright_foreground_inverse_material_dark = 0x7f050025;
    public static final int bright_foreground_inverse_material_light = 0x7f050026;
    public static final int bright_foreground_material_dark = 0x7f050027;
    public static final int bright_foreground_material_light = 0x7f050028;
    public static final int button_material_dark = 0x7f050029;
    public static final int button_material_light = 0x7f05002a;
    /**
     * These three names use camel case, unlike the snake_case names around them, but they still
     * follow the alphabetical order of the block.
     */
    public static final int colorAccent = 0x7f050030;
    public static final int colorPrimary = 0x7f050033;
    public static final int colorPrimaryDark = 0x7f050034;
    public static final int dim_foreground_disabled_material_dark = 0x7f050066;
    public static final int dim_foreground_disabled_material_light = 0x7f050067;
    public static final int dim_foreground_material_dark = 0x7f050068;
    public static final int dim_foreground_material_light = 0x7f050069;
    public static final int error_color_material_dark = 0x7f05006d;
    public static final int error_color_material_light = 0x7f05006e;
    public static final int foreground_material_dark = 0x7f05006f;
    public static final int foreground_material_light = 0x7f050070;
    public static final int highlighted_text_material_dark = 0x7f050073;
    public static final int highlighted_text_material_light = 0x7f050074;
    /**
     * Numeric suffixes in these names sort as text, so material_grey_50 appears after
     * material_grey_300 while its value, 0x7f0500b2, is still the larger.
     */
    public static final int material_blue_grey_800 = 0x7f0500ab;
    public static final int material_blue_grey_900 = 0x7f0500ac;
    public static final int material_blue_grey_950 = 0x7f0500ad;
    public static final int material_deep_teal_200 = 0x7f0500ae;
    public static final int material_deep_teal_500 = 0x7f0500af;
    public static final int material_grey_100 = 0x7f0500b0;
    public static final int material_grey_300 = 0x7f0500b1;
    public static final int material_grey_50 = 0x7f0500b2;
    public static final int material_grey_600 = 0x7f0500b3;
    public static final int material_grey_800 = 0x7f0500b4;
    public static final int material_grey_850 = 0x7f0500b5;
    public static final int material_grey_900 = 0x7f0500b6;
    public static final int notification_action_color_filter = 0x7f0500f6;
    public static final int notification_icon_bg_color = 0x7f0500f7;
    public static final int primary_dark_material_dark = 0x7f0500fe;
    public static final int primary_dark_material_light = 0x7f0500ff;
    public static final int primary_material_dark = 0x7f050100;
    public static final int primary_material_light = 0x7f050101;
    public static final int primary_text_default_material_dark = 0x7f050102;
    public static final int primary_text_default_material_light = 0x7f050103;
    public static final int primary_text_disabled_material_dark = 0x7f050104;
    public static final int primary_text_disabled_material_light = 0x7f050105;
    public static final int ripple_material_dark = 0x7f050106;
    public static final int ripple_material_light = 0x7f050107;
    public static final int secondary_text_default_material_dark = 0x7f050110;
    public static final int secondary_text_default_material_light = 0x7f050111;
    public static final int secondary_text_disabled_material_dark = 0x7f050112;
    public static final int secondary_text_disabled_material_light = 0x7f050113;
    public static final int switch_thumb_disabled_material_dark = 0x7f050115;
    public static final int switch_thumb_disabled_material_light = 0x7f050116;
    public static final int switch_thumb_material_dark = 0x7f050117;
    public static final int switch_thumb_material_light = 0x7f050118;
    public static final int switch_thumb_normal_material_dark = 0x7f050119;
    public static final int switch_thumb_normal_material_light = 0x7f05011a;
    /**
     * The last two fields close the ordered block with the highest values in it, 0x7f050121 and
     * 0x7f050122; white in the first block, at 0x7f050126, is still higher.
     */
    public static final int tooltip_background_dark = 0x7f050121;
    public static final int tooltip_background_light = 0x7f050122;
}
