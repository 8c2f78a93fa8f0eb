/*
 * Gives names to integer string-resource ids as public static fields on one final holder class, so
 * other code reads an id by field name and passes it wherever a string id is expected. The class
 * has no methods, and its fields are all it holds. Every field is static and not final, so all
 * code shares a single copy of each value, and an assignment anywhere changes what every later
 * read sees. Because the fields are not constant expressions, their values are read at run time
 * and cannot appear as case labels in a switch statement.
 */
package com.welvavan.resources;

/**
 * String resource ids.
 */
public final class ResourceIds2 {
    /**
     * Every value in this class lies between 2131296256 and 2131296545. Declaration order does not
     * follow numeric order, so an id cannot be found from its neighbour by arithmetic; look each
     * one up by its field name.
     */
    public static int add_photo = 2131296326;
    public static int all_categories = 2131296398;
    public static int hint_search_chat_home = 2131296505;
    public static int chat_item_time = 2131296506;
    public static int action_download = 2131296415;
    /**
     * arc_path (2131296520) belongs to the same numeric run as the other *_path fields declared
     * much lower down, which run from gba_path at 2131296515 to ps_path at 2131296524.
     */
    public static int arc_path = 2131296520;
    public static int author = 2131296465;
    public static int feedback_cate = 2131296384;
    public static int post_count = 2131296396;
    public static int view_count = 2131296395;
    /**
     * The three category_* fields run in value order from category_title at 2131296392 to
     * category_rules at 2131296394, while post_count and view_count just above take 2131296396 and
     * 2131296395, the reverse of their source order.
     */
    public static int category_desc = 2131296393;
    public static int category_rules = 2131296394;
    public static int category_title = 2131296392;
    /**
     * nextstep (2131296318) is declared before prevstep (2131296317) although its id is one
     * higher, another case where source order and value order differ.
     */
    public static int nextstep = 2131296318;
    public static int prevstep = 2131296317;
    public static int profile_edit = 2131296329;
    public static int title_activity_publish_topic = 2131296330;
    public static int title_activity_profile = 2131296331;
    public static int voted_btn = 2131296383;
    public static int vote_btn = 2131296382;
    /**
     * The his_* fields run one apart in declaration order, from his_space at 2131296359 to
     * his_favorite_crack at 2131296369, and the dis_* fields that follow continue from 2131296371.
     */
    public static int his_space = 2131296359;
    public static int his_topics = 2131296360;
    public static int his_comments = 2131296361;
    public static int his_idol = 2131296362;
    public static int his_fans = 2131296363;
    public static int his_hulu = 2131296364;
    public static int his_jifen = 2131296365;
    public static int his_ablum = 2131296366;
    public static int his_favorite = 2131296367;
    public static int his_favorite_article = 2131296368;
    public static int his_favorite_crack = 2131296369;
    public static int dis_center = 2131296371;
    public static int dis_tail = 2131296372;
    public static int dis_html5 = 2131296373;
    public static int dis_cartoon = 2131296374;
    public static int floor_master = 2131296375;
    public static int moderator = 2131296376;
    /**
     * The my_* fields mirror many his_* names but sit at other ids, and the gap is not fixed.
     * my_comments is 2131296346 against his_comments at 2131296361, 15 apart, while my_ablum is
     * 2131296347 against his_ablum at 2131296366, 19 apart. Code that switches between the two
     * sets must choose each field by name.
     */
    public static int my_ablum = 2131296347;
    public static int  my_comments = 2131296346;
    public static int  my_favorite = 2131296348;
    public static int  my_favorite_article = 2131296349;
    public static int  my_favorite_crack = 2131296350;
    public static int  my_idol = 2131296351;
    public static int  my_fans = 2131296352;
    public static int  my_hulu = 2131296353;
    public static int  my_jifen = 2131296354;
    public static int  my_ring_cat = 2131296355;
    public static int  my_ring_center = 2131296356;
    public static int  my_idol_list = 2131296357;
    public static int  my_fans_list = 2131296358;
    /**
     * cancel (2131296281) and cancle, declared further down at 2131296422, are two separate fields
     * with different ids, so choosing one or the other resolves a different string.
     */
    public static int  cancel = 2131296281;
    /**
     * The six pull_to_refresh_* ids span 2131296266 to 2131296271. In the first trio the release
     * label (2131296267) sits between pull and refreshing, even though it is declared after
     * refreshing.
     */
    public static int  pull_to_refresh_pull_label = 2131296266;
    public static int  pull_to_refresh_refreshing_label = 2131296268;
    public static int pull_to_refresh_release_label = 2131296267;
    public static int  pull_to_refresh_from_bottom_pull_label = 2131296269;
    public static int  pull_to_refresh_from_bottom_release_label = 2131296270;
    public static int  pull_to_refresh_from_bottom_refreshing_label = 2131296271;
    public static int app_name = 2131296272;
    /**
     * These ten multiplier fields hold the ten lowest ids in the class, 2131296256 through
     * 2131296265. The three numbers_radius_* fields (2131296260 to 2131296262) fall numerically
     * between ampm_circle_radius_multiplier and the text_size_* fields.
     */
    public static int circle_radius_multiplier = 2131296256;
    public static int circle_radius_multiplier_24HourMode = 2131296257;
    public static int selection_radius_multiplier = 2131296258;
    public static int ampm_circle_radius_multiplier = 2131296259;
    public static int text_size_multiplier_normal = 2131296263;
    public static int text_size_multiplier_inner = 2131296264;
    public static int text_size_multiplier_outer = 2131296265;
    public static int numbers_radius_multiplier_normal = 2131296260;
    public static int numbers_radius_multiplier_inner = 2131296261;
    public static int numbers_radius_multiplier_outer = 2131296262;

