/*
 * Holds the integer IDs for a set of attribute names as public static int fields of AttrRes, one
 * field per name, with no methods or other state. Callers read a field by name and pass the int on
 * to whatever lookup takes it. The 92 values run from 0x7f010000 to 0x7f01005b. Each is one
 * greater than the field above it, so declaration order and numeric order match and no two fields
 * share a value. All share the upper half 0x7f01, which none of AnimRes (0x7f04), ColorRes
 * (0x7f06) or DimenRes (0x7f08) uses, so an AttrRes value never equals one from those classes.
 */
package com.welvavan.resources;

/**
 * The fields are static but not final, so none is a compile-time constant: they cannot serve as
 * case labels in a switch, and an assignment anywhere changes the value for every later reader.
 * The class is final and declares no constructor, so Java supplies a public no-argument one.
 */
public final class AttrRes {
    /**
     * 边框大小
     */
    public static int border_width = 0x7f010000;
    /**
     * 边框颜色
     */
    public static int border_color = 0x7f010001;
    /**
     * The ptr-prefixed fields take the nineteen values 0x7f010002 through 0x7f010014, ending at
     * ptrDrawableBottom. Some carry a doc comment and some do not, which has no effect on their
     * values.
     */
    public static int ptrRefreshableViewBackground = 0x7f010002;
    /**
     * The background that should be applied to the header.
     */
    public static int ptrHeaderBackground = 0x7f010003;
    /**
     * The text color that using in the header.
     */
    public static int ptrHeaderTextColor = 0x7f010004;
    /**
     * The text color of the header's sub header
     */
    public static int ptrHeaderSubTextColor = 0x7f010005;
    /**
     * The mode of pull-to-refresh that should be used
     */
    public static int ptrMode = 0x7f010006;
    /**
     * 0x7f010007, five above border_width's 0x7f010000, as the step of one per declared field
     * gives.
     */
    public static int ptrShowIndicator = 0x7f010007;
    /**
     * The Drawable to use as the indicator.
     */
    public static int ptrDrawable = 0x7f010008;
    /**
     * The Drawable to use as the indicator at the start.
     */
    public static int ptrDrawableStart = 0x7f010009;
    /**
     * The Drawable to use as the indicator at the end.
     */
    public static int ptrDrawableEnd = 0x7f01000a;
    /**
     * ptrOverScroll, ptrHeaderTextAppearance and ptrSubHeaderTextAppearance hold 0x7f01000b,
     * 0x7f01000c and 0x7f01000d, consecutive like their declarations.
     */
    public static int ptrOverScroll = 0x7f01000b;
    public static int ptrHeaderTextAppearance = 0x7f01000c;
    public static int ptrSubHeaderTextAppearance = 0x7f01000d;
    /**
     * The Style of Animation to use when Pulling.
     */
    public static int ptrAnimationStyle = 0x7f01000e;
    public static int ptrScrollingWhileRefreshingEnabled = 0x7f01000f;
    public static int ptrListViewExtrasEnabled = 0x7f010010;
    public static int ptrRotateDrawableWhilePulling = 0x7f010011;
    public static int ptrAdapterViewBackground = 0x7f010012;
    public static int ptrDrawableTop = 0x7f010013;
    public static int ptrDrawableBottom = 0x7f010014;
    /**
     * The two f_title fields follow the ptr run directly at 0x7f010015 and 0x7f010016.
     */
    public static int f_title_back = 0x7f010015;
    public static int f_title_split = 0x7f010016;
    /**
     * The hlv_ fields fill 0x7f010017 through 0x7f01002b, twenty-one consecutive values in
     * declaration order.
     */
    public static int hlv_listViewStyle = 0x7f010017;
    public static int hlv_absHListViewStyle = 0x7f010018;
    public static int hlv_listPreferredItemWidth = 0x7f010019;
    public static int hlv_expandableListViewStyle = 0x7f01001a;
    public static int hlv_dividerWidth = 0x7f01001b;
    public static int hlv_headerDividersEnabled = 0x7f01001c;
    public static int hlv_footerDividersEnabled = 0x7f01001d;
    public static int hlv_overScrollHeader = 0x7f01001e;
    public static int hlv_overScrollFooter = 0x7f01001f;
    public static int hlv_measureWithChild = 0x7f010020;
    public static int hlv_stackFromRight = 0x7f010021;
    public static int hlv_transcriptMode = 0x7f010022;
    public static int hlv_indicatorGravity = 0x7f010023;
    public static int hlv_childIndicatorGravity = 0x7f010024;
    public static int hlv_childDivider = 0x7f010025;
    public static int hlv_groupIndicator = 0x7f010026;
    public static int hlv_childIndicator = 0x7f010027;
    public static int hlv_indicatorPaddingLeft = 0x7f010028;
    public static int hlv_indicatorPaddingTop = 0x7f010029;
    public static int hlv_childIndicatorPaddingLeft = 0x7f01002a;
    public static int hlv_childIndicatorPaddingTop = 0x7f01002b;
    /**
     * 圆角半径
     */
    public static int riv_corner_radius = 0x7f01002c;
    /**
     * 边框大小
     */
    public static int riv_border_width = 0x7f01002d;
    /**
     * 边框颜色
     */
    public static int riv_border_color = 0x7f01002e;
    /**
     * Sits between riv_border_color and riv_oval, so the riv fields hold 0x7f01002c through
     * 0x7f010030 and the sriv fields continue at 0x7f010031.
     */
    public static int riv_mutate_background = 0x7f01002f;
    /**
     * 是否是椭圆
     */
    public static int riv_oval = 0x7f010030;
    /**
     * 左上角圆角半径
     */
    public static int sriv_left_top_corner_radius = 0x7f010031;
    /**
     * 右上角圆角半径
     */
    public static int sriv_right_top_corner_radius = 0x7f010032;
    /**
     * 左下角圆角半径
     */
    public static int sriv_left_bottom_corner_radius = 0x7f010033;
    /**
     * 右下角圆角半径
     */
    public static int sriv_right_bottom_corner_radius = 0x7f010034;
    /**
     * 边框宽度
     */
    public static int sriv_border_width = 0x7f010035;
    /**
     * 边框颜色
     */
    public static int sriv_border_color = 0x7f010036;
    /**
     * 是否是椭圆
     */
    public static int sriv_oval = 0x7f010037;
    /**
     * 列数
     */
    public static int column_count = 0x7f010038;
    /**
     * 竖屏情况列数
     */
    public static int column_count_portrait = 0x7f010039;
    /**
     * 横屏情况列数
     */
    public static int column_count_landscape = 0x7f01003a;
    /**
     * 项间距
     */
    public static int item_margin = 0x7f01003b;
    /**
     * 左边距
     */
    public static int grid_paddingLeft = 0x7f01003c;
    /**
     * 右边距
     */
    public static int grid_paddingRight = 0x7f01003d;
    /**
     * 上边距
     */
    public static int grid_paddingTop = 0x7f01003e;
    /**
     * 下边距
     */
    public static int grid_paddingBottom = 0x7f01003f;
    /**
     * 左资源
     */
    public static int left = 0x7f010040;
    /**
     * 右资源
     */
    public static int right = 0x7f010041;
    /**
     * 中间资源
     */
    public static int center = 0x7f010042;
    /**
     * 背景
     */
    public static int bg = 0x7f010043;
    /**
     * barColor through padding take the six values 0x7f010044 to 0x7f010049.
     */
    public static int barColor = 0x7f010044;
    public static int rimColor = 0x7f010045;
    public static int textColor = 0x7f010046;
    public static int rimWidth = 0x7f010047;
    public static int textSize = 0x7f010048;
    public static int padding = 0x7f010049;
    /**
     * 表情缩放
     */
    public static int emojiscale = 0x7f01004a;
    /**
     * 间距类型
     */
    public static int spacing_type = 0x7f01004b;
    /**
     * 渐隐类型
     */
    public static int fade_type = 0x7f01004c;
    /**
     * 0x7f01004d, between fade_type at 0x7f01004c and swiping_type at 0x7f01004e.
     */
    public static int effects = 0x7f01004d;
    /**
     * 滑动类型
     */
    public static int swiping_type = 0x7f01004e;
    /**
     * 间距大小
     */
    public static int spacing = 0x7f01004f;
    /**
     * DimenRes also declares actions_spacing, holding 0x7f08003f rather than this 0x7f010050. A
     * bare name is therefore ambiguous, and call sites must qualify it by class.
     */
    public static int actions_spacing = 0x7f010050;
    public static int actions_layout = 0x7f010051;
    public static int content_layout = 0x7f010052;
    public static int shadow_drawable = 0x7f010053;
    public static int shadow_width = 0x7f010054;
    /**
     * 渐隐水平
     */
    public static int fade_max_value = 0x7f010055;
    /**
     * 拖拽时间
     */
    public static int fling_duration = 0x7f010056;
    /**
     * 边缘宽度
     */
    public static int swiping_edge_width = 0x7f010057;
    /**
     * 可否侧滑
     */
    public static int swiping_enabled = 0x7f010058;
    /**
     * 动作view动画
     */
    public static int effect_actions = 0x7f010059;
    /**
     * 内容view动画
     */
    public static int effect_content = 0x7f01005a;
    /**
     * Highest value in the class, 0x7f01005b, the ninety-second entry counted from 0x7f010000.
     */
    public static int effects_interpolator = 0x7f01005b;
}
