/*
 * Runs real downloads through ResTaskManager against an in-process HttpServer that the JVM reaches
 * through the http.proxyHost and http.proxyPort settings, so task URLs under a fixed host name all
 * land on it. The server sends 256 KiB of seeded random bytes in 16 KiB chunks with 40 ms pauses,
 * honours a Range start, answers 404 for paths ending in /missing and sends a zip for paths ending
 * in .hpk. Two recorders turn EventNotifyCenter messages into strings in events. Each test polls
 * that list with waitFor, which also idles the main looper, before checking the task state, the
 * saved file and the DownloadRecord.
 */
package com.welvavan.controller.resource;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.welvavan.controller.ControllerBase;
import com.welvavan.controller.StoragePathManager;
import com.welvavan.controller.resource.bean.ResTaskInfo;
import com.welvavan.controller.resource.bean.ResTaskInfoFactory;
import com.welvavan.controller.resource.task.post.PostDownloadTask;
import com.welvavan.framework.AppContext;
import com.welvavan.framework.DbManager;
import com.welvavan.framework.DbRecordEvent;
import com.welvavan.framework.DownloadManager;
import com.welvavan.framework.base.notification.EventNotifyCenter.MessageHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.DownloadErrorUtils;
import com.welvavan.framework.base.volley.DownloadProgress;
import com.welvavan.framework.base.volley.download.DownloadRecord;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Tasks download from a server reached by the JVM proxy setting (as the app reaches its stand-in
 * server), report their states as events, stop and continue, and end in their type's handling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResTaskManagerTest {
    private static final String HOST = "http://download.app.example/files/";
    /**
     * At 16 KiB and 40 ms per chunk a full download takes about 16 × 40 = 640 ms, long enough to
     * pause partway through.
     */
    private final byte[] bytes = new byte[256 * 1024];
    /**
     * The recorders fill this list; waitFor reads it and prints it on timeout.
     */
    private final List<String> events = new ArrayList<String>();
    /**
     * Holds the Range header of each request, as "null" when absent; synchronized because the
     * server's pool threads append to it.
     */
    private final List<String> ranges = Collections.synchronizedList(new ArrayList<String>());
    private byte[] zip;
    private HttpServer server;

    /**
     * Added under ControllerBase.class in setUp; each handler records a task event as a string
     * named after its message.
     */
    public final class Recorder {
        @MessageHandler(message = 258)
        public void onTask258(String url) {
            events.add("finish " + url);
        }

        @MessageHandler(message = 259)
        public void onTask259(String url, long error) {
            events.add("error " + url + " " + error);
        }

        @MessageHandler(message = 262)
        public void onUnzipEnd(String url) {
            events.add("unzipped " + url);
        }
    }

    /**
     * Added under DbRecordEvent.class, where messages 258 and 259 reach these handlers with other
     * arguments than in Recorder.
     */
    public final class RecordRecorder {
        @MessageHandler(message = 258)
        public void onProgress(String url, String path, DownloadProgress progress) {
            events.add("progress " + url);
        }

        @MessageHandler(message = 259)
        public void onStopped(String url, String path) {
            events.add("stopped " + url);
        }

        @MessageHandler(message = 264)
        public void onDeleted(boolean succ, String url) {
            events.add("deleted " + url + " " + succ);
        }
    }

    @Before
    public void setUp() throws Exception {
        // The fixed seed gives the same payload on every run.
        new Random(7).nextBytes(bytes);
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        ZipOutputStream zipOut = new ZipOutputStream(zipped);
        // A single entry under data/, which the .hpk test expects unpacked to pack/data/game.apk.
        zipOut.putNextEntry(new ZipEntry("data/game.apk"));
        zipOut.write(bytes);
        zipOut.close();
        zip = zipped.toByteArray();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A cached pool lets a range request be served while an earlier response is still
        // streaming.
        server.setExecutor(Executors.newCachedThreadPool());
        server.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().endsWith("/missing")) {
                // A length of -1 sends the 404 with no body.
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            if (exchange.getRequestURI().getPath().endsWith(".hpk")) {
                exchange.sendResponseHeaders(200, zip.length);
                exchange.getResponseBody().write(zip);
                exchange.close();
                return;
            }
            String range = exchange.getRequestHeaders().getFirst("Range");
            // Takes the start number from a header such as bytes=65536-, which resumes at 65536
            // and sends 262144 − 65536 = 196608 bytes with status 206.
            int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
            ranges.add(String.valueOf(range));
            if (range != null) {
                exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
            }
            exchange.sendResponseHeaders(range == null ? 200 : 206, bytes.length - from);
            OutputStream out = exchange.getResponseBody();
            try {
                // Each chunk is flushed and followed by a sleep, so the client sees progress and a
                // pause can land mid-transfer.
                for (int i = from; i < bytes.length; i += 16384) {
                    out.write(bytes, i, Math.min(16384, bytes.length - i));
                    out.flush();
                    Thread.sleep(40);
                }
                out.close();
            } catch (Exception e) {
                exchange.close();
            }
        });
        server.start();
        // Plain HTTP requests then go to the local server as a proxy, which receives the full URL
        // and routes on its path.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        Application app = RuntimeEnvironment.getApplication();
        // Sets up the context, database, storage paths and download manager in that order, then
        // drains the main looper so work posted during start-up runs before any task.
        AppContext.getInstance().init(app);
        DbManager.init("download_test.db", app, connectionSource -> { });
        StoragePathManager.init();
        DownloadManager.init();
        shadowOf(Looper.getMainLooper()).idle();
        EventNotifyCenter.add(ControllerBase.class, new Recorder());
        EventNotifyCenter.add(DbRecordEvent.class, new RecordRecorder());
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    private ResTaskInfo task(String name, int type) {
        ResTaskInfo info = ResTaskInfoFactory.create();
        info.url = HOST + name;
        info.fileName = name;
        info.type = type;
        return info;
    }

    /**
     * Polls every 20 ms for up to 20 s, idling the main looper each time so that events posted
     * there are delivered; on timeout the assertion message lists the events so far.
     */
    private void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out, events " + events, System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * info.dir is filled in by the task code; the test only joins it with the file name.
     */
    private File fileOf(ResTaskInfo info) {
        return new File(info.dir, info.fileName);
    }

    @Test
    public void downloadsWithProgressAndIsDeletedWithItsRecord() throws Exception {
        ResTaskInfo info = task("game.apk", 0);
        ResTaskManager.getInstance().addTask(info);
        waitFor(() -> events.contains("finish " + info.url));
        assertTrue(events.contains("progress " + info.url));
        // state holds an enum ordinal, so it is compared with ordinal().
        assertEquals(ResTaskInfo.State.SUCC.ordinal(), info.state);
        assertArrayEquals(bytes, Files.readAllBytes(fileOf(info).toPath()));
        DownloadRecord record = DownloadManager.getInstance().getRecord(info.url);
        assertEquals(DownloadRecord.State.COMPLETION.state, record.state);
        assertEquals(bytes.length, record.total);

        // The task, its file and its record are removed in turn, and the test waits for the
        // record's deletion event with success true.
        ResTaskManager.getInstance().deleteTask(info);
        fileOf(info).delete();
        DownloadManager.getInstance().removeRecord(info.url);
        waitFor(() -> events.contains("deleted " + info.url + " true"));
        assertNull(ResTaskManager.getInstance().getTaskInfo(info.url, 0));
    }

    @Test
    public void pausedDownloadContinuesWhereItStopped() throws Exception {
        ResTaskInfo info = task("movie.mp4", 1);
        ResTaskManager.getInstance().addTask(info);
        // Pauses only after the first progress event, so some bytes are already on disk.
        waitFor(() -> events.contains("progress " + info.url));
        ResTaskManager.getInstance().pauseTask(info);
        waitFor(() -> events.contains("stopped " + info.url));
        assertEquals(ResTaskInfo.State.DOWNLOAD_PAUSE.ordinal(), info.state);
        long done = fileOf(info).length();
        // A partial file has more than 0 and fewer than all 262144 bytes.
        assertTrue(done > 0 && done < bytes.length);

        ResTaskManager.getInstance().startTask(info);
        waitFor(() -> events.contains("finish " + info.url));
        // The resumed request must start exactly at the saved length, and the joined file must
        // equal the full payload.
        assertEquals("bytes=" + done + "-", ranges.get(ranges.size() - 1));
        assertArrayEquals(bytes, Files.readAllBytes(fileOf(info).toPath()));
    }

    @Test
    public void ndsFileIsRenamedByItsHandler() throws Exception {
        // The name has no extension, and with type 6 the test expects .nds appended to both the
        // task's and the record's name.
        ResTaskInfo info = task("mario", 6);
        ResTaskManager.getInstance().addTask(info);
        waitFor(() -> events.contains("finish " + info.url));
        assertEquals("mario.nds", info.fileName);
        assertEquals("mario.nds", DownloadManager.getInstance().getRecord(info.url).name);
        assertArrayEquals(bytes, Files.readAllBytes(fileOf(info).toPath()));
        assertEquals(ResTaskInfo.State.SUCC.ordinal(), info.state);
    }

    @Test
    public void failedUrlReportsTheErrorState() throws Exception {
        ResTaskInfo info = task("missing", 0);
        ResTaskManager.getInstance().addTask(info);
        // The error event carries the HTTP status 404 as its long argument.
        waitFor(() -> events.contains("error " + info.url + " 404"));
        assertEquals(ResTaskInfo.State.DOWNLOAD_ERROR.ordinal(), info.state);
        DownloadRecord record = DownloadManager.getInstance().getRecord(info.url);
        // The record's stored error must be one that needsRestart reports as true.
        assertTrue(DownloadErrorUtils.needsRestart(record.error));
    }

    @Test
    public void packageIsUnpackedAfterItsDownload() throws Exception {
        // The handler for type 16 is registered before the task is added, so the unpacking step
        // runs when the download ends.
        ResTaskManager.getInstance().registerHandler(16, PostDownloadTask.class);
        ResTaskInfo info = task("pack.hpk", 16);
        ResTaskManager.getInstance().addTask(info);
        waitFor(() -> events.contains("finish " + info.url));
        assertTrue(events.contains("unzipped " + info.url));
        assertEquals(ResTaskInfo.State.SUCC.ordinal(), info.state);
        // filePath must point at the unpacked entry inside a directory named after the archive
        // without its extension.
        assertEquals(new File(info.dir, "pack/data/game.apk").getAbsolutePath(), info.filePath);
        assertArrayEquals(bytes, Files.readAllBytes(new File(info.filePath).toPath()));
    }
}
