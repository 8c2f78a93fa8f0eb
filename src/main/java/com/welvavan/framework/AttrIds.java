/*
 * Maps each name to a fixed int in public static, non-final fields, so readers fetch the value at
 * run time instead of having it inlined, and any code may reassign it. The 68 fields cover every
 * value from 2130771968 through 2130772035 exactly once, though declaration order does not follow
 * numeric order. No field is read or written inside this class.
 */
package com.welvavan.framework;

public final class AttrIds {

	public static int f_title_back = 2130771989;
	public static int f_title_split = 2130771990;
	/**
	 * column_count is 2130772024, but column_count_portrait (2130772025) sits one below
	 * column_count_landscape (2130772026) although it is declared after it, so adding one to
	 * column_count gives the portrait field first.
	 */
	public static int column_count = 2130772024;
	public static int column_count_landscape = 2130772026;
	public static int column_count_portrait = 2130772025;
	public static int item_margin = 2130772027;
	public static int grid_paddingLeft = 2130772028;
	public static int grid_paddingRight = 2130772029;
	public static int grid_paddingTop = 2130772030;
	public static int grid_paddingBottom = 2130772031;
	public static int left = 2130772032;
	public static int right = 2130772033;
	public static int center = 2130772034;
	public static int bg = 2130772035;
	/**
	 * border_width and border_color hold the two lowest values of the range, 2130771968 and
	 * 2130771969, despite being declared mid-list; the ptr-prefixed fields follow them from
	 * 2130771970 to 2130771988.
	 */
	public static int border_width = 2130771968;
	public static int border_color = 2130771969;
	public static int ptrRefreshableViewBackground = 2130771970;
	public static int ptrHeaderBackground = 2130771971;
	public static int ptrHeaderTextColor = 2130771972;
	public static int ptrHeaderSubTextColor = 2130771973;
	public static int ptrMode = 2130771974;
	public static int ptrShowIndicator = 2130771975;
	public static int ptrDrawable = 2130771976;
	public static int ptrDrawableStart = 2130771977;
	public static int ptrDrawableEnd = 2130771978;
	public static int ptrOverScroll = 2130771979;
	public static int ptrHeaderTextAppearance = 2130771980;
	public static int ptrSubHeaderTextAppearance = 2130771981;
	public static int ptrAnimationStyle = 2130771982;
	public static int ptrScrollingWhileRefreshingEnabled = 2130771983;
	public static int ptrListViewExtrasEnabled = 2130771984;
	public static int ptrRotateDrawableWhilePulling = 2130771985;
	public static int ptrAdapterViewBackground = 2130771986;
	public static int ptrDrawableTop = 2130771987;
	public static int ptrDrawableBottom = 2130771988;
	public static int hlv_listViewStyle = 2130771991;
	public static int hlv_absHListViewStyle = 2130771992;
	/**
	 * hlv_expandableListViewStyle (2130771994) and hlv_listPreferredItemWidth (2130771993) are
	 * declared in the reverse of their numeric order; the other hlv-prefixed fields run in steps
	 * of one from 2130771991 to 2130772011.
	 */
	public static int hlv_expandableListViewStyle = 2130771994;
	public static int hlv_listPreferredItemWidth = 2130771993;
	public static int hlv_dividerWidth = 2130771995;
	public static int hlv_headerDividersEnabled = 2130771996;
	public static int hlv_footerDividersEnabled = 2130771997;
	public static int hlv_overScrollHeader = 2130771998;
	public static int hlv_overScrollFooter = 2130771999;
	public static int hlv_measureWithChild = 2130772000;
	public static int hlv_stackFromRight = 2130772001;
	public static int hlv_transcriptMode = 2130772002;
	public static int hlv_indicatorGravity = 2130772003;
	public static int hlv_childIndicatorGravity = 2130772004;
	public static int hlv_childDivider = 2130772005;
	public static int hlv_groupIndicator = 2130772006;
	public static int hlv_childIndicator = 2130772007;
	public static int hlv_indicatorPaddingLeft = 2130772008;
	public static int hlv_indicatorPaddingTop = 2130772009;
	public static int hlv_childIndicatorPaddingLeft = 2130772010;
	public static int hlv_childIndicatorPaddingTop = 2130772011;
	public static int riv_corner_radius = 2130772012;
	public static int riv_border_width = 2130772013;
	public static int riv_border_color = 2130772014;
	public static int riv_mutate_background = 2130772015;
	public static int riv_oval = 2130772016;
	public static int sriv_left_top_corner_radius = 2130772017;
	public static int sriv_right_top_corner_radius = 2130772018;
	public static int sriv_left_bottom_corner_radius = 2130772019;
	public static int sriv_right_bottom_corner_radius = 2130772020;
	public static int sriv_border_width = 2130772021;
	public static int sriv_border_color = 2130772022;
	public static int sriv_oval = 2130772023;
}
