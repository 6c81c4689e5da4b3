package com.mineza.sollelin;

public final class R {
  public static final class id {
    public static final int ALT = 2131361792;

    public static final int BOTTOM_END = 2131361793;

    public static final int BOTTOM_START = 2131361794;

    public static final int CTRL = 2131361795;

    public static final int FUNCTION = 2131361796;

    public static final int META = 2131361797;

    public static final int NO_DEBUG = 2131361798;

    public static final int SHIFT = 2131361799;

    public static final int SHOW_ALL = 2131361800;

    public static final int SHOW_PATH = 2131361801;

    public static final int SHOW_PROGRESS = 2131361802;

    public static final int SYM = 2131361803;

    public static final int TOP_END = 2131361804;

    public static final int TOP_START = 2131361805;

    public static final int abnormal_context = 2131361806;

    public static final int abnormal_title = 2131361807;

    public static final int about_us = 2131361808;

    public static final int about_us_view = 2131361809;

    public static final int acc_start_game = 2131361810;

    public static final int accelerate = 2131361811;

    public static final int accelerate_bt = 2131361812;

    public static final int accelerate_game_rl = 2131361813;

    public static final int accelerate_tab = 2131361814;

    public static final int accessibility_action_clickable_span = 2131361815;

    public static final int accessibility_custom_action_0 = 2131361816;

    public static final int accessibility_custom_action_1 = 2131361817;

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

    public static final int accessibility_custom_action_3 = 2131361839;

    public static final int accessibility_custom_action_30 = 2131361840;

    public static final int accessibility_custom_action_31 = 2131361841;

    public static final int accessibility_custom_action_4 = 2131361842;

    public static final int accessibility_custom_action_5 = 2131361843;

    public static final int accessibility_custom_action_6 = 2131361844;

    public static final int accessibility_custom_action_7 = 2131361845;

    public static final int accessibility_custom_action_8 = 2131361846;

    public static final int accessibility_custom_action_9 = 2131361847;

    public static final int account = 2131361848;

    public static final int action0 = 2131361849;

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

    public static final int action_title = 2131361867;

    public static final int actions = 2131361868;

    public static final int activity_chooser_view_content = 2131361869;

    public static final int activity_rules_content1 = 2131361870;

    public static final int actual_payment = 2131361871;

    public static final int ad_container = 2131361872;

    public static final int ad_contentPanel = 2131361873;

    public static final int ad_title_creative_btn_layout = 2131361874;

    public static final int add = 2131361875;

    public static final int addLayout = 2131361876;

    public static final int add_action = 2131361877;

    public static final int add_symbol = 2131361878;

    public static final int add_symbol_gift = 2131361879;

    public static final int add_text = 2131361880;

    public static final int addrelative = 2131361881;

    public static final int agree_text = 2131361882;

    public static final int agreement_content1 = 2131361883;

    public static final int agreement_content7 = 2131361884;

    public static final int alertTitle = 2131361885;

    public static final int ali_pay_bg = 2131361886;

    public static final int ali_pay_ch = 2131361887;

    public static final int ali_pay_img = 2131361888;

    public static final int ali_pay_text = 2131361889;

    public static final int aligned = 2131361890;

    public static final int all = 2131361891;

    public static final int all_item_recycler = 2131361892;

    public static final int always = 2131361893;

    public static final int amount_paid_text = 2131361894;

    public static final int androidx_window_activity_scope = 2131361895;

    public static final int animateToEnd = 2131361896;

    public static final int animateToStart = 2131361897;

    public static final int app_info = 2131361898;

    public static final int app_name = 2131361899;

    public static final int apply_game_text = 2131361900;

    public static final int arc = 2131361901;

    public static final int asConfigured = 2131361902;

    public static final int assist_img = 2131361903;

    public static final int assist_text = 2131361904;

    public static final int assist_view = 2131361905;

    public static final int async = 2131361906;

    public static final int attention_btn = 2131361907;

    public static final int attention_text = 2131361908;

    public static final int authentication = 2131361909;

    public static final int author_name = 2131361910;

    public static final int authsdk_back_btn = 2131361911;

    public static final int authsdk_checkbox_view = 2131361912;

    public static final int authsdk_iv_loading = 2131361913;

    public static final int authsdk_lly_loading = 2131361914;

    public static final int authsdk_login_view = 2131361915;

    public static final int authsdk_logorl_view = 2131361916;

    public static final int authsdk_nologobg_view = 2131361917;

    public static final int authsdk_number_view = 2131361918;

    public static final int authsdk_privacy_body_view = 2131361919;

    public static final int authsdk_privacy_protocol_view = 2131361920;

    public static final int authsdk_privacy_title_view = 2131361921;

    public static final int authsdk_progressBar = 2131361922;

    public static final int authsdk_protocol_view = 2131361923;

    public static final int authsdk_switch_view = 2131361924;

    public static final int authsdk_title_rl = 2131361925;

    public static final int authsdk_title_tv = 2131361926;

    public static final int authsdk_title_view = 2131361927;

    public static final int authsdk_webview = 2131361928;

    public static final int auto = 2131361929;

    public static final int autoComplete = 2131361930;

    public static final int autoCompleteToEnd = 2131361931;

    public static final int autoCompleteToStart = 2131361932;

    public static final int aux_clicks = 2131361933;

    public static final int aux_crosshair = 2131361934;

    public static final int aux_rename = 2131361935;

    public static final int aux_skill_line = 2131361936;

    public static final int avatar_text = 2131361937;

    public static final int back_img = 2131361938;

    public static final int banner = 2131361939;

    public static final int banner_ad = 2131361940;

    public static final int banner_data_key = 2131361941;

    public static final int banner_full_tk_card_view = 2131361942;

    public static final int banner_game = 2131361943;

    public static final int banner_pos_key = 2131361944;

    public static final int barrier = 2131361945;

    public static final int baseline = 2131361946;

    public static final int basic_content = 2131361947;

    public static final int basic_layout = 2131361948;

    public static final int basic_mode = 2131361949;

    public static final int basic_switch = 2131361950;

    public static final int beginOnFirstDraw = 2131361951;

    public static final int begin_tutor_img = 2131361952;

    public static final int begin_tutor_text = 2131361953;

    public static final int beginning = 2131361954;

    public static final int bg2_bottom = 2131361955;

    public static final int bg3_bottom = 2131361956;

    public static final int bg4_bottom = 2131361957;

    public static final int bili_img = 2131361958;

    public static final int bind_phone = 2131361959;

    public static final int blocking = 2131361960;

    public static final int bold = 2131361961;

    public static final int bottom = 2131361962;

    public static final int bounce = 2131361963;

    public static final int bp_data = 2131361964;

    public static final int bt_accelerate = 2131361965;

    public static final int bt_accessibility = 2131361966;

    public static final int bt_action = 2131361967;

    public static final int bt_add_crosshair = 2131361968;

    public static final int bt_apply_accelerate = 2131361969;

    public static final int bt_cancel = 2131361970;

    public static final int bt_check_click = 2131361971;

    public static final int bt_close_and_save = 2131361972;

    public static final int bt_confirm = 2131361973;

    public static final int bt_cooldown = 2131361974;

    public static final int bt_double_click = 2131361975;

    public static final int bt_download = 2131361976;

    public static final int bt_fix = 2131361977;

    public static final int bt_fold = 2131361978;

    public static final int bt_hide_crosshair = 2131361979;

    public static final int bt_long_press = 2131361980;

    public static final int bt_move = 2131361981;

    public static final int bt_ok = 2131361982;

    public static final int bt_open = 2131361983;

    public static final int bt_re_accelerate = 2131361984;

    public static final int bt_reset = 2131361985;

    public static final int bt_restore = 2131361986;

    public static final int bt_save = 2131361987;

    public static final int bt_single_click = 2131361988;

    public static final int bt_skill_range = 2131361989;

    public static final int bt_try_run = 2131361990;

    public static final int bt_update = 2131361991;

    public static final int btn = 2131361992;

    public static final int btn_accelerate = 2131361993;

    public static final int btn_action = 2131361994;

    public static final int btn_afresh_accelerate = 2131361995;

    public static final int btn_attention = 2131361996;

    public static final int btn_box = 2131361997;

    public static final int btn_change_name = 2131361998;

    public static final int btn_img = 2131361999;

    public static final int btn_incentive_game_download = 2131362000;

    public static final int btn_jump_setting = 2131362001;

    public static final int btn_know = 2131362002;

    public static final int btn_listitem_creative = 2131362003;

    public static final int btn_listitem_remove = 2131362004;

    public static final int btn_listitem_stop = 2131362005;

    public static final int btn_logout = 2131362006;

    public static final int btn_regenerate = 2131362007;

    public static final int btn_search = 2131362008;

    public static final int btn_stop_accelerate = 2131362009;

    public static final int btn_switch = 2131362010;

    public static final int btn_update_name = 2131362011;

    public static final int btn_verify = 2131362012;

    public static final int btn_vip = 2131362013;

    public static final int btn_watch = 2131362014;

    public static final int button1 = 2131362015;

    public static final int button2 = 2131362016;

    public static final int buttonPanel = 2131362017;

    public static final int buy_item_img1 = 2131362018;

    public static final int buy_item_img2 = 2131362019;

    public static final int buy_item_img3 = 2131362020;

    public static final int buy_item_img4 = 2131362021;

    public static final int buy_item_img5 = 2131362022;

    public static final int buy_item_img6 = 2131362023;

    public static final int buy_item_img7 = 2131362024;

    public static final int buy_item_text = 2131362025;

    public static final int buy_item_text5 = 2131362026;

    public static final int buy_vip_img = 2131362027;

    public static final int buy_vip_text = 2131362028;

    public static final int cache_measures = 2131362029;

    public static final int cancel_action = 2131362030;

    public static final int cancel_btn = 2131362031;

    public static final int cancel_button = 2131362032;

    public static final int cancel_tv = 2131362033;

    public static final int cancle = 2131362034;

    public static final int card_incentive = 2131362035;

    public static final int card_layout = 2131362036;

    public static final int card_type = 2131362037;

    public static final int card_view = 2131362038;

    public static final int cb_check = 2131362039;

    public static final int cb_dont_show_next = 2131362040;

    public static final int cb_inf = 2131362041;

    public static final int cb_open = 2131362042;

    public static final int cb_run = 2131362043;

    public static final int center = 2131362044;

    public static final int center_horizontal = 2131362045;

    public static final int center_vertical = 2131362046;

    public static final int chain = 2131362047;

    public static final int chains = 2131362048;

    public static final int checkbox = 2131362049;

    public static final int checked = 2131362050;

    public static final int chip = 2131362051;

    public static final int chip1 = 2131362052;

    public static final int chip2 = 2131362053;

    public static final int chip3 = 2131362054;

    public static final int chip_group = 2131362055;

    public static final int chose_pay_text = 2131362056;

    public static final int chronometer = 2131362057;

    public static final int circle1 = 2131362058;

    public static final int circle2 = 2131362059;

    public static final int circle3 = 2131362060;

    public static final int circle4 = 2131362061;

    public static final int circle5 = 2131362062;

    public static final int circle6 = 2131362063;

    public static final int circle7 = 2131362064;

    public static final int circle_center = 2131362065;

    public static final int classify_name = 2131362066;

    public static final int clear_text = 2131362067;

    public static final int clicks_img = 2131362068;

    public static final int clicks_layout = 2131362069;

    public static final int clicks_text = 2131362070;

    public static final int clicks_view = 2131362071;

    public static final int clip_horizontal = 2131362072;

    public static final int clip_vertical = 2131362073;

    public static final int clockwise = 2131362074;

    public static final int close = 2131362075;

    public static final int close_img = 2131362076;

    public static final int close_privileges = 2131362077;

    public static final int code_text = 2131362078;

    public static final int collapseActionView = 2131362079;

    public static final int column = 2131362080;

    public static final int column_reverse = 2131362081;

    public static final int confirm_btn = 2131362082;

    public static final int confirm_button = 2131362083;

    public static final int confirm_login_btn = 2131362084;

    public static final int confirm_login_content = 2131362085;

    public static final int confirm_login_text = 2131362086;

    public static final int confirm_login_view = 2131362087;

    public static final int confirm_tv = 2131362088;

    public static final int constituency_bt = 2131362089;

    public static final int constraint_layout = 2131362090;

    public static final int contact_us_img = 2131362091;

    public static final int contact_us_text = 2131362092;

    public static final int container = 2131362093;

    public static final int content = 2131362094;

    public static final int contentPanel = 2131362095;

    public static final int content_layout = 2131362096;

    public static final int content_status = 2131362097;

    public static final int content_text = 2131362098;

    public static final int contiguous = 2131362099;

    public static final int cooldown = 2131362100;

    public static final int cooldown1 = 2131362101;

    public static final int cooldown2 = 2131362102;

    public static final int cooldown3 = 2131362103;

    public static final int cooldown4 = 2131362104;

    public static final int cooldown_detail = 2131362105;

    public static final int cooldown_image = 2131362106;

    public static final int cooldown_layout = 2131362107;

    public static final int cooldown_switch = 2131362108;

    public static final int cooldown_text = 2131362109;

    public static final int coordinator = 2131362110;

    public static final int copy = 2131362111;

    public static final int corosshair_layout = 2131362112;

    public static final int cos = 2131362113;

    public static final int countdown = 2131362114;

    public static final int counterclockwise = 2131362115;

    public static final int courage_count_title = 2131362116;

    public static final int cover = 2131362117;

    public static final int crown_one_btn = 2131362118;

    public static final int custom = 2131362119;

    public static final int customPanel = 2131362120;

    public static final int custom_banner = 2131362121;

    public static final int custom_title_bar = 2131362122;

    public static final int custom_title_bar_left = 2131362123;

    public static final int custom_title_bar_right = 2131362124;

    public static final int custom_title_bar_title = 2131362125;

    public static final int custom_title_bottom_line = 2131362126;

    public static final int customer_service_img = 2131362127;

    public static final int customer_service_text = 2131362128;

    public static final int cut = 2131362129;

    public static final int cv_action_sign_detail = 2131362130;

