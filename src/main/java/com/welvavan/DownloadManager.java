package com.welvavan;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.welvavan.controller.ControllerBase;
import com.welvavan.controller.resource.ResTaskManager;
import com.welvavan.controller.resource.bean.ResTaskInfo;
import com.welvavan.db.DbEventKey;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.download.DownloadRecord;
import com.welvavan.module.GameInfo;
import com.welvavan.utils.UtilsEnumBiz;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The games whose downloads were started, by download url, so that the end of a download reaches
 * its game: a finished game package, or the apk unpacked from it, goes to the installer (posted as
 * ControllerBase 265), a failed download is told to the user. An entry goes when its game's
 * download row is deleted.
 */
public final class DownloadManager
{
    private static DownloadManager instance;

    final Map<String, GameInfo> mGameInfos = new HashMap<String, GameInfo>();
    private final Context context;

    private DownloadManager(Context context)
    {
        this.context = context.getApplicationContext();
        EventNotifyCenter.add(ControllerBase.class, new DownloadEventHandler(this));
        EventNotifyCenter.add(DbEventKey.class, new DownloadInfoHandler(this));
    }

    public static synchronized DownloadManager getInstance(Context context)
    {
        if (instance == null)
        {
            instance = new DownloadManager(context);
        }
        return instance;
    }

    public void addUrl(String url, GameInfo info)
    {
        mGameInfos.put(url, info);
    }

    public void removeTask(String url)
    {
        mGameInfos.remove(url);
    }

    void handleDownloadComplete(String url)
    {
        DownloadRecord record = com.welvavan.framework.DownloadManager.getInstance().getRecord(url);
        if (record != null)
        {
            install(url, new File(record.dir, record.name));
        }
    }

    /**
     * A downloaded package has been unpacked: the apk found in it is installed.
     */
    void handleUnzipComplete(String url)
    {
        GameInfo info = mGameInfos.get(url);
        ResTaskInfo task = info == null ? null : ResTaskManager.getInstance().getTaskInfo(url, info.downFileType);
        if (task != null && task.filePath != null)
        {
            install(url, new File(task.filePath));
        }
    }

    /**
     * Only an installable package goes to the installer; a package still to be unpacked, or one
     * without an apk, does not.
     */
    private void install(String url, File file)
    {
        GameInfo info = mGameInfos.get(url);
        if (info == null || !UtilsEnumBiz.isGameApk(info.businessType) || !file.getName().endsWith(".apk"))
        {
            return;
        }
        Logger.info("DownloadManager", "install %s", info.getAppTitle());
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        EventNotifyCenter.notifyEvent(ControllerBase.class, 265, url);
    }

    void handleDownloadError(String url, long errorCode)
    {
        GameInfo info = mGameInfos.get(url);
        Logger.error("DownloadManager", "download %s error %d", url, errorCode);
        if (info != null)
        {
            Toast.makeText(context, info.getAppTitle() + "下载失败", Toast.LENGTH_SHORT).show();
        }
    }
}
