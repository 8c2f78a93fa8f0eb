/*
 * Keeps the ICC list in step with task state changes posted through the notification center. Each
 * handler is bound to one message id from 256 to 263. All of them except 259 call
 * notifyDataSetChanged on the fragment's adapter so rows redraw with the current state, and they
 * skip the call while the adapter is null. The 259 handler receives a URL and a retry time and
 * leaves the list unchanged. The URL never selects a row, so any change redraws the whole list.
 */
package com.welvavan.ui.game;

import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;

final class IccTaskStateHandler extends CallbackHandler {
  final ResourceIccFragment fragment;

  IccTaskStateHandler(final ResourceIccFragment aFragment) {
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
