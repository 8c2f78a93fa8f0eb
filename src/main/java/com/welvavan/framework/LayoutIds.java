/*
 * Holds integer values keyed by layout name as public static fields that are not final. Readers
 * fetch the current value at run time, any code may reassign one for every reader, and none can
 * serve as a switch case label. Fields are listed by name, and their values also rise down the
 * list, from 2130903058 to 2130903376.
 */
package com.welvavan.framework;

public final class LayoutIds {
    public static int activity_crop = 2130903058;
    /**
     * The five date_picker_ fields hold consecutive values, 2130903115 through 2130903119.
     */
    public static int date_picker_dialog = 2130903115;
    public static int date_picker_done_button = 2130903116;
    public static int date_picker_header_view = 2130903117;
    public static int date_picker_selected_date = 2130903118;
    public static int date_picker_view_animator = 2130903119;
    public static int include_dialog_camera = 2130903181;
    /**
     * layout_common_popup_dialog and its button and divider variants hold 2130903287, 2130903288
     * and 2130903289.
     */
    public static int layout_common_popup_dialog = 2130903287;
    public static int layout_common_popup_dialog_button = 2130903288;
    public static int layout_common_popup_dialog_divider = 2130903289;
    public static int layout_common_title = 2130903290;
    public static int layout_custom_popup_dialog = 2130903291;
    public static int layout_custom_title_popup_dialog = 2130903292;
    public static int layout_input_dialog = 2130903296;
    public static int layout_load_more = 2130903297;
    public static int layout_ok_cancel_color_dialog = 2130903303;
    public static int layout_ok_cancel_dialog = 2130903304;
    public static int layout_ok_cancel_label_dialog = 2130903305;
    public static int layout_ok_dialog = 2130903306;
    public static int layout_progress_dialog = 2130903309;
    public static int layout_select_gender_dialog = 2130903313;
    /**
     * The three layout_simple_title_ fields run from 2130903314 to 2130903316.
     */
    public static int layout_simple_title_center = 2130903314;
    public static int layout_simple_title_left = 2130903315;
    public static int layout_simple_title_right = 2130903316;
    public static int layout_title_bar_base = 2130903318;
    public static int layout_title_left_icon_and_text = 2130903320;
    public static int layout_title_right_icon_and_text = 2130903321;
    public static int progress_custom = 2130903354;
    public static int pull_to_refresh_header_horizontal = 2130903356;
    public static int pull_to_refresh_header_vertical = 2130903357;
    public static int time_header_label = 2130903365;
    public static int time_picker_dialog = 2130903366;
    public static int toast_layout_imvoice = 2130903368;
    public static int year_label_text_view = 2130903376;
}
