/*
 * Holds a flat table of named int constants and nothing else: no methods, no instance fields and
 * no state that changes. Code elsewhere reads each value as R$id.name. Each field is a static
 * final int with a constant initializer, so Java copies the number into any class that refers to
 * it at that class's compile time. That makes the fields usable as switch case labels, but a
 * changed value only reaches those callers once they are recompiled too. The fields are declared
 * in the character order of their names, and the values rise strictly with that order, so no two
 * names share a number.
 */
package com.sollelin.auxiliarytools;

/**
 * The class is final, so it cannot be subclassed, and it declares no constructor. Every member is
 * static, so an instance would carry nothing and all reads go through the class name. Because the
 * values are pairwise distinct, any switch that uses several of these names as case labels
 * compiles without a duplicate-label error.
 */
public final class R$id {
    /**
     * Upper-case letters come before lower-case ones in character order, which is why BOTTOM_END
     * through TOP_START open the table with the lowest values. BOTTOM_END = 2131361793 is the
     * smallest number here.
     */
    public static final int BOTTOM_END = 2131361793;

    public static final int BOTTOM_START = 2131361794;

    /**
     * The upper-case group is not contiguous. BOTTOM_START is 2131361794 and NO_DEBUG is
     * 2131361798, a step of 4, so a value cannot be derived from a name's position in the list.
     */
    public static final int NO_DEBUG = 2131361798;

    public static final int SHOW_ALL = 2131361800;

    public static final int SHOW_PATH = 2131361801;

    public static final int SHOW_PROGRESS = 2131361802;

    public static final int TOP_END = 2131361804;

    public static final int TOP_START = 2131361805;

    /**
     * accelerate, at 2131361811, is 6 above TOP_START, at 2131361805. From here the lower-case
     * names begin and keep the same rising order.
     */
    public static final int accelerate = 2131361811;

    public static final int accessibility_action_clickable_span = 2131361815;

    /**
     * The 32 names accessibility_custom_action_0 through _31 hold the 32 consecutive values
     * 2131361816 to 2131361847. They are ordered by their suffix as text, not as a number: 0, 1,
     * 10 to 19, 2, 20 to 29, 3, 30, 31, then 4 to 9. So action_n is not 2131361816 + n once n is 2
     * or more.
     */
    public static final int accessibility_custom_action_0 = 2131361816;

    public static final int accessibility_custom_action_1 = 2131361817;

    /**
     * _10 sits directly after _1 because the text "10" sorts before "2". Its value is 2131361818,
     * two above _0, even though its suffix is ten.
     */
    public static final int accessibility_custom_action_10 = 2131361818;

    public static final int accessibility_custom_action_11 = 2131361819;

    public static final int accessibility_custom_action_12 = 2131361820;

    public static final int accessibility_custom_action_13 = 2131361821;

    public static final int accessibility_custom_action_14 = 2131361822;

    public static final int accessibility_custom_action_15 = 2131361823;

    public static final int accessibility_custom_action_16 = 2131361824;

    public static final int accessibility_custom_action_17 = 2131361825;

    public static final int accessibility_custom_action_18 = 2131361826;

    public static final int accessibility_custom_action_19 = 2131361827;

    /**
     * _2 follows _19 in text order, so its value is 2131361828, which is 12 above _0 = 2131361816
     * rather than 2 above it.
     */
    public static final int accessibility_custom_action_2 = 2131361828;

    public static final int accessibility_custom_action_20 = 2131361829;

    public static final int accessibility_custom_action_21 = 2131361830;

    public static final int accessibility_custom_action_22 = 2131361831;

    public static final int accessibility_custom_action_23 = 2131361832;

    public static final int accessibility_custom_action_24 = 2131361833;

    public static final int accessibility_custom_action_25 = 2131361834;

    public static final int accessibility_custom_action_26 = 2131361835;

    public static final int accessibility_custom_action_27 = 2131361836;

    public static final int accessibility_custom_action_28 = 2131361837;

    public static final int accessibility_custom_action_29 = 2131361838;

