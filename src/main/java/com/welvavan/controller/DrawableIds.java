/*
 * Gives other code named fields for drawable resource ids from com.hlx.smallgame.R, so callers can
 * refer to drawables through this class. It has no methods. The first time any field is read, the
 * class is initialized and each public static field copies its matching R.drawable value. Because
 * the fields are not final, any code may reassign one, and every later reader then gets the new
 * id.
 */
package com.welvavan.controller;

/**
 * 存放使用到的Drawable的ID
 */
public final class DrawableIds
{
	/**
	 * None of these fields is a compile-time constant, so none can be used as a case label in a
	 * switch; compare them with if/else instead. Within each blank-line group, the fields are in
	 * name order.
	 */
	public static int bg_mimakuang_normal = com.hlx.smallgame.R.drawable.bg_mimakuang_normal;
	public static int bg_mimakuang_shurushi = com.hlx.smallgame.R.drawable.bg_mimakuang_shurushi;
	public static int bg_password_input = com.hlx.smallgame.R.drawable.bg_password_input;
	public static int bg_rounded_corner_white = com.hlx.smallgame.R.drawable.bg_rounded_corner_white;
	public static int bglistitem_selector_transparent3 = com.hlx.smallgame.R.drawable.bglistitem_selector_transparent3;
	public static int btn_call_in_accept_no_camera_pressed = com.hlx.smallgame.R.drawable.btn_call_in_accept_no_camera_pressed;
	public static int btn_cancel_color_selector = com.hlx.smallgame.R.drawable.btn_cancel_color_selector;
	public static int btn_check_on_disabled_holo_dark = com.hlx.smallgame.R.drawable.btn_check_on_disabled_holo_dark;
	public static int btn_check_on_holo_dark = com.hlx.smallgame.R.drawable.btn_check_on_holo_dark;

	/**
	 * This group, from btn_gray_border on, starts its own name order after the blank line. It also
	 * includes the dialog, icon and launcher entries that follow.
	 */
	public static int btn_gray_border = com.hlx.smallgame.R.drawable.btn_gray_border;
	public static int btn_green_background = com.hlx.smallgame.R.drawable.btn_green_background;
	public static int btn_green_board = com.hlx.smallgame.R.drawable.btn_green_board;
	public static int btn_normal = com.hlx.smallgame.R.drawable.btn_normal;
	public static int btn_popup_dialog_cancel = com.hlx.smallgame.R.drawable.btn_popup_dialog_cancel;
	public static int cancel_send_icon = com.hlx.smallgame.R.drawable.cancel_send_icon;
	public static int common_loading3 = com.hlx.smallgame.R.drawable.common_loading3;
	public static int default_net_image = com.hlx.smallgame.R.drawable.default_net_image;
	public static int default_ptr_flip = com.hlx.smallgame.R.drawable.default_ptr_flip;
	public static int default_ptr_rotate = com.hlx.smallgame.R.drawable.default_ptr_rotate;
	public static int dialog_background = com.hlx.smallgame.R.drawable.dialog_background;
	public static int dialog_bottom_btn_color = com.hlx.smallgame.R.drawable.dialog_bottom_btn_color;
	public static int dialog_btn_color = com.hlx.smallgame.R.drawable.dialog_btn_color;
	public static int g_icon_boy = com.hlx.smallgame.R.drawable.g_icon_boy;
	public static int ic_dialog_split1 = com.hlx.smallgame.R.drawable.ic_dialog_split1;
	public static int ic_launcher = com.hlx.smallgame.R.drawable.ic_launcher;
	/**
	 * Numbered names are sorted as text, not as numbers. So icon_chat_progress_10, _11 and _12
	 * come right after _1 and before _2. Code that needs these ids in numeric order must build
	 * that order itself rather than follow the declaration order.
	 */
	public static int icon_chat_progress_1 = com.hlx.smallgame.R.drawable.icon_chat_progress_1;
	public static int icon_chat_progress_10 = com.hlx.smallgame.R.drawable.icon_chat_progress_10;
	public static int icon_chat_progress_11 = com.hlx.smallgame.R.drawable.icon_chat_progress_11;
	public static int icon_chat_progress_12 = com.hlx.smallgame.R.drawable.icon_chat_progress_12;
	public static int icon_chat_progress_2 = com.hlx.smallgame.R.drawable.icon_chat_progress_2;
	public static int icon_chat_progress_3 = com.hlx.smallgame.R.drawable.icon_chat_progress_3;
	public static int icon_chat_progress_4 = com.hlx.smallgame.R.drawable.icon_chat_progress_4;
	public static int icon_chat_progress_5 = com.hlx.smallgame.R.drawable.icon_chat_progress_5;
	public static int icon_chat_progress_6 = com.hlx.smallgame.R.drawable.icon_chat_progress_6;
	public static int icon_chat_progress_7 = com.hlx.smallgame.R.drawable.icon_chat_progress_7;
	public static int icon_chat_progress_8 = com.hlx.smallgame.R.drawable.icon_chat_progress_8;
	public static int icon_chat_progress_9 = com.hlx.smallgame.R.drawable.icon_chat_progress_9;

