/*
 * Only constants, no behaviour: each field pairs a layout's name with the resource number that
 * code passes instead of a generated R.layout reference. The class is final and never
 * instantiated. A value here must stay equal to the number in the packaged resource table, or the
 * code that uses it will inflate a different layout or fail to find one.
 */
package com.mineza.sollelin;

/**
 * Pins the numbers that the code writes literally instead of R.layout names (build-res.sh passes
 * them to aapt2 --stable-ids), so each number keeps naming the same resource.
 */
public final class R$layout {
    /**
     * Each field is a compile-time constant, so javac copies the number into every class that uses
     * it; after a value changes, those classes must be recompiled to pick it up.
     */
    public static final int acc_mode_layout = 2131558428;
    public static final int activity_apply_local_game = 2131558433;
    public static final int activity_auxiliary_crosshair = 2131558435;
    public static final int activity_clicks = 2131558436;
    public static final int activity_clicks_list = 2131558437;
    public static final int activity_confirm_login_dialog = 2131558438;
    public static final int activity_contact_us = 2131558439;
    public static final int activity_cooldown = 2131558440;
    public static final int activity_download_manage = 2131558441;
    /**
     * The numbers are not consecutive: activity_download_manage just above is 2131558441 and this
     * one is 2131558443, so no value can be worked out from its neighbour.
     */
    public static final int activity_exchange_records = 2131558443;
    public static final int activity_redeem_members = 2131558457;
    public static final int activity_rename_generator = 2131558458;
    public static final int activity_search = 2131558460;
    public static final int activity_skill_range = 2131558461;
    public static final int activity_splash = 2131558462;
    public static final int activity_update_user_name = 2131558465;
    public static final int activity_user_verification = 2131558468;
    public static final int activity_vip_combo = 2131558469;
    public static final int activity_web_view = 2131558470;
    public static final int alert_overlay_permission = 2131558472;
    public static final int fragment_accelerate = 2131558508;
    public static final int fragment_accelerator_error = 2131558509;
    public static final int fragment_accelerator_running = 2131558510;
    public static final int fragment_accelerator_starting = 2131558511;
    public static final int fragment_auxiliary_tool = 2131558513;
    public static final int fragment_classify = 2131558514;
    public static final int fragment_download_manager = 2131558515;
    public static final int fragment_game = 2131558516;
    public static final int fragment_game_manager = 2131558517;
    public static final int fragment_integral_message = 2131558518;
    public static final int fragment_my = 2131558519;
    public static final int fragment_qa_message = 2131558520;
    public static final int fragment_ranking = 2131558521;
    public static final int get_vip_item = 2131558528;
    public static final int layout_feedback = 2131558718;
    public static final int layout_feedback_success = 2131558719;
    public static final int layout_message_content = 2131558725;
    public static final int layout_message_list = 2131558726;
    public static final int layout_order_confirm = 2131558729;
    public static final int layout_question_and_answer = 2131558731;
    public static final int layout_question_answer_content = 2131558733;
    public static final int layout_settings = 2131558734;
    public static final int layout_update_alert = 2131558738;
}