    /**
     * _3 is 2131361839, right after _29. It is followed by _30 and _31, and only then by _4 =
     * 2131361842.
     */
    public static final int accessibility_custom_action_3 = 2131361839;

    public static final int accessibility_custom_action_30 = 2131361840;

    public static final int accessibility_custom_action_31 = 2131361841;

    public static final int accessibility_custom_action_4 = 2131361842;

    public static final int accessibility_custom_action_5 = 2131361843;

    public static final int accessibility_custom_action_6 = 2131361844;

    public static final int accessibility_custom_action_7 = 2131361845;

    public static final int accessibility_custom_action_8 = 2131361846;

    /**
     * _9 closes the run at 2131361847, which is 2131361816 + 31, the last of the 32 consecutive
     * values.
     */
    public static final int accessibility_custom_action_9 = 2131361847;

    /**
     * The seventeen names from action_bar to action_text hold the seventeen consecutive values
     * 2131361850 to 2131361866, in name order. actions then skips to 2131361868.
     */
    public static final int action_bar = 2131361850;

    public static final int action_bar_activity_content = 2131361851;

    public static final int action_bar_container = 2131361852;

    public static final int action_bar_root = 2131361853;

    public static final int action_bar_spinner = 2131361854;

    public static final int action_bar_subtitle = 2131361855;

    public static final int action_bar_title = 2131361856;

    public static final int action_container = 2131361857;

    public static final int action_context_bar = 2131361858;

    public static final int action_divider = 2131361859;

    public static final int action_image = 2131361860;

    public static final int action_menu_divider = 2131361861;

    public static final int action_menu_presenter = 2131361862;

    public static final int action_mode_bar = 2131361863;

    public static final int action_mode_bar_stub = 2131361864;

    public static final int action_mode_close_button = 2131361865;

    public static final int action_text = 2131361866;

    public static final int actions = 2131361868;

    public static final int activity_chooser_view_content = 2131361869;

    /**
     * add, add_action, add_symbol and add_text are not consecutive: 2131361875, 2131361877,
     * 2131361878 and 2131361880. Neighbours in name order may differ by more than one.
     */
    public static final int add = 2131361875;

    public static final int add_action = 2131361877;

    public static final int add_symbol = 2131361878;

    public static final int add_text = 2131361880;

    public static final int alertTitle = 2131361885;

    public static final int aligned = 2131361890;

    public static final int animateToEnd = 2131361896;

    public static final int animateToStart = 2131361897;

    public static final int asConfigured = 2131361902;

    /**
     * async (2131361906) and auto (2131361929) are adjacent in the table but 23 apart, because
     * "as" sorts before "au".
     */
    public static final int async = 2131361906;

    public static final int auto = 2131361929;

    public static final int autoComplete = 2131361930;

    public static final int autoCompleteToEnd = 2131361931;

    public static final int autoCompleteToStart = 2131361932;

    public static final int barrier = 2131361945;

    public static final int baseline = 2131361946;

    public static final int blocking = 2131361960;

    public static final int bottom = 2131361962;

    public static final int bounce = 2131361963;

    /**
     * The bt_ names run from 2131361966 to 2131361990 in the character order of what follows the
     * underscore. The values rise within the group but skip in places, for example
     * bt_accessibility at 2131361966 and then bt_add_crosshair at 2131361968.
     */
    public static final int bt_accessibility = 2131361966;

    public static final int bt_add_crosshair = 2131361968;

    public static final int bt_check_click = 2131361971;

    public static final int bt_close_and_save = 2131361972;

    public static final int bt_cooldown = 2131361974;

    public static final int bt_double_click = 2131361975;

    public static final int bt_fold = 2131361978;

    public static final int bt_hide_crosshair = 2131361979;

    public static final int bt_long_press = 2131361980;

    public static final int bt_move = 2131361981;

    public static final int bt_open = 2131361983;

    public static final int bt_reset = 2131361985;

    public static final int bt_restore = 2131361986;

    public static final int bt_save = 2131361987;

    public static final int bt_single_click = 2131361988;

