/*
 * Keeps the :push process running: start sends a start command, and START_STICKY asks the system
 * to restart the service after it is killed.
 */
package com.welvavan.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * 推送服务：常驻在独立的 :push 进程里。该进程的 HTApplication 注册推送 SDK（小米推送、百度
 * Frontia），服务被系统回收后会重新拉起，推送因此一直在线。
 */
public class PushService extends Service
{
    /**
     * 启动推送进程；已在运行时只是再送一次启动命令
     */
    public static void start(Context context)
    {
        context.startService(new Intent(context, PushService.class));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // The service is only started, never bound.
        return null;
    }
}
