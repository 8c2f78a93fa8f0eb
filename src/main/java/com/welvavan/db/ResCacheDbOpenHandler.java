/*
 * Event handler bound to a single DownloadDbHelper2. It logs receipt of the database-open
 * notification and then hands control to that helper.
 */
package com.welvavan.db;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;

/**
 * Runs for message 265 and passes it to the DownloadDbHelper2 through access$3400.
 */
final class ResCacheDbOpenHandler extends CallbackHandler
{
  /**
   * Set once in the constructor, so every notification acts on the same helper.
   */
  final DownloadDbHelper2 cache;

  ResCacheDbOpenHandler(DownloadDbHelper2 dbHelper)
  {
    this.cache = dbHelper;
  }

  @EventNotifyCenter.MessageHandler(message=265)
  public final void onDbOpen()
  {
    Logger.info("ResInfoMemCache", "db open recv");
    DownloadDbHelper2.access$3400(this.cache);
  }
}
