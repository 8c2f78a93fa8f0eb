package com.welvavan.utils;

import android.app.Activity;
import android.content.Intent;

import com.welvavan.AppConstants;
import com.welvavan.framework.base.utils.PackageUtils;
import com.welvavan.module.GameInfo;
import com.welvavan.module.area.ring.RingInfo;
import com.welvavan.module.record.RecordStore;

/**
 * What the user does with a resource outside its download: share it, open the installed game,
 * and whether a resource that asks to be shared before its download has been.
 */
public final class GameActions {

    private GameActions() {
    }

    /**
     * Shares a game's title, description and link. With record set the share is kept in
     * RecordStore, which lets a resource that asks for a share be downloaded.
     */
    public static void share(Activity activity, long appId, String desc, String logo, String title, String url,
            boolean record, boolean chooser) {
        send(activity, title, title + "\n" + desc + "\n" + url, chooser);
        if (record) {
            RecordStore.getInstance().put(appId, url);
        }
    }

    /** Shares a ring's name and download link. With record set the share is kept in RecordStore. */
    public static void share(Activity activity, RingInfo ring, boolean record, boolean chooser) {
        send(activity, ring.name, ring.name + "\n" + ring.downUrl, chooser);
        if (record) {
            RecordStore.getInstance().put(ring.id, ring.downUrl);
        }
    }

    /** Whether the resource with this id was shared. */
    public static boolean isShared(String appId) {
        return RecordStore.getInstance().get(Long.parseLong(appId)) != null;
    }

    /**
     * Starts the installed game of info. With count set the open is counted in the statistics;
     * with finish set the calling screen closes.
     */
    public static void openGame(Activity activity, GameInfo info, boolean count, boolean finish) {
        if (count) {
            AppConstants.getInstance().onGameOpen(String.valueOf(info.appid));
        }
        PackageUtils.launchApp(activity, info.packname);
        if (finish) {
            activity.finish();
        }
    }

    private static void send(Activity activity, String subject, String text, boolean chooser) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(chooser ? Intent.createChooser(intent, "分享到") : intent);
    }
}
