/*
 * Holds integer values keyed by string name as mutable public static fields. They are read at run
 * time rather than inlined, so reassigning one changes what every later reader gets. Fields are
 * listed by name, not by value.
 */
package com.welvavan.framework;

public final class StringIds {
    public static int ampm_circle_radius_multiplier = 2131296259;
    /**
     * Because of that, values jump around: app_name is 2131296272 and btn_confirm is 2131296299,
     * then cancel drops back to 2131296281.
     */
    public static int app_name = 2131296272;
    public static int btn_confirm = 2131296299;
    public static int cancel = 2131296281;
    /**
     * circle_radius_multiplier holds 2131296256, the smallest value in this class.
     */
    public static int circle_radius_multiplier = 2131296256;
    public static int circle_radius_multiplier_24HourMode = 2131296257;
    public static int day_of_week_label_typeface = 2131296289;
    public static int day_picker_description = 2131296283;
    public static int deleted_key = 2131296292;
    public static int done_label = 2131296282;
    public static int hour_picker_description = 2131296293;
    public static int item_is_selected = 2131296287;
    public static int loadmore = 2131296300;
    public static int minute_picker_description = 2131296294;
    /**
     * The three numbers_radius_multiplier_ values run normal 2131296260, inner 2131296261, outer
     * 2131296262, an order unlike their listing.
     */
    public static int numbers_radius_multiplier_inner = 2131296261;
    public static int numbers_radius_multiplier_normal = 2131296260;
    public static int numbers_radius_multiplier_outer = 2131296262;
    /**
     * The three from_bottom fields hold 2131296269 to 2131296271 in the order pull, release,
     * refreshing.
     */
    public static int pull_to_refresh_from_bottom_pull_label = 2131296269;
    public static int pull_to_refresh_from_bottom_refreshing_label = 2131296271;
    public static int pull_to_refresh_from_bottom_release_label = 2131296270;
    public static int pull_to_refresh_pull_label = 2131296266;
    public static int pull_to_refresh_refreshing_label = 2131296268;
    public static int pull_to_refresh_release_label = 2131296267;
    public static int radial_numbers_typeface = 2131296295;
    public static int sans_serif = 2131296288;
    public static int select_day = 2131296285;
    public static int select_hours = 2131296296;
    public static int select_minutes = 2131296297;
    public static int select_year = 2131296286;
    public static int selection_radius_multiplier = 2131296258;
    public static int str_date_format = 2131296279;
    /**
     * By value the str_ fields run from str_today at 2131296273 to str_minutes_ago_format at
     * 2131296280; str_network_not_capable at 2131296298 is the exception.
     */
    public static int str_day_before_yesterday = 2131296275;
    public static int str_minutes_ago_format = 2131296280;
    public static int str_network_not_capable = 2131296298;
    public static int str_short_date_format = 2131296278;
    public static int str_short_time_format = 2131296276;
    public static int str_time_format = 2131296277;
    public static int str_today = 2131296273;
    public static int str_yesterday = 2131296274;
    public static int text_size_multiplier_inner = 2131296264;
    public static int text_size_multiplier_normal = 2131296263;
    public static int text_size_multiplier_outer = 2131296265;
    public static int time_placeholder = 2131296290;
    public static int time_separator = 2131296291;
    public static int year_picker_description = 2131296284;
}
