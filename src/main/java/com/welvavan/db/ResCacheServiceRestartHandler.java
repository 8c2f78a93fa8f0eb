package com.welvavan.db;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;

/**
 * Forwards message 266 to the ResCache it was built with, through access$3300.
 */
final class ResCacheServiceRestartHandler extends CallbackHandler
{
  final ResCache cache;

  ResCacheServiceRestartHandler(ResCache dbHelper)
  {
    this.cache = dbHelper;
  }

  @EventNotifyCenter.MessageHandler(message=266)
  public final void onServiceRestart()
  {
    Logger.info("ResInfoMemCache", "service restart recv..........");
    ResCache.access$3300(this.cache);
  }
}
