/*
 * Callback with one method that receives a single string argument.
 */
package com.welvavan.ui.area.ring;

public interface RingActionCallback {

	void onAction(String arg);

}
