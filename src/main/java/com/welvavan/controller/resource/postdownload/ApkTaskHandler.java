package com.welvavan.controller.resource.postdownload;

import com.welvavan.controller.ControllerBase;
import com.welvavan.controller.StoragePathManager;
import com.welvavan.controller.resource.bean.ResTaskInfo;
import com.welvavan.controller.resource.file.FileRenamer;
import com.welvavan.framework.DownloadManager;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.DownloadErrorUtils;
import com.welvavan.framework.base.volley.download.DownloadRecord;

import java.io.File;

/**
 * Makes a finished download end in .apk and marks its task successful
 */
public final class ApkTaskHandler extends AbstractTaskHandler<ResTaskInfo> {

    private FileRenamer renamer;

    public ApkTaskHandler(ResTaskInfo info) {
        super(info);
        StoragePathManager.getInstance();
        info.dir = StoragePathManager.getDownloadDir();
    }

    @Override
    public final void handleComplete(Object param) {
        DownloadRecord record = DownloadManager.getInstance().getRecord(getInfo().url);
        // Without a download record the task state is left unchanged
        if (record == null) {
            Logger.error(this, "apk handler not record, info %s", getInfo());
            return;
        }
        // Listeners notified here see DOWNLOAD_COMPLETE before the rename; SUCC is only set after
        // it
        getInfo().state = ResTaskInfo.State.DOWNLOAD_COMPLETE.ordinal();
        EventNotifyCenter.notifyEvent(ControllerBase.class, 263, getInfo().url);
        String oldPath = new File(record.dir, record.name).getAbsolutePath();
        String newPath;
        // Keeps a repeat call from appending twice: /d/game becomes /d/game.apk once and then
        // stays. The match is case-sensitive
        if (oldPath.endsWith(".apk")) {
            Logger.info(this, "apk file exist, don't update name twice");
        } else {
            // Give the downloaded file its extension and store the new name
            newPath = oldPath + ".apk";
            this.renamer = new FileRenamer(oldPath, newPath);
            this.renamer.rename();
            File newFile = new File(newPath);
            getInfo().fileName = newFile.getName();
            this.taskController.updateFilename(getInfo().url, getInfo().fileName);
        }
        getInfo().state = ResTaskInfo.State.SUCC.ordinal();
        // finish runs only once a task is attached and still referenced
        if (this.taskRef == null) {
            Logger.info(this, "task has not begun to process");
        } else if (this.taskRef.get() != null) {
            this.taskRef.get().finish();
        }
    }

    @Override
    public final boolean prepare() {
        // Returns true only when the record is already complete
        super.prepare();
        DownloadRecord record = DownloadManager.getInstance().getRecord(getInfo().url);
        if (record == null) {
            Logger.info(this, "apk handler prepare record null, info %s", getInfo());
            return false;
        }
        String path = new File(record.dir, record.name).getAbsolutePath();
        File file = new File(path);
        // Checked before the state, so a completed record whose file is gone is downloaded again
        // instead of renamed
        if (!file.exists()) {
            Logger.error(this, "download prepare but file delete before");
            this.taskController.restartTask(getInfo().url);
            return false;
        } else if (record.state == DownloadRecord.State.COMPLETION.state) {
            Logger.info(this, "download complete", getInfo());
            handleComplete(null);
            return true;
        } else if (record.error == -1 || !DownloadErrorUtils.needsRestart(record.error)) {
            return false;
        } else {
            // An earlier error that can only be recovered by downloading again
            Logger.error(this, "download prepare, download error before, need to restart");
            this.taskController.restartTask(getInfo().url);
            return false;
        }
    }
}
