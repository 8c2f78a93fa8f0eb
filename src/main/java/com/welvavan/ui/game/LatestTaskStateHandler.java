/*
 * Redraws the latest list when task state messages arrive from the notification center. Each
 * handler is bound to one message id from 256 to 263. Every handler but 259 calls
 * notifyDataSetChanged on the fragment's adapter, and does so only while that adapter is non-null.
 * The 259 handler takes a URL and a retry time and changes nothing. No handler uses its URL to
 * find a row, so any state change redraws all rows.
 */
package com.welvavan.ui.game;

import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;

final class LatestTaskStateHandler extends CallbackHandler {
  final ResourceLatestFragment fragment;

  LatestTaskStateHandler(final ResourceLatestFragment aFragment) {
    this.fragment = aFragment;
  }

  @EventNotifyCenter.MessageHandler(message = 258) public final void onFinish(String aUrl) {
    if (this.fragment.adapter != null) {
      this.fragment.adapter.notifyDataSetChanged();
    }
  }

  @EventNotifyCenter.MessageHandler(message = 256) public final void onTaskPrepare(String aUrl) {
    if (this.fragment.adapter != null) {
      this.fragment.adapter.notifyDataSetChanged();
    }
  }

  @EventNotifyCenter.MessageHandler(message = 257) public final void onTaskWaiting(String aUrl) {
    if (this.fragment.adapter != null) {
      this.fragment.adapter.notifyDataSetChanged();
    }
  }

  @EventNotifyCenter.MessageHandler(message = 259) public final void onDownloadErrorRetry(final String aUrl, final long aRetryTime) {
  }

  @EventNotifyCenter.MessageHandler(message = 260) public final void onUnzipStart(String aUrl) {
    if (this.fragment.adapter != null) {
      this.fragment.adapter.notifyDataSetChanged();
    }
  }

  @EventNotifyCenter.MessageHandler(message = 261) public final void onUnzipProgress(String aUrl) {
    if (this.fragment.adapter != null) {
      this.fragment.adapter.notifyDataSetChanged();
    }
  }

  @EventNotifyCenter.MessageHandler(message = 262) public final void onUnzipComplete(String aUrl) {
    if (this.fragment.adapter != null) {
      this.fragment.adapter.notifyDataSetChanged();
    }
  }

  @EventNotifyCenter.MessageHandler(message = 263) public final void onDownloadComplete(String aUrl) {
    if (this.fragment.adapter != null) {
      this.fragment.adapter.notifyDataSetChanged();
    }
  }
}
