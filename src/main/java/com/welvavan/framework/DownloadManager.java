package com.welvavan.framework;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.DownloadErrorUtils;
import com.welvavan.framework.base.volley.DownloadProgress;
import com.welvavan.framework.base.volley.download.DownloadRecord;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads files over HTTP on its own threads and keeps one DownloadRecord per url, stored in the
 * shared database. A stopped download continues from the bytes already in its file. Results are
 * posted under DbRecordEvent: 256 done (url, path), 257 failed (url, path, error code), 258
 * progress (url, path, DownloadProgress), 259 stopped (url, path), 261 and 265 once the stored
 * records are read at start-up; deleting a record posts 264.
 */
public final class DownloadManager {
    private static DownloadManager instance;

    final Map<String, DownloadRecord> records = Collections.synchronizedMap(new HashMap<String, DownloadRecord>());
    private final Set<String> running = Collections.synchronizedSet(new HashSet<String>());
    private final ExecutorService executor = Executors.newFixedThreadPool(3);

    private DownloadManager() {
    }

    /**
     * Creates the manager. The app opens its database later in its start-up, so the stored
     * records are read once the main thread is free again.
     */
    public static synchronized void init() {
        if (instance == null) {
            instance = new DownloadManager();
            AppContext.getInstance().getHandler().post(new DownloadLoadRunnable(instance));
        }
    }

    public static DownloadManager getInstance() {
        return instance;
    }

    public DownloadRecord getRecord(String url) {
        return records.get(url);
    }

    /**
     * Starts (or continues) downloading url into dir/name; a record already complete whose file is
     * still there is reported done at once.
     */
    public void start(String url, String dir, String name) {
        DownloadRecord record = records.get(url);
        if (record == null) {
            record = new DownloadRecord();
            record.url = url;
            record.dir = dir;
            record.name = name;
            records.put(url, record);
        }
        synchronized (record) {
            if (running.contains(url)) {
                // still running: a pause not yet taken is called off
                record.pause = false;
                return;
            }
            running.add(url);
        }
        File file = new File(record.dir, record.name);
        if (record.state == DownloadRecord.State.COMPLETION.state && file.exists()) {
            running.remove(url);
            EventNotifyCenter.notifyEvent(DbRecordEvent.class, 256, url, file.getAbsolutePath());
            return;
        }
        record.state = DownloadRecord.State.DOWNLOADING.state;
        record.error = DownloadErrorUtils.NONE;
        record.pause = false;
        save(record);
        final DownloadRecord job = record;
        executor.execute(new DownloadJobRunnable(this, job));
    }

    /**
     * Stops the download of url after the block in hand; the record keeps its bytes.
     */
    public void pause(String url) {
        DownloadRecord record = records.get(url);
        if (record != null) {
            record.pause = true;
            save(record);
        }
    }

    /**
     * Records that the file of url has been renamed to name.
     */
    public void updateFilename(String url, String name) {
        DownloadRecord record = records.get(url);
        if (record != null) {
            record.name = name;
            save(record);
        }
    }

    /**
     * Stops the download of url and forgets its record; the file stays where it is.
     */
    public void removeRecord(String url) {
        DownloadRecord record = records.remove(url);
        if (record != null) {
            synchronized (record) {
                record.pause = true;
                running.remove(url);
            }
        }
        ((DbRecordStore) DbManager.getSharedDb()).asyncDelRecord(url);
    }

    void download(DownloadRecord record) {
        File file = new File(record.dir, record.name);
        String path = file.getAbsolutePath();
        HttpURLConnection conn = null;
        boolean writing = false;
        int error;
        try {
            long offset = file.exists() ? file.length() : 0;
            conn = (HttpURLConnection) new URL(record.url).openConnection();
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (offset > 0) {
                conn.setRequestProperty("Range", "bytes=" + offset + "-");
            }
            int code = conn.getResponseCode();
            if (code == 416 && offset > 0 && offset == record.total) {
                // the file was complete already
                record.progress = offset;
                end(record, path, DownloadErrorUtils.NONE);
                return;
            }
            if (code == 200) {
                // the server sends the whole file again
                offset = 0;
            } else if (code != 206) {
                end(record, path, code);
                return;
            }
            long length = conn.getContentLengthLong();
            record.total = length < 0 ? 0 : offset + length;
            record.progress = offset;
            long lastNotify = 0;
            writing = true;
            file.getParentFile().mkdirs();
            OutputStream out = new FileOutputStream(file, offset > 0);
            writing = false;
            boolean stopped = false;
            try {
                InputStream in = conn.getInputStream();
                byte[] buffer = new byte[8192];
                int n = 0;
                while (n != -1 && !stopped) {
                    while (!record.pause && (n = in.read(buffer)) != -1) {
                        writing = true;
                        out.write(buffer, 0, n);
                        writing = false;
                        record.progress += n;
                        long now = System.currentTimeMillis();
                        if (now - lastNotify >= 500) {
                            lastNotify = now;
                            EventNotifyCenter.notifyEvent(DbRecordEvent.class, 258, record.url, path,
                                    new DownloadProgress(record.progress, record.total));
                        }
                    }
                    if (n != -1) {
                        // stop unless start() called the pause off meanwhile
                        synchronized (record) {
                            if (record.pause) {
                                if (records.get(record.url) == record) {
                                    running.remove(record.url);
                                }
                                stopped = true;
                            }
                        }
                    }
                }
                in.close();
            } finally {
                out.close();
            }
            if (stopped) {
                if (records.get(record.url) == record) {
                    save(record);
                    EventNotifyCenter.notifyEvent(DbRecordEvent.class, 259, record.url, path);
                }
                return;
            }
            if (record.total == 0) {
                record.total = record.progress;
            }
            error = DownloadErrorUtils.NONE;
        } catch (IOException e) {
            Logger.error("DownloadManager", "download %s error %s", record.url, e.toString());
            error = writing ? DownloadErrorUtils.FILE : DownloadErrorUtils.NETWORK;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        end(record, path, error);
    }

    /**
     * Marks the record complete (error NONE) or failed, stores it and reports the outcome.
     */
    private void end(DownloadRecord record, String path, int error) {
        if (records.get(record.url) != record) {
            return;
        }
        running.remove(record.url);
        record.error = error;
        if (error == DownloadErrorUtils.NONE) {
            record.state = DownloadRecord.State.COMPLETION.state;
            save(record);
            EventNotifyCenter.notifyEvent(DbRecordEvent.class, 256, record.url, path);
        } else {
            record.state = DownloadRecord.State.ERROR.state;
            save(record);
            EventNotifyCenter.notifyEvent(DbRecordEvent.class, 257, record.url, path, Long.valueOf(error));
        }
    }

    private void save(final DownloadRecord record) {
        final DbRecordStore store = (DbRecordStore) DbManager.getSharedDb();
        store.execute(new SaveRecordTask(this, store, record));
    }

    /**
     * Reads the stored records. Nothing runs after a restart, so unfinished ones count as paused.
     */
    void load() {
        final DbRecordStore store = (DbRecordStore) DbManager.getSharedDb();
        store.execute(new LoadRecordsTask(this, store));
    }
}
