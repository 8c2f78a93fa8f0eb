package com.welvavan.controller.resource.bean;

import com.welvavan.framework.base.volley.DownloadProgress;
import com.welvavan.framework.base.volley.download.DownloadRecord;

/**
 * One resource task: the file to fetch from url into dir/fileName, its type (which picks the
 * post-download handler) and where it stands (state holds a State ordinal).
 */
public class ResTaskInfo {

    public enum State {
        INIT, WAITING, PREPARE, DOWNLOAD_START, DOWNLOAD_PROGRESS, DOWNLOAD_PAUSE, DOWNLOAD_COMPLETE,
        DOWNLOAD_ERROR, FILE_DELETE, UNZIP_NOT_START, UNZIP_START, UNZIP_PROGRESSING, UNZIP_COMPLETE,
        UNZIP_PERROR, SUCC
    }

    public String url;
    public String localUrl;
    public String dir;
    /** The name of the file in dir. */
    public String fileName;
    /** The file name the resource has on the server. */
    public String originalName;
    /** The file a package was unpacked to. */
    public String filePath;
    public int type;
    public String title;
    /** Title of the task's notification; the title is used when null. */
    public String notifyTitle;
    public String category;
    public String categoryLabel;
    public int state = State.INIT.ordinal();
    public DownloadRecord record;
    public DownloadProgress unzipProgress;
    /** Icon and activity of the task's notification, given by ResTaskInfoFactory. */
    public int notifyIcon;
    public String notifyActivity;

    @Override
    public String toString() {
        return "ResTaskInfo(url=" + url + ", type=" + type + ", file=" + dir + "/" + fileName + ", state="
                + State.values()[state] + ")";
    }
}