    public static final int dash_line = 2131362131;

    public static final int dataBinding = 2131362132;

    public static final int date_picker_actions = 2131362133;

    public static final int date_time = 2131362134;

    public static final int decelerate = 2131362135;

    public static final int decelerateAndComplete = 2131362136;

    public static final int decor_content_parent = 2131362137;

    public static final int default_activity_button = 2131362138;

    public static final int default_splash = 2131362139;

    public static final int del_txt = 2131362140;

    public static final int del_view = 2131362141;

    public static final int delete = 2131362142;

    public static final int delete_record = 2131362143;

    public static final int delete_tv = 2131362144;

    public static final int deltaRelative = 2131362145;

    public static final int dependency_ordering = 2131362146;

    public static final int desc = 2131362147;

    public static final int design_bottom_sheet = 2131362148;

    public static final int design_menu_item_action_area = 2131362149;

    public static final int design_menu_item_action_area_stub = 2131362150;

    public static final int design_menu_item_text = 2131362151;

    public static final int design_navigation_view = 2131362152;

    public static final int details_bg = 2131362153;

    public static final int developer = 2131362154;

    public static final int dialog_button = 2131362155;

    public static final int dialog_root = 2131362156;

    public static final int dialog_text = 2131362157;

    public static final int diamond_btn = 2131362158;

    public static final int diamond_con_text = 2131362159;

    public static final int diamond_img = 2131362160;

    public static final int diamond_img2 = 2131362161;

    public static final int diamond_lack_img = 2131362162;

    public static final int diamond_lack_view = 2131362163;

    public static final int diamond_num = 2131362164;

    public static final int diamond_num_text = 2131362165;

    public static final int dimensions = 2131362166;

    public static final int direct = 2131362167;

    public static final int disableHome = 2131362168;

    public static final int disablePostScroll = 2131362169;

    public static final int disableScroll = 2131362170;

    public static final int disjoint = 2131362171;

    public static final int divider = 2131362172;

    public static final int divider_line = 2131362173;

    public static final int dividing_line = 2131362174;

    public static final int dividing_line1 = 2131362175;

    public static final int dividing_line2 = 2131362176;

    public static final int division_line0 = 2131362177;

    public static final int division_line1 = 2131362178;

    public static final int division_line2 = 2131362179;

    public static final int division_line3 = 2131362180;

    public static final int division_line4 = 2131362181;

    public static final int do_task_text = 2131362182;

    public static final int do_tasks = 2131362183;

    public static final int download_end = 2131362184;

    public static final int download_group = 2131362185;

    public static final int dragDown = 2131362186;

    public static final int dragEnd = 2131362187;

    public static final int dragLeft = 2131362188;

    public static final int dragRight = 2131362189;

    public static final int dragStart = 2131362190;

    public static final int dragUp = 2131362191;

    public static final int drop_img1 = 2131362192;

    public static final int drop_img3 = 2131362193;

    public static final int drop_img4 = 2131362194;

    public static final int drop_img5 = 2131362195;

    public static final int drop_img6 = 2131362196;

    public static final int dropdown_menu = 2131362197;

    public static final int dual_channel_bg = 2131362198;

    public static final int dual_channel_text1 = 2131362199;

    public static final int dual_channel_text2 = 2131362200;

    public static final int easeIn = 2131362201;

    public static final int easeInOut = 2131362202;

    public static final int easeOut = 2131362203;

    public static final int ed_contactDetails = 2131362204;

    public static final int ed_uesr_idcard = 2131362205;

    public static final int ed_uesr_name = 2131362206;

    public static final int ed_update_user_name = 2131362207;

    public static final int edit_query = 2131362208;

    public static final int elastic = 2131362209;

    public static final int email_img = 2131362210;

    public static final int end = 2131362211;

    public static final int endToStart = 2131362212;

    public static final int end_padder = 2131362213;

    public static final int enterAlways = 2131362214;

    public static final int enterAlwaysCollapsed = 2131362215;

    public static final int error = 2131362216;

    public static final int et_name = 2131362217;

    public static final int et_search = 2131362218;

    public static final int et_time = 2131362219;

    public static final int exchange_limit = 2131362220;

    public static final int exchange_records = 2131362221;

    public static final int exchange_vip_bg = 2131362222;

    public static final int exchange_vip_title = 2131362223;

    public static final int exitUntilCollapsed = 2131362224;

    public static final int expand_activities_button = 2131362225;

    public static final int expanded_menu = 2131362226;

    public static final int extra_details_function_recycler = 2131362227;

    public static final int fade = 2131362228;

    public static final int features_name = 2131362229;

    public static final int feedback_images = 2131362230;

    public static final int feedback_layout = 2131362231;

    public static final int feedback_main_page = 2131362232;

    public static final int feedback_submit_add_pic_btn = 2131362233;

    public static final int feedback_submit_btn = 2131362234;

    public static final int feedback_submit_success_title_back_btn = 2131362235;

    public static final int feedback_text = 2131362236;

    public static final int feedback_text_word_count = 2131362237;

    public static final int feedback_type_text = 2131362238;

    public static final int file_size = 2131362239;

    public static final int fill = 2131362240;

    public static final int fill_horizontal = 2131362241;

    public static final int fill_vertical = 2131362242;

    public static final int filled = 2131362243;

    public static final int fitToContents = 2131362244;

    public static final int fixed = 2131362245;

    public static final int fixed_game = 2131362246;

    public static final int fixed_game_title = 2131362247;

    public static final int fixed_line = 2131362248;

    public static final int fixed_line_bg = 2131362249;

    public static final int fixed_line_text1 = 2131362250;

    public static final int fixed_line_text2 = 2131362251;

    public static final int fixed_line_text3 = 2131362252;

    public static final int fixed_lineing = 2131362253;

    public static final int fixed_region = 2131362254;

    public static final int fl_container = 2131362255;

    public static final int flat_img = 2131362256;

    public static final int flex_end = 2131362257;

    public static final int flex_start = 2131362258;

    public static final int flip = 2131362259;

    public static final int floating = 2131362260;

    public static final int forever = 2131362261;

    public static final int forward_view = 2131362262;

    public static final int four_day = 2131362263;

    public static final int foxed_line_state = 2131362264;

    public static final int fragment_container = 2131362265;

    public static final int fragment_container_view_tag = 2131362266;

    public static final int frame_a = 2131362267;

    public static final int frame_b = 2131362268;

    public static final int friends_invite_img = 2131362269;

    public static final int function_bg = 2131362270;

    public static final int function_image = 2131362271;

    public static final int function_name = 2131362272;

    public static final int game = 2131362273;

    public static final int game_details = 2131362274;

    public static final int game_dl_layout = 2131362275;

    public static final int game_icon = 2131362276;

    public static final int game_icon_layout = 2131362277;

    public static final int game_introduction = 2131362278;

    public static final int game_layout = 2131362279;

    public static final int game_layout_svip = 2131362280;

    public static final int game_library = 2131362281;

    public static final int game_logo = 2131362282;

    public static final int game_name = 2131362283;

    public static final int game_recycler = 2131362284;

    public static final int game_screenshot = 2131362285;

    public static final int game_select_text = 2131362286;

    public static final int game_tab = 2131362287;

    public static final int game_txt1 = 2131362288;

    public static final int game_update_layout = 2131362289;

    public static final int game_version = 2131362290;

    public static final int generated_name1 = 2131362291;

    public static final int generated_name2 = 2131362292;

    public static final int generated_name3 = 2131362293;

    public static final int generated_name4 = 2131362294;

    public static final int generated_name5 = 2131362295;

    public static final int generated_name6 = 2131362296;

    public static final int gesture_debug_view = 2131362297;

    public static final int get_login_validate_code = 2131362298;

    public static final int ghost_view = 2131362299;

    public static final int ghost_view_holder = 2131362300;

    public static final int gif_view = 2131362301;

    public static final int gift_btn = 2131362302;

    public static final int gift_img = 2131362303;

    public static final int gift_img2 = 2131362304;

    public static final int gift_rule = 2131362305;

    public static final int gift_rule_content = 2131362306;

    public static final int gift_rule_content2 = 2131362307;

    public static final int gift_submit_btn = 2131362308;

    public static final int gift_view = 2131362309;

    public static final int glide_custom_view_target_tag = 2131362310;

    public static final int glide_game_icon_package = 2131362311;

    public static final int gone = 2131362312;

    public static final int graph = 2131362313;

    public static final int graph_wrap = 2131362314;

    public static final int green_yes_img = 2131362315;

    public static final int green_yes_text = 2131362316;

    public static final int group_content = 2131362317;

    public static final int group_divider = 2131362318;

    public static final int group_empty = 2131362319;

    public static final int grouping = 2131362320;

    public static final int groups = 2131362321;

    public static final int guideline = 2131362322;

    public static final int gun_click_detail = 2131362323;

    public static final int gun_click_image = 2131362324;

    public static final int gun_click_layout = 2131362325;

    public static final int gun_click_switch = 2131362326;

    public static final int gun_click_text = 2131362327;

    public static final int handler = 2131362328;

    public static final int handler_content = 2131362329;

    public static final int handler_end = 2131362330;

    public static final int handler_start = 2131362331;

    public static final int head_layout = 2131362332;

    public static final int header_line = 2131362333;

    public static final int header_title = 2131362334;

    public static final int hideable = 2131362335;

    public static final int home = 2131362336;

    public static final int homeAsUp = 2131362337;

    public static final int honorRequest = 2131362338;

    public static final int horizontal = 2131362339;

    public static final int ic_back = 2131362340;

    public static final int ic_logo = 2131362341;

    public static final int ic_qq = 2131362342;

    public static final int ic_wx = 2131362343;

    public static final int icon = 2131362344;

    public static final int icon_group = 2131362345;

    public static final int icon_img = 2131362346;

    public static final int icon_source_layout = 2131362347;

    public static final int id_flowlayout = 2131362348;

    public static final int id_img = 2131362349;

    public static final int id_text = 2131362350;

    public static final int ifRoom = 2131362351;

    public static final int ignore = 2131362352;

    public static final int ignoreRequest = 2131362353;

    public static final int image = 2131362354;

    public static final int imageView = 2131362355;

    public static final int imageView2 = 2131362356;

    public static final int image_a = 2131362357;

    public static final int image_action = 2131362358;

    public static final int image_b = 2131362359;

    public static final int img = 2131362360;

    public static final int img_action_hint = 2131362361;

    public static final int img_action_item = 2131362362;

    public static final int img_action_location = 2131362363;

    public static final int img_action_text = 2131362364;

    public static final int img_back = 2131362365;

    public static final int img_close = 2131362366;

    public static final int img_downloading = 2131362367;

    public static final int img_game_logo = 2131362368;

    public static final int img_incentive_del = 2131362369;

    public static final int img_incentive_game = 2131362370;

    public static final int img_integral = 2131362371;

    public static final int img_list_game1 = 2131362372;

    public static final int img_list_game2 = 2131362373;

    public static final int img_list_game3 = 2131362374;

    public static final int img_no_search_result = 2131362375;

    public static final int img_user_header = 2131362376;

    public static final int img_user_vip = 2131362377;

    public static final int img_verify_status = 2131362378;

    public static final int immersion_fits_layout_overlap = 2131362379;

    public static final int immersion_navigation_bar_view = 2131362380;

    public static final int immersion_status_bar_view = 2131362381;

    public static final int in_feedback_btn = 2131362382;

    public static final int indicator = 2131362383;

    public static final int indicator_container = 2131362384;

    public static final int infinite_select = 2131362385;

    public static final int infinite_view = 2131362386;

    public static final int info = 2131362387;

    public static final int input_char = 2131362388;

    public static final int install_text = 2131362389;

    public static final int introduction_text = 2131362390;

    public static final int invisible = 2131362391;

    public static final int invitation_code_edit = 2131362392;

    public static final int invite_button = 2131362393;

    public static final int invite_cancel = 2131362394;

    public static final int invite_code = 2131362395;

    public static final int invite_code_edit = 2131362396;

    public static final int invite_codes_edit = 2131362397;

    public static final int invite_content = 2131362398;

    public static final int invite_num = 2131362399;

    public static final int invite_title = 2131362400;

    public static final int invite_view = 2131362401;

    public static final int inward = 2131362402;

    public static final int italic = 2131362403;

    public static final int item_layout = 2131362404;

    public static final int item_touch_helper_previous_elevation = 2131362405;

    public static final int iv__width_minus = 2131362406;

    public static final int iv_add = 2131362407;

    public static final int iv_add_number = 2131362408;

    public static final int iv_app_icon = 2131362409;

    public static final int iv_back = 2131362410;

    public static final int iv_background = 2131362411;

    public static final int iv_checked = 2131362412;

    public static final int iv_circle_in = 2131362413;

    public static final int iv_circle_out = 2131362414;

    public static final int iv_close = 2131362415;

    public static final int iv_cover = 2131362416;

    public static final int iv_crosshair1 = 2131362417;

    public static final int iv_crosshair2 = 2131362418;

    public static final int iv_crosshair3 = 2131362419;

    public static final int iv_crosshair4 = 2131362420;

    public static final int iv_delete = 2131362421;

    public static final int iv_detail_back = 2131362422;

    public static final int iv_downloading = 2131362423;

    public static final int iv_edit = 2131362424;

    public static final int iv_empty = 2131362425;

    public static final int iv_error_image = 2131362426;

    public static final int iv_feedback = 2131362427;

    public static final int iv_game_icon = 2131362428;

    public static final int iv_game_logo = 2131362429;

    public static final int iv_height_add = 2131362430;

    public static final int iv_height_minus = 2131362431;

    public static final int iv_icon = 2131362432;

    public static final int iv_image = 2131362433;

    public static final int iv_listitem_dislike = 2131362434;

    public static final int iv_listitem_dislike_layout = 2131362435;

    public static final int iv_listitem_icon = 2131362436;

    public static final int iv_listitem_image = 2131362437;

    public static final int iv_listitem_image1 = 2131362438;

    public static final int iv_listitem_image2 = 2131362439;

    public static final int iv_listitem_image3 = 2131362440;

    public static final int iv_listitem_video = 2131362441;