    public static final int bt_skill_range = 2131361989;

    public static final int bt_try_run = 2131361990;

    /**
     * buttonPanel comes after bt_try_run because the second character 'u' sorts after 't'. Its
     * value, 2131362017, is 27 above bt_try_run's 2131361990.
     */
    public static final int buttonPanel = 2131362017;

    public static final int cancel_btn = 2131362031;

    public static final int cancel_button = 2131362032;

    public static final int cb_inf = 2131362041;

    public static final int cb_run = 2131362043;

    public static final int center = 2131362044;

    public static final int chain = 2131362047;

    public static final int checkbox = 2131362049;

    public static final int checked = 2131362050;

    public static final int chip = 2131362051;

    /**
     * chip, chip1, chip2, chip3 and chip_group take the consecutive values 2131362051 to
     * 2131362055. The digits '1' to '3' sort before '_', so chip_group comes last with 2131362055.
     */
    public static final int chip1 = 2131362052;

    public static final int chip2 = 2131362053;

    public static final int chip3 = 2131362054;

    public static final int chip_group = 2131362055;

    public static final int chronometer = 2131362057;

    public static final int circle_center = 2131362065;

    public static final int clear_text = 2131362067;

    public static final int clicks_img = 2131362068;

    public static final int clockwise = 2131362074;

    public static final int close = 2131362075;

    public static final int confirm_btn = 2131362082;

    public static final int confirm_button = 2131362083;

    public static final int container = 2131362093;

    public static final int content = 2131362094;

    public static final int contentPanel = 2131362095;

    public static final int contiguous = 2131362099;

    /**
     * cooldown1 through cooldown4 are consecutive, 2131362101 to 2131362104, so here cooldown1 + 3
     * equals cooldown4. That holds only because nothing sorts between them.
     */
    public static final int cooldown1 = 2131362101;

    public static final int cooldown2 = 2131362102;

    public static final int cooldown3 = 2131362103;

    public static final int cooldown4 = 2131362104;

    public static final int coordinator = 2131362110;

    public static final int cos = 2131362113;

    public static final int counterclockwise = 2131362115;

    public static final int custom = 2131362119;

    public static final int customPanel = 2131362120;

    public static final int cut = 2131362129;

    public static final int date_picker_actions = 2131362133;

    public static final int decelerate = 2131362135;

    public static final int decelerateAndComplete = 2131362136;

    public static final int decor_content_parent = 2131362137;

    public static final int default_activity_button = 2131362138;

    public static final int del_txt = 2131362140;

    /**
     * del_txt and del_view (2131362140 and 2131362141) sort before delete (2131362142) because '_'
     * sorts before 'e'.
     */
    public static final int del_view = 2131362141;

    public static final int delete = 2131362142;

    public static final int deltaRelative = 2131362145;

    public static final int design_bottom_sheet = 2131362148;

    public static final int design_menu_item_action_area = 2131362149;

    public static final int design_menu_item_action_area_stub = 2131362150;

    public static final int design_menu_item_text = 2131362151;

    public static final int design_navigation_view = 2131362152;

    public static final int dialog_button = 2131362155;

    /**
     * disjoint, at 2131362171, is 16 above dialog_button, and the drag names that follow take the
     * six consecutive values 2131362186 to 2131362191.
     */
    public static final int disjoint = 2131362171;

    public static final int dragDown = 2131362186;

    public static final int dragEnd = 2131362187;

    public static final int dragLeft = 2131362188;

    public static final int dragRight = 2131362189;

    public static final int dragStart = 2131362190;

    public static final int dragUp = 2131362191;

    public static final int dropdown_menu = 2131362197;

    public static final int easeIn = 2131362201;

    public static final int easeInOut = 2131362202;

    public static final int easeOut = 2131362203;

    public static final int edit_query = 2131362208;

    public static final int elastic = 2131362209;

    public static final int end = 2131362211;

    public static final int endToStart = 2131362212;

    public static final int et_name = 2131362217;

    public static final int et_time = 2131362219;

