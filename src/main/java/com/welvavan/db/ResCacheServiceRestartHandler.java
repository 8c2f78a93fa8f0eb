/*
 * Event handler bound to a single DownloadDbHelper2. It logs receipt of the service-restart
 * notification and then calls into that helper.
 */
package com.welvavan.db;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;

/**
 * Forwards message 266 to the DownloadDbHelper2 it was built with, through access$3300.
 */
final class ResCacheServiceRestartHandler extends CallbackHandler
{
  final DownloadDbHelper2 cache;

  ResCacheServiceRestartHandler(DownloadDbHelper2 dbHelper)
  {
    this.cache = dbHelper;
  }

  @EventNotifyCenter.MessageHandler(message=266)
  public final void onServiceRestart()
  {
    // The log runs before the helper call, so the entry appears even if that call throws.
    Logger.info("ResInfoMemCache", "service restart recv..........");
    DownloadDbHelper2.access$3300(this.cache);
  }
}