    public static final int iv_logo = 2131362442;

    public static final int iv_lr_add = 2131362443;

    public static final int iv_lr_minus = 2131362444;

    public static final int iv_meituan_pull_down = 2131362445;

    public static final int iv_meituan_release_refreshing = 2131362446;

    public static final int iv_normal_refresh_footer_chrysanthemum = 2131362447;

    public static final int iv_normal_refresh_header_arrow = 2131362448;

    public static final int iv_normal_refresh_header_chrysanthemum = 2131362449;

    public static final int iv_play = 2131362450;

    public static final int iv_privacy_back = 2131362451;

    public static final int iv_progress_arrow = 2131362452;

    public static final int iv_search = 2131362453;

    public static final int iv_sub_number = 2131362454;

    public static final int iv_ud_add = 2131362455;

    public static final int iv_ud_minus = 2131362456;

    public static final int iv_vip_logo = 2131362457;

    public static final int iv_width_add = 2131362458;

    public static final int join_group = 2131362459;

    public static final int join_qq = 2131362460;

    public static final int join_wechat = 2131362461;

    public static final int jumpToEnd = 2131362462;

    public static final int jumpToStart = 2131362463;

    public static final int ksad_activity_apk_info_area_native = 2131362464;

    public static final int ksad_ad_biserial_info_container = 2131362465;

    public static final int ksad_ad_btn_sub_title = 2131362466;

    public static final int ksad_ad_btn_title = 2131362467;

    public static final int ksad_ad_cover = 2131362468;

    public static final int ksad_ad_desc = 2131362469;

    public static final int ksad_ad_desc_layout = 2131362470;

    public static final int ksad_ad_developer_text = 2131362471;

    public static final int ksad_ad_dislike = 2131362472;

    public static final int ksad_ad_dislike_logo = 2131362473;

    public static final int ksad_ad_download_container = 2131362474;

    public static final int ksad_ad_endcard_appdesc = 2131362475;

    public static final int ksad_ad_endcard_appname = 2131362476;

    public static final int ksad_ad_endcard_appversion = 2131362477;

    public static final int ksad_ad_endcard_close_root = 2131362478;

    public static final int ksad_ad_endcard_icon = 2131362479;

    public static final int ksad_ad_endcard_line = 2131362480;

    public static final int ksad_ad_endcard_logo = 2131362481;

    public static final int ksad_ad_endcard_second = 2131362482;

    public static final int ksad_ad_endcard_title_view = 2131362483;

    public static final int ksad_ad_h5_container = 2131362484;

    public static final int ksad_ad_image = 2131362485;

    public static final int ksad_ad_image_left = 2131362486;

    public static final int ksad_ad_image_mid = 2131362487;

    public static final int ksad_ad_image_right = 2131362488;

    public static final int ksad_ad_info = 2131362489;

    public static final int ksad_ad_interstitial_logo = 2131362490;

    public static final int ksad_ad_label_play_bar = 2131362491;

    public static final int ksad_ad_land_page_native = 2131362492;

    public static final int ksad_ad_light_convert_btn = 2131362493;

    public static final int ksad_ad_normal_container = 2131362494;

    public static final int ksad_ad_normal_convert_btn = 2131362495;

    public static final int ksad_ad_normal_des = 2131362496;

    public static final int ksad_ad_normal_logo = 2131362497;

    public static final int ksad_ad_normal_title = 2131362498;

    public static final int ksad_ad_novel_container = 2131362499;

    public static final int ksad_ad_title = 2131362500;

    public static final int ksad_app_ad_desc = 2131362501;

    public static final int ksad_app_container = 2131362502;

    public static final int ksad_app_desc = 2131362503;

    public static final int ksad_app_download = 2131362504;

    public static final int ksad_app_download_btn = 2131362505;

    public static final int ksad_app_download_count = 2131362506;

    public static final int ksad_app_icon = 2131362507;

    public static final int ksad_app_introduce = 2131362508;

    public static final int ksad_app_name = 2131362509;

    public static final int ksad_app_score = 2131362510;

    public static final int ksad_app_title = 2131362511;

    public static final int ksad_author_animator = 2131362512;

    public static final int ksad_author_animator2 = 2131362513;

    public static final int ksad_author_arrow_down = 2131362514;

    public static final int ksad_author_btn_follow = 2131362515;

    public static final int ksad_author_icon = 2131362516;

    public static final int ksad_author_icon_frame = 2131362517;

    public static final int ksad_author_icon_layout = 2131362518;

    public static final int ksad_author_icon_outer = 2131362519;

    public static final int ksad_author_name_txt = 2131362520;

    public static final int ksad_author_name_txt_landscape = 2131362521;

    public static final int ksad_auto_close_btn = 2131362522;

    public static final int ksad_auto_close_text = 2131362523;

    public static final int ksad_back_icon = 2131362524;

    public static final int ksad_banner_base_content = 2131362525;

    public static final int ksad_banner_button_base = 2131362526;

    public static final int ksad_banner_item_button = 2131362527;

    public static final int ksad_banner_item_close = 2131362528;

    public static final int ksad_banner_item_content = 2131362529;

    public static final int ksad_banner_item_des = 2131362530;

    public static final int ksad_banner_item_image = 2131362531;

    public static final int ksad_banner_item_image_bg = 2131362532;

    public static final int ksad_banner_item_info = 2131362533;

    public static final int ksad_banner_item_title = 2131362534;

    public static final int ksad_banner_logo = 2131362535;

    public static final int ksad_blur_end_cover = 2131362536;

    public static final int ksad_blur_video_cover = 2131362537;

    public static final int ksad_card_ad_desc = 2131362538;

    public static final int ksad_card_app_close = 2131362539;

    public static final int ksad_card_app_container = 2131362540;

    public static final int ksad_card_app_desc = 2131362541;

    public static final int ksad_card_app_download_btn = 2131362542;

    public static final int ksad_card_app_download_count = 2131362543;

    public static final int ksad_card_app_icon = 2131362544;

    public static final int ksad_card_app_name = 2131362545;

    public static final int ksad_card_app_score = 2131362546;

    public static final int ksad_card_app_score_container = 2131362547;

    public static final int ksad_card_close = 2131362548;

    public static final int ksad_card_h5_container = 2131362549;

    public static final int ksad_card_h5_open_btn = 2131362550;

    public static final int ksad_card_logo = 2131362551;

    public static final int ksad_card_tips_root = 2131362552;

    public static final int ksad_card_tips_title = 2131362553;

    public static final int ksad_card_tips_view = 2131362554;

    public static final int ksad_center = 2131362555;

    public static final int ksad_click_mask = 2131362556;

    public static final int ksad_close_btn = 2131362557;

    public static final int ksad_common_app_action = 2131362558;

    public static final int ksad_common_app_card_land_stub = 2131362559;

    public static final int ksad_common_app_card_root = 2131362560;

    public static final int ksad_common_app_card_stub = 2131362561;

    public static final int ksad_common_app_desc = 2131362562;

    public static final int ksad_common_app_desc2 = 2131362563;

    public static final int ksad_common_app_icon = 2131362564;

    public static final int ksad_common_app_install_container = 2131362565;

    public static final int ksad_common_app_logo = 2131362566;

    public static final int ksad_common_app_name = 2131362567;

    public static final int ksad_common_app_tags = 2131362568;

    public static final int ksad_compliance_left_view = 2131362569;

    public static final int ksad_compliance_right_view = 2131362570;

    public static final int ksad_compliance_splash_endcard = 2131362571;

    public static final int ksad_compliance_view = 2131362572;

    public static final int ksad_container = 2131362573;

    public static final int ksad_continue_btn = 2131362574;

    public static final int ksad_coupon_dialog_bg = 2131362575;

    public static final int ksad_coupon_dialog_btn_action = 2131362576;

    public static final int ksad_coupon_dialog_card = 2131362577;

    public static final int ksad_coupon_dialog_content = 2131362578;

    public static final int ksad_coupon_dialog_desc = 2131362579;

    public static final int ksad_coupon_dialog_title = 2131362580;

    public static final int ksad_data_flow_container = 2131362581;

    public static final int ksad_data_flow_play_btn = 2131362582;

    public static final int ksad_data_flow_play_tip = 2131362583;

    public static final int ksad_detail_call_btn = 2131362584;

    public static final int ksad_detail_close_btn = 2131362585;

    public static final int ksad_detail_reward_deep_task_view = 2131362586;

    public static final int ksad_detail_reward_deep_task_view_playend = 2131362587;

    public static final int ksad_detail_reward_icon = 2131362588;

    public static final int ksad_download_bar = 2131362589;

    public static final int ksad_download_bar_cover = 2131362590;

    public static final int ksad_download_container = 2131362591;

    public static final int ksad_download_control_bg_image = 2131362592;

    public static final int ksad_download_control_btn = 2131362593;

    public static final int ksad_download_control_view = 2131362594;

    public static final int ksad_download_icon = 2131362595;

    public static final int ksad_download_install = 2131362596;

    public static final int ksad_download_name = 2131362597;

    public static final int ksad_download_percent_num = 2131362598;

    public static final int ksad_download_progress = 2131362599;

    public static final int ksad_download_progress_cover = 2131362600;

    public static final int ksad_download_size = 2131362601;

    public static final int ksad_download_status = 2131362602;

    public static final int ksad_download_tips_web_card_webView = 2131362603;

    public static final int ksad_download_title_view = 2131362604;

    public static final int ksad_draw_author_icon = 2131362605;

    public static final int ksad_draw_h5_logo = 2131362606;

    public static final int ksad_draw_live_base_stub = 2131362607;

    public static final int ksad_draw_live_card_bg = 2131362608;

    public static final int ksad_draw_live_end = 2131362609;

    public static final int ksad_draw_live_end_app_name = 2131362610;

    public static final int ksad_draw_live_end_text = 2131362611;

    public static final int ksad_draw_live_frame_bg = 2131362612;

    public static final int ksad_draw_live_kwai_logo = 2131362613;

    public static final int ksad_draw_live_shop_stub = 2131362614;

    public static final int ksad_draw_origin_live_base1 = 2131362615;

    public static final int ksad_draw_origin_live_relative = 2131362616;

    public static final int ksad_draw_origin_live_root = 2131362617;

    public static final int ksad_draw_tailframe_logo = 2131362618;

    public static final int ksad_draw_tk_container = 2131362619;

    public static final int ksad_draw_video_container = 2131362620;

    public static final int ksad_end_close_btn = 2131362621;

    public static final int ksad_end_left_call_btn = 2131362622;

    public static final int ksad_end_reward_icon = 2131362623;

    public static final int ksad_end_reward_icon_layout = 2131362624;

    public static final int ksad_end_right_call_btn = 2131362625;

    public static final int ksad_exit_intercept_content = 2131362626;

    public static final int ksad_exit_intercept_content_layout = 2131362627;

    public static final int ksad_exit_intercept_dialog_layout = 2131362628;

    public static final int ksad_fans_count = 2131362629;

    public static final int ksad_fans_hot_icon = 2131362630;

    public static final int ksad_feed_ad_label = 2131362631;

    public static final int ksad_feed_ad_video_container = 2131362632;

    public static final int ksad_feed_biserial_image = 2131362633;

    public static final int ksad_feed_biserial_video = 2131362634;

    public static final int ksad_feed_bottombar_container = 2131362635;

    public static final int ksad_feed_logo = 2131362636;

    public static final int ksad_feed_novel_image = 2131362637;

    public static final int ksad_feed_novel_video = 2131362638;

    public static final int ksad_feed_shake_bg = 2131362639;

    public static final int ksad_feed_shake_icon = 2131362640;

    public static final int ksad_feed_video_container = 2131362641;

    public static final int ksad_foreground_cover = 2131362642;

    public static final int ksad_h5_ad_desc = 2131362643;

    public static final int ksad_h5_container = 2131362644;

    public static final int ksad_h5_desc = 2131362645;

    public static final int ksad_h5_open = 2131362646;

    public static final int ksad_h5_open_btn = 2131362647;

    public static final int ksad_h5_open_cover = 2131362648;

    public static final int ksad_hand = 2131362649;

    public static final int ksad_hand_slide_hand = 2131362650;

    public static final int ksad_hand_slide_tail = 2131362651;

    public static final int ksad_image_container = 2131362652;

    public static final int ksad_info_container = 2131362653;

    public static final int ksad_inside_circle = 2131362654;

    public static final int ksad_install_cancel = 2131362655;

    public static final int ksad_install_tips_close = 2131362656;

    public static final int ksad_install_tips_content = 2131362657;

    public static final int ksad_install_tips_icon = 2131362658;

    public static final int ksad_install_tips_install = 2131362659;

    public static final int ksad_install_tv = 2131362660;

    public static final int ksad_interstitial_aggregate_convert = 2131362661;

    public static final int ksad_interstitial_aggregate_cut = 2131362662;

    public static final int ksad_interstitial_aggregate_refresh = 2131362663;

    public static final int ksad_interstitial_auto_close = 2131362664;

    public static final int ksad_interstitial_close_outer = 2131362665;

    public static final int ksad_interstitial_count_down = 2131362666;

    public static final int ksad_interstitial_desc = 2131362667;

    public static final int ksad_interstitial_download_btn = 2131362668;

    public static final int ksad_interstitial_full_bg = 2131362669;

    public static final int ksad_interstitial_intercept_app_icon = 2131362670;

    public static final int ksad_interstitial_intercept_app_title = 2131362671;

    public static final int ksad_interstitial_intercept_dialog_btn_continue = 2131362672;

    public static final int ksad_interstitial_intercept_dialog_btn_deny = 2131362673;

    public static final int ksad_interstitial_intercept_dialog_desc = 2131362674;

    public static final int ksad_interstitial_intercept_dialog_detail = 2131362675;

    public static final int ksad_interstitial_logo = 2131362676;

    public static final int ksad_interstitial_mute = 2131362677;

    public static final int ksad_interstitial_name = 2131362678;

    public static final int ksad_interstitial_native = 2131362679;

    public static final int ksad_interstitial_native_container = 2131362680;

    public static final int ksad_interstitial_native_video_container = 2131362681;

