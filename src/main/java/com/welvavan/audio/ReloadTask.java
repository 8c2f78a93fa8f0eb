/*
 * Loads the system ringtone list on a background thread and stores it in the cache's shared list.
 * It then posts event 580 to GameListEvent listeners so that they can read the list.
 */
package com.welvavan.audio;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.GameListEvent;

final class ReloadTask
    implements Runnable
{
    final AudioLocalCache cache;

    ReloadTask(AudioLocalCache audiocache)
    {
        cache = audiocache;
    }

    public final void run()
    {
        Logger.info("AudioLocalMemCache", "reload all the system audio...");
        cache.audioList = RingtoneHelper.getInstance().getSystemRingtones();
        EventNotifyCenter.notifyEvent(GameListEvent.class, 580);
    }
}