    public static final int expand_activities_button = 2131362225;

    public static final int expanded_menu = 2131362226;

    public static final int fade = 2131362228;

    public static final int fill = 2131362240;

    public static final int filled = 2131362243;

    public static final int fixed = 2131362245;

    public static final int fl_container = 2131362255;

    public static final int flat_img = 2131362256;

    public static final int flip = 2131362259;

    public static final int floating = 2131362260;

    public static final int forever = 2131362261;

    public static final int fragment_container_view_tag = 2131362266;

    /**
     * frame_a and frame_b are consecutive at 2131362267 and 2131362268. image_a and image_b
     * further down are not: they are 2131362357 and 2131362359.
     */
    public static final int frame_a = 2131362267;

    public static final int frame_b = 2131362268;

    public static final int gesture_debug_view = 2131362297;

    public static final int ghost_view = 2131362299;

    public static final int ghost_view_holder = 2131362300;

    public static final int gone = 2131362312;

    public static final int group_divider = 2131362318;

    public static final int guideline = 2131362322;

    public static final int handler = 2131362328;

    public static final int handler_content = 2131362329;

    public static final int handler_end = 2131362330;

    public static final int handler_start = 2131362331;

    public static final int header_title = 2131362334;

    public static final int home = 2131362336;

    public static final int honorRequest = 2131362338;

    public static final int ic_back = 2131362340;

    public static final int icon = 2131362344;

    public static final int icon_group = 2131362345;

    public static final int ignore = 2131362352;

    public static final int ignoreRequest = 2131362353;

    public static final int image = 2131362354;

    public static final int imageView = 2131362355;

    public static final int imageView2 = 2131362356;

    public static final int image_a = 2131362357;

    public static final int image_b = 2131362359;

    /**
     * The three immersion_ names hold 2131362379, 2131362380 and 2131362381 in name order.
     */
    public static final int immersion_fits_layout_overlap = 2131362379;

    public static final int immersion_navigation_bar_view = 2131362380;

    public static final int immersion_status_bar_view = 2131362381;

    public static final int infinite_select = 2131362385;

    public static final int infinite_view = 2131362386;

    public static final int info = 2131362387;

    public static final int invisible = 2131362391;

    public static final int inward = 2131362402;

    public static final int italic = 2131362403;

    public static final int item_touch_helper_previous_elevation = 2131362405;

    /**
     * iv__width_minus has a double underscore, and '_' sorts before 'a', so it comes ahead of
     * iv_add. Its value, 2131362406, is one below iv_add's 2131362407.
     */
    public static final int iv__width_minus = 2131362406;

    public static final int iv_add = 2131362407;

    public static final int iv_add_number = 2131362408;

    public static final int iv_back = 2131362410;

    /**
     * iv_crosshair1 to iv_crosshair4 hold the four consecutive values 2131362417 to 2131362420,
     * and iv_delete follows at 2131362421.
     */
    public static final int iv_crosshair1 = 2131362417;

    public static final int iv_crosshair2 = 2131362418;

    public static final int iv_crosshair3 = 2131362419;

    public static final int iv_crosshair4 = 2131362420;

    public static final int iv_delete = 2131362421;

    public static final int iv_edit = 2131362424;

    public static final int iv_height_add = 2131362430;

    public static final int iv_height_minus = 2131362431;

    public static final int iv_image = 2131362433;

    /**
     * iv_lr_add sorts before iv_lr_minus, and iv_ud_add before iv_ud_minus, because "add" sorts
     * before "minus". The pairs are 2131362443/2131362444 and 2131362455/2131362456.
     */
    public static final int iv_lr_add = 2131362443;

    public static final int iv_lr_minus = 2131362444;

    public static final int iv_play = 2131362450;

    public static final int iv_sub_number = 2131362454;

    public static final int iv_ud_add = 2131362455;

    public static final int iv_ud_minus = 2131362456;

    public static final int iv_width_add = 2131362458;

    public static final int jumpToEnd = 2131362462;

    public static final int jumpToStart = 2131362463;

