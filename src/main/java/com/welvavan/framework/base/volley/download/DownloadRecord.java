package com.welvavan.framework.base.volley.download;

import com.j256.ormlite.field.DatabaseField;

/**
 * One download as stored in the table download_record: where its file goes, how far it got and how
 * it ended. The url is the key.
 */
public class DownloadRecord {

    /**
     * Where a download stands; state is the value stored in the record.
     */
    public enum State {
        INIT(0), DOWNLOADING(1), COMPLETION(2), ERROR(3);

        public final int state;

        State(int state) {
            this.state = state;
        }
    }

    @DatabaseField(id = true)
    public String url;
    @DatabaseField
    public String dir;
    @DatabaseField
    public String name;
    @DatabaseField
    public long total;
    @DatabaseField
    public long progress;
    @DatabaseField
    public int state = State.INIT.state;
    /** -1 while no error happened, else a DownloadErrorUtils code or the HTTP status. */
    @DatabaseField
    public int error = -1;
    /** Set while the download is stopped by the user (or not running since the app started). */
    @DatabaseField
    public volatile boolean pause;

    public DownloadRecord() {
    }
}
