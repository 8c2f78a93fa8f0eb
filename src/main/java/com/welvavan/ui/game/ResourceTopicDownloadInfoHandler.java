/*
 * On message 2, replaces the topic activity's download list with the delivered entries and then
 * calls refreshDownloadList. When succ is false, the list and the screen stay as they were, and
 * only the log line runs.
 */
package com.welvavan.ui.game;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;
import com.welvavan.module.DownloadInfo;

import java.util.List;

final class ResourceTopicDownloadInfoHandler extends CallbackHandler {
	final ResourceTopicActivity activity;
	
	ResourceTopicDownloadInfoHandler(ResourceTopicActivity activity) {
		this.activity = activity;
	}
	
	@MessageHandler(message = 2)
	public void onRecvDownloadInfo(boolean succ, List<DownloadInfo> data, Object para) {
		Logger.debug(activity.context, "onRecvDownloadInfo data = " + data);

		if (succ) {
			// clear followed by addAll keeps the same list object. data must be non-null whenever
			// succ is true, because addAll reads it.
			activity.downloadList.clear();
			activity.downloadList.addAll(data);
			
			activity.refreshDownloadList();
		}
	}
}