    /**
     * labeled jumps to 2131363125 from jumpToStart at 2131362463. That step of 662 is by far the
     * largest between neighbouring constants in the table.
     */
    public static final int labeled = 2131363125;

    public static final int layout = 2131363126;

    public static final int left = 2131363129;

    public static final int leftToRight = 2131363130;

    /**
     * line1 through line5 are consecutive, 2131363134 to 2131363138.
     */
    public static final int line1 = 2131363134;

    public static final int line2 = 2131363135;

    public static final int line3 = 2131363136;

    public static final int line4 = 2131363137;

    public static final int line5 = 2131363138;

    public static final int linear = 2131363146;

    public static final int listMode = 2131363148;

    public static final int list_item = 2131363149;

    public static final int ll_cooldown_time_wheel = 2131363167;

    public static final int ll_drag = 2131363172;

    public static final int ll_root = 2131363182;

    public static final int ll_save_and_delete = 2131363183;

    public static final int ll_setter = 2131363188;

    public static final int ll_title = 2131363190;

    public static final int loop_setting = 2131363205;

    public static final int main = 2131363208;

    public static final int masked = 2131363215;

    /**
     * The nineteen material_ names from material_clock_display to material_value_index hold the
     * nineteen consecutive values 2131363216 to 2131363234.
     */
    public static final int material_clock_display = 2131363216;

    public static final int material_clock_face = 2131363217;

    public static final int material_clock_hand = 2131363218;

    public static final int material_clock_period_am_button = 2131363219;

    public static final int material_clock_period_pm_button = 2131363220;

    public static final int material_clock_period_toggle = 2131363221;

    public static final int material_hour_text_input = 2131363222;

    public static final int material_hour_tv = 2131363223;

    public static final int material_label = 2131363224;

    public static final int material_minute_text_input = 2131363225;

    public static final int material_minute_tv = 2131363226;

    public static final int material_textinput_timepicker = 2131363227;

    public static final int material_timepicker_cancel_button = 2131363228;

    public static final int material_timepicker_container = 2131363229;

    public static final int material_timepicker_edit_text = 2131363230;

    public static final int material_timepicker_mode_button = 2131363231;

    public static final int material_timepicker_ok_button = 2131363232;

    public static final int material_timepicker_view = 2131363233;

    public static final int material_value_index = 2131363234;

    public static final int message = 2131363247;

    public static final int middle = 2131363262;

    public static final int mini = 2131363263;

    public static final int minus_symbol = 2131363264;

    public static final int minute = 2131363266;

    public static final int month_grid = 2131363270;

    public static final int month_navigation_bar = 2131363271;

    public static final int month_navigation_fragment_toggle = 2131363272;

    public static final int month_navigation_next = 2131363273;

    public static final int month_navigation_previous = 2131363274;

    public static final int month_title = 2131363275;

    public static final int motion_base = 2131363277;

    /**
     * The mtrl_ names from mtrl_anchor_parent to mtrl_view_tag_bottom_padding form a consecutive
     * run, 2131363279 to 2131363301. multiply directly follows at 2131363302.
     */
    public static final int mtrl_anchor_parent = 2131363279;

    public static final int mtrl_calendar_day_selector_frame = 2131363280;

    public static final int mtrl_calendar_days_of_week = 2131363281;

    public static final int mtrl_calendar_frame = 2131363282;

    public static final int mtrl_calendar_main_pane = 2131363283;

    public static final int mtrl_calendar_months = 2131363284;

    public static final int mtrl_calendar_selection_frame = 2131363285;

    public static final int mtrl_calendar_text_input_frame = 2131363286;

    public static final int mtrl_calendar_year_selector_frame = 2131363287;

    public static final int mtrl_card_checked_layer_id = 2131363288;

    public static final int mtrl_child_content_container = 2131363289;

    public static final int mtrl_internal_children_alpha_tag = 2131363290;

    public static final int mtrl_motion_snapshot_view = 2131363291;

    public static final int mtrl_picker_fullscreen = 2131363292;

    public static final int mtrl_picker_header = 2131363293;

