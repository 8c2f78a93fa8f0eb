/*
 * Maps each name to a fixed int in public static, non-final fields, so readers fetch the value at
 * run time and any code may reassign it.
 */
package com.welvavan.framework;

public final class AnimIds {

	public static int anim_dialog_progress = 2130968576;
	public static int anim_dialog_push_down = 2130968577;
	public static int anim_dialog_push_up = 2130968578;
	public static int slide_in_from_bottom = 2130968581;
	public static int slide_in_from_top = 2130968582;
	public static int slide_out_to_bottom = 2130968583;
	public static int slide_out_to_top = 2130968584;
	public static int spinner = 2130968585;
}
