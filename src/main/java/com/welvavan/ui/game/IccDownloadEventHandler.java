/*
 * Passes download events from the notification center to the ICC fragment's adapter. Progress
 * messages call onProgressChanged, while success, cancel and error messages call
 * onTaskStateChanged. Each handler reads the fragment's adapter field when the event arrives and
 * does nothing if that field is null. The URL and path arguments do not pick a row, so every event
 * refreshes the whole adapter; the cancel handler only logs the URL.
 */
package com.welvavan.ui.game;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.DownloadProgress;

final class IccDownloadEventHandler extends CallbackHandler {
  final ResourceIccFragment fragment;

  IccDownloadEventHandler(final ResourceIccFragment aFragment) {
    this.fragment = aFragment;
  }

  @EventNotifyCenter.MessageHandler(message = 258) public final void onProgress(final String aUrl, final String aStorPath, final DownloadProgress aProgress) {
    // An event can arrive while the adapter field is null, and this check skips the update instead
    // of dereferencing null.
    if (this.fragment.adapter != null) {
      this.fragment.adapter.onProgressChanged();
    }
  }

  @EventNotifyCenter.MessageHandler(message = 256) public final void onDownloadSucc(final String aUrl, final String aStorePath) {
    if (this.fragment.adapter != null) {
      this.fragment.adapter.onTaskStateChanged();
    }
  }

  @EventNotifyCenter.MessageHandler(message = 259) public final void onDownloadCancel(final String aUrl, final String aStorePath) {
    Logger.debug(this, "recv download cancel url = " + aUrl);
    if (this.fragment.adapter != null) {
      this.fragment.adapter.onTaskStateChanged();
    }
  }

  @EventNotifyCenter.MessageHandler(message = 257) public final void onDownloadError(final String aUrl, final String aStorePath, final Object aObj) {
    if (this.fragment.adapter != null) {
      this.fragment.adapter.onTaskStateChanged();
    }
  }
}