    public static final int mtrl_picker_header_selection_text = 2131363294;

    public static final int mtrl_picker_header_title_and_selection = 2131363295;

    public static final int mtrl_picker_header_toggle = 2131363296;

    public static final int mtrl_picker_text_input_date = 2131363297;

    public static final int mtrl_picker_text_input_range_end = 2131363298;

    public static final int mtrl_picker_text_input_range_start = 2131363299;

    public static final int mtrl_picker_title_text = 2131363300;

    public static final int mtrl_view_tag_bottom_padding = 2131363301;

    public static final int multiply = 2131363302;

    public static final int name = 2131363311;

    public static final int navigation_header_container = 2131363320;

    public static final int none = 2131363330;

    public static final int normal = 2131363331;

    public static final int notification_background = 2131363345;

    public static final int notification_main_column = 2131363347;

    public static final int notification_main_column_container = 2131363348;

    public static final int number = 2131363351;

    /**
     * number, number_a and number_b are consecutive, 2131363351 to 2131363353. off and on follow
     * at 2131363356 and 2131363357.
     */
    public static final int number_a = 2131363352;

    public static final int number_b = 2131363353;

    public static final int off = 2131363356;

    public static final int on = 2131363357;

    public static final int outline = 2131363371;

    public static final int outward = 2131363372;

    public static final int packed = 2131363374;

    public static final int parallax = 2131363377;

    public static final int parent = 2131363378;

    public static final int parentPanel = 2131363379;

    public static final int parentRelative = 2131363380;

    public static final int parent_matrix = 2131363381;

    public static final int password_toggle = 2131363382;

    public static final int path = 2131363383;

    public static final int pathRelative = 2131363384;

    public static final int percent = 2131363389;

    public static final int pin = 2131363398;

    public static final int position = 2131363405;

    public static final int postLayout = 2131363409;

    public static final int progress_bar = 2131363428;

    public static final int progress_circular = 2131363429;

    public static final int progress_horizontal = 2131363431;

    public static final int radio = 2131363450;

    /**
     * In the rb_ group, rb_blue (2131363462) sorts before rb_color1 to rb_color5, which hold
     * 2131363463 to 2131363467. rb_dark_blue and rb_green follow at 2131363468 and 2131363469.
     * rb_purple then skips to 2131363472, ahead of rb_red and rb_yellow.
     */
    public static final int rb_blue = 2131363462;

    public static final int rb_color1 = 2131363463;

    public static final int rb_color2 = 2131363464;

    public static final int rb_color3 = 2131363465;

    public static final int rb_color4 = 2131363466;

    public static final int rb_color5 = 2131363467;

    public static final int rb_dark_blue = 2131363468;

    public static final int rb_green = 2131363469;

    public static final int rb_purple = 2131363472;

    public static final int rb_red = 2131363473;

    public static final int rb_yellow = 2131363474;

    public static final int rectangles = 2131363480;

    public static final int recycler_view = 2131363494;

    public static final int remove_action = 2131363503;

    public static final int remove_text = 2131363504;

    public static final int reverseSawtooth = 2131363505;

    /**
     * rg_color, at 2131363506, sits right after reverseSawtooth at 2131363505. rg_lines is five
     * higher, at 2131363511.
     */
    public static final int rg_color = 2131363506;

    public static final int rg_lines = 2131363511;

    public static final int right = 2131363514;

    public static final int rightToLeft = 2131363515;

    public static final int right_icon = 2131363516;

    public static final int right_side = 2131363517;

    public static final int rounded = 2131363532;

    public static final int row_index_key = 2131363534;

    public static final int run_img = 2131363537;

    public static final int run_text = 2131363538;

    public static final int rv_cooldown_list = 2131363543;

    public static final int save = 2131363549;

    public static final int save_non_transition_alpha = 2131363550;

    public static final int save_overlay_view = 2131363551;

    public static final int sawtooth = 2131363552;

    public static final int scale = 2131363553;

    public static final int screen = 2131363554;

    public static final int scrollIndicatorDown = 2131363558;

