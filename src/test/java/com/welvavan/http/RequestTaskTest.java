/*
 * Runs request tasks against a local com.sun HttpServer. The JVM's http.proxyHost and
 * http.proxyPort properties route every plain HTTP request there, whatever host the request names.
 * The server logs each request into asked. It answers by path: a login that succeeds only for one
 * password, a two-page comment list chosen by the start query value, and 500 for anything else.
 * The test class is the TaskListener; run() executes a request and polls the main looper until
 * onTaskComplete or onTaskError sets last. The tests then check event order, parsed data, error
 * fields and the exact outgoing request.
 */
package com.welvavan.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;
import com.welvavan.data.SessionInfo;
import com.welvavan.data.TableListParc;
import com.welvavan.data.UserManager;
import com.welvavan.data.game.GameCommentItem;
import com.welvavan.framework.config.ImageConfig;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.http.base.TaskListener;
import com.welvavan.http.game.GameCommentListRequest;
import com.welvavan.request.message.HistoryRequest;
import com.welvavan.task.login.LoginTask;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Requests reach a server through the JVM proxy setting, as the app reaches its stand-in server,
 * and their events carry the parsed answer, the server's refusal, or the failure.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestTaskTest implements TaskListener {

    private HttpServer server;
    /**
     * Each entry is method, host plus path, query and form text joined by spaces. A missing query
     * prints as "null" and an empty body leaves an empty tail.
     */
    private final List<String> asked = new ArrayList<>();
    private final List<String> events = new ArrayList<>();
    /**
     * Only complete and error set this, not start, so run() stops waiting only on a final event.
     */
    private TaskEvent last;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the OS pick a free port, which is read back below for the proxy setting.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getQuery();
            String form = new String(exchange.getRequestBody().readAllBytes(), "UTF-8");
            // Because the request goes through a proxy, the request URI is absolute, and getHost
            // returns the host the app aimed at rather than the loopback address.
            asked.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getHost() + path + " " + query + " " + form);
            String body;
            int code = 200;
            // A wrong password still gets HTTP 200, with status 0 and code 102, so the refusal
            // reaches onTaskComplete, not onTaskError.
            if (path.equals("/account/login/ANDROID/2.1")) {
                body = form.contains("password=secret")
                    ? "{\"status\":1,\"session\":{\"_key\":\"k1\",\"user\":{\"userID\":7,\"nick\":\"ann\"}}}"
                    : "{\"status\":0,\"code\":102,\"msg\":\"wrong password\"}";
            } else if (path.equals("/game/comment/list/ANDROID/3.6")) {
                // start=0 returns two items and names start 2 with more true. Any other start
                // returns the last item with more false.
                body = query.contains("start=0")
                    ? "{\"status\":1,\"start\":\"2\",\"more\":true,\"comments\":[{\"commentID\":1,\"text\":\"first\"},{\"commentID\":2,\"text\":\"second\"}]}"
                    : "{\"status\":1,\"start\":\"3\",\"more\":false,\"comments\":[{\"commentID\":3,\"text\":\"third\"}]}";
            } else {
                // An unknown path gets 500 with a non-JSON body, which drives the error path.
                code = 500;
                body = "down";
            }
            byte[] bytes = body.getBytes("UTF-8");
            exchange.sendResponseHeaders(code, bytes.length);
            OutputStream os = exchange.getResponseBody();
            os.write(bytes);
            os.close();
        });
        server.start();
        // These properties send the app's plain HTTP traffic to this server without changing its
        // URLs. tearDown clears them so later tests are not affected.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
        ImageConfig.getInstance().init(RuntimeEnvironment.getApplication());
    }

    @After
    public void tearDown() {
        server.stop(0);
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        // The session is global in UserManager, so it is reset to keep one test's login key out of
        // the next.
        UserManager.getInstance().setSessionInfo(null);
    }

    @Override
    public void onTaskStart(TaskEvent event) {
        events.add("start " + event.getRequestType());
    }

    @Override
    public void onTaskError(TaskEvent event) {
        events.add("error " + event.getRequestType());
        last = event;
    }

    @Override
    public void onTaskComplete(TaskEvent event) {
        events.add("complete " + event.getRequestType());
        last = event;
    }

    /**
     * Clearing events and last first lets the same request object run again, as the tests do. The
     * wait gives up after 250 tries of 20 ms, about 5 s. If it times out, last stays null and the
     * assertions that follow fail.
     */
    private void run(BaseRequest request) throws InterruptedException {
        events.clear();
        last = null;
        request.setListener(this);
        request.execute();
        for (int i = 0; i < 250 && last == null; i++) {
            Thread.sleep(20);
            // Idling the main looper lets callbacks posted to the main thread from the request's
            // worker run.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void loginRefusesWrongPasswordAndCarriesSessionOfRightOne() throws Exception {
        LoginTask login = new LoginTask();
        login.setRequestType(1);
        login.setAccount("ann");
        login.setPassword("guess");
        run(login);
        // The refusal arrives as a complete with status 0, not as an error.
        assertEquals("[start 1, complete 1]", events.toString());
        assertEquals(0, last.getStatus());
        assertEquals(102, last.getErrorCode());
        assertEquals("wrong password", last.getErrorMessage());
        assertNull(last.getData());
        // The login has no query, so it logs as null. The form carries account and then password.
        assertEquals("POST floor.app.example/account/login/ANDROID/2.1 null account=ann&password=guess", asked.get(0));

        login.setPassword("secret");
        run(login);
        assertEquals(1, last.getStatus());
        SessionInfo session = (SessionInfo) last.getData();
        assertEquals("k1", session.getKey());
        assertEquals(7, session.getUser().getUserID());
    }

    @Test
    public void listPagesCarryParsedItemsAndSessionKey() throws Exception {
        UserManager.getInstance().setSessionInfo(new SessionInfo(new JSONObject("{\"_key\":\"k1\",\"user\":{\"userID\":7}}")));
        GameCommentListRequest comments = new GameCommentListRequest();
        comments.setAppId(5);
        run(comments);
        TableListParc page = (TableListParc) last.getData();
        assertEquals(2, page.size());
        assertEquals("second", ((GameCommentItem) page.get(1)).getDetail());
        assertTrue(page.getHasMore());
        // The session key from UserManager leads the query, followed by start, count and app_id.
        // The GET has an empty body.
        assertEquals("GET tools.app.example/game/comment/list/ANDROID/3.6 _key=k1&start=0&count=20&app_id=5 ", asked.get(0));

        // the next execute asks for the page after the one the server named
        run(comments);
        page = (TableListParc) last.getData();
        assertEquals(1, page.size());
        assertEquals(3, ((GameCommentItem) page.get(0)).getCommentID());
        // The second page reports no more items, matching the server's more:false for any start
        // other than 0.
        assertTrue(!page.getHasMore());
        assertTrue(asked.get(1), asked.get(1).contains("start=2"));
    }

    @Test
    public void serverErrorReachesErrorPathWithRequestType() throws Exception {
        HistoryRequest history = new HistoryRequest();
        history.setRequestType(4);
        history.setShowLoading(false);
        run(history);
        // Only an error event is recorded, with no start event before it, and it carries the
        // request type that was set.
        assertEquals("[error 4]", events.toString());
        // The error message includes the HTTP status code the server sent.
        assertTrue(last.getErrorMessage().contains("500"));
    }
}
