/*
 * Starts a local HTTP server and points the JVM's http.proxyHost and http.proxyPort at it, so
 * requests to the example host names arrive there. The server answers 500 for paths ending in
 * /broken and a 3 by 2 red PNG for .png paths. Any other path gets back its method, host plus path
 * and body as text. Requests made through ImageConfig report to callbacks that record the result
 * and whether they ran on the main looper, and waitFor idles that looper while polling. Native
 * graphics mode gives Bitmap real pixels to encode and decode.
 */
package com.welvavan.framework.base.volley;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.welvavan.framework.base.volley.toolbox.NetworkImageView;
import com.welvavan.framework.config.ImageConfig;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Requests go through the queue to a server reached by the JVM proxy setting, as the app reaches
 * its stand-in server, and come back on the main thread.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RequestQueueTest {

    private HttpServer server;
    private byte[] png;
    private Object response;
    private VolleyError error;
    private boolean onMain;

    @Before
    public void setUp() throws Exception {
        // A 3 by 2 bitmap filled red gives a width of 3 and a pixel colour the image test can
        // check after decoding.
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        png = out.toByteArray();

        // Port 0 lets the system pick a free port, which is read back below for the proxy setting.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Through a proxy, the request URI is absolute, so getHost returns the requested name,
            // e.g. tools.app.example, and the echo includes it.
            String path = exchange.getRequestURI().getHost() + exchange.getRequestURI().getPath();
            // The request body is read first. For /broken it is sent back as it is with code 500;
            // in the other branches it is replaced.
            byte[] body = new String(exchange.getRequestBody().readAllBytes(), "UTF-8").getBytes("UTF-8");
            int code = 200;
            if (path.endsWith("/broken")) {
                code = 500;
            } else if (path.endsWith(".png")) {
                body = png;
            } else {
                body = (exchange.getRequestMethod() + " " + path + " " + new String(body, "UTF-8")).getBytes("UTF-8");
            }
            // The exact length is declared; a length of 0, as for an empty /broken reply to a GET,
            // makes HttpServer use chunked encoding.
            exchange.sendResponseHeaders(code, body.length);
            OutputStream os = exchange.getResponseBody();
            os.write(body);
            os.close();
        });
        server.start();
        // With these properties set, requests to the example hosts are sent to the local server,
        // as the echoed host names show.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        // ImageConfig is set up after the proxy is in place; it is the entry point for every
        // request in these tests.
        ImageConfig.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        // Stopping the server and clearing both properties keeps later tests from sending through
        // a proxy that no longer answers.
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * Both callbacks record whether they ran on the main looper; the assertions expect true.
     */
    private final ResponseCallback success = r -> {
        response = r;
        onMain = Looper.myLooper() == Looper.getMainLooper();
    };
    private final ErrorCallback failure = e -> {
        error = e;
        onMain = Looper.myLooper() == Looper.getMainLooper();
    };

    /**
     * Up to 250 rounds of 20 ms, about five seconds, with the main looper idled each round so
     * posted callbacks run. It returns quietly on timeout and leaves the assertions to fail.
     */
    private void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void getAndPostReachServerThroughProxyAndAnswerOnMainThread() throws Exception {
        ImageConfig.getInstance().request("http://tools.app.example/area/list", success, failure);
        waitFor(() -> response != null || error != null);
        // A GET has an empty body, hence the trailing space after the path in the echo.
        assertEquals("GET tools.app.example/area/list ", response);
        assertTrue(onMain);

        response = null;
        ImageConfig.getInstance().request("http://server.chat.app.example/chat/search",
                Collections.singletonMap("keyword", "a b&c"), success, failure);
        waitFor(() -> response != null || error != null);
        assertEquals("POST server.chat.app.example/chat/search keyword=a+b%26c", response);
    }

    @Test
    public void serverErrorReachesErrorCallback() throws Exception {
        ImageConfig.getInstance().request("http://tools.app.example/broken", success, failure);
        waitFor(() -> response != null || error != null);
        assertNull(response);
        // The error message carries the status code, so 500 can be found in it.
        assertTrue(error.getMessage().contains("500"));
        assertTrue(onMain);
    }

    @Test
    public void networkImageViewShowsFetchedImageAndDropsStaleOne() throws Exception {
        NetworkImageView view = new NetworkImageView(RuntimeEnvironment.getApplication());
        // The loader fetches logo.png from the server; width 3 and a red pixel below show the view
        // holds the served PNG.
        view.setImageUrl("http://tools.app.example/logo.png", ImageConfig.getInstance().getImageLoader());
        waitFor(() -> view.getDrawable() instanceof BitmapDrawable);
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        assertEquals(3, shown.getWidth());
        assertEquals(Color.RED, shown.getPixel(1, 1));

        // a recycled view set to its default before the image arrives keeps the default
        NetworkImageView recycled = new NetworkImageView(RuntimeEnvironment.getApplication());
        recycled.setImageUrl("http://tools.app.example/old.png", ImageConfig.getInstance().getImageLoader());
        recycled.a(android.R.drawable.ic_delete);
        // Sleeping and then idling gives the old.png request time to finish and deliver. The check
        // accepts any drawable except the fetched bitmap, which is 3 pixels wide.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!(recycled.getDrawable() instanceof BitmapDrawable)
                || ((BitmapDrawable) recycled.getDrawable()).getBitmap().getWidth() != 3);
    }
}