    public static final int scrollIndicatorUp = 2131363559;

    public static final int scrollView = 2131363560;

    public static final int scrollable = 2131363562;

    public static final int search_badge = 2131363563;

    public static final int search_bar = 2131363564;

    public static final int search_button = 2131363565;

    public static final int search_close_btn = 2131363566;

    public static final int search_edit_frame = 2131363567;

    public static final int search_go_btn = 2131363568;

    public static final int search_layout = 2131363570;

    public static final int search_mag_icon = 2131363571;

    public static final int search_plate = 2131363573;

    public static final int search_src_text = 2131363574;

    public static final int search_voice_btn = 2131363575;

    public static final int second = 2131363576;

    /**
     * The six seek_ names, seek_alpha to seek_width, are consecutive, 2131363577 to 2131363582.
     */
    public static final int seek_alpha = 2131363577;

    public static final int seek_height = 2131363578;

    public static final int seek_left = 2131363579;

    public static final int seek_scale = 2131363580;

    public static final int seek_top = 2131363581;

    public static final int seek_width = 2131363582;

    public static final int select_dialog_listview = 2131363583;

    public static final int selected = 2131363585;

    public static final int selection_type = 2131363588;

    public static final int shortcut = 2131363596;

    /**
     * sin, at 2131363672, is 76 above shortcut's 2131363596, the second largest step after the one
     * before labeled.
     */
    public static final int sin = 2131363672;

    public static final int slide = 2131363681;

    public static final int snackbar_action = 2131363689;

    public static final int snackbar_text = 2131363690;

    public static final int spacer = 2131363696;

    public static final int special_effects_controller_view_tag = 2131363697;

    public static final int spline = 2131363703;

    public static final int split_action_bar = 2131363704;

    public static final int spread = 2131363706;

    public static final int spread_inside = 2131363707;

    public static final int square = 2131363708;

    public static final int src_atop = 2131363709;

    public static final int src_in = 2131363710;

    public static final int src_over = 2131363711;

    public static final int standard = 2131363712;

    public static final int start = 2131363713;

    public static final int startHorizontal = 2131363714;

    public static final int startToEnd = 2131363715;

    public static final int startVertical = 2131363716;

    public static final int staticLayout = 2131363718;

    public static final int staticPostLayout = 2131363719;

    public static final int stop = 2131363724;

    public static final int stretch = 2131363725;

    public static final int submenuarrow = 2131363727;

    public static final int submit_area = 2131363728;

    public static final int swipe_content = 2131363732;

    public static final int swipe_left = 2131363733;

    public static final int swipe_right = 2131363734;

    public static final int switch_crosshair = 2131363737;

    public static final int switch_show_cooldown = 2131363741;

    public static final int tabMode = 2131363744;

    /**
     * The tag_ names split into two consecutive runs, 2131363748 to 2131363751 and 2131363755 to
     * 2131363763, both in name order.
     */
    public static final int tag_accessibility_actions = 2131363748;

    public static final int tag_accessibility_clickable_spans = 2131363749;

    public static final int tag_accessibility_heading = 2131363750;

    public static final int tag_accessibility_pane_title = 2131363751;

    public static final int tag_on_apply_window_listener = 2131363755;

    public static final int tag_on_receive_content_listener = 2131363756;

    public static final int tag_on_receive_content_mime_types = 2131363757;

    public static final int tag_screen_reader_focusable = 2131363758;

    public static final int tag_state_description = 2131363759;

    public static final int tag_transition_group = 2131363760;

    public static final int tag_unhandled_key_event_manager = 2131363761;

    public static final int tag_unhandled_key_listeners = 2131363762;

    public static final int tag_window_insets_animation_callback = 2131363763;

    public static final int test_checkbox_android_button_tint = 2131363767;

    public static final int test_checkbox_app_button_tint = 2131363768;

    public static final int test_radiobutton_android_button_tint = 2131363771;

    public static final int test_radiobutton_app_button_tint = 2131363772;

    public static final int text = 2131363773;

    public static final int text2 = 2131363774;