    public static final int ksad_interstitial_play_end = 2131362682;

    public static final int ksad_interstitial_playable_timer = 2131362683;

    public static final int ksad_interstitial_playing = 2131362684;

    public static final int ksad_interstitial_tail_frame = 2131362685;

    public static final int ksad_interstitial_toast_container = 2131362686;

    public static final int ksad_interstitial_video_blur = 2131362687;

    public static final int ksad_js_container = 2131362688;

    public static final int ksad_js_full_card = 2131362689;

    public static final int ksad_js_interact = 2131362690;

    public static final int ksad_js_live_card = 2131362691;

    public static final int ksad_js_reward_card = 2131362692;

    public static final int ksad_js_reward_image_card = 2131362693;

    public static final int ksad_js_task = 2131362694;

    public static final int ksad_js_tk_back_dialog = 2131362695;

    public static final int ksad_js_topfloor = 2131362696;

    public static final int ksad_kwad_titlebar = 2131362697;

    public static final int ksad_kwad_titlebar_title = 2131362698;

    public static final int ksad_kwad_web_navi_back = 2131362699;

    public static final int ksad_kwad_web_navi_close = 2131362700;

    public static final int ksad_kwad_web_title_bar = 2131362701;

    public static final int ksad_land_page_logo = 2131362702;

    public static final int ksad_land_page_root = 2131362703;

    public static final int ksad_landing_page_container = 2131362704;

    public static final int ksad_landing_page_root = 2131362705;

    public static final int ksad_landing_page_webview = 2131362706;

    public static final int ksad_live_actionbar_btn = 2131362707;

    public static final int ksad_live_author_icon = 2131362708;

    public static final int ksad_live_bg_img = 2131362709;

    public static final int ksad_live_container = 2131362710;

    public static final int ksad_live_end_bg_mantle = 2131362711;

    public static final int ksad_live_end_bottom_action_btn = 2131362712;

    public static final int ksad_live_end_bottom_action_btn_landscape = 2131362713;

    public static final int ksad_live_end_bottom_des_btn = 2131362714;

    public static final int ksad_live_end_bottom_des_btn_landscape = 2131362715;

    public static final int ksad_live_end_bottom_divider = 2131362716;

    public static final int ksad_live_end_bottom_divider_landscape = 2131362717;

    public static final int ksad_live_end_bottom_title = 2131362718;

    public static final int ksad_live_end_bottom_title_landscape = 2131362719;

    public static final int ksad_live_end_detail_layout = 2131362720;

    public static final int ksad_live_end_detail_layout_landscape = 2131362721;

    public static final int ksad_live_end_detail_like_person_count = 2131362722;

    public static final int ksad_live_end_detail_like_person_count_landscape = 2131362723;

    public static final int ksad_live_end_detail_watch_person_count = 2131362724;

    public static final int ksad_live_end_detail_watch_person_count_landscape = 2131362725;

    public static final int ksad_live_end_detail_watch_time = 2131362726;

    public static final int ksad_live_end_detail_watch_time_landscape = 2131362727;

    public static final int ksad_live_end_page_author_icon = 2131362728;

    public static final int ksad_live_end_page_author_icon_landscape = 2131362729;

    public static final int ksad_live_end_page_bg = 2131362730;

    public static final int ksad_live_end_page_bg_landscape = 2131362731;

    public static final int ksad_live_end_page_close_btn = 2131362732;

    public static final int ksad_live_end_page_layout_root = 2131362733;

    public static final int ksad_live_end_page_layout_root_landscape = 2131362734;

    public static final int ksad_live_end_text = 2131362735;

    public static final int ksad_live_end_top_divider = 2131362736;

    public static final int ksad_live_end_top_divider_landscape = 2131362737;

    public static final int ksad_live_end_txt = 2131362738;

    public static final int ksad_live_end_txt_landscape = 2131362739;

    public static final int ksad_live_subscribe_dialog_btn_close = 2131362740;

    public static final int ksad_live_subscribe_dialog_btn_continue = 2131362741;

    public static final int ksad_live_subscribe_dialog_btn_deny = 2131362742;

    public static final int ksad_live_subscribe_dialog_content = 2131362743;

    public static final int ksad_live_subscribe_dialog_content_txt = 2131362744;

    public static final int ksad_live_subscribe_dialog_icon = 2131362745;

    public static final int ksad_live_subscribe_dialog_title = 2131362746;

    public static final int ksad_live_subscribe_dialog_vide_detail = 2131362747;

    public static final int ksad_live_subscribe_end_btn_close = 2131362748;

    public static final int ksad_live_subscribe_end_btn_subscribe = 2131362749;

    public static final int ksad_live_subscribe_end_icon = 2131362750;

    public static final int ksad_live_subscribe_end_root = 2131362751;

    public static final int ksad_live_subscribe_end_start_time = 2131362752;

    public static final int ksad_live_subscribe_end_subscribe_count = 2131362753;

    public static final int ksad_live_subscribe_end_title = 2131362754;

    public static final int ksad_live_video_container = 2131362755;

    public static final int ksad_logo_container = 2131362756;

    public static final int ksad_logo_icon = 2131362757;

    public static final int ksad_logo_text = 2131362758;

    public static final int ksad_manual_tips_view = 2131362759;

    public static final int ksad_message_toast_txt = 2131362760;

    public static final int ksad_middle_end_card = 2131362761;

    public static final int ksad_middle_end_card_webview_container = 2131362762;

    public static final int ksad_multi_ad_container = 2131362763;

    public static final int ksad_multi_ad_indicator = 2131362764;

    public static final int ksad_native_container_stub = 2131362765;

    public static final int ksad_no_title_common_content_layout = 2131362766;

    public static final int ksad_no_title_common_content_text = 2131362767;

    public static final int ksad_no_title_common_dialog_layout = 2131362768;

    public static final int ksad_no_title_common_negative_btn = 2131362769;

    public static final int ksad_no_title_common_positive_btn = 2131362770;

    public static final int ksad_normal_text = 2131362771;

    public static final int ksad_origin_live_bottom_layout = 2131362772;

    public static final int ksad_origin_live_bottom_text = 2131362773;

    public static final int ksad_outside_circle = 2131362774;

    public static final int ksad_play_detail_top_toolbar = 2131362775;

    public static final int ksad_play_end_top_toolbar = 2131362776;

    public static final int ksad_play_end_web_card_container = 2131362777;

    public static final int ksad_play_right_area = 2131362778;

    public static final int ksad_play_right_area_bg_img = 2131362779;

    public static final int ksad_play_right_area_container = 2131362780;

    public static final int ksad_play_web_card_webView = 2131362781;

    public static final int ksad_playabale_end_blur_img = 2131362782;

    public static final int ksad_playabale_end_btn_action = 2131362783;

    public static final int ksad_playabale_end_btn_container = 2131362784;

    public static final int ksad_playabale_end_card = 2131362785;

    public static final int ksad_playabale_end_content = 2131362786;

    public static final int ksad_playabale_end_desc = 2131362787;

    public static final int ksad_playabale_end_icon = 2131362788;

    public static final int ksad_playabale_end_title = 2131362789;

    public static final int ksad_playabale_logo = 2131362790;

    public static final int ksad_playabale_middle_divider = 2131362791;

    public static final int ksad_playabale_try = 2131362792;

    public static final int ksad_playabel_pre_tips_icon = 2131362793;

    public static final int ksad_playabel_pre_tips_text = 2131362794;

    public static final int ksad_playable_activity_root = 2131362795;

    public static final int ksad_playable_end_stub = 2131362796;

    public static final int ksad_playable_end_tags = 2131362797;

    public static final int ksad_playable_pre_tips_root = 2131362798;

    public static final int ksad_playable_pre_tips_stub = 2131362799;

    public static final int ksad_playable_webview = 2131362800;

    public static final int ksad_playend_native_container = 2131362801;

    public static final int ksad_playend_native_jinniu = 2131362802;

    public static final int ksad_pre_form_card = 2131362803;

    public static final int ksad_preload_left_container = 2131362804;

    public static final int ksad_preload_right_container = 2131362805;

    public static final int ksad_preview_topbar_close = 2131362806;

    public static final int ksad_preview_topbar_progress = 2131362807;

    public static final int ksad_preview_topbar_reward_count = 2131362808;

    public static final int ksad_preview_topbar_reward_gift_icon = 2131362809;

    public static final int ksad_preview_topbar_reward_tips = 2131362810;

    public static final int ksad_preview_webview_container = 2131362811;

    public static final int ksad_product_price = 2131362812;

    public static final int ksad_progress_bar = 2131362813;

    public static final int ksad_progress_bg = 2131362814;

    public static final int ksad_push_ad_contaiber = 2131362815;

    public static final int ksad_recycler_container = 2131362816;

    public static final int ksad_recycler_view = 2131362817;

    public static final int ksad_reward_apk_info_card_h5 = 2131362818;

    public static final int ksad_reward_apk_info_card_native_container = 2131362819;

    public static final int ksad_reward_apk_info_card_root = 2131362820;

    public static final int ksad_reward_apk_info_desc = 2131362821;

    public static final int ksad_reward_apk_info_desc_2 = 2131362822;

    public static final int ksad_reward_apk_info_icon = 2131362823;

    public static final int ksad_reward_apk_info_install_action = 2131362824;

    public static final int ksad_reward_apk_info_install_container = 2131362825;

    public static final int ksad_reward_apk_info_install_start = 2131362826;

    public static final int ksad_reward_apk_info_name = 2131362827;

    public static final int ksad_reward_apk_info_score = 2131362828;

    public static final int ksad_reward_apk_info_stub = 2131362829;

    public static final int ksad_reward_apk_info_tags = 2131362830;

    public static final int ksad_reward_app_download_btn = 2131362831;

    public static final int ksad_reward_btn_for_live_cover = 2131362832;

    public static final int ksad_reward_close_extend_dialog_btn_continue = 2131362833;

    public static final int ksad_reward_close_extend_dialog_btn_deny = 2131362834;

    public static final int ksad_reward_close_extend_dialog_gift = 2131362835;

    public static final int ksad_reward_close_extend_dialog_play_time_tips = 2131362836;

    public static final int ksad_reward_deep_task_count_down = 2131362837;

    public static final int ksad_reward_deep_task_count_down_playend = 2131362838;

    public static final int ksad_reward_deep_task_sound_switch = 2131362839;

    public static final int ksad_reward_jinniu_btn_buy = 2131362840;

    public static final int ksad_reward_jinniu_card = 2131362841;

    public static final int ksad_reward_jinniu_coupon = 2131362842;

    public static final int ksad_reward_jinniu_coupon_layout = 2131362843;

    public static final int ksad_reward_jinniu_coupon_prefix = 2131362844;

    public static final int ksad_reward_jinniu_desc = 2131362845;

    public static final int ksad_reward_jinniu_dialog_btn_close = 2131362846;

    public static final int ksad_reward_jinniu_dialog_btn_continue = 2131362847;

    public static final int ksad_reward_jinniu_dialog_btn_deny = 2131362848;

    public static final int ksad_reward_jinniu_dialog_desc = 2131362849;

    public static final int ksad_reward_jinniu_dialog_detail = 2131362850;

    public static final int ksad_reward_jinniu_dialog_icon = 2131362851;

    public static final int ksad_reward_jinniu_dialog_play_time_tips = 2131362852;

    public static final int ksad_reward_jinniu_dialog_title = 2131362853;

    public static final int ksad_reward_jinniu_end_btn_buy = 2131362854;

    public static final int ksad_reward_jinniu_end_btn_vide_detail = 2131362855;

    public static final int ksad_reward_jinniu_end_card = 2131362856;

    public static final int ksad_reward_jinniu_end_card_root = 2131362857;

    public static final int ksad_reward_jinniu_end_desc = 2131362858;

    public static final int ksad_reward_jinniu_end_icon = 2131362859;

    public static final int ksad_reward_jinniu_end_price = 2131362860;

    public static final int ksad_reward_jinniu_end_title = 2131362861;

    public static final int ksad_reward_jinniu_icon = 2131362862;

    public static final int ksad_reward_jinniu_light_sweep = 2131362863;

    public static final int ksad_reward_jinniu_price = 2131362864;

    public static final int ksad_reward_jinniu_price_layout = 2131362865;

    public static final int ksad_reward_jinniu_right_label = 2131362866;

    public static final int ksad_reward_jinniu_root = 2131362867;

    public static final int ksad_reward_jinniu_text_area = 2131362868;

    public static final int ksad_reward_jinniu_title = 2131362869;

    public static final int ksad_reward_land_page_open_colon = 2131362870;

    public static final int ksad_reward_land_page_open_desc = 2131362871;

    public static final int ksad_reward_land_page_open_minute = 2131362872;

    public static final int ksad_reward_land_page_open_second = 2131362873;

    public static final int ksad_reward_land_page_open_tip = 2131362874;

    public static final int ksad_reward_live_kwai_logo = 2131362875;

    public static final int ksad_reward_live_subscribe_badge = 2131362876;

    public static final int ksad_reward_live_subscribe_btn_follow = 2131362877;

    public static final int ksad_reward_live_subscribe_count = 2131362878;

    public static final int ksad_reward_live_subscribe_desc = 2131362879;

    public static final int ksad_reward_live_subscribe_follower_area = 2131362880;

    public static final int ksad_reward_live_subscribe_follower_icon1 = 2131362881;

    public static final int ksad_reward_live_subscribe_follower_icon2 = 2131362882;

    public static final int ksad_reward_live_subscribe_follower_icon3 = 2131362883;

    public static final int ksad_reward_live_subscribe_icon = 2131362884;

    public static final int ksad_reward_live_subscribe_kwai_logo = 2131362885;

    public static final int ksad_reward_live_subscribe_name = 2131362886;

    public static final int ksad_reward_live_subscribe_right = 2131362887;

    public static final int ksad_reward_live_subscribe_root = 2131362888;

    public static final int ksad_reward_live_subscribe_stub = 2131362889;

    public static final int ksad_reward_order_btn_buy = 2131362890;

    public static final int ksad_reward_order_card = 2131362891;

