/*
 * Tests the net-disk download screen end to end against a loopback HTTP server that the JVM uses
 * as its HTTP proxy, so requests for the share host arrive with their full URL. serve routes each
 * request by URL and form body: the share page, a numbered captcha image, a download link only for
 * the right code, and the file's bytes. The captchas counter records how many captchas were handed
 * out, which lets the test see a new one follow a wrong code. The proxy properties are saved in
 * setUp and restored in tearDown, because they are JVM-wide. The test ends by waiting for the
 * download task to succeed and comparing the saved file's length with the served bytes.
 */
package com.welvavan.ui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.welvavan.AppNavigator;
import com.welvavan.controller.resource.ResTaskManager;
import com.welvavan.controller.resource.bean.ResTaskInfo;
import com.welvavan.module.CloudDownloadItem;
import com.welvavan.module.GameInfo;
import com.welvavan.resources.ViewIds;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The net-disk screen fetches a share's file link in stages and asks for a captcha when the disk
 * wants one. The share host is a small loopback server here (the stand-in server has no net-disk
 * pages): the share page, a captcha that takes "1234", and the file's bytes.
 */
@RunWith(RobolectricTestRunner.class)
public class NetPanDownloadTest {
    /**
     * The file body is 4096 bytes, all set to 7 in setUp. Its length is used both as the game's
     * size and as the expected size of the downloaded file.
     */
    private static final byte[] FILE = new byte[4096];
    private HttpServer pan;
    /**
     * The counter numbers each captcha image URL: the first request gives v1.png and count 1, and
     * the request after a wrong code gives count 2.
     */
    private final AtomicInteger captchas = new AtomicInteger();
    /**
     * Holds the proxy settings found before the test, null when unset, so tearDown can put them
     * back.
     */
    private String oldHost;
    private String oldPort;

    @Before
    public void setUp() throws IOException {
        Arrays.fill(FILE, (byte) 7);
        // Port 0 lets the system choose a free port. That port is then read back for the proxy
        // setting.
        pan = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // One context at / receives every request, so all routing happens inside serve.
        pan.createContext("/", this::serve);
        pan.start();
        oldHost = System.getProperty("http.proxyHost");
        oldPort = System.getProperty("http.proxyPort");
        // Java's URL connections read these properties, so plain http requests go to the local
        // server with the absolute URL as the request URI, which is why serve matches whole URLs.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(pan.getAddress().getPort()));
    }

    @After
    public void tearDown() {
        pan.stop(0);
        restore("http.proxyHost", oldHost);
        restore("http.proxyPort", oldPort);
    }

    private static void restore(String key, String value) {
        // System.setProperty rejects a null value, so a property that was unset before is cleared
        // instead.
        if (value == null) {
            System.clearProperty(key);
        } else {
            System.setProperty(key, value);
        }
    }

    private void serve(HttpExchange ex) throws IOException {
        String uri = ex.getRequestURI().toString();
        // The body is read on every request so the POSTed captcha form can be checked; a GET gives
        // an empty string.
        String form = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        byte[] body;
        // The checks run in a fixed order: the file link, then anything outside the share path
        // gets 404, then the bare share page, then a captcha request, then a correct code, and
        // everything else under the share path gets errno -20. The form must carry both
        // vcode_input=1234 and vcode_str=v1, so 0000 falls through to -20.
        if (uri.startsWith("http://pan.baidu.com/file/abc")) {
            body = FILE;
        } else if (!uri.startsWith("http://pan.baidu.com/s/abc")) {
            // A length of -1 sends the 404 with no body.
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        } else if (!uri.contains("?")) {
            body = ("<script>yunData.setData({\"shareid\":5,\"uk\":6,\"sign\":\"s\",\"timestamp\":1,\"bdstoken\":\"t\","
                    + "\"file_list\":{\"list\":[{\"fs_id\":7}]}});</script>").getBytes(StandardCharsets.UTF_8);
        } else if (uri.contains("prod=pan")) {
            body = ("{\"errno\":0,\"vcode_img\":\"http://pan.baidu.com/v" + captchas.incrementAndGet()
                    + ".png\",\"vcode_str\":\"v1\"}").getBytes(StandardCharsets.UTF_8);
        } else if (form.contains("vcode_input=1234") && form.contains("vcode_str=v1")) {
            body = "{\"errno\":0,\"list\":[{\"dlink\":\"http://pan.baidu.com/file/abc\"}]}".getBytes(StandardCharsets.UTF_8);
        } else {
            body = "{\"errno\":-20}".getBytes(StandardCharsets.UTF_8);
        }
        // The exact body length is sent, so the client reads a fixed-length body.
        ex.sendResponseHeaders(200, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /**
     * Polls up to 500 times, sleeping 10 ms of real time so background threads can progress and
     * advancing the main looper 20 ms so posted UI work runs. The final assert turns a timeout
     * into a test failure.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Builds a download entry holding only a display name and a URL.
     */
    private static CloudDownloadItem link(String name, String url) {
        CloudDownloadItem item = new CloudDownloadItem();
        item.name = name;
        item.url = url;
        return item;
    }

    @Test
    public void captchaIsAskedAgainUntilRightThenFileDownloads() throws Exception {
        GameInfo info = new GameInfo();
        info.appid = 901;
        info.apptitle = "网盘游戏";
        // The game's size is set to the served file's length, 4096 bytes.
        info.pageSize = FILE.length;
        info.clouddownlist.add(link("百度网盘", "http://pan.baidu.com/s/abc"));
        // The local link sits outside the share path, so the server answers it with 404.
        info.localurl = link("本地", "http://pan.baidu.com/local/abc");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.openNetPan(from, info, "http://pan.baidu.com/s/abc", "百度网盘", false);
        // Robolectric only records started activities, so the screen is built from the intent
        // openNetPan started.
        final NetPanNewActivity screen = Robolectric.buildActivity(NetPanNewActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();

        screen.findViewById(ViewIds.download).performClick();
        // The download click opens a confirmation dialog, and its positive button starts the
        // staged fetch.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        final View panel = screen.findViewById(ViewIds.rly_patch);
        // The captcha panel becoming visible shows the first captcha was fetched.
        await(() -> panel.getVisibility() == View.VISIBLE);

        // a wrong captcha brings a new one
        ((EditText) screen.findViewById(ViewIds.tv_patch)).setText("0000");
        screen.findViewById(ViewIds.btn_patch).performClick();
        // Both conditions are needed: the count shows a second captcha was served, and the panel
        // shows it is being asked for.
        await(() -> captchas.get() == 2 && panel.getVisibility() == View.VISIBLE);

        ((EditText) screen.findViewById(ViewIds.tv_patch)).setText("1234");
        screen.findViewById(ViewIds.btn_patch).performClick();
        // The screen finishes once the right code brings back the download link and the download
        // is handed on.
        await(screen::isFinishing);
        await(() -> {
            // The task is looked up by the file URL with 0, and the int state is compared with the
            // SUCC ordinal because it is stored as a number.
            ResTaskInfo task = ResTaskManager.getInstance().getTaskInfo("http://pan.baidu.com/file/abc", 0);
            return task != null && task.state == ResTaskInfo.State.SUCC.ordinal();
        });
        ResTaskInfo task = ResTaskManager.getInstance().getTaskInfo("http://pan.baidu.com/file/abc", 0);
        // The file's length on disk must equal the 4096 served bytes.
        assertEquals(FILE.length, new File(task.dir, task.fileName).length());
    }
}
