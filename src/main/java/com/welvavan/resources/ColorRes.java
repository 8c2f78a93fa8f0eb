/*
 * Holds integer IDs for named colors as public static int fields of ColorRes, with no methods or
 * state beyond the fields. The 220 fields hold every value from 0x7f060000 to 0x7f0600db exactly
 * once, so each ID is unique within the class. The shared upper half 0x7f06 keeps them apart from
 * the AttrRes, AnimRes and DimenRes values. Fields are listed by name, not by value, so
 * neighbouring lines rarely hold neighbouring IDs, and finding the field for a given ID means
 * searching the whole list.
 */
package com.welvavan.resources;

/**
 * As in AttrRes, the fields are static but not final. They are not compile-time constants, so they
 * cannot be switch case labels, and reassigning one changes it for every later reader.
 */
public final class ColorRes {
    /**
     * Names sort by character code, so the five capitalized names precede the lowercase ones.
     * Values ignore that order, as DarenGreen's 0x7f060039 above DeepGrey's 0x7f060038 shows.
     */
    public static int DarenGreen = 0x7f060039;
    public static int DeepGrey = 0x7f060038;
    public static int DeepSkyBlue = 0x7f060040;
    /**
     * DimGrey 0x7f060034 and Grey 0x7f060035 are separate fields from gray (0x7f060032) and
     * light_gray (0x7f060033) further down, though the four values are adjacent.
     */
    public static int DimGrey = 0x7f060034;
    public static int Grey = 0x7f060035;
    public static int act_person_black = 0x7f06001f;
    public static int act_person_gray = 0x7f060020;
    public static int actions_bg = 0x7f060081;
    public static int ampm_text_color = 0x7f060014;
    public static int art_readed_title = 0x7f060087;
    public static int artical_title_bg = 0x7f060056;
    public static int background_class_normal = 0x7f060069;
    public static int background_green_press = 0x7f06006a;
    public static int background_normal = 0x7f060067;
    public static int background_normal_press = 0x7f060068;
    public static int background_split = 0x7f060066;
    public static int background_tag = 0x7f06006c;
    public static int background_topic_essence = 0x7f06006b;
    public static int background_undercard_press = 0x7f06007d;
    public static int bgColor = 0x7f06005e;
    public static int bg_emote_selector = 0x7f060084;
    public static int bg_game_cate_split = 0x7f060085;
    public static int bg_gray = 0x7f060026;
    public static int bg_item_trasnparent = 0x7f060008;
    public static int black = 0x7f060002;
    public static int blue = 0x7f06000f;
    public static int blue_text_color = 0x7f060048;
    public static int bluish_white = 0x7f06001e;
    public static int border_grey = 0x7f06009e;
    public static int brief_text_color = 0x7f060046;
    public static int brown = 0x7f06004b;
    public static int calendar_header = 0x7f060012;
    /**
     * category_gray sits at 0x7f0600c0 while category_header and category_header_text_color hold
     * 0x7f06003a and 0x7f06003b, so a shared prefix does not mean nearby values.
     */
    public static int category_gray = 0x7f0600c0;
    public static int category_header = 0x7f06003a;
    public static int category_header_text_color = 0x7f06003b;
    public static int chat_title = 0x7f06008f;
    public static int chat_title_list_bg = 0x7f060091;
    public static int chat_title_unselected = 0x7f060090;
    public static int circle_background = 0x7f06000b;
    /**
     * The color_ fields mostly run consecutively from 0x7f0600c3 to 0x7f0600d7. The exceptions are
     * color_red at 0x7f060094 and color_scheme_gray and color_scheme_green at 0x7f060000 and
     * 0x7f060001.
     */
    public static int color_base_blue = 0x7f0600c3;
    public static int color_base_gray = 0x7f0600c4;
    public static int color_base_green = 0x7f0600c5;
    public static int color_button_black = 0x7f0600c6;
    public static int color_button_green = 0x7f0600c7;
    public static int color_button_white = 0x7f0600c8;
    public static int color_button_white2 = 0x7f0600c9;
    public static int color_gray_green = 0x7f0600ca;
    public static int color_green1_white = 0x7f0600cb;
    public static int color_green2_white = 0x7f0600cc;
    public static int color_green3_white = 0x7f0600cd;
    public static int color_line_divider = 0x7f0600ce;
    /**
     * color_red (0x7f060094) and red (0x7f06003f) are distinct fields with distinct values, as are
     * red_download and red_text_color.
     */
    public static int color_red = 0x7f060094;
    public static int color_red_white = 0x7f0600cf;
    /**
     * 0x7f060000, the lowest value in the class; color_scheme_green takes the next one.
     */
    public static int color_scheme_gray = 0x7f060000;
    public static int color_scheme_green = 0x7f060001;
    public static int color_text_22_p = 0x7f0600d0;
    public static int color_text_33_p = 0x7f0600d1;
    public static int color_text_48_p = 0x7f0600d2;
    public static int color_text_99_p = 0x7f0600d3;
    public static int color_text_keybroad = 0x7f0600d4;
    public static int color_white_green = 0x7f0600d5;
    public static int color_white_green2 = 0x7f0600d6;
    public static int color_yellow_white = 0x7f0600d7;
    public static int common_color_1 = 0x7f060003;
    public static int daren_gray = 0x7f06008c;
    /**
     * daren_green1 to daren_green4 hold 0x7f060088 to 0x7f06008b in numeric step with their
     * suffixes, and daren_gray above them takes 0x7f06008c.
     */
    public static int daren_green1 = 0x7f060088;
    public static int daren_green2 = 0x7f060089;
    public static int daren_green3 = 0x7f06008a;
    public static int daren_green4 = 0x7f06008b;
    public static int dark_background = 0x7f060044;
    public static int dark_gray = 0x7f060006;
    public static int darker_blue = 0x7f060010;
    /**
     * date_picker_selector (0x7f0600d8), date_picker_year_selector (0x7f0600d9), done_text_color
     * (0x7f0600da) and progress_text_open (0x7f0600db) hold the four highest values.
     */
    public static int date_picker_selector = 0x7f0600d8;
    public static int date_picker_text_normal = 0x7f060011;
    public static int date_picker_view_animator = 0x7f060013;
    public static int date_picker_year_selector = 0x7f0600d9;
    public static int devideline = 0x7f060060;
    public static int devideline1 = 0x7f060061;
    public static int devideline_listview = 0x7f060070;
    public static int devideline_undercard = 0x7f06007e;
    public static int dialog_back = 0x7f060073;
    public static int dialog_backgroud_full = 0x7f060074;
    public static int dialog_divider = 0x7f060075;
    public static int dialog_listitem_press = 0x7f060076;
    public static int divider = 0x7f060082;
    public static int done_text_color = 0x7f0600da;
    /**
     * done_text_color_disabled is 0x7f06000e and done_text_color_normal 0x7f06000d, both far below
     * the plain done_text_color at 0x7f0600da.
     */
    public static int done_text_color_disabled = 0x7f06000e;
    public static int done_text_color_normal = 0x7f06000d;
    public static int download_btn_gray = 0x7f0600a1;
    public static int download_btn_gray_disable = 0x7f0600be;
    public static int download_btn_gray_trans = 0x7f0600bd;
    /**
     * download_btn_green, download_btn_orange and download_btn_gray hold 0x7f06009f, 0x7f0600a0
     * and 0x7f0600a1. Their _trans and _disable variants sit at 0x7f0600bd to 0x7f0600bf.
     */
    public static int download_btn_green = 0x7f06009f;
    public static int download_btn_orange = 0x7f0600a0;
    public static int download_btn_red_trans = 0x7f0600bf;
    public static int download_film_desc = 0x7f0600c2;
    public static int download_game_desc = 0x7f0600c1;
    public static int download_setting_gray = 0x7f0600a2;
    /**
     * The exchange_ fields occupy 0x7f0600a3 through 0x7f0600ab except 0x7f0600a9, which belongs
     * to split. Within each pair the _dark variant is one below the plain one, as 0x7f0600a5 and
     * 0x7f0600a6 show.
     */
    public static int exchange_green = 0x7f0600a6;
    public static int exchange_green_dark = 0x7f0600a5;
    public static int exchange_list_selector_pressed = 0x7f0600ab;
    public static int exchange_orange = 0x7f0600a8;
    public static int exchange_orange_dark = 0x7f0600a7;
    public static int exchange_text_green = 0x7f0600a3;
    public static int exchange_text_grey = 0x7f0600aa;
    public static int exchange_text_orange = 0x7f0600a4;
    public static int font_attribute = 0x7f060077;
    public static int font_value = 0x7f06006f;
    public static int footer_normal = 0x7f06006d;
    public static int footer_normal_press = 0x7f06006e;
    public static int fragment_background = 0x7f06007f;
    public static int gainsboro = 0x7f060052;
    public static int game_desc = 0x7f060023;
    public static int game_detail_name = 0x7f060025;
    public static int game_size = 0x7f060021;
    public static int game_title = 0x7f060022;
    public static int gender_famale = 0x7f060072;
    public static int gender_male = 0x7f060071;
    public static int gold_text_color = 0x7f06004a;
    public static int golden = 0x7f060050;
    public static int gray = 0x7f060032;
    public static int gray_download = 0x7f06004c;
    public static int green = 0x7f060042;
    public static int green1 = 0x7f060043;
    public static int green_download = 0x7f06004d;
    public static int green_download1 = 0x7f06004e;
    public static int green_font = 0x7f06001d;
    public static int green_indicator = 0x7f060083;
    public static int green_light = 0x7f06001c;
    public static int green_tag = 0x7f06001b;
    public static int home_gray_txt = 0x7f060028;
    public static int home_shadow = 0x7f060024;
    public static int home_title_bar_bg = 0x7f060086;
    public static int home_viewpager_green_txt = 0x7f0600ac;
    public static int home_viewpager_under_line = 0x7f0600ad;
    public static int icon_cover = 0x7f060095;
    public static int level_black_bg = 0x7f060092;
    public static int level_blue_bg = 0x7f060093;
    public static int light_background = 0x7f060045;
    public static int light_bgColor = 0x7f06005f;
    public static int light_blue = 0x7f060041;
    public static int light_gray = 0x7f060033;
    public static int light_notes_color = 0x7f060078;
    public static int light_orange = 0x7f060054;
    public static int light_transparent = 0x7f06003e;
    public static int line_background = 0x7f06000c;
    public static int listitem = 0x7f06007c;
    public static int little_title_bg = 0x7f060058;
    public static int nav_bar_black = 0x7f060036;
    /**
     * none holds 0x7f06003d, a value in the same range as every other field, not zero or a
     * sentinel.
     */
    public static int none = 0x7f06003d;
    public static int numbers_text_color = 0x7f060015;
    public static int orange = 0x7f060053;
    public static int photo_wall_bg = 0x7f060065;
    public static int pink = 0x7f060055;
    public static int pink_text_color = 0x7f060049;
    /**
     * profile_add_avater_pressed on the next line is one lower, at 0x7f06007a.
     */
    public static int profile_add_avater_normal = 0x7f06007b;
    public static int profile_add_avater_pressed = 0x7f06007a;
    public static int profile_avater_bg = 0x7f060063;
    public static int profile_avater_cover_selected = 0x7f060062;
    public static int profile_photo_bg = 0x7f060064;
    /**
     * progress_start, declared further down at 0x7f060030, is one below this progress_end at
     * 0x7f060031.
     */
    public static int progress_end = 0x7f060031;
    /**
     * Pressed variants follow no single rule. progress_green_pressed is one above progress_green
     * (0x7f0600b7 against 0x7f0600b6), but progress_gray_pressed and progress_orange_pressed are
     * one below theirs (0x7f0600ba against 0x7f0600bb, 0x7f0600b8 against 0x7f0600b9).
     */
    public static int progress_gray = 0x7f0600bb;
    public static int progress_gray_pressed = 0x7f0600ba;
    public static int progress_green = 0x7f0600b6;
    public static int progress_green_pressed = 0x7f0600b7;
    public static int progress_orange = 0x7f0600b9;
    public static int progress_orange_pressed = 0x7f0600b8;
    public static int progress_start = 0x7f060030;
    public static int progress_text_open = 0x7f0600db;
    public static int red = 0x7f06003f;
    public static int red_download = 0x7f06004f;
    public static int red_text_color = 0x7f060047;
    public static int ring_contacts_letter_selected = 0x7f06009a;
    public static int ring_popup_divideline = 0x7f06009d;
    public static int ring_popup_window = 0x7f06009b;
    public static int ring_popup_window_press = 0x7f06009c;
    /**
     * The ring_ fields span 0x7f060096 to 0x7f06009d, but in a different order from their names,
     * with ring_contacts_letter_selected at 0x7f06009a.
     */
    public static int ring_setting_background = 0x7f060096;
    public static int ring_txt_heavy_gray = 0x7f060099;
    public static int ring_txt_light_gray = 0x7f060097;
    public static int ring_txt_mid_gray = 0x7f060098;
    public static int search_bar_gray_txt = 0x7f060027;
    public static int space_age = 0x7f06002d;
    public static int space_bg = 0x7f060029;
    public static int space_nick = 0x7f06002c;
    public static int space_row_num = 0x7f06002b;
    public static int space_row_title = 0x7f06002a;
    public static int split = 0x7f0600a9;
    public static int split_color = 0x7f060080;
    public static int sys_divider_line = 0x7f06002e;
    public static int sys_font_color = 0x7f06002f;
    public static int sys_horizontal_btn_color = 0x7f060059;
    public static int sys_subtransparent = 0x7f06005a;
    public static int tab_divider = 0x7f06008d;
    /**
     * The tag_ fields other than tag_green hold 0x7f0600af through 0x7f0600b5; tag_green is at
     * 0x7f06003c.
     */
    public static int tag_big = 0x7f0600b1;
    public static int tag_cate = 0x7f0600b0;
    public static int tag_chinesize = 0x7f0600b4;
    public static int tag_crack = 0x7f0600af;
    public static int tag_google = 0x7f0600b5;
    public static int tag_green = 0x7f06003c;
    public static int tag_hot = 0x7f0600b2;
    public static int tag_scoop = 0x7f0600b3;
    public static int test_color = 0x7f0600bc;
    public static int text_color = 0x7f060016;
    public static int text_color_green = 0x7f060017;
    public static int text_color_hint = 0x7f060018;
    public static int text_primary_new = 0x7f0600ae;
    public static int text_title = 0x7f060019;
    public static int textcolor_disable = 0x7f060079;
    public static int title_bg = 0x7f060057;
    public static int title_default_color = 0x7f060005;
    public static int tool_camera_box = 0x7f06005b;
    public static int tool_camera_box_transparent = 0x7f06005c;
    public static int toolbar_black = 0x7f060037;
    public static int topbar_button_press_bg = 0x7f060004;
    public static int topicListBgColor = 0x7f06005d;
    public static int topic_top_color = 0x7f06008e;
    /**
     * transparent 0x7f06001a and trasnparent 0x7f060009 are separate fields with different values,
     * and bg_item_trasnparent takes 0x7f060008, so choose by exact name.
     */
    public static int transparent = 0x7f06001a;
    public static int transparent_black = 0x7f060007;
    public static int trasnparent = 0x7f060009;
    /**
     * white 0x7f06000a directly follows trasnparent's 0x7f060009; whiteSmoke below is 0x7f060051,
     * next to gainsboro's 0x7f060052.
     */
    public static int white = 0x7f06000a;
    public static int whiteSmoke = 0x7f060051;
}
