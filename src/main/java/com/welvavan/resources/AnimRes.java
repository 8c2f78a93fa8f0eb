package com.welvavan.resources;

/**
 * IDs here run 0x7f040000 to 0x7f04000b in declaration order. The fields are not final, so callers
 * read the current value rather than an inlined copy, and any code can reassign them.
 */
public final class AnimRes {

    /** Dialog progress animation */
    public static int anim_dialog_progress = 0x7f040000;
    /** Dialog push down animation */
    public static int anim_dialog_push_down = 0x7f040001;
    /** Dialog push up animation */
    public static int anim_dialog_push_up = 0x7f040002;
    /** Common loading animation */
    public static int common_loading = 0x7f040003;
    /** Fade in */
    public static int fade_in = 0x7f040004;
    /** Slide in from bottom */
    public static int slide_in_from_bottom = 0x7f040005;
    /** Slide in from top */
    public static int slide_in_from_top = 0x7f040006;
    /** Slide out to bottom */
    public static int slide_out_to_bottom = 0x7f040007;
    /** Slide out to top */
    public static int slide_out_to_top = 0x7f040008;
    /** Spinner */
    public static int spinner = 0x7f040009;
    /** Zoom in */
    public static int zoomin = 0x7f04000a;
    /** Zoom out */
    public static int zoomout = 0x7f04000b;
}
