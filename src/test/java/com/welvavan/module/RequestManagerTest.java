/*
 * Drives the singleton request managers against a local HttpServer, reached through the JVM proxy
 * properties, and checks the events they post through EventNotifyCenter. The server answers any
 * path registered in replies with 200 and that body, and every other path with 500 and an empty
 * body, logging method, path and form body. The recorder registered for GameListEvent keeps the
 * latest payload per event name. await polls the main looper until the wanted name arrives.
 */
package com.welvavan.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.config.ImageConfig;
import com.welvavan.module.area.detail.FavorManager;
import com.welvavan.module.area.ring.RingBellData;
import com.welvavan.module.area.ring.RingRequestManager;
import com.welvavan.module.game.GameApi;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The managers' requests reach a stand-in reached through the JVM proxy setting, and their events
 * carry the parsed replies; a server error reaches the event's failure form.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestManagerTest {

    private HttpServer server;
    /**
     * Maps a path to its reply body. A path missing here is answered with 500.
     */
    private final Map<String, String> replies = new HashMap<String, String>();
    private final List<String> requests = new ArrayList<String>();
    /**
     * Holds the latest payload per event name, so a second event with the same name overwrites the
     * first.
     */
    private final Map<String, Object> events = new HashMap<String, Object>();
    private final CallbackHandler recorder = new CallbackHandler() {
        @Override
        public void onNotifyEvent(String clazzName, String eventName, Object eventData) {
            // clazzName is ignored, so only the event name tells events apart.
            events.put(eventName, eventData);
        }
    };

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            requests.add(exchange.getRequestMethod() + " " + path + " "
                    + new String(exchange.getRequestBody().readAllBytes(), "UTF-8"));
            String reply = replies.get(path);
            byte[] body = (reply == null ? "" : reply).getBytes("UTF-8");
            exchange.sendResponseHeaders(reply == null ? 500 : 200, body.length);
            OutputStream os = exchange.getResponseBody();
            os.write(body);
            os.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        ImageConfig.getInstance().init(RuntimeEnvironment.getApplication());
        // tearDown removes the recorder, so it stops collecting events after each test.
        EventNotifyCenter.add(GameListEvent.class, recorder);
    }

    @After
    public void tearDown() {
        EventNotifyCenter.remove(recorder);
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * Waits up to 250 × 20 ms, about 5 s, idling the main looper each round so posted callbacks
     * run. It fails with the event name if the event never came. The event is left in the map
     * after it is returned.
     */
    private Object await(String id) throws InterruptedException {
        for (int i = 0; i < 250 && !events.containsKey(id); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("event " + id, events.containsKey(id));
        return events.get(id);
    }

    @Test
    public void ringListEventCarriesParsedPageWithItsUrlAndOrigin() throws Exception {
        replies.put("/ring/hot/list/ANDROID/3.6",
                "{\"status\":1,\"start\":20,\"more\":1,\"ringlist\":[{\"id\":5,\"name\":\"Bell\",\"playCount\":3}]}");
        RingRequestManager.getInstance().requestRingList(0, 20, ApiUrls.ringHotListUrl, "from_list");

        // The payload is an Object array: the parsed page, then the URL and origin passed to
        // requestRingList, handed back unchanged.
        Object[] args = (Object[]) await("548");
        RingBellData data = (RingBellData) args[0];
        assertTrue(data.isSucc());
        assertEquals(20, data.start);
        assertEquals("Bell", data.ringlist.get(0).name);
        assertEquals(ApiUrls.ringHotListUrl, args[1]);
        assertEquals("from_list", args[2]);
        // The list request is a POST whose form includes the start of 0 that was passed in.
        assertTrue(requests.get(0), requests.get(0).matches("POST /ring/hot/list/ANDROID/3.6 .*start=0.*"));
    }

    @Test
    public void favourToggleAndCheckReportTheState() throws Exception {
        replies.put("/game/favorite/create/ANDROID/3.6", "{\"status\":1}");
        replies.put("/game/favorite/check/ANDROID/3.6", "{\"status\":1,\"favorite\":0}");
        FavorManager.getInstance().setFavor(42L, true);
        // After the create call succeeds, both payload entries are true.
        Object[] set = (Object[]) await("581");
        assertEquals(true, set[0]);
        assertEquals(true, set[1]);
        assertTrue(requests.get(0).startsWith("POST /game/favorite/create/ANDROID/3.6 app_id=42"));

        FavorManager.getInstance().queryFavor(42L);
        // The check reply has status 1 but favorite 0, and the payload holds true then false.
        Object[] check = (Object[]) await("536");
        assertEquals(true, check[0]);
        assertEquals(false, check[1]);
    }

    @Test
    public void serverErrorPostsTheFailureFormOfTheEvent() throws Exception {
        // no reply registered: the stand-in answers 500
        GameApi.getInstance().requestRankList(0, 20);
        // After the 500 reply, the first entry is false and the second is null.
        Object[] args = (Object[]) await("538");
        assertFalse((Boolean) args[0]);
        assertNull(args[1]);
    }
}
