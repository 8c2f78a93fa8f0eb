/*
 * Shows the new-message notification, with sound and vibration taken from the stored settings, and
 * removes it again. getInstance builds one instance on the app context. Its two flags live in the
 * "notify_service" preferences. showMsgNotification reads them on each call, so a changed setting
 * applies from the next notification on.
 */
package com.welvavan.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import com.welvavan.HTApplication;
import com.welvavan.data.message.MsgCounts;
import com.welvavan.ui.profile.MessageHistoryActivity;

/**
 * 新消息的通知栏提醒：按设置响铃、振动，点开进入消息记录；看过消息后清除。
 */
public final class NotifyService
{
    /**
     * All message notifications share this id, so each new one replaces the one shown and
     * clearNotification removes it. It is also the PendingIntent's request code.
     */
    private static final int MSG_NOTIFY_ID = 1;

    private static NotifyService instance;

    private final Context context;
    private final SharedPreferences prefs;

    private NotifyService(Context context)
    {
        this.context = context;
        prefs = context.getSharedPreferences("notify_service", Context.MODE_PRIVATE);
    }

    public static synchronized NotifyService getInstance()
    {
        if (instance == null)
        {
            instance = new NotifyService(HTApplication.getAppContext());
        }
        return instance;
    }

    /** 新消息提醒是否响铃，默认响铃 */
    public boolean isSoundOn()
    {
        return prefs.getBoolean("sound", true);
    }

    public void setSoundOn(boolean on)
    {
        // apply writes to disk in the background, but the value in memory changes at once, so
        // isSoundOn sees it right away.
        prefs.edit().putBoolean("sound", on).apply();
    }

    /** 新消息提醒是否振动，默认振动 */
    public boolean isVibrationOn()
    {
        return prefs.getBoolean("vibration", true);
    }

    public void setVibrationOn(boolean on)
    {
        prefs.edit().putBoolean("vibration", on).apply();
    }

    /**
     * 显示（或替换）新消息通知；点击打开消息记录，带上未读数
     */
    public void showMsgNotification(String title, String text, MsgCounts counts)
    {
        boolean sound = isSoundOn();
        boolean vibration = isVibrationOn();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // A channel keeps its sound and vibration once made, so each combination has its own.
            String channelId = "message" + (sound ? "_sound" : "") + (vibration ? "_vibration" : "");
            NotificationChannel channel = new NotificationChannel(channelId, "消息提醒", NotificationManager.IMPORTANCE_DEFAULT);
            if (!sound)
            {
                // Without this the channel would play the default notification sound.
                channel.setSound(null, null);
            }
            channel.enableVibration(vibration);
            // Creating a channel whose id already exists keeps its sound and vibration, so
            // repeated calls do no harm.
            manager.createNotificationChannel(channel);
            builder = new Notification.Builder(context, channelId);
        }
        else
        {
            builder = new Notification.Builder(context);
            // Before channels, sound and vibration are flags on each notification; with both off
            // no defaults are set.
            builder.setDefaults((sound ? Notification.DEFAULT_SOUND : 0) | (vibration ? Notification.DEFAULT_VIBRATE : 0));
        }
        Intent intent = new Intent(context, MessageHistoryActivity.class);
        intent.putExtra("msgCounts", counts);
        // The activity is started from a non-activity context, which needs a new task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        builder.setSmallIcon(HTApplication.appIcon)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, MSG_NOTIFY_ID, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        manager.notify(MSG_NOTIFY_ID, builder.build());
    }

    /**
     * 收起新消息通知
     */
    public void clearNotification()
    {
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(MSG_NOTIFY_ID);
    }
}
