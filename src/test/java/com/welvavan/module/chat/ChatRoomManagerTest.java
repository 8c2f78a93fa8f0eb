/*
 * Runs ChatRoomManager against a local HttpServer, reached through the JVM proxy properties, that
 * serves a single chat room with id 3. Joining returns a two-member list. Polling message/list
 * returns stored messages newer than the since id. Sending with the session key k7 appends a
 * message and echoes it back. Events from GameListEvent and ChatRoomEvent are recorded under short
 * class name plus event name, so the test can wait for the join, enter, incoming and acknowledged
 * steps in turn.
 */
package com.welvavan.module.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.welvavan.data.SessionInfo;
import com.welvavan.data.UserManager;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.config.ImageConfig;
import com.welvavan.module.ChatRoomEvent;
import com.welvavan.module.GameListEvent;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Joining a room keeps its members, and the room's live messages run through the message service:
 * another member's text reaches the room's cache, and a text sent reaches the server for the others.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ChatRoomManagerTest {

    private HttpServer server;
    /**
     * The server thread and the test thread share this list, so both synchronize on the list
     * itself.
     */
    private final List<JSONObject> roomMessages = new ArrayList<JSONObject>();
    private final List<String> joins = new ArrayList<String>();
    private final Map<String, Object> events = new HashMap<String, Object>();
    private final CallbackHandler recorder = new CallbackHandler() {
        @Override
        public void onNotifyEvent(String clazzName, String eventName, Object eventData) {
            // Keys look like GameListEvent771, the simple class name plus the event name, so the
            // same event name in both classes stays apart.
            events.put(clazzName.substring(clazzName.lastIndexOf('.') + 1) + eventName, eventData);
        }
    };

    /**
     * Builds a message in the room's wire shape: room 3, type 1, createtime 1000 plus the id, with
     * the text and the sender nested under content.
     */
    private static JSONObject message(long id, long userId, String nick, String text) throws Exception {
        return new JSONObject().put("msgid", id).put("rid", 3).put("rtype", 1).put("createtime", 1000 + id)
                .put("content", new JSONObject().put("content", text)
                        .put("userInfo", new JSONObject().put("userid", userId).put("nick", nick)));
    }

    @Before
    public void setUp() throws Exception {
        // One message from another member, with msgid 1, is stored before the manager starts
        // polling.
        roomMessages.add(message(1, 9, "Bo", "hello room"));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            // The whole form is URL-decoded, so the regexes below see plain text.
            String form = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"), "UTF-8");
            // An unmatched path, or a send without the right key, gets status 0.
            String reply = "{\"status\":0}";
            try {
                synchronized (roomMessages) {
                    if (path.startsWith("/chat/in/")) {
                        joins.add(form);
                        reply = "{\"status\":1,\"userList\":[{\"userid\":7,\"nick\":\"me\"},{\"userid\":9,\"nick\":\"Bo\"}],"
                                + "\"roomUser\":{\"userid\":7,\"nick\":\"me\"}}";
                    } else if (path.startsWith("/chat/message/list/")) {
                        String query = exchange.getRequestURI().getQuery();
                        // Takes the digits after since=. For example, since=0 lists every stored
                        // message and since=1 only the ones added by a send.
                        long since = Long.parseLong(query.replaceAll(".*since=(\\d+).*", "$1"));
                        JSONArray list = new JSONArray();
                        for (JSONObject m : roomMessages)
                            if (m.getLong("msgid") > since && query.contains("chat_id=3")) list.put(m);
                        reply = new JSONObject().put("status", 1).put("msglist", list).toString();
                    } else if (path.startsWith("/chat/message/send/") && form.contains("_key=k7")) {
                        // The new id is the list size plus one, so the first send gets msgid 2,
                        // the id the test later expects in the acknowledgement.
                        JSONObject m = message(roomMessages.size() + 1, 7, "me",
                                form.replaceAll(".*text=([^&]*).*", "$1"));
                        roomMessages.add(m);
                        reply = new JSONObject().put("status", 1).put("message", m).toString();
                    }
                }
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            byte[] body = reply.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream os = exchange.getResponseBody();
            os.write(body);
            os.close();
        });
        server.start();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        ImageConfig.getInstance().init(RuntimeEnvironment.getApplication());
        UserManager.getInstance().setSessionInfo(
                new SessionInfo(new JSONObject("{\"_key\":\"k7\",\"user\":{\"userID\":7,\"nick\":\"me\"}}")));
        EventNotifyCenter.add(GameListEvent.class, recorder);
        EventNotifyCenter.add(ChatRoomEvent.class, recorder);
    }

    @After
    public void tearDown() {
        // The manager is a singleton, so the room is left before the server shuts down.
        ChatRoomManager.getInstance().leaveRoom();
        EventNotifyCenter.remove(recorder);
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
    }

    /**
     * Waits up to 400 × 20 ms, about 8 s, idling the main looper each round. The event is removed
     * once read, so a later wait on the same key needs a fresh event.
     */
    private Object await(String key) throws InterruptedException {
        for (int i = 0; i < 400 && !events.containsKey(key); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("event " + key, events.containsKey(key));
        return events.remove(key);
    }

    @Test
    public void joinEnterAndTextsAreRelayedThroughTheRoom() throws Exception {
        ChatRoomManager manager = ChatRoomManager.getInstance();
        manager.joinRoom(3, "abc");
        // The join payload holds true first and the room id 3 third.
        Object[] joined = (Object[]) await("GameListEvent771");
        assertEquals(true, joined[0]);
        assertEquals(3, joined[2]);
        // the password travels Base64-encoded
        assertTrue(joins.get(0), joins.get(0).contains("password=YWJj"));
        // findUser answers from the members kept from the join reply, so Bo with id 9 is known
        // without another request.
        assertEquals("Bo", manager.findUser(9).nick);

        manager.enterRoom(3, null);
        assertEquals(3L, await("ChatRoomEvent4"));
        // Both members from the join reply are now the room's users.
        assertEquals(2, manager.getRoomUsers().size());

        // another member's text, polled from the room
        await("ChatRoomEvent1");
        // The polled message with msgid 1 is first in room 3's cache.
        assertEquals("hello room", manager.getCachedMessages(3).get(0).content.text);

        ChatMessage sent = manager.sendText("hi all");
        // sendText returns the local message at once, with state 2.
        assertEquals(2, sent.state);
        Object[] acked = (Object[]) await("ChatRoomEvent2");
        assertEquals(sent.msgid, acked[0]);
        // The acknowledgement pairs the local msgid with the server's id 2.
        assertEquals(2L, acked[1]);
        synchronized (roomMessages) {
            assertEquals("hi all", roomMessages.get(1).getJSONObject("content").getString("content"));
        }
        List<ChatMessage> cached = manager.getCachedMessages(3);
        assertEquals(2, cached.size());
        // The cache now holds the polled message and then the sent one. The sent one carries the
        // server id 2 and user 7 from the session.
        assertEquals(2L, cached.get(1).msgid);
        assertEquals(7L, cached.get(1).userId);
    }
}