    public static final int ksad_reward_order_coupon = 2131362892;

    public static final int ksad_reward_order_coupon_list = 2131362893;

    public static final int ksad_reward_order_dialog_btn_close = 2131362894;

    public static final int ksad_reward_order_dialog_btn_deny = 2131362895;

    public static final int ksad_reward_order_dialog_btn_view_detail = 2131362896;

    public static final int ksad_reward_order_dialog_desc = 2131362897;

    public static final int ksad_reward_order_dialog_icon = 2131362898;

    public static final int ksad_reward_order_end_btn_buy = 2131362899;

    public static final int ksad_reward_order_end_btn_close = 2131362900;

    public static final int ksad_reward_order_end_card = 2131362901;

    public static final int ksad_reward_order_end_card_root = 2131362902;

    public static final int ksad_reward_order_end_desc = 2131362903;

    public static final int ksad_reward_order_end_icon = 2131362904;

    public static final int ksad_reward_order_end_price = 2131362905;

    public static final int ksad_reward_order_end_title = 2131362906;

    public static final int ksad_reward_order_icon = 2131362907;

    public static final int ksad_reward_order_kwai_logo = 2131362908;

    public static final int ksad_reward_order_price = 2131362909;

    public static final int ksad_reward_order_root = 2131362910;

    public static final int ksad_reward_order_text_area = 2131362911;

    public static final int ksad_reward_order_title = 2131362912;

    public static final int ksad_reward_origin_live_base1 = 2131362913;

    public static final int ksad_reward_origin_live_base_stub = 2131362914;

    public static final int ksad_reward_origin_live_end_page_stub = 2131362915;

    public static final int ksad_reward_origin_live_end_page_stub_landscape = 2131362916;

    public static final int ksad_reward_origin_live_relative = 2131362917;

    public static final int ksad_reward_origin_live_root = 2131362918;

    public static final int ksad_reward_origin_live_shop_stub = 2131362919;

    public static final int ksad_reward_play_layout = 2131362920;

    public static final int ksad_reward_preview_hand_slide = 2131362921;

    public static final int ksad_reward_preview_hand_slide_container = 2131362922;

    public static final int ksad_reward_preview_logo = 2131362923;

    public static final int ksad_reward_preview_topbar = 2131362924;

    public static final int ksad_reward_right_arrow = 2131362925;

    public static final int ksad_reward_task_dialog_abandon = 2131362926;

    public static final int ksad_reward_task_dialog_continue = 2131362927;

    public static final int ksad_reward_task_dialog_icon = 2131362928;

    public static final int ksad_reward_task_dialog_steps = 2131362929;

    public static final int ksad_reward_task_dialog_title = 2131362930;

    public static final int ksad_reward_task_step_item_icon = 2131362931;

    public static final int ksad_reward_task_step_item_icon_text = 2131362932;

    public static final int ksad_reward_task_step_item_text = 2131362933;

    public static final int ksad_reward_text_aera = 2131362934;

    public static final int ksad_reward_time_close_dialog_btn_continue = 2131362935;

    public static final int ksad_reward_time_close_dialog_btn_deny = 2131362936;

    public static final int ksad_reward_time_close_dialog_desc = 2131362937;

    public static final int ksad_reward_time_close_dialog_detail = 2131362938;

    public static final int ksad_reward_time_close_dialog_icon = 2131362939;

    public static final int ksad_reward_time_close_dialog_play_time_tips = 2131362940;

    public static final int ksad_reward_time_close_dialog_title = 2131362941;

    public static final int ksad_right_area_webview = 2131362942;

    public static final int ksad_right_area_webview_container = 2131362943;

    public static final int ksad_right_close = 2131362944;

    public static final int ksad_root_container = 2131362945;

    public static final int ksad_root_live_container = 2131362946;

    public static final int ksad_rotate_action = 2131362947;

    public static final int ksad_rotate_combo_action_text = 2131362948;

    public static final int ksad_rotate_combo_layout = 2131362949;

    public static final int ksad_rotate_combo_root = 2131362950;

    public static final int ksad_rotate_combo_rotate_view = 2131362951;

    public static final int ksad_rotate_combo_slide_action_text = 2131362952;

    public static final int ksad_rotate_combo_slide_arrow_bottom = 2131362953;

    public static final int ksad_rotate_combo_slide_arrow_top = 2131362954;

    public static final int ksad_rotate_combo_slide_round_img = 2131362955;

    public static final int ksad_rotate_layout = 2131362956;

    public static final int ksad_rotate_root = 2131362957;

    public static final int ksad_rotate_text = 2131362958;

    public static final int ksad_rotate_view = 2131362959;

    public static final int ksad_score_fifth = 2131362960;

    public static final int ksad_score_fourth = 2131362961;

    public static final int ksad_second_confirm_cancle = 2131362962;

    public static final int ksad_second_confirm_content_view = 2131362963;

    public static final int ksad_second_confirm_ensure = 2131362964;

    public static final int ksad_second_confirm_root_view = 2131362965;

    public static final int ksad_shake_action = 2131362966;

    public static final int ksad_shake_center_circle_area = 2131362967;

    public static final int ksad_shake_center_circle_area_bg = 2131362968;

    public static final int ksad_shake_center_icon = 2131362969;

    public static final int ksad_shake_center_root = 2131362970;

    public static final int ksad_shake_center_sub_title = 2131362971;

    public static final int ksad_shake_center_title = 2131362972;

    public static final int ksad_shake_combo_button_background = 2131362973;

    public static final int ksad_shake_combo_button_spread = 2131362974;

    public static final int ksad_shake_combo_layout = 2131362975;

    public static final int ksad_shake_combo_root = 2131362976;

    public static final int ksad_shake_combo_shake_icon = 2131362977;

    public static final int ksad_shake_combo_shake_main_text = 2131362978;

    public static final int ksad_shake_combo_slide_action_text = 2131362979;

    public static final int ksad_shake_combo_slide_arrow_bottom = 2131362980;

    public static final int ksad_shake_combo_slide_arrow_top = 2131362981;

    public static final int ksad_shake_combo_slide_popup_view = 2131362982;

    public static final int ksad_shake_combo_sub_text = 2131362983;

    public static final int ksad_shake_layout = 2131362984;

    public static final int ksad_shake_root = 2131362985;

    public static final int ksad_shake_text = 2131362986;

    public static final int ksad_shake_tips_label = 2131362987;

    public static final int ksad_shake_view = 2131362988;

    public static final int ksad_skip_icon = 2131362989;

    public static final int ksad_skip_view_area = 2131362990;

    public static final int ksad_skip_view_divider = 2131362991;

    public static final int ksad_skip_view_skip = 2131362992;

    public static final int ksad_skip_view_timer = 2131362993;

    public static final int ksad_slide_combo_action_sub_text = 2131362994;

    public static final int ksad_slide_combo_action_text = 2131362995;

    public static final int ksad_slide_combo_layout = 2131362996;

    public static final int ksad_slide_combo_root = 2131362997;

    public static final int ksad_slide_combo_round_bg = 2131362998;

    public static final int ksad_slide_combo_slide_hand = 2131362999;

    public static final int ksad_slide_layout = 2131363000;

    public static final int ksad_space = 2131363001;

    public static final int ksad_splash_actionbar_full_screen = 2131363002;

    public static final int ksad_splash_actionbar_native = 2131363003;

    public static final int ksad_splash_actionbar_native_root = 2131363004;

    public static final int ksad_splash_actionbar_native_stub = 2131363005;

    public static final int ksad_splash_actionbar_text = 2131363006;

    public static final int ksad_splash_background = 2131363007;

    public static final int ksad_splash_circle_skip_left_view = 2131363008;

    public static final int ksad_splash_circle_skip_right_view = 2131363009;

    public static final int ksad_splash_default_desc = 2131363010;

    public static final int ksad_splash_default_icon = 2131363011;

    public static final int ksad_splash_default_image_view = 2131363012;

    public static final int ksad_splash_default_image_view_container = 2131363013;

    public static final int ksad_splash_default_img = 2131363014;

    public static final int ksad_splash_default_tips = 2131363015;

    public static final int ksad_splash_default_title = 2131363016;

    public static final int ksad_splash_end_card_giftbox_view = 2131363017;

    public static final int ksad_splash_end_card_native_bg = 2131363018;

    public static final int ksad_splash_end_card_native_dialog_root = 2131363019;

    public static final int ksad_splash_end_card_native_root = 2131363020;

    public static final int ksad_splash_end_card_native_view = 2131363021;

    public static final int ksad_splash_endcard_actionbar = 2131363022;

    public static final int ksad_splash_endcard_close_img = 2131363023;

    public static final int ksad_splash_endcard_view_stub = 2131363024;

    public static final int ksad_splash_foreground = 2131363025;

    public static final int ksad_splash_left_top_root = 2131363026;

    public static final int ksad_splash_logo_container = 2131363027;

    public static final int ksad_splash_preload_left_tips = 2131363028;

    public static final int ksad_splash_preload_right_tips = 2131363029;

    public static final int ksad_splash_right_top_root = 2131363030;

    public static final int ksad_splash_root_container = 2131363031;

    public static final int ksad_splash_skip_left_view = 2131363032;

    public static final int ksad_splash_skip_right_view = 2131363033;

    public static final int ksad_splash_slideTouchView = 2131363034;

    public static final int ksad_splash_slideView = 2131363035;

    public static final int ksad_splash_slide_actiontext = 2131363036;

    public static final int ksad_splash_slide_title = 2131363037;

    public static final int ksad_splash_slideview_root = 2131363038;

    public static final int ksad_splash_sound = 2131363039;

    public static final int ksad_splash_video_player = 2131363040;

    public static final int ksad_splash_webview_container = 2131363041;

    public static final int ksad_split_land_ad_feed_video = 2131363042;

    public static final int ksad_split_mini_close_btn = 2131363043;

    public static final int ksad_split_texture = 2131363044;

    public static final int ksad_status_tv = 2131363045;

    public static final int ksad_tf_h5_ad_desc = 2131363046;

    public static final int ksad_tf_h5_open_btn = 2131363047;

    public static final int ksad_title = 2131363048;

    public static final int ksad_tk_dialog_container = 2131363049;

    public static final int ksad_tk_root_container = 2131363050;

    public static final int ksad_tk_view = 2131363051;

    public static final int ksad_toast_view = 2131363052;

    public static final int ksad_top_flag_layout = 2131363053;

    public static final int ksad_top_layout = 2131363054;

    public static final int ksad_top_left = 2131363055;

    public static final int ksad_top_toolbar_close_tip = 2131363056;

    public static final int ksad_total_count_down_text = 2131363057;

    public static final int ksad_video_app_tail_frame = 2131363058;

    public static final int ksad_video_blur_bg = 2131363059;

    public static final int ksad_video_complete_app_container = 2131363060;

    public static final int ksad_video_complete_app_icon = 2131363061;

    public static final int ksad_video_complete_h5_container = 2131363062;

    public static final int ksad_video_container = 2131363063;

    public static final int ksad_video_control_button = 2131363064;

    public static final int ksad_video_control_container = 2131363065;

    public static final int ksad_video_control_fullscreen = 2131363066;

    public static final int ksad_video_control_fullscreen_container = 2131363067;

    public static final int ksad_video_control_fullscreen_title = 2131363068;

    public static final int ksad_video_control_play_button = 2131363069;

    public static final int ksad_video_control_play_duration = 2131363070;

    public static final int ksad_video_control_play_status = 2131363071;

    public static final int ksad_video_control_play_total = 2131363072;

    public static final int ksad_video_count_down = 2131363073;

    public static final int ksad_video_cover = 2131363074;

    public static final int ksad_video_cover_image = 2131363075;

    public static final int ksad_video_error_container = 2131363076;

    public static final int ksad_video_fail_tip = 2131363077;

    public static final int ksad_video_first_frame = 2131363078;

    public static final int ksad_video_first_frame_container = 2131363079;

    public static final int ksad_video_h5_tail_frame = 2131363080;

    public static final int ksad_video_immerse_text = 2131363081;

    public static final int ksad_video_immerse_text_container = 2131363082;

    public static final int ksad_video_network_unavailable = 2131363083;

    public static final int ksad_video_play_bar_app_landscape = 2131363084;

    public static final int ksad_video_play_bar_app_portrait = 2131363085;

    public static final int ksad_video_play_bar_h5 = 2131363086;

    public static final int ksad_video_player = 2131363087;

    public static final int ksad_video_progress = 2131363088;

    public static final int ksad_video_root_container = 2131363089;

    public static final int ksad_video_sound_switch = 2131363090;

    public static final int ksad_video_tail_frame = 2131363091;

    public static final int ksad_video_tail_frame_container = 2131363092;

    public static final int ksad_video_text_below = 2131363093;

    public static final int ksad_video_text_below_action_bar = 2131363094;

    public static final int ksad_video_text_below_action_icon = 2131363095;

    public static final int ksad_video_text_below_action_icon_layout = 2131363096;

    public static final int ksad_video_text_below_action_title = 2131363097;

    public static final int ksad_video_tf_logo = 2131363098;

    public static final int ksad_video_thumb_container = 2131363099;

    public static final int ksad_video_thumb_image = 2131363100;

    public static final int ksad_video_thumb_img = 2131363101;

    public static final int ksad_video_thumb_left = 2131363102;

    public static final int ksad_video_thumb_mid = 2131363103;

    public static final int ksad_video_thumb_right = 2131363104;

    public static final int ksad_video_webView = 2131363105;

    public static final int ksad_video_webview = 2131363106;

    public static final int ksad_web_bottom_card_webView = 2131363107;

    public static final int ksad_web_card_container = 2131363108;

    public static final int ksad_web_card_frame = 2131363109;

    public static final int ksad_web_card_webView = 2131363110;

    public static final int ksad_web_default_bottom_card_webView = 2131363111;

    public static final int ksad_web_download_container = 2131363112;

    public static final int ksad_web_download_progress = 2131363113;

    public static final int ksad_web_exit_intercept_negative_btn = 2131363114;

    public static final int ksad_web_exit_intercept_positive_btn = 2131363115;

