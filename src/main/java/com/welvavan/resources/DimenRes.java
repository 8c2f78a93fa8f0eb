/*
 * Holds integer IDs for named dimensions as public static int fields of DimenRes, with no methods
 * or other state. The 81 fields hold each value from 0x7f080000 to 0x7f080050 exactly once, listed
 * by name rather than by value. The upper half 0x7f08 keeps them distinct from the other resource
 * classes. Like the other classes they are static but not final, so they are not compile-time
 * constants and cannot serve as switch case labels.
 */
package com.welvavan.resources;

public final class DimenRes {
    /**
     * Same name as AttrRes.actions_spacing but a different int (0x7f08003f against 0x7f010050), so
     * qualify by class wherever both are in scope.
     */
    public static int actions_spacing = 0x7f08003f;
    /**
     * activity_horizontal_margin and activity_vertical_margin hold the two lowest values,
     * 0x7f080000 and 0x7f080001.
     */
    public static int activity_horizontal_margin = 0x7f080000;
    public static int activity_vertical_margin = 0x7f080001;
    public static int ampm_label_size = 0x7f080015;
    public static int ampm_left_padding = 0x7f080016;
    /**
     * article_image_height is 0x7f08003c, one above article_image_width on the next line at
     * 0x7f08003b, so height and width are not ordered the same way in name and value.
     */
    public static int article_image_height = 0x7f08003c;
    public static int article_image_width = 0x7f08003b;
    public static int bottom_tab_height = 0x7f080042;
    public static int button_corners = 0x7f080039;
    public static int cate_item_size = 0x7f080034;
    public static int daren_avatar_size = 0x7f080033;
    public static int date_picker_component_width = 0x7f080003;
    public static int date_picker_header_height = 0x7f080004;
    public static int date_picker_header_text_size = 0x7f08000e;
    public static int date_picker_view_animator_height = 0x7f080006;
    public static int day_number_select_circle_radius = 0x7f080009;
    public static int day_number_size = 0x7f080010;
    /**
     * The three default_actionscontentview fields sit together at 0x7f080026 to 0x7f080028, with
     * spacing lowest, actions_spacing next and swiping_edge_width highest.
     */
    public static int default_actionscontentview_actions_spacing = 0x7f080027;
    public static int default_actionscontentview_spacing = 0x7f080026;
    public static int default_actionscontentview_swiping_edge_width = 0x7f080028;
    public static int default_pref_shadow_width = 0x7f08003e;
    public static int dialog_btn_text_fnt = 0x7f080024;
    public static int dialog_msg_text_fnt = 0x7f080023;
    public static int dialog_title_text_fnt = 0x7f080025;
    public static int discovery_icon_size = 0x7f08002c;
    public static int divider_large_size = 0x7f080041;
    public static int divider_size = 0x7f080040;
    public static int done_label_size = 0x7f080002;
    public static int emoticons_popup_height = 0x7f08004d;
    public static int emotion_span_size = 0x7f08004c;
    public static int extra_time_label_margin = 0x7f080014;
    public static int folder_head_text_size = 0x7f08004b;
    public static int header_footer_left_right_padding = 0x7f080020;
    public static int header_footer_top_bottom_padding = 0x7f080021;
    public static int header_height = 0x7f080018;
    public static int icon_corners = 0x7f080038;
    public static int icon_size = 0x7f08002b;
    public static int im_chat_item_message_bubble_margin_bottom = 0x7f08004e;
    /**
     * 0x7f080050, the highest value in the class, though it is listed between the other two
     * im_chat_item fields at 0x7f08004e and 0x7f08004f.
     */
    public static int im_chat_item_message_margin_of_status = 0x7f080050;
    public static int im_chat_item_portrait_margin = 0x7f08004f;
    public static int image_min_size = 0x7f08002e;
    public static int image_size = 0x7f08002d;
    public static int image_small_size = 0x7f08002f;
    public static int image_smallfortop_size = 0x7f080030;
    public static int indicator_corner_radius = 0x7f08001e;
    public static int indicator_internal_padding = 0x7f08001f;
    public static int indicator_right_padding = 0x7f08001d;
    public static int item_game_head_padding = 0x7f080044;
    public static int minimum_margin_sides = 0x7f08001a;
    public static int minimum_margin_top_bottom = 0x7f08001b;
    public static int moderator_avatar_size = 0x7f080031;
    public static int moderator_nick_size = 0x7f080032;
    public static int month_day_label_text_size = 0x7f080008;
    public static int month_label_size = 0x7f08000f;
    public static int month_list_item_header_height = 0x7f080007;
    public static int month_select_circle_radius = 0x7f08000a;
    public static int picker_dimen = 0x7f080019;
    public static int score_textsize = 0x7f08003d;
    /**
     * The selected_ fields hold 0x7f080005 and 0x7f08000b to 0x7f08000d. Within the date trio,
     * year is lowest and month highest.
     */
    public static int selected_calendar_layout_height = 0x7f080005;
    public static int selected_date_day_size = 0x7f08000c;
    public static int selected_date_month_size = 0x7f08000d;
    public static int selected_date_year_size = 0x7f08000b;
    public static int separator_padding = 0x7f080017;
    public static int spec_zone_one_padding = 0x7f080045;
    public static int stgv_margin = 0x7f080022;
    public static int sys_footer_height = 0x7f08003a;
    public static int sys_header_title_height = 0x7f080029;
    public static int time_label_size = 0x7f080013;
    public static int top_header_height = 0x7f08001c;
    public static int top_tab_height = 0x7f080043;
    public static int topic_image_wall_size = 0x7f08002a;
    public static int topiclist_content = 0x7f080049;
    public static int topiclist_nick = 0x7f08004a;
    public static int topiclist_pic = 0x7f080047;
    public static int topiclist_tag = 0x7f080046;
    public static int topiclist_title = 0x7f080048;
    /**
     * userhead_min_size, userhead_max_size and userhead_tiny_size hold 0x7f080035, 0x7f080036 and
     * 0x7f080037 in that order, unlike their alphabetical listing.
     */
    public static int userhead_max_size = 0x7f080036;
    public static int userhead_min_size = 0x7f080035;
    public static int userhead_tiny_size = 0x7f080037;
    public static int year_label_height = 0x7f080011;
    public static int year_label_text_size = 0x7f080012;
}
