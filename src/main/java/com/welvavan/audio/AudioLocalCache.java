/*
 * Holds a lazily created singleton whose construction starts a background thread that fills the
 * shared ring list with system ringtones through ReloadTask.
 */
package com.welvavan.audio;

import com.welvavan.module.area.ring.RingInfo;

import java.util.ArrayList;
import java.util.List;

public final class AudioLocalCache {

    private static AudioLocalCache instance = null;
    static List<RingInfo> audioList = new ArrayList<>();

    public static synchronized AudioLocalCache getInstance()
    {
        if (instance == null)
        {
            instance = new AudioLocalCache();
        }
        return instance;
    }

    private AudioLocalCache()
    {
        final Runnable runnable = new ReloadTask(this);
        Thread thread =  new Thread(runnable);
        thread.start();
    }

    /**
     * Returns the empty starting list until the reload thread has replaced it.
     */
    public static List<RingInfo> getAudioList()
    {
        return audioList;
    }
}