	/**
	 * The last group, from the navigation icons to the end of the class, also starts its name
	 * order again after the blank line.
	 */
	public static int icon_nav_back = com.hlx.smallgame.R.drawable.icon_nav_back;
	public static int icon_nav_back_on = com.hlx.smallgame.R.drawable.icon_nav_back_on;
	public static int indicator_arrow = com.hlx.smallgame.R.drawable.indicator_arrow;
	public static int indicator_bg_bottom = com.hlx.smallgame.R.drawable.indicator_bg_bottom;
	public static int indicator_bg_top = com.hlx.smallgame.R.drawable.indicator_bg_top;
	public static int loading_animated_drawable = com.hlx.smallgame.R.drawable.loading_animated_drawable;
	public static int loading_progress = com.hlx.smallgame.R.drawable.loading_progress;
	public static int pop_pic_loading = com.hlx.smallgame.R.drawable.pop_pic_loading;
	public static int progress_custom_bg = com.hlx.smallgame.R.drawable.progress_custom_bg;
	public static int radio_sex = com.hlx.smallgame.R.drawable.radio_sex;
	public static int selector_title_back = com.hlx.smallgame.R.drawable.selector_title_back;
	public static int spinner = com.hlx.smallgame.R.drawable.spinner;
	/**
	 * The same text ordering applies here: spinner_10 and spinner_11 sit between spinner_1 and
	 * spinner_2. The plain spinner field holds a separate id from spinner_0.
	 */
	public static int spinner_0 = com.hlx.smallgame.R.drawable.spinner_0;
	public static int spinner_1 = com.hlx.smallgame.R.drawable.spinner_1;
	public static int spinner_10 = com.hlx.smallgame.R.drawable.spinner_10;
	public static int spinner_11 = com.hlx.smallgame.R.drawable.spinner_11;
	public static int spinner_2 = com.hlx.smallgame.R.drawable.spinner_2;
	public static int spinner_3 = com.hlx.smallgame.R.drawable.spinner_3;
	public static int spinner_4 = com.hlx.smallgame.R.drawable.spinner_4;
	public static int spinner_5 = com.hlx.smallgame.R.drawable.spinner_5;
	public static int spinner_6 = com.hlx.smallgame.R.drawable.spinner_6;
	public static int spinner_7 = com.hlx.smallgame.R.drawable.spinner_7;
	public static int spinner_8 = com.hlx.smallgame.R.drawable.spinner_8;
	public static int spinner_9 = com.hlx.smallgame.R.drawable.spinner_9;
	/**
	 * These two fields are read from R.drawable, not R.color, so they hold drawable ids even
	 * though their names mention text colour.
	 */
	public static int text_color_normal = com.hlx.smallgame.R.drawable.text_color_normal;
	public static int text_color_popup_dialog_cancel = com.hlx.smallgame.R.drawable.text_color_popup_dialog_cancel;
	public static int toast_bg = com.hlx.smallgame.R.drawable.toast_bg;
	public static int tool_app_icon = com.hlx.smallgame.R.drawable.tool_app_icon;
}