    /**
     * The date and time fields occupy 2131296273 to 2131296280 in an order unlike their
     * declaration. str_today, str_yesterday and str_day_before_yesterday take 2131296273 to
     * 2131296275, ahead of the four format ids, and str_minutes_ago_format ends the run at
     * 2131296280.
     */
    public static int  str_date_format = 2131296279;
    public static int  str_short_time_format = 2131296276;
    public static int str_time_format = 2131296277;
    public static int  str_short_date_format = 2131296278;
    public static int str_yesterday = 2131296274;
    public static int str_day_before_yesterday = 2131296275;
    public static int str_today = 2131296273;
    public static int str_minutes_ago_format = 2131296280;
    public static int str_perssion_tip = 2131296510;
    public static int str_copy = 2131296508;
    public static int str_tips_im_message_copy = 2131296509;
    public static int str_cancel_send_voice = 2131296511;
    public static int str_press_say_voice = 2131296512;
    public static int str_voice_times_up = 2131296513;
    public static int str_developing = 2131296514;
    public static int qvod = 2131296385;
    public static int content_spread = 2131296391;
    public static int content_shrinkup = 2131296390;
    public static int hotplay = 2131296386;
    public static int daren = 2131296387;
    public static  int praise_peoples = 2131296379;
    public static int submit_succ = 2131296543;
    /**
     * continue_task holds the highest id in the class, 2131296545, one above click_to_load_more at
     * 2131296544.
     */
    public static int continue_task = 2131296545;
    public static int btn_cdn = 2131296431;
    public static int btn_download = 2131296430;
    public static int btn_ping = 2131296429;
    /**
     * The bug_* fields are consecutive in both source and value order, from bug_privacy at
     * 2131296497 to bug_describe at 2131296504.
     */
    public static int bug_privacy = 2131296497;
    public static int bug_download = 2131296498;
    public static int bug_install = 2131296499;
    public static int bug_version = 2131296500;
    public static int bug_update = 2131296501;
    public static int bug_fare = 2131296502;
    public static int bug_quality = 2131296503;
    public static int bug_describe = 2131296504;
    /**
     * Picker-related ids are split across the class. The day and year picker fields take
     * 2131296283 to 2131296286 here, while minute_picker_description (2131296294) is declared a
     * few lines below and hour_picker_description (2131296293) much further down.
     */
    public static int select_day = 2131296285;
    public static int select_year = 2131296286;
    public static int day_picker_description = 2131296283;
    public static int year_picker_description = 2131296284;
    public static int deleted_key = 2131296292;
    public static int sans_serif = 2131296288;
    public static int day_of_week_label_typeface = 2131296289;
    public static int time_placeholder = 2131296290;
    public static int time_separator = 2131296291;
    public static int  radial_numbers_typeface = 2131296295;
    public static int select_hours = 2131296296;
    public static int  select_minutes = 2131296297;
    public static int  minute_picker_description = 2131296294;

    public static int unknown = 2131296542;

    public static int submit = 2131296540;
    public static int text_hulu_comsume = 2131296539;
    public static int text_exchange_gift = 2131296538;
    public static int text_gift_number = 2131296537;
    public static int text_gift_type = 2131296536;
    /**
     * The hint_* contact fields span 2131296530 to 2131296535, but the two declared last,
     * hint_qq_number and hint_tel_number, hold the two lowest of those ids.
     */
    public static int hint_alipay = 2131296532;
    public static int hint_alipay_nick = 2131296533;
    public static int hint_name = 2131296534;
    public static int hint_address = 2131296535;
    public static int hint_qq_number = 2131296530;
    public static int hint_tel_number = 2131296531;
    public static int note_gift_mall = 2131296541;
    public static int click_to_load_more = 2131296544;

