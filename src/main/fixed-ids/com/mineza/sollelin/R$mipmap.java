package com.mineza.sollelin;

/**
 * Pins the numbers that the code writes literally instead of R.mipmap names (build-res.sh passes
 * them to aapt2 --stable-ids), so each number keeps naming the same resource.
 */
public final class R$mipmap {
    public static final int accelerate = 2131623939;
    public static final int action = 2131623940;
    public static final int agree_checked = 2131623991;
    public static final int display_failed_img = 2131624010;
    public static final int game = 2131624021;
    public static final int icon_feedback = 2131624051;
    public static final int icon_invite = 2131624052;
    public static final int icon_service = 2131624054;
    public static final int icon_watch = 2131624055;
    public static final int img_downloading = 2131624058;
    public static final int my = 2131624081;
    public static final int overall_bg_image = 2131624093;
    public static final int recharge = 2131624098;
    public static final int redeem_code = 2131624101;
    public static final int un_accelerate = 2131624123;
    public static final int un_action = 2131624124;
    public static final int un_game = 2131624125;
    public static final int un_my = 2131624127;
}
