/*
 * Handler for message 265 that logs the database-open event and then calls
 * DownloadDbHelper.access$3400 on the helper passed in at construction.
 */
package com.welvavan.db;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;

final class ResInfoDbOpenHandler extends CallbackHandler
{
    final DownloadDbHelper cache;

    ResInfoDbOpenHandler(DownloadDbHelper dbHelper)
    {
        this.cache = dbHelper;
    }

    @EventNotifyCenter.MessageHandler(message = 265)
    public final void onDbOpen()
    {
        Logger.info("ResInfoMemCache", "db open recv");
        DownloadDbHelper.access$3400(this.cache);
    }
}
