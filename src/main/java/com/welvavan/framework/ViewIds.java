/*
 * Holds integer values keyed by view name as mutable public static fields listed by name. Since
 * none is final, each read fetches the current value, code anywhere may reassign one, and none can
 * be a switch case label. Values do not rise with the listing order.
 */
package com.welvavan.framework;

public final class ViewIds {
    public static int alwaysScroll = 2131361814;
    public static int ampm_hitspace = 2131363085;
    public static int ampm_label = 2131363086;
    public static int animator = 2131361799;
    public static int back = 2131362879;
    /**
     * both at 2131361805 begins a consecutive run with disabled, manualOnly, pullDownFromTop,
     * pullFromEnd, pullFromStart and pullUpFromBottom, ending at 2131361811.
     */
    public static int both = 2131361805;
    /**
     * bottom at 2131361816 through top at 2131361829 form an unbroken run of fourteen values. It
     * covers the center_, clip_ and fill_ fields plus end, left, right and start.
     */
    public static int bottom = 2131361816;
    public static int btn_cancel = 2131362156;
    public static int btn_ok = 2131362893;
    public static int center = 2131361817;
    public static int center_horizontal = 2131361818;
    public static int center_vertical = 2131361819;
    /**
     * center_view at 2131363079 starts a consecutive run through hour_space, separator, hours,
     * minutes_space, minutes, ampm_hitspace and ampm_label, ending at 2131363086, though these
     * fields sit far apart in the list.
     */
    public static int center_view = 2131363079;
    public static int clip_horizontal = 2131361820;
    public static int clip_vertical = 2131361821;
    public static int crop_image = 2131361955;
    public static int custom_container = 2131362923;
    /**
     * date_picker_header holds 2131361793, and the month_and_day, month, day and year fields
     * follow at 2131361795 to 2131361798.
     */
    public static int date_picker_day = 2131361797;
    public static int date_picker_header = 2131361793;
    public static int date_picker_month = 2131361796;
    public static int date_picker_month_and_day = 2131361795;
    public static int date_picker_year = 2131361798;
    public static int day_picker_selected_date_layout = 2131361794;
    public static int disabled = 2131361806;
    public static int done = 2131361792;
    public static int done_button = 2131363089;
    public static int end = 2131361822;
    public static int et_input_text = 2131362892;
    public static int fill = 2131361823;
    public static int fill_horizontal = 2131361824;
    public static int fill_vertical = 2131361825;
    public static int fl_inner = 2131363062;
    public static int flip = 2131361812;
    public static int footer_progressBar = 2131362894;
    public static int footer_tipsTextView = 2131362895;
    public static int gridview = 2131361801;
    public static int header_title = 2131362380;
    public static int hour_space = 2131363080;
    public static int hours = 2131363082;
    public static int image_title = 2131362880;
    public static int iv_icon = 2131362787;
    public static int layout_root = 2131362447;
    public static int left = 2131361826;
    public static int ll_more = 2131362875;
    public static int ll_top = 2131362881;
    public static int loading_container = 2131362937;
    public static int loading_progress = 2131362938;
    public static int manualOnly = 2131361807;
    public static int message = 2131362922;
    public static int message_tips = 2131362924;
    public static int minutes = 2131363084;
    public static int minutes_space = 2131363083;
    public static int month_text_view = 2131361800;
    public static int normal = 2131361815;
    public static int pullDownFromTop = 2131361808;
    public static int pullFromEnd = 2131361809;
    public static int pullFromStart = 2131361810;
    public static int pullUpFromBottom = 2131361811;
    /**
     * pull_to_refresh_image, _progress, _text and _sub_text hold 2131363063 to 2131363066, so
     * sub_text comes before text by name but after it by value.
     */
    public static int pull_to_refresh_image = 2131363063;
    public static int pull_to_refresh_progress = 2131363064;
    public static int pull_to_refresh_sub_text = 2131363066;
    public static int pull_to_refresh_text = 2131363065;
    /**
     * radioGroup, radio_male and radio_female hold 2131362944, 2131362945 and 2131362946 in that
     * order.
     */
    public static int radioGroup = 2131362944;
    public static int radio_female = 2131362946;
    public static int radio_male = 2131362945;
    public static int right = 2131361827;
    public static int right_container = 2131362624;
    public static int right_img = 2131362953;
    public static int right_title = 2131362954;
    public static int rl_header_back = 2131362493;
    public static int rotate = 2131361813;
    public static int scrollview = 2131361803;
    public static int separator = 2131363081;
    /**
     * simple_title_center through simple_title_right take 2131362947 to 2131362951, with
     * center_text below center_image by value.
     */
    public static int simple_title_center = 2131362947;
    public static int simple_title_center_image = 2131362949;
    public static int simple_title_center_text = 2131362948;
    public static int simple_title_left = 2131362950;
    public static int simple_title_right = 2131362951;
    public static int spinnerImageView = 2131363059;
    public static int split_top = 2131361888;
    public static int start = 2131361828;
    public static int stgv = 2131361804;
    public static int sys_header_back = 2131362494;
    public static int text_title = 2131362878;
    public static int time_picker = 2131363088;
    public static int time_picker_dialog = 2131363087;
    public static int title = 2131362235;
    public static int title_bar = 2131361887;
    public static int title_center = 2131362952;
    public static int title_container = 2131362379;
    public static int title_div = 2131362921;
    public static int title_left = 2131362758;
    public static int title_right = 2131362760;
    public static int top = 2131361829;
    public static int tv_album = 2131362459;
    public static int tv_message = 2131362876;
    public static int tv_msg = 2131362270;
    public static int tv_shot = 2131362458;
    /**
     * tv_text holds 2131363090, the largest value in this class, one past done_button.
     */
    public static int tv_text = 2131363090;
    public static int tv_tip = 2131362018;
    public static int tv_title = 2131361949;
    public static int v1 = 2131362877;
    /**
     * webview at 2131361802 sits between gridview at 2131361801 and scrollview at 2131361803.
     */
    public static int webview = 2131361802;
}