    public static final int textSpacerNoButtons = 2131363776;

    public static final int textSpacerNoTitle = 2131363777;

    public static final int text_input_end_icon = 2131363782;

    public static final int text_input_error_icon = 2131363783;

    public static final int text_input_start_icon = 2131363784;

    public static final int textinput_counter = 2131363786;

    public static final int textinput_error = 2131363787;

    public static final int textinput_helper_text = 2131363788;

    public static final int textinput_placeholder = 2131363789;

    public static final int textinput_prefix_text = 2131363790;

    public static final int textinput_suffix_text = 2131363791;

    public static final int time = 2131363794;

    public static final int tip_txt = 2131363796;

    public static final int title = 2131363797;

    public static final int titleDividerNoCustom = 2131363801;

    public static final int title_template = 2131363806;

    public static final int tool_name = 2131363808;

    public static final int tool_view = 2131363809;

    public static final int top = 2131363810;

    public static final int topPanel = 2131363811;

    public static final int touch_outside = 2131363813;

    public static final int transition_current_scene = 2131363817;

    public static final int transition_layout_save = 2131363818;

    public static final int transition_position = 2131363819;

    public static final int transition_scene_layoutid_cache = 2131363820;

    public static final int transition_transform = 2131363821;

    public static final int triangle = 2131363822;

    /**
     * The tv_ names span 2131363864 to 2131363964 with wide steps between many of them, for
     * example tv_cooldown_tips at 2131363872 and then tv_hide at 2131363900.
     */
    public static final int tv_cancel = 2131363864;

    public static final int tv_close = 2131363865;

    public static final int tv_content = 2131363868;

    public static final int tv_cooldown_tips = 2131363872;

    public static final int tv_hide = 2131363900;

    public static final int tv_inf = 2131363908;

    public static final int tv_load_more_message = 2131363920;

    public static final int tv_name = 2131363923;

    public static final int tv_number = 2131363927;

    public static final int tv_reset = 2131363939;

    public static final int tv_save = 2131363941;

    public static final int tv_text = 2131363959;

    public static final int tv_time = 2131363960;

    public static final int tv_time_second = 2131363961;

    public static final int tv_tips = 2131363962;

    public static final int tv_title = 2131363964;

    public static final int unchecked = 2131363982;

    public static final int uniform = 2131363983;

    public static final int unlabeled = 2131363984;

    public static final int up = 2131363985;

    /**
     * The four utv...IconView names are consecutive, 2131363997 to 2131364000, ordered Bottom,
     * Left, Right, Top. Upper-case letters sort after "utv" but before any lower-case
     * continuation.
     */
    public static final int utvBottomIconView = 2131363997;

    public static final int utvLeftIconView = 2131363998;

    public static final int utvRightIconView = 2131363999;

    public static final int utvTopIconView = 2131364000;

    public static final int vg_empty = 2131364004;

    public static final int view_background = 2131364007;

    public static final int view_border = 2131364010;

    public static final int view_content = 2131364011;

    public static final int view_drag = 2131364012;

    public static final int view_offset_helper = 2131364017;

    /**
     * The three view_tree_ names are 2131364028, 2131364030 and 2131364031, so consecutive in name
     * order does not always mean consecutive in value.
     */
    public static final int view_tree_lifecycle_owner = 2131364028;

    public static final int view_tree_saved_state_registry_owner = 2131364030;

    public static final int view_tree_view_model_store_owner = 2131364031;

    public static final int visible = 2131364034;

    public static final int visible_removing_fragment_view_tag = 2131364035;

    public static final int withinBounds = 2131364045;

    public static final int wrap = 2131364046;

    public static final int wrap_all = 2131364047;

    public static final int wrap_content = 2131364048;

    /**
     * zero_corner_chip = 2131364055 is the largest value, 2262 above BOTTOM_END's 2131361793. It
     * is still 16119592 below Integer.MAX_VALUE (2147483647), so every constant here is a positive
     * signed int.
     */
    public static final int zero_corner_chip = 2131364055;
}
