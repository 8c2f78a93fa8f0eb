/*
 * Redraws the RingHottestFragment's list when the notification center delivers messages 256, 257,
 * 258, 260, 261, 262 or 263. The annotation on each method picks the message that routes to it.
 * Each redraw checks the fragment's adapter for null first, so events that arrive before the
 * adapter exists are ignored. The redraw makes getView read every row's task state again. Message
 * 259 also takes a retry time and leaves the list as it is.
 */
package com.welvavan.ui.area.ring;

import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;

final class RingHottestHandler extends CallbackHandler {
	
	final RingHottestFragment fragment;

	RingHottestHandler(RingHottestFragment fragment) {
		this.fragment = fragment;
	}

	@EventNotifyCenter.MessageHandler(message=258)
	public void onFinish(String arg) {
		if (fragment.adapter != null){
			fragment.adapter.notifyDataSetChanged();
		}
	}
	
	@EventNotifyCenter.MessageHandler(message=256)
	public void onTaskPrepare(String arg) {
		if (fragment.adapter != null){
			fragment.adapter.notifyDataSetChanged();
		}
	}
	
	@EventNotifyCenter.MessageHandler(message=257)
	public void onTaskWaiting(String arg) {
		if (fragment.adapter != null){
			fragment.adapter.notifyDataSetChanged();
		}
	}
	
	@EventNotifyCenter.MessageHandler(message=259)
	public void onDownloadErrorRetry(String arg, long retryTime) {
	}
	
	@EventNotifyCenter.MessageHandler(message=260)
	public void onUnzipStart(String arg) {
		if (fragment.adapter != null){
			fragment.adapter.notifyDataSetChanged();
		}
	}
	
	@EventNotifyCenter.MessageHandler(message=261)
	public void onUnzipProgress(String arg) {
		if (fragment.adapter != null){
			fragment.adapter.notifyDataSetChanged();
		}
	}
	
	
	@EventNotifyCenter.MessageHandler(message=262)
	public void onUnzipComplete(String arg) {
		if (fragment.adapter != null){
			fragment.adapter.notifyDataSetChanged();
		}
	}
	
	@EventNotifyCenter.MessageHandler(message=263)
	public void onDownloadComplete(String arg) {
		if (fragment.adapter != null){
			fragment.adapter.notifyDataSetChanged();
		}
	}
	

}