    public static final int ksad_web_reward_task_layout = 2131363116;

    public static final int ksad_web_reward_task_text = 2131363117;

    public static final int ksad_web_tip_bar = 2131363118;

    public static final int ksad_web_tip_bar_textview = 2131363119;

    public static final int ksad_web_tip_close_btn = 2131363120;

    public static final int ksad_web_video_seek_bar = 2131363121;

    public static final int kwad_actionbar_des_text = 2131363122;

    public static final int kwad_actionbar_title = 2131363123;

    public static final int label_text = 2131363124;

    public static final int labeled = 2131363125;

    public static final int layout = 2131363126;

    public static final int layout_bg = 2131363127;

    public static final int layout_image_group = 2131363128;

    public static final int left = 2131363129;

    public static final int leftToRight = 2131363130;

    public static final int left_icon = 2131363131;

    public static final int limit_scroll_view = 2131363132;

    public static final int line = 2131363133;

    public static final int line1 = 2131363134;

    public static final int line2 = 2131363135;

    public static final int line3 = 2131363136;

    public static final int line4 = 2131363137;

    public static final int line5 = 2131363138;

    public static final int line_detail_bg = 2131363139;

    public static final int line_detail_bg2 = 2131363140;

    public static final int line_detail_bg3 = 2131363141;

    public static final int line_detail_bg4 = 2131363142;

    public static final int line_detail_bg5 = 2131363143;

    public static final int line_effectuate = 2131363144;

    public static final int line_title = 2131363145;

    public static final int linear = 2131363146;

    public static final int link_invite_img = 2131363147;

    public static final int listMode = 2131363148;

    public static final int list_item = 2131363149;

    public static final int list_layout1 = 2131363150;

    public static final int list_layout2 = 2131363151;

    public static final int list_layout3 = 2131363152;

    public static final int list_layout4 = 2131363153;

    public static final int list_layout5 = 2131363154;

    public static final int list_view = 2131363155;

    public static final int live_progress_cancel = 2131363156;

    public static final int ll_about_us_evaluate = 2131363157;

    public static final int ll_about_us_group = 2131363158;

    public static final int ll_about_us_microblog = 2131363159;

    public static final int ll_about_us_policy = 2131363160;

    public static final int ll_about_us_version = 2131363161;

    public static final int ll_apply_accelerate = 2131363162;

    public static final int ll_authentication = 2131363163;

    public static final int ll_choose = 2131363164;

    public static final int ll_close = 2131363165;

    public static final int ll_content = 2131363166;

    public static final int ll_cooldown_time_wheel = 2131363167;

    public static final int ll_delayed = 2131363168;

    public static final int ll_delete = 2131363169;

    public static final int ll_download = 2131363170;

    public static final int ll_downloading = 2131363171;

    public static final int ll_drag = 2131363172;

    public static final int ll_history_and_hot = 2131363173;

    public static final int ll_join = 2131363174;

    public static final int ll_message = 2131363175;

    public static final int ll_more_game = 2131363176;

    public static final int ll_no_download_manage = 2131363177;

    public static final int ll_no_message = 2131363178;

    public static final int ll_no_search_result = 2131363179;

    public static final int ll_official_website = 2131363180;

    public static final int ll_region = 2131363181;

    public static final int ll_root = 2131363182;

    public static final int ll_save_and_delete = 2131363183;

    public static final int ll_search = 2131363184;

    public static final int ll_search_diamond = 2131363185;

    public static final int ll_search_game = 2131363186;

    public static final int ll_search_id = 2131363187;

    public static final int ll_setter = 2131363188;

    public static final int ll_start_game = 2131363189;

    public static final int ll_title = 2131363190;

    public static final int ll_unsubscribe = 2131363191;

    public static final int ll_user_name = 2131363192;

    public static final int ll_user_setting = 2131363193;

    public static final int ll_vip_details = 2131363194;

    public static final int ll_vip_details2 = 2131363195;

    public static final int loading_tip_text_view = 2131363196;

    public static final int loading_view = 2131363197;

    public static final int locale = 2131363198;

    public static final int login_agreement_checkbox = 2131363199;

    public static final int login_btn = 2131363200;

    public static final int login_mobile = 2131363201;

    public static final int login_user_agreement_url = 2131363202;

    public static final int login_user_private_policy_url = 2131363203;

    public static final int login_validate_code = 2131363204;

    public static final int loop_setting = 2131363205;

    public static final int ltr = 2131363206;

    public static final int lv_setting = 2131363207;

    public static final int main = 2131363208;

    public static final int mark_img = 2131363209;

    public static final int marqueue_game_name = 2131363210;

    public static final int marqueue_game_name1 = 2131363211;

    public static final int marqueue_game_name2 = 2131363212;

    public static final int marqueue_game_name3 = 2131363213;

    public static final int marqueue_tv_web_title = 2131363214;

    public static final int masked = 2131363215;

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

    public static final int mb_ex_date = 2131363235;

    public static final int me_invite_bg = 2131363236;

    public static final int media_actions = 2131363237;

    public static final int meiTuanView = 2131363238;

    public static final int member_center_bg = 2131363239;

    public static final int member_recycler = 2131363240;

    public static final int member_title = 2131363241;

    public static final int member_title2 = 2131363242;

    public static final int members_center_bg = 2131363243;

    public static final int members_img = 2131363244;

    public static final int members_package = 2131363245;

    public static final int members_title = 2131363246;

    public static final int message = 2131363247;

    public static final int messageText = 2131363248;

    public static final int message_content_date = 2131363249;

    public static final int message_content_text = 2131363250;

    public static final int message_content_title = 2131363251;

    public static final int message_content_web_view = 2131363252;

    public static final int message_img = 2131363253;

    public static final int message_list = 2131363254;

    public static final int message_list_date = 2131363255;

    public static final int message_list_read_status = 2131363256;

    public static final int message_list_sub_title = 2131363257;

    public static final int message_list_title = 2131363258;

    public static final int message_time = 2131363259;

    public static final int message_tv = 2131363260;

    public static final int message_view = 2131363261;

    public static final int middle = 2131363262;

    public static final int mini = 2131363263;

    public static final int minus_symbol = 2131363264;

    public static final int minus_symbol_gift = 2131363265;

    public static final int minute = 2131363266;

    public static final int mode_layout = 2131363267;

    public static final int money_text = 2131363268;

    public static final int monospace = 2131363269;

    public static final int month_grid = 2131363270;

    public static final int month_navigation_bar = 2131363271;

    public static final int month_navigation_fragment_toggle = 2131363272;

    public static final int month_navigation_next = 2131363273;

    public static final int month_navigation_previous = 2131363274;

    public static final int month_title = 2131363275;

    public static final int moocView = 2131363276;

    public static final int motion_base = 2131363277;

    public static final int moveView = 2131363278;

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

    public static final int my_order = 2131363303;

    public static final int my_self_info_avatar = 2131363304;

    public static final int my_self_info_nickname = 2131363305;

    public static final int my_self_vip_no_vip_icon = 2131363306;

    public static final int my_self_vip_text = 2131363307;

    public static final int my_self_vip_vip_icon = 2131363308;

    public static final int my_tab = 2131363309;

    public static final int mytitle = 2131363310;

    public static final int name = 2131363311;

    public static final int nat_game_recycler = 2131363312;

    public static final int nation_game = 2131363313;

    public static final int nav_controller_view_tag = 2131363314;

    public static final int nav_host_fragment_container = 2131363315;

    public static final int navigation_bar_item_icon_view = 2131363316;

    public static final int navigation_bar_item_labels_group = 2131363317;

    public static final int navigation_bar_item_large_label_view = 2131363318;

    public static final int navigation_bar_item_small_label_view = 2131363319;

    public static final int navigation_header_container = 2131363320;

    public static final int negativeBtn = 2131363321;

    public static final int negativeLayout = 2131363322;

    public static final int negative_layout = 2131363323;

    public static final int nesterScroll_view = 2131363324;

    public static final int never = 2131363325;

    public static final int nickname = 2131363326;

    public static final int noScroll = 2131363327;

    public static final int no_ad = 2131363328;

    public static final int no_download_group = 2131363329;

    public static final int none = 2131363330;

    public static final int normal = 2131363331;

    public static final int not_downloaded_bt = 2131363332;

    public static final int not_following_img = 2131363333;

    public static final int not_following_text = 2131363334;

    public static final int notes_content2 = 2131363335;

    public static final int notes_content3 = 2131363336;

    public static final int notice_alert_content = 2131363337;

    public static final int notice_alert_negative = 2131363338;

    public static final int notice_alert_positive = 2131363339;

    public static final int notice_alert_split = 2131363340;

    public static final int notice_alert_title = 2131363341;

    public static final int notice_img = 2131363342;

    public static final int notice_layout = 2131363343;

    public static final int notice_text = 2131363344;

    public static final int notification_background = 2131363345;

    public static final int notification_container = 2131363346;

    public static final int notification_main_column = 2131363347;

    public static final int notification_main_column_container = 2131363348;

    public static final int notification_title = 2131363349;

    public static final int nowrap = 2131363350;

    public static final int number = 2131363351;

    public static final int number_a = 2131363352;

    public static final int number_b = 2131363353;

    public static final int obtain_diamond = 2131363354;

    public static final int ofInvitees_num = 2131363355;

    public static final int off = 2131363356;

    public static final int on = 2131363357;

    public static final int onAttachStateChangeListener = 2131363358;

    public static final int onDateChanged = 2131363359;

    public static final int open_courage_ad = 2131363360;

    public static final int orader_layout = 2131363361;

    public static final int order_confirm_btn = 2131363362;

    public static final int order_confirm_money_big = 2131363363;

    public static final int order_confirm_money_small = 2131363364;

    public static final int order_confirm_product_name = 2131363365;

    public static final int order_confirm_select_ali = 2131363366;

    public static final int order_confirm_select_wx = 2131363367;

    public static final int order_number = 2131363368;

    public static final int order_number_name = 2131363369;

    public static final int other_similar_games = 2131363370;

    public static final int outline = 2131363371;

    public static final int outward = 2131363372;

    public static final int package_size = 2131363373;

    public static final int packed = 2131363374;

    public static final int page_end = 2131363375;

    public static final int page_start = 2131363376;

    public static final int parallax = 2131363377;

    public static final int parent = 2131363378;

    public static final int parentPanel = 2131363379;

    public static final int parentRelative = 2131363380;

    public static final int parent_matrix = 2131363381;

    public static final int password_toggle = 2131363382;

    public static final int path = 2131363383;

    public static final int pathRelative = 2131363384;

    public static final int pay = 2131363385;

    public static final int pay_method = 2131363386;

    public static final int payment_amount = 2131363387;

    public static final int peekHeight = 2131363388;

    public static final int percent = 2131363389;

    public static final int permissionIcon = 2131363390;

    public static final int permissionText = 2131363391;

    public static final int permission_list = 2131363392;

    public static final int permissions = 2131363393;

    public static final int permissionsLayout = 2131363394;

    public static final int permissions_content = 2131363395;

    public static final int permissions_url = 2131363396;

    public static final int phone_num_text = 2131363397;

    public static final int pin = 2131363398;

    public static final int pns_nav_return = 2131363399;

    public static final int pns_nav_title = 2131363400;

    public static final int pns_optional_layer_container = 2131363401;

    public static final int pns_protocol_checkbox = 2131363402;

    public static final int pns_protocol_textview = 2131363403;

    public static final int pop_img = 2131363404;

    public static final int position = 2131363405;

    public static final int positiveBtn = 2131363406;

    public static final int positiveLayout = 2131363407;

    public static final int positive_layout = 2131363408;

    public static final int postLayout = 2131363409;

    public static final int prerson_recommend_text = 2131363410;

    public static final int prerson_recommend_view = 2131363411;

    public static final int price = 2131363412;

    public static final int price2 = 2131363413;

    public static final int privacy_agreement = 2131363414;

    public static final int privacy_setting_view = 2131363415;

    public static final int privacy_settings = 2131363416;

    public static final int privacy_webview = 2131363417;

    public static final int privilege_text = 2131363418;

    public static final int problem_describe_text = 2131363419;

    public static final int problem_four = 2131363420;

    public static final int problem_one = 2131363421;

    public static final int problem_three = 2131363422;

    public static final int problem_two = 2131363423;

    public static final int product_name = 2131363424;

    public static final int product_price = 2131363425;

    public static final int progress = 2131363426;

    public static final int progress_background = 2131363427;

    public static final int progress_bar = 2131363428;

    public static final int progress_circular = 2131363429;

    public static final int progress_download = 2131363430;

    public static final int progress_horizontal = 2131363431;

    public static final int progress_incentive_download = 2131363432;

    public static final int progress_name = 2131363433;

    public static final int prompt_content = 2131363434;

    public static final int prompt_title = 2131363435;

    public static final int qa_content_answer = 2131363436;

    public static final int qa_content_question = 2131363437;

    public static final int qa_content_web_view = 2131363438;

    public static final int qa_list = 2131363439;

    public static final int qa_list_arrow = 2131363440;

    public static final int qa_list_text = 2131363441;

    public static final int qq_img = 2131363442;

    public static final int qq_invite_img = 2131363443;

    public static final int query_img = 2131363444;

    public static final int query_img2 = 2131363445;

    public static final int ra_btn_cancel = 2131363446;

    public static final int ra_btn_ok = 2131363447;

    public static final int ra_pic = 2131363448;

    public static final int ra_title = 2131363449;

    public static final int radio = 2131363450;

    public static final int radio_four = 2131363451;

    public static final int radio_one = 2131363452;

    public static final int radio_three = 2131363453;

    public static final int radio_two = 2131363454;

    public static final int radius = 2131363455;

    public static final int rank_img = 2131363456;

    public static final int rank_number = 2131363457;

    public static final int ranking_layout = 2131363458;

    public static final int ranking_recycler = 2131363459;

    public static final int ratio = 2131363460;

    public static final int rb_action = 2131363461;

    public static final int rb_blue = 2131363462;

    public static final int rb_color1 = 2131363463;

    public static final int rb_color2 = 2131363464;

    public static final int rb_color3 = 2131363465;

