/*
 * Maps each name to a fixed int in public static, non-final fields, read at run time rather than
 * inlined and open to reassignment. Values rise in declaration order but with gaps, such as
 * 2130837571 to 2130837575, so neighbouring names are not always one apart.
 */
package com.welvavan.framework;

public final class DrawableIds {

	public static int bg_mimakuang_normal = 2130837570;
	public static int bg_mimakuang_shurushi = 2130837571;
	public static int bg_password_input = 2130837575;
	public static int bg_rounded_corner_white = 2130837582;
	public static int bglistitem_selector_transparent3 = 2130837621;
	public static int btn_call_in_accept_no_camera_pressed = 2130837644;
	public static int btn_cancel_color_selector = 2130837646;
	public static int btn_check_on_disabled_holo_dark = 2130837647;
	public static int btn_check_on_holo_dark = 2130837648;
	public static int btn_gray_border = 2130837671;
	public static int btn_green_background = 2130837674;
	public static int btn_green_board = 2130837675;
	public static int btn_normal = 2130837688;
	public static int btn_popup_dialog_cancel = 2130837690;
	public static int cancel_send_icon = 2130837714;
	public static int common_loading3 = 2130837747;
	public static int default_net_image = 2130837749;
	public static int default_ptr_flip = 2130837750;
	public static int default_ptr_rotate = 2130837751;
	public static int dialog_background = 2130837752;
	public static int dialog_bottom_btn_color = 2130837753;
	public static int dialog_btn_color = 2130837754;
	public static int g_icon_boy = 2130837782;
	public static int ic_dialog_split1 = 2130837844;
	public static int ic_launcher = 2130837888;
	/**
	 * The icon_chat_progress fields are declared in text order of their names, and values follow
	 * that order: icon_chat_progress_1 plus one gives 2130838023, which is icon_chat_progress_10,
	 * not _2 (2130838026), so adding a frame number to the first value picks the wrong field.
	 */
	public static int icon_chat_progress_1 = 2130838022;
	public static int icon_chat_progress_10 = 2130838023;
	public static int icon_chat_progress_11 = 2130838024;
	public static int icon_chat_progress_12 = 2130838025;
	public static int icon_chat_progress_2 = 2130838026;
	public static int icon_chat_progress_3 = 2130838027;
	public static int icon_chat_progress_4 = 2130838028;
	public static int icon_chat_progress_5 = 2130838029;
	public static int icon_chat_progress_6 = 2130838030;
	public static int icon_chat_progress_7 = 2130838031;
	public static int icon_chat_progress_8 = 2130838032;
	public static int icon_chat_progress_9 = 2130838033;
	public static int icon_nav_back = 2130838057;
	public static int icon_nav_back_on = 2130838058;
	public static int indicator_arrow = 2130838154;
	public static int indicator_bg_bottom = 2130838155;
	public static int indicator_bg_top = 2130838156;

	public static int loading_animated_drawable = 2130838168;

	public static int loading_progress = 2130838169;

	public static int pop_pic_loading = 2130838181;
	public static int progress_custom_bg = 2130838182;
	public static int radio_sex = 2130838184;
	public static int selector_title_back = 2130838191;
	/**
	 * This spinner is 2130838203, a different value from AnimIds.spinner (2130968585), so code
	 * using both has to qualify them by class. The spinner_ frames share the text ordering:
	 * spinner_0 plus 2 gives 2130838206, which is spinner_10.
	 */
	public static int spinner = 2130838203;
	public static int spinner_0 = 2130838204;
	public static int spinner_1 = 2130838205;
	public static int spinner_10 = 2130838206;
	public static int spinner_11 = 2130838207;
	public static int spinner_2 = 2130838208;
	public static int spinner_3 = 2130838209;
	public static int spinner_4 = 2130838210;
	public static int spinner_5 = 2130838211;
	public static int spinner_6 = 2130838212;
	public static int spinner_7 = 2130838213;
	public static int spinner_8 = 2130838214;
	public static int spinner_9 = 2130838215;
	/**
	 * The last three values, 2130838286 to 2130838288, follow a gap of 71 after spinner_9 at
	 * 2130838215.
	 */
	public static int text_color_normal = 2130838286;
	public static int text_color_popup_dialog_cancel = 2130838287;
	public static int toast_bg = 2130838288;
}
