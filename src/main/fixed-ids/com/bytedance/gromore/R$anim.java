/*
 * Maps each animation resource name to a fixed int id, so code can pass these constants to Android
 * APIs that take an animation resource id. Every member is a static final field with a literal
 * value, so the class has no state, needs no setup and imposes no call order.
 */
package com.bytedance.gromore;

/**
 * Has no instances or methods; callers read each constant directly as R$anim.name.
 */
public final class R$anim {
    /**
     * Each value is a compile-time constant, so javac copies it into any class that reads it;
     * changing a value here needs those callers recompiled, or they keep the old id.
     */
    public static final int abc_fade_in = 0x7f010000;
    public static final int abc_fade_out = 0x7f010001;
    public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static final int abc_popup_enter = 0x7f010003;
    public static final int abc_popup_exit = 0x7f010004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static final int abc_slide_in_bottom = 0x7f010006;
    public static final int abc_slide_in_top = 0x7f010007;
    public static final int abc_slide_out_bottom = 0x7f010008;
    public static final int abc_slide_out_top = 0x7f010009;
    public static final int abc_tooltip_enter = 0x7f01000a;
    public static final int abc_tooltip_exit = 0x7f01000b;
    /**
     * Ids rise with field order but are not contiguous: abc_tooltip_exit is 0x7f01000b and this
     * one is 0x7f01001b, a jump of 16, so never derive one id by adding an offset to another.
     */
    public static final int bullet_bottom_dialog_enter = 0x7f01001b;
    public static final int bullet_bottom_dialog_exit = 0x7f01001c;
    public static final int cj_pay_activity_add_in_animation = 0x7f01001d;
    public static final int cj_pay_activity_fade_in_animation = 0x7f01001e;
    public static final int cj_pay_activity_fade_out_animation = 0x7f01001f;
    public static final int cj_pay_activity_remove_out_animation = 0x7f010020;
    public static final int cj_pay_expo_easeout_interpolator = 0x7f010021;
    public static final int cj_pay_fragment_down_out_animation = 0x7f010022;
    public static final int cj_pay_fragment_up_in_animation = 0x7f010023;
    public static final int cj_pay_quadratic_easein_interpolator = 0x7f010024;
    public static final int cj_pay_slide_in_from_bottom_with_bezier = 0x7f010025;
    public static final int cj_pay_slide_out_to_bottom_with_bezier = 0x7f010026;
    public static final int cj_pay_slide_right_in = 0x7f010027;
    public static final int ec_alpha_in = 0x7f01002c;
    public static final int ec_alpha_out = 0x7f01002d;
    public static final int ec_base_enter = 0x7f01002e;
    public static final int ec_base_exit = 0x7f01002f;
    public static final int ec_bottom_in = 0x7f010030;
    public static final int ec_bottom_out = 0x7f010031;
    public static final int ec_commerce_activity_in = 0x7f010032;
    public static final int ec_commerce_activity_out = 0x7f010033;
    public static final int ec_commerce_pre_out = 0x7f010034;
    public static final int ec_pop_bottom_in = 0x7f010035;
    public static final int ec_pop_bottom_out = 0x7f010036;
    public static final int ec_pop_slide_in = 0x7f010037;
    public static final int ec_pop_slide_out = 0x7f010038;
    public static final int ec_slide_in = 0x7f010039;
    public static final int ec_slide_out = 0x7f01003a;
    public static final int ec_zoom_in = 0x7f01003b;
    public static final int ec_zoom_out = 0x7f01003c;
    public static final int shopping_popup_fade_in = 0x7f010045;
    public static final int shopping_popup_fade_out = 0x7f010046;
    /**
     * The same gap rule holds here: shopping_popup_fade_out is 0x7f010046, then this id jumps to
     * 0x7f01004d.
     */
    public static final int tt_text_animation_x_in = 0x7f01004d;
    public static final int tt_text_animation_y_in = 0x7f01004e;
    public static final int tt_text_animation_y_out = 0x7f01004f;
}
