package com.welvavan.db;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;

/**
 * Runs for message 265 and passes it to the ResCache through access$3400.
 */
final class ResCacheDbOpenHandler extends CallbackHandler
{
  final ResCache cache;

  ResCacheDbOpenHandler(ResCache dbHelper)
  {
    this.cache = dbHelper;
  }

  @EventNotifyCenter.MessageHandler(message=265)
  public final void onDbOpen()
  {
    Logger.info("ResInfoMemCache", "db open recv");
    ResCache.access$3400(this.cache);
  }
}