    /**
     * The nick-change fields are consecutive in both orders, 2131296525 through 2131296529.
     */
    public static int hint_nick_change = 2131296525;
    public static int dialog_title_nick_change = 2131296526;
    public static int dialog_title_nick_change_comfirm = 2131296527;
    public static int dialog_msg_nick_change_free = 2131296528;
    public static int dialog_msg_nick_change_nofree = 2131296529;

    public static int app_text = 2131296301;

    public static int cancle = 2131296422;

    public static int index = 2131296420;

    public static int download = 2131296402;

    public static int info = 2131296405;

    public static int retry = 2131296404;

    public static int show_all = 2131296421;

    public static int favorite = 2131296418;

    public static int praise = 2131296416;

    public static int disparage = 2131296417;

    public static int share = 2131296419;

    public static int classes = 2131296397;

    public static int  follow = 2131296341;

    public static int email = 2131296314;
    public static int done_label = 2131296282;

    /**
     * From here to the end of the class the fields are ordered by name rather than by value, so
     * adjacent lines can be far apart numerically: back is 2131296306 while blank, the next field,
     * is 2131296302. action_download, declared near the top, continues the action_* run at
     * 2131296415, after action_card at 2131296414.
     */
    public static int action_article = 2131296408;
    public static int action_card = 2131296414;
    public static int action_help = 2131296413;
    public static int action_home = 2131296407;
    public static int action_message = 2131296410;
    public static int action_movie = 2131296409;
    public static int action_navigator = 2131296406;
    public static int action_profile = 2131296411;
    public static int action_setting = 2131296412;
    public static int back = 2131296306;
    public static int blank = 2131296302;
    public static int btn_confirm = 2131296299;
    public static int category = 2131296401;
    public static int complaint = 2131296322;
    public static int connect_error_button = 2131296339;
    public static int connect_error_line_one = 2131296337;
    public static int connect_error_line_two = 2131296338;
    public static int data_package = 2131296438;
    public static int delete = 2131296403;
    public static int done = 2131296303;
    /**
     * The download_manager_* fields cover 2131296439 to 2131296459, and their ids do not follow
     * the alphabetical source order. Among the *_reason_* fields, wait_to_retry is the lowest at
     * 2131296439 and http404 the highest at 2131296448.
     */
    public static int download_manager_copyright = 2131296449;
    public static int download_manager_dminvalid = 2131296450;
    public static int download_manager_download_reason_dm_disabled = 2131296445;
    public static int download_manager_download_reason_http400 = 2131296447;
    public static int download_manager_download_reason_http404 = 2131296448;
    public static int download_manager_download_reason_insufficient_storage = 2131296444;
    public static int download_manager_download_reason_invaliable = 2131296446;
    public static int download_manager_download_reason_paused_manual = 2131296443;
    public static int download_manager_download_reason_paused_unknown = 2131296442;
    public static int download_manager_download_reason_queued_for_wifi = 2131296441;
    public static int download_manager_download_reason_wait_for_network = 2131296440;
    public static int download_manager_download_reason_wait_to_retry = 2131296439;
    public static int download_manager_install_apk_invalid = 2131296455;
    public static int download_manager_install_apk_not_exists = 2131296454;
    public static int download_manager_install_cancel_manual = 2131296458;
    public static int download_manager_install_cancel_unzipping = 2131296459;
    public static int download_manager_install_fail_unkown = 2131296456;
    public static int download_manager_install_inconsistent_certificates = 2131296453;
    public static int download_manager_install_insufficient_storage = 2131296452;
    public static int download_manager_install_no_permission = 2131296451;
    public static int download_manager_install_uninstall_fail = 2131296457;
    public static int feedback = 2131296370;
    public static int finished = 2131296319;
    public static int forgetPassword = 2131296311;
    /**
     * The *_path fields hold 2131296515 to 2131296524 and are scattered through the source:
     * gba_path and gbc_path take the two lowest ids and ps_path the highest.
     */
    public static int gba_path = 2131296515;
    public static int gbc_path = 2131296516;
    public static int hello_world = 2131296328;
    public static int honor = 2131296377;
    public static int hour_picker_description = 2131296293;
    public static int input_contact = 2131296324;
    public static int input_content = 2131296325;
    public static int input_title = 2131296323;
    public static int item_is_selected = 2131296287;
    public static int loading = 2131296305;
    public static int loadmore = 2131296300;
    public static int login = 2131296312;
    public static int logining = 2131296310;
    /**
     * The main_* ids mostly run from 2131296432 to 2131296437, but main_spec (2131296466) and
     * main_chatroom (2131296507) fall well outside that run.
     */
    public static int main_bbs = 2131296435;
    public static int main_chatroom = 2131296507;
    public static int main_descovery = 2131296436;
    public static int main_download = 2131296437;
    public static int main_mine = 2131296432;
    public static int main_resource = 2131296434;
    public static int main_spec = 2131296466;
    public static int main_special = 2131296433;
    public static int message = 2131296327;
    public static int more = 2131296340;
    public static int my_news = 2131296343;
    public static int my_space = 2131296344;
    public static int my_topics = 2131296345;
    public static int n64_path = 2131296522;
    public static int nds_path = 2131296517;
    public static int nes_path = 2131296518;
    /**
     * netmod_onlywifi, declared last of the three, has the lowest id, 2131296489, below netmod_all
     * and netmod_none.
     */
    public static int netmod_all = 2131296490;
    public static int netmod_none = 2131296491;
    public static int netmod_onlywifi = 2131296489;
    public static int newest = 2131296400;
    public static int ngp_path = 2131296523;
    /**
     * The notif_* ids 2131296460 to 2131296464 share their run with status_unzipping at
     * 2131296461, which is declared much later under its own name.
     */
    public static int notif_download_successful = 2131296460;
    public static int notif_install_failed = 2131296464;
    public static int notif_install_successful = 2131296463;
    public static int notif_installing = 2131296462;
    public static int passwd = 2131296315;
    public static int previousPage = 2131296307;
    public static int ps_path = 2131296524;
    public static int publish = 2131296321;
    public static int pullRefersh = 2131296304;
    public static int quitAccount = 2131296309;
    public static int quitGame = 2131296308;
    public static int recommend = 2131296399;
    public static int regisiter_email = 2131296313;
    public static int register = 2131296320;
    public static int repasswd = 2131296316;
    /**
     * The 22 root_* fields fill every id from 2131296467 to 2131296488, from root_tip up to
     * root_noroot, though alphabetical ordering puts root_360 first in the source.
     */
    public static int root_360 = 2131296486;
    public static int root_back_to_float = 2131296470;
    public static int root_backhome = 2131296474;
    public static int root_baidu = 2131296483;
    public static int root_cancle = 2131296473;
    public static int root_close = 2131296475;
    public static int root_fail = 2131296478;
    public static int root_float_tip = 2131296479;
    public static int root_home_tip = 2131296480;
    public static int root_kinguser = 2131296484;
    public static int root_mi = 2131296482;
    public static int root_noroot = 2131296488;
    public static int root_read = 2131296472;
    public static int root_rooting = 2131296476;
    public static int root_run = 2131296471;
    public static int root_set = 2131296468;
    public static int root_set_float = 2131296469;
    public static int root_success = 2131296477;
    public static int root_success_tip = 2131296481;
    public static int root_tip = 2131296467;
    public static int root_topic = 2131296487;
    public static int root_zhuodashi = 2131296485;
    public static int search_btn_text = 2131296332;
    public static int search_key_input_hint = 2131296333;
    public static int search_key_topic_hint = 2131296335;
    public static int search_name_number_hint = 2131296334;
    public static int sfc_path = 2131296519;
    public static int signed = 2131296389;
    public static int signin = 2131296388;
    public static int smd_path = 2131296521;
    public static int special_articles = 2131296378;
    public static int status_unzipping = 2131296461;
    public static int str_network_not_capable = 2131296298;
    public static int subscribe_cate = 2131296380;
    public static int toast_play_video_hint = 2131296336;
    /**
     * tv_net_instruction (2131296423) through tv_audit (2131296428) form one run, which the btn_*
     * fields near the top continue from btn_ping at 2131296429 to btn_cdn at 2131296431.
     */
    public static int tv_audit = 2131296428;
    public static int tv_essence = 2131296427;
    public static int tv_help = 2131296425;
    public static int tv_net_instruction = 2131296423;
    public static int tv_net_test = 2131296424;
    public static int tv_score = 2131296426;
    public static int unfollow = 2131296342;
    public static int vote_cate = 2131296381;
    /**
     * The wish_* fields take 2131296492 to 2131296496, and the bug_* run starts right after at
     * 2131296497.
     */
    public static int wish_delpic = 2131296492;
    public static int wish_hint_patch = 2131296495;
    public static int wish_hint_wish = 2131296494;
    public static int wish_send = 2131296493;
    /**
     * wish_software is declared last, but the highest id belongs to continue_task, so the bottom
     * of the file does not give the largest value.
     */
    public static int wish_software = 2131296496;
}
