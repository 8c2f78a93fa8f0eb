/*
 * Runs a package task around its download. prepare skips the download when DownloadManager already
 * holds a completed record whose file exists. handleComplete derives the zip and its target folder
 * from that record and starts an UnzipThread. unzip runs on that thread and walks the archive
 * twice: first to total the entry sizes, then to write the files, updating the task info's state,
 * unzipProgress and filePath as it goes. Only a successful unzip calls finish() on the bound task,
 * reached through the weak reference that bind set.
 */
package com.welvavan.controller.resource.task.post;

import com.welvavan.controller.ControllerBase;
import com.welvavan.controller.resource.bean.ResTaskInfo;
import com.welvavan.controller.resource.postdownload.AbstractTaskHandler;
import com.welvavan.framework.DownloadManager;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.DownloadProgress;
import com.welvavan.framework.base.volley.download.DownloadRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks a downloaded package (a zip) into a folder of its name beside it, on its own thread, and
 * reports 260 unzip start, 261 progress and 262 end under ControllerBase. filePath then names the
 * package's apk, or the folder when it holds none.
 */
public final class PostDownloadTask extends AbstractTaskHandler<ResTaskInfo> {

    public PostDownloadTask(ResTaskInfo info) {
        super(info);
    }

    /**
     * A package downloaded before is only unpacked.
     */
    @Override
    public final boolean prepare() {
        // Sets PREPARE and sends 256 before the record check, whichever way the check goes.
        super.prepare();
        DownloadRecord record = DownloadManager.getInstance().getRecord(getInfo().url);
        if (record != null && record.state == DownloadRecord.State.COMPLETION.state
                && new File(record.dir, record.name).exists()) {
            // The unpack goes on its own thread; returning true tells the caller not to download.
            handleComplete(null);
            return true;
        }
        return false;
    }

    @Override
    public final void handleComplete(Object param) {
        ResTaskInfo info = getInfo();
        DownloadRecord record = DownloadManager.getInstance().getRecord(info.url);
        // Keeps the base handler's DOWNLOAD_COMPLETE and 263, but instead of SUCC and finish() it
        // leaves UNZIP_NOT_START until the thread runs.
        info.state = ResTaskInfo.State.DOWNLOAD_COMPLETE.ordinal();
        EventNotifyCenter.notifyEvent(ControllerBase.class, 263, info.url);
        info.state = ResTaskInfo.State.UNZIP_NOT_START.ordinal();
        final File zip = new File(record.dir, record.name);
        int dot = record.name.lastIndexOf('.');
        // The folder is the file name up to its last dot: "game.zip" gives "game", "pkg" gives
        // "pkg_files", and ".zip" (dot at 0) gives ".zip_files".
        final File target = new File(record.dir, dot > 0 ? record.name.substring(0, dot) : record.name + "_files");
        new UnzipThread(this, zip, target).start();
    }

    void unzip(File zip, File target) {
        ResTaskInfo info = getInfo();
        info.state = ResTaskInfo.State.UNZIP_START.ordinal();
        EventNotifyCenter.notifyEvent(ControllerBase.class, 260, info.url);
        String apk = null;
        try {
            ZipFile zipFile = new ZipFile(zip);
            try {
                long total = 0;
                for (Enumeration<? extends ZipEntry> e = zipFile.entries(); e.hasMoreElements(); ) {
                    // Unknown sizes (-1) count as 0, so sizes 100, -1 and 50 give a total of 150.
                    total += Math.max(0, e.nextElement().getSize());
                }
                info.unzipProgress = new DownloadProgress(0, total);
                info.state = ResTaskInfo.State.UNZIP_PROGRESSING.ordinal();
                long lastNotify = 0;
                byte[] buffer = new byte[8192];
                for (Enumeration<? extends ZipEntry> e = zipFile.entries(); e.hasMoreElements(); ) {
                    ZipEntry entry = e.nextElement();
                    File file = new File(target, entry.getName());
                    String base = target.getCanonicalPath();
                    String path = file.getCanonicalPath();
                    // Canonical paths resolve ".." and links, so an entry such as "../x" lands
                    // outside target and aborts the whole unpack through the IOException path.
                    if (!path.equals(base) && !path.startsWith(base + File.separator)) {
                        throw new IOException("entry outside target: " + entry.getName());
                    }
                    if (entry.isDirectory()) {
                        file.mkdirs();
                        continue;
                    }
                    file.getParentFile().mkdirs();
                    // Only the first .apk entry in archive order is kept.
                    if (apk == null && entry.getName().endsWith(".apk")) {
                        apk = file.getAbsolutePath();
                    }
                    InputStream in = zipFile.getInputStream(entry);
                    OutputStream out = new FileOutputStream(file);
                    try {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            info.unzipProgress.progress += n;
                            long now = System.currentTimeMillis();
                            // Sends at most one 261 per 500 ms; lastNotify starts at 0, so the
                            // first chunk always notifies.
                            if (now - lastNotify >= 500) {
                                lastNotify = now;
                                EventNotifyCenter.notifyEvent(ControllerBase.class, 261, info.url);
                            }
                        }
                    } finally {
                        in.close();
                        out.close();
                    }
                }
            } finally {
                zipFile.close();
            }
        } catch (IOException e) {
            Logger.error(this, "unzip %s error %s", zip, e.toString());
            // Failure also sends 262, so listeners tell it from success by the state; the method
            // returns before finish(), leaving the task unfinished.
            info.state = ResTaskInfo.State.UNZIP_PERROR.ordinal();
            EventNotifyCenter.notifyEvent(ControllerBase.class, 262, info.url);
            return;
        }
        info.filePath = apk != null ? apk : target.getAbsolutePath();
        info.state = ResTaskInfo.State.UNZIP_COMPLETE.ordinal();
        EventNotifyCenter.notifyEvent(ControllerBase.class, 262, info.url);
        info.state = ResTaskInfo.State.SUCC.ordinal();
        if (taskRef != null && taskRef.get() != null) {
            taskRef.get().finish();
        }
    }
}