    public static final int rb_color4 = 2131363466;

    public static final int rb_color5 = 2131363467;

    public static final int rb_dark_blue = 2131363468;

    public static final int rb_green = 2131363469;

    public static final int rb_model_repository = 2131363470;

    public static final int rb_my_model = 2131363471;

    public static final int rb_purple = 2131363472;

    public static final int rb_red = 2131363473;

    public static final int rb_yellow = 2131363474;

    public static final int real_name = 2131363475;

    public static final int real_price = 2131363476;

    public static final int real_price_bg = 2131363477;

    public static final int record_content = 2131363478;

    public static final int record_recycler = 2131363479;

    public static final int rectangles = 2131363480;

    public static final int recycle_game_grid_item = 2131363481;

    public static final int recycle_game_region = 2131363482;

    public static final int recycle_game_type = 2131363483;

    public static final int recycle_game_type1 = 2131363484;

    public static final int recycle_game_type2 = 2131363485;

    public static final int recycle_game_type3 = 2131363486;

    public static final int recycle_hot = 2131363487;

    public static final int recycle_integral_message = 2131363488;

    public static final int recycle_qa_message = 2131363489;

    public static final int recycle_search = 2131363490;

    public static final int recycler = 2131363491;

    public static final int recycler_View = 2131363492;

    public static final int recycler_bug_vip_details = 2131363493;

    public static final int recycler_view = 2131363494;

    public static final int recyclerview_item = 2131363495;

    public static final int redeem_codes_cancel = 2131363496;

    public static final int redeem_codes_confirm = 2131363497;

    public static final int redeem_codes_crown = 2131363498;

    public static final int redeem_codes_edit = 2131363499;

    public static final int redeem_codes_text = 2131363500;

    public static final int redeem_codes_view = 2131363501;

    public static final int redeem_content = 2131363502;

    public static final int remove_action = 2131363503;

    public static final int remove_text = 2131363504;

    public static final int reverseSawtooth = 2131363505;

    public static final int rg_color = 2131363506;

    public static final int rg_content = 2131363507;

    public static final int rg_content_detail = 2131363508;

    public static final int rg_content_text2 = 2131363509;

    public static final int rg_img = 2131363510;

    public static final int rg_lines = 2131363511;

    public static final int rg_tab = 2131363512;

    public static final int rg_tabs = 2131363513;

    public static final int right = 2131363514;

    public static final int rightToLeft = 2131363515;

    public static final int right_icon = 2131363516;

    public static final int right_side = 2131363517;

    public static final int rl_incentive = 2131363518;

    public static final int rl_integral = 2131363519;

    public static final int rl_message = 2131363520;

    public static final int rl_video_bg = 2131363521;

    public static final int rl_video_title = 2131363522;

    public static final int rname_search_img = 2131363523;

    public static final int root = 2131363524;

    public static final int root_view = 2131363525;

    public static final int rotate_alpha_phone = 2131363526;

    public static final int rotate_bg = 2131363527;

    public static final int rotate_line = 2131363528;

    public static final int rotate_phone = 2131363529;

    public static final int round_dot1 = 2131363530;

    public static final int round_dot2 = 2131363531;

    public static final int rounded = 2131363532;

    public static final int row = 2131363533;

    public static final int row_index_key = 2131363534;

    public static final int row_reverse = 2131363535;

    public static final int rtl = 2131363536;

    public static final int run_img = 2131363537;

    public static final int run_text = 2131363538;

    public static final int running = 2131363539;

    public static final int rv_action_content = 2131363540;

    public static final int rv_classify = 2131363541;

    public static final int rv_content = 2131363542;

    public static final int rv_cooldown_list = 2131363543;

    public static final int rv_extra_buttons = 2131363544;

    public static final int rv_games = 2131363545;

    public static final int rv_get_integral = 2131363546;

    public static final int rv_purchase = 2131363547;

    public static final int sans = 2131363548;

    public static final int save = 2131363549;

    public static final int save_non_transition_alpha = 2131363550;

    public static final int save_overlay_view = 2131363551;

    public static final int sawtooth = 2131363552;

    public static final int scale = 2131363553;

    public static final int screen = 2131363554;

    public static final int screenshot_adapter = 2131363555;

    public static final int screenshot_img = 2131363556;

    public static final int scroll = 2131363557;

    public static final int scrollIndicatorDown = 2131363558;

    public static final int scrollIndicatorUp = 2131363559;

    public static final int scrollView = 2131363560;

    public static final int scroll_view = 2131363561;

    public static final int scrollable = 2131363562;

    public static final int search_badge = 2131363563;

    public static final int search_bar = 2131363564;

    public static final int search_button = 2131363565;

    public static final int search_close_btn = 2131363566;

    public static final int search_edit_frame = 2131363567;

    public static final int search_go_btn = 2131363568;

    public static final int search_id = 2131363569;

    public static final int search_layout = 2131363570;

    public static final int search_mag_icon = 2131363571;

    public static final int search_number = 2131363572;

    public static final int search_plate = 2131363573;

    public static final int search_src_text = 2131363574;

    public static final int search_voice_btn = 2131363575;

    public static final int second = 2131363576;

    public static final int seek_alpha = 2131363577;

    public static final int seek_height = 2131363578;

    public static final int seek_left = 2131363579;

    public static final int seek_scale = 2131363580;

    public static final int seek_top = 2131363581;

    public static final int seek_width = 2131363582;

    public static final int select_dialog_listview = 2131363583;

    public static final int select_regional = 2131363584;

    public static final int selected = 2131363585;

    public static final int selected_img = 2131363586;

    public static final int selected_text = 2131363587;

    public static final int selection_type = 2131363588;

    public static final int serif = 2131363589;

    public static final int setting_img = 2131363590;

    public static final int settings_content = 2131363591;

    public static final int seven_day = 2131363592;

    public static final int share_layuout = 2131363593;

    public static final int share_our_app = 2131363594;

    public static final int share_view = 2131363595;

    public static final int shortcut = 2131363596;

    public static final int showCustom = 2131363597;

    public static final int showHome = 2131363598;

    public static final int showTitle = 2131363599;

    public static final int sig_adInfo_text = 2131363600;

    public static final int sig_ad_close = 2131363601;

    public static final int sig_ad_container = 2131363602;

    public static final int sig_ad_desc = 2131363603;

    public static final int sig_ad_header = 2131363604;

    public static final int sig_ad_privacy_ad_logo = 2131363605;

    public static final int sig_ad_privacy_ad_text = 2131363606;

    public static final int sig_ad_privacy_info = 2131363607;

    public static final int sig_ad_privacy_ll = 2131363608;

    public static final int sig_ad_privacy_name = 2131363609;

    public static final int sig_ad_privacy_permission = 2131363610;

    public static final int sig_ad_privacy_version = 2131363611;

    public static final int sig_ad_privacy_view = 2131363612;

    public static final int sig_ad_rl = 2131363613;

    public static final int sig_ad_rl_1 = 2131363614;

    public static final int sig_ad_rl_close = 2131363615;

    public static final int sig_ad_rl_root = 2131363616;

    public static final int sig_ad_sound = 2131363617;

    public static final int sig_ad_timer = 2131363618;

    public static final int sig_ad_title = 2131363619;

    public static final int sig_app_cta = 2131363620;

    public static final int sig_app_icon = 2131363621;

    public static final int sig_app_info = 2131363622;

    public static final int sig_app_info_dev = 2131363623;

    public static final int sig_app_info_name = 2131363624;

    public static final int sig_app_info_permissions = 2131363625;

    public static final int sig_app_info_privacy = 2131363626;

    public static final int sig_app_info_product = 2131363627;

    public static final int sig_app_info_ver = 2131363628;

    public static final int sig_app_info_ver_rl = 2131363629;

    public static final int sig_app_name = 2131363630;

    public static final int sig_commit_sl = 2131363631;

    public static final int sig_cta_button = 2131363632;

    public static final int sig_dislike_ll = 2131363633;

    public static final int sig_dislike_tv = 2131363634;

    public static final int sig_download_notification_button = 2131363635;

    public static final int sig_download_notification_icon = 2131363636;

    public static final int sig_download_notification_progressBar = 2131363637;

    public static final int sig_download_notification_speed = 2131363638;

    public static final int sig_download_notification_status = 2131363639;

    public static final int sig_download_notification_title = 2131363640;

    public static final int sig_endCard_image = 2131363641;

    public static final int sig_flow_sl = 2131363642;

    public static final int sig_native_video_app_container = 2131363643;

    public static final int sig_native_video_back = 2131363644;

    public static final int sig_native_video_back_rl = 2131363645;

    public static final int sig_native_video_big_replay = 2131363646;

    public static final int sig_native_video_blurImageView = 2131363647;

    public static final int sig_native_video_bottom_progress = 2131363648;

    public static final int sig_native_video_fullscreen_btn = 2131363649;

    public static final int sig_native_video_fullscreen_rl = 2131363650;

    public static final int sig_native_video_layout_bottom = 2131363651;

    public static final int sig_native_video_layout_top = 2131363652;

    public static final int sig_native_video_replay_btn = 2131363653;

    public static final int sig_native_video_replay_rl = 2131363654;

    public static final int sig_native_video_sound_btn = 2131363655;

    public static final int sig_native_video_sound_rl = 2131363656;

    public static final int sig_native_video_start_btn = 2131363657;

    public static final int sig_native_video_start_rl = 2131363658;

    public static final int sig_native_video_surface_container = 2131363659;

    public static final int sig_native_video_thumb = 2131363660;

    public static final int sig_not_close_tv = 2131363661;

    public static final int sig_not_show_tv = 2131363662;

    public static final int sig_shakeDescView = 2131363663;

    public static final int sig_shakeImageView = 2131363664;

    public static final int sig_shakeTitleView = 2131363665;

    public static final int sig_shake_view = 2131363666;

    public static final int sig_splash_template_ad_container = 2131363667;

    public static final int sig_suggest_et = 2131363668;

    public static final int similar_game_img = 2131363669;

    public static final int similar_game_text = 2131363670;

    public static final int similar_games_adapter = 2131363671;

    public static final int sin = 2131363672;

    public static final int size_height = 2131363673;

    public static final int size_width = 2131363674;

    public static final int skill_detail = 2131363675;

    public static final int skill_img = 2131363676;

    public static final int skill_range = 2131363677;

    public static final int skill_switch = 2131363678;

    public static final int skill_text = 2131363679;

    public static final int skipCollapsed = 2131363680;

    public static final int slide = 2131363681;

    public static final int slideLayout = 2131363682;

    public static final int sliding_pane_detail_container = 2131363683;

    public static final int sliding_pane_layout = 2131363684;

    public static final int smart_content = 2131363685;

    public static final int smart_layout = 2131363686;

    public static final int smart_mode = 2131363687;

    public static final int smart_switch = 2131363688;

    public static final int snackbar_action = 2131363689;

    public static final int snackbar_text = 2131363690;

    public static final int snap = 2131363691;

    public static final int snapMargins = 2131363692;

    public static final int space_around = 2131363693;

    public static final int space_between = 2131363694;

    public static final int space_evenly = 2131363695;

    public static final int spacer = 2131363696;

    public static final int special_effects_controller_view_tag = 2131363697;

    public static final int splash_container = 2131363698;

    public static final int splash_end_card_view = 2131363699;

    public static final int splash_full_tk_play_card_view = 2131363700;

    public static final int splash_play_card_view = 2131363701;

    public static final int splash_tk_play_card_view = 2131363702;

    public static final int spline = 2131363703;

    public static final int split_action_bar = 2131363704;

    public static final int split_line = 2131363705;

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

    public static final int starting = 2131363717;

    public static final int staticLayout = 2131363718;

    public static final int staticPostLayout = 2131363719;

    public static final int status_bar = 2131363720;

    public static final int status_bar_latest_event_content = 2131363721;

    public static final int status_data = 2131363722;

    public static final int stickinessRefreshView = 2131363723;

    public static final int stop = 2131363724;

    public static final int stretch = 2131363725;

    public static final int sub_frame = 2131363726;

    public static final int submenuarrow = 2131363727;

    public static final int submit_area = 2131363728;

    public static final int submit_button = 2131363729;

    public static final int supreme_icon = 2131363730;

    public static final int svip_banner = 2131363731;

    public static final int swipe_content = 2131363732;

    public static final int swipe_left = 2131363733;

    public static final int swipe_right = 2131363734;

    public static final int switch_acc_start = 2131363735;

    public static final int switch_clicks = 2131363736;

    public static final int switch_crosshair = 2131363737;

    public static final int switch_dual_channel = 2131363738;

    public static final int switch_fixed_line = 2131363739;

    public static final int switch_prerson_recommend = 2131363740;

    public static final int switch_show_cooldown = 2131363741;

    public static final int symbol_view = 2131363742;

    public static final int system_description = 2131363743;

    public static final int tabMode = 2131363744;

    public static final int tab_layout = 2131363745;

    public static final int tab_view_pager = 2131363746;

    public static final int tabs_rg = 2131363747;

    public static final int tag_accessibility_actions = 2131363748;

    public static final int tag_accessibility_clickable_spans = 2131363749;

    public static final int tag_accessibility_heading = 2131363750;

    public static final int tag_accessibility_pane_title = 2131363751;

    public static final int tag_base_game = 2131363752;

    public static final int tag_is_ad = 2131363753;

    public static final int tag_is_ultra_small = 2131363754;

    public static final int tag_on_apply_window_listener = 2131363755;

    public static final int tag_on_receive_content_listener = 2131363756;

    public static final int tag_on_receive_content_mime_types = 2131363757;

    public static final int tag_screen_reader_focusable = 2131363758;

    public static final int tag_state_description = 2131363759;

    public static final int tag_transition_group = 2131363760;

    public static final int tag_unhandled_key_event_manager = 2131363761;

    public static final int tag_unhandled_key_listeners = 2131363762;

    public static final int tag_window_insets_animation_callback = 2131363763;

    public static final int task_img = 2131363764;

    public static final int tcp_data = 2131363765;

    public static final int test_button = 2131363766;

    public static final int test_checkbox_android_button_tint = 2131363767;

    public static final int test_checkbox_app_button_tint = 2131363768;

    public static final int test_fixed_line = 2131363769;

    public static final int test_install = 2131363770;

    public static final int test_radiobutton_android_button_tint = 2131363771;

    public static final int test_radiobutton_app_button_tint = 2131363772;

    public static final int text = 2131363773;

    public static final int text2 = 2131363774;

    public static final int textEnd = 2131363775;

    public static final int textSpacerNoButtons = 2131363776;

    public static final int textSpacerNoTitle = 2131363777;

    public static final int textStart = 2131363778;

    public static final int textTop = 2131363779;

    public static final int textWatcher = 2131363780;

    public static final int text_end = 2131363781;

    public static final int text_input_end_icon = 2131363782;

    public static final int text_input_error_icon = 2131363783;

    public static final int text_input_start_icon = 2131363784;

    public static final int text_view = 2131363785;

    public static final int textinput_counter = 2131363786;

    public static final int textinput_error = 2131363787;

    public static final int textinput_helper_text = 2131363788;

    public static final int textinput_placeholder = 2131363789;

    public static final int textinput_prefix_text = 2131363790;

    public static final int textinput_suffix_text = 2131363791;

    public static final int third_login_text = 2131363792;

    public static final int three_day = 2131363793;

    public static final int time = 2131363794;

    public static final int time_date = 2131363795;

    public static final int tip_txt = 2131363796;

    public static final int title = 2131363797;

    public static final int title1 = 2131363798;

    public static final int title2 = 2131363799;

    public static final int titleBar_back = 2131363800;

    public static final int titleDividerNoCustom = 2131363801;

    public static final int title_bar = 2131363802;

    public static final int title_container = 2131363803;

    public static final int title_content = 2131363804;

    public static final int title_name = 2131363805;

    public static final int title_template = 2131363806;

    public static final int toggle = 2131363807;

    public static final int tool_name = 2131363808;

    public static final int tool_view = 2131363809;

    public static final int top = 2131363810;

    public static final int topPanel = 2131363811;

    public static final int top_bg = 2131363812;

    public static final int touch_outside = 2131363813;

    public static final int trade_results = 2131363814;

    public static final int transitionToEnd = 2131363815;

    public static final int transitionToStart = 2131363816;

    public static final int transition_current_scene = 2131363817;

    public static final int transition_layout_save = 2131363818;

    public static final int transition_position = 2131363819;

    public static final int transition_scene_layoutid_cache = 2131363820;

    public static final int transition_transform = 2131363821;

    public static final int triangle = 2131363822;

    public static final int tt_ad_logo = 2131363823;

    public static final int tt_appdownloader_action = 2131363824;

    public static final int tt_appdownloader_desc = 2131363825;

    public static final int tt_appdownloader_download_progress = 2131363826;

    public static final int tt_appdownloader_download_progress_new = 2131363827;

    public static final int tt_appdownloader_download_size = 2131363828;

    public static final int tt_appdownloader_download_status = 2131363829;

    public static final int tt_appdownloader_download_success = 2131363830;

    public static final int tt_appdownloader_download_success_size = 2131363831;

    public static final int tt_appdownloader_download_success_status = 2131363832;

    public static final int tt_appdownloader_download_text = 2131363833;

    public static final int tt_appdownloader_icon = 2131363834;

    public static final int tt_appdownloader_root = 2131363835;

    public static final int tt_id_render_tag = 2131363836;

    public static final int tt_id_root_web_view = 2131363837;

    public static final int tt_mediation_admob_developer_view_root_tag_key = 2131363838;

    public static final int tt_mediation_admob_developer_view_tag_key = 2131363839;

    public static final int tt_mediation_gdt_developer_view_logo_tag_key = 2131363840;

    public static final int tt_mediation_gdt_developer_view_root_tag_key = 2131363841;

    public static final int tt_mediation_gdt_developer_view_tag_key = 2131363842;

    public static final int tt_mediation_mtg_ad_choice = 2131363843;

    public static final int tt_shake_tag_key = 2131363844;

    public static final int tv_accelerate_time = 2131363845;

    public static final int tv_accelerating = 2131363846;

    public static final int tv_account = 2131363847;

    public static final int tv_action = 2131363848;

    public static final int tv_action_roll = 2131363849;

    public static final int tv_action_sign_detail = 2131363850;

    public static final int tv_agreement = 2131363851;

    public static final int tv_agreement_content = 2131363852;

    public static final int tv_apk_size = 2131363853;

    public static final int tv_app_detail = 2131363854;

    public static final int tv_app_developer = 2131363855;

    public static final int tv_app_name = 2131363856;

    public static final int tv_app_privacy = 2131363857;

    public static final int tv_app_version = 2131363858;

    public static final int tv_button_bottom = 2131363859;

    public static final int tv_button_left = 2131363860;

    public static final int tv_button_right = 2131363861;

    public static final int tv_button_text = 2131363862;

    public static final int tv_buy_svip = 2131363863;

    public static final int tv_cancel = 2131363864;

    public static final int tv_close = 2131363865;

    public static final int tv_combo = 2131363866;

    public static final int tv_confirm = 2131363867;

    public static final int tv_content = 2131363868;

    public static final int tv_context1 = 2131363869;

    public static final int tv_context2 = 2131363870;

    public static final int tv_context3 = 2131363871;

    public static final int tv_cooldown_tips = 2131363872;

    public static final int tv_copy = 2131363873;

    public static final int tv_delay = 2131363874;

    public static final int tv_delete = 2131363875;

    public static final int tv_desc = 2131363876;

    public static final int tv_dialog_camera_text = 2131363877;

    public static final int tv_dialog_cancel_text = 2131363878;

    public static final int tv_dialog_default_photos_text = 2131363879;

    public static final int tv_dialog_photos_text = 2131363880;

    public static final int tv_download_num = 2131363881;

    public static final int tv_download_progress = 2131363882;

    public static final int tv_download_speed = 2131363883;

    public static final int tv_download_state = 2131363884;

    public static final int tv_edit = 2131363885;

    public static final int tv_empty = 2131363886;

    public static final int tv_exit = 2131363887;

    public static final int tv_feedback = 2131363888;

    public static final int tv_feedback_button = 2131363889;

    public static final int tv_feedback_tips = 2131363890;

    public static final int tv_five_star = 2131363891;

    public static final int tv_game_explain = 2131363892;

    public static final int tv_game_manager = 2131363893;

    public static final int tv_game_name = 2131363894;

    public static final int tv_game_storage = 2131363895;

    public static final int tv_game_style = 2131363896;

    public static final int tv_game_version = 2131363897;

    public static final int tv_give_up = 2131363898;

    public static final int tv_hash = 2131363899;

    public static final int tv_hide = 2131363900;

    public static final int tv_history_search = 2131363901;

    public static final int tv_hot = 2131363902;

    public static final int tv_id = 2131363903;

    public static final int tv_incentive_detail = 2131363904;

    public static final int tv_incentive_game = 2131363905;

    public static final int tv_incentive_progress = 2131363906;

    public static final int tv_incentive_speed = 2131363907;

    public static final int tv_inf = 2131363908;

    public static final int tv_integral_balance = 2131363909;

    public static final int tv_integral_message = 2131363910;

    public static final int tv_integral_number = 2131363911;

    public static final int tv_integral_record = 2131363912;

    public static final int tv_integral_time = 2131363913;

    public static final int tv_integral_use = 2131363914;

    public static final int tv_into_game = 2131363915;

    public static final int tv_listitem_ad_desc = 2131363916;

    public static final int tv_listitem_ad_source = 2131363917;

    public static final int tv_listitem_ad_title = 2131363918;

    public static final int tv_load = 2131363919;

    public static final int tv_load_more_message = 2131363920;

    public static final int tv_lose = 2131363921;

    public static final int tv_message = 2131363922;

    public static final int tv_name = 2131363923;

    public static final int tv_normal_refresh_footer_status = 2131363924;

    public static final int tv_normal_refresh_header_status = 2131363925;

    public static final int tv_notify_message = 2131363926;

    public static final int tv_number = 2131363927;

    public static final int tv_permission_description = 2131363928;

    public static final int tv_permission_title = 2131363929;

    public static final int tv_play = 2131363930;

    public static final int tv_positive_button = 2131363931;

    public static final int tv_progress = 2131363932;

    public static final int tv_promote = 2131363933;

    public static final int tv_promote_uat = 2131363934;

    public static final int tv_promote_uat_probability = 2131363935;

    public static final int tv_prompt_content = 2131363936;

    public static final int tv_region = 2131363937;

    public static final int tv_rename = 2131363938;

    public static final int tv_reset = 2131363939;

    public static final int tv_reward = 2131363940;

    public static final int tv_save = 2131363941;

    public static final int tv_search = 2131363942;

    public static final int tv_search_hint = 2131363943;

    public static final int tv_sign_in_now = 2131363944;

    public static final int tv_sign_integral = 2131363945;

    public static final int tv_source_desc_layout = 2131363946;

    public static final int tv_start_game = 2131363947;

    public static final int tv_state = 2131363948;

    public static final int tv_status = 2131363949;

    public static final int tv_style = 2131363950;

    public static final int tv_sub_name = 2131363951;

    public static final int tv_switch = 2131363952;

    public static final int tv_task_name = 2131363953;

    public static final int tv_task_progress = 2131363954;

    public static final int tv_task_rule = 2131363955;

    public static final int tv_task_state = 2131363956;

    public static final int tv_tcp = 2131363957;

    public static final int tv_test_ip = 2131363958;

    public static final int tv_text = 2131363959;

    public static final int tv_time = 2131363960;

    public static final int tv_time_second = 2131363961;

    public static final int tv_tips = 2131363962;

    public static final int tv_tips_content = 2131363963;

    public static final int tv_title = 2131363964;

    public static final int tv_tutorial = 2131363965;

    public static final int tv_type = 2131363966;

    public static final int tv_udp = 2131363967;

    public static final int tv_update = 2131363968;

    public static final int tv_update_text = 2131363969;

    public static final int tv_update_time = 2131363970;

    public static final int tv_update_title = 2131363971;

    public static final int tv_update_version = 2131363972;

    public static final int tv_usable_integral = 2131363973;

    public static final int tv_user_mobile = 2131363974;

    public static final int tv_user_name = 2131363975;

    public static final int tv_user_vip = 2131363976;

    public static final int tv_user_vip_date = 2131363977;

    public static final int tv_verify_status = 2131363978;

    public static final int tv_version_name = 2131363979;

    public static final int tv_vip_agreement = 2131363980;

    public static final int tv_watch_count = 2131363981;

    public static final int unchecked = 2131363982;

    public static final int uniform = 2131363983;

    public static final int unlabeled = 2131363984;

    public static final int up = 2131363985;

    public static final int update_time = 2131363986;

    public static final int upgrade_btn = 2131363987;

    public static final int upgrade_content_bg = 2131363988;

    public static final int upgrade_img = 2131363989;

    public static final int upgrade_title = 2131363990;

    public static final int useLogo = 2131363991;

    public static final int user_info = 2131363992;

    public static final int user_login_text = 2131363993;

    public static final int user_login_text2 = 2131363994;

    public static final int user_mobile_layout = 2131363995;

    public static final int user_vip_date_layout = 2131363996;

    public static final int utvBottomIconView = 2131363997;

    public static final int utvLeftIconView = 2131363998;

    public static final int utvRightIconView = 2131363999;

    public static final int utvTopIconView = 2131364000;

    public static final int version_name = 2131364001;

    public static final int vertical = 2131364002;

    public static final int vertical_line = 2131364003;

    public static final int vg_empty = 2131364004;

    public static final int video_cover = 2131364005;

    public static final int view_area = 2131364006;

    public static final int view_background = 2131364007;

    public static final int view_bg1 = 2131364008;

    public static final int view_bg2 = 2131364009;

    public static final int view_border = 2131364010;

    public static final int view_content = 2131364011;

    public static final int view_drag = 2131364012;

    public static final int view_empty = 2131364013;

    public static final int view_game_manager_shape = 2131364014;

    public static final int view_layout = 2131364015;

    public static final int view_line = 2131364016;

    public static final int view_offset_helper = 2131364017;

    public static final int view_padding = 2131364018;

    public static final int view_page_main = 2131364019;

    public static final int view_pager_game_manager = 2131364020;

    public static final int view_progress_arrow = 2131364021;

    public static final int view_rocket_lag = 2131364022;

    public static final int view_search_box = 2131364023;

    public static final int view_stub_action_bar = 2131364024;

    public static final int view_stub_action_bar_landscape = 2131364025;

    public static final int view_title_left = 2131364026;

    public static final int view_title_line = 2131364027;

    public static final int view_tree_lifecycle_owner = 2131364028;

    public static final int view_tree_on_back_pressed_dispatcher_owner = 2131364029;

    public static final int view_tree_saved_state_registry_owner = 2131364030;

    public static final int view_tree_view_model_store_owner = 2131364031;

    public static final int vip_combo_layout = 2131364032;

    public static final int vip_img = 2131364033;

    public static final int visible = 2131364034;

    public static final int visible_removing_fragment_view_tag = 2131364035;

    public static final int vp = 2131364036;

    public static final int vp_view_pager = 2131364037;

    public static final int watch_progress = 2131364038;

    public static final int weChat_text = 2131364039;

    public static final int webview = 2131364040;

    public static final int wechat_pay_bg = 2131364041;

    public static final int wechat_pay_ch = 2131364042;

    public static final int wechat_pay_img = 2131364043;

    public static final int withText = 2131364044;

    public static final int withinBounds = 2131364045;

    public static final int wrap = 2131364046;

    public static final int wrap_all = 2131364047;

    public static final int wrap_content = 2131364048;

    public static final int wrap_reverse = 2131364049;

    public static final int wx_img = 2131364050;

    public static final int wx_invite_img = 2131364051;

    public static final int wx_pay_img = 2131364052;

    public static final int wx_pay_text = 2131364053;

    public static final int ylh_banner_listener = 2131364054;

    public static final int zero_corner_chip = 2131364055;
  }
}
