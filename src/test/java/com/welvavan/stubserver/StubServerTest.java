package com.welvavan.stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.welvavan.data.SessionInfo;
import com.welvavan.data.TableListParc;
import com.welvavan.data.UserManager;
import com.welvavan.data.game.GameCommentItem;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.config.ImageConfig;
import com.welvavan.http.BaseRequest;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.http.base.TaskListener;
import com.welvavan.http.game.CommentCreateRequest;
import com.welvavan.http.game.GameCommentListRequest;
import com.welvavan.module.ChatRoomEvent;
import com.welvavan.module.GameListEvent;
import com.welvavan.module.area.detail.FavorManager;
import com.welvavan.module.chat.ChatMessage;
import com.welvavan.module.chat.ChatRoomManager;
import com.welvavan.module.game.GameApi;
import com.welvavan.module.game.ResourceRecommendData;
import com.welvavan.task.login.LoginTask;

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
 * The app's own requests and managers against the stand-in server, end to end: login against the
 * seeded password, a comment posted and then listed, a favourite toggled and then listed, a chat
 * text that reaches another member of the room, and the refusals (wrong password, missing
 * captcha, unknown room) on the paths the callers handle.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StubServerTest implements TaskListener {

    private TaskEvent done;
    private final Map<String, Object> events = new HashMap<String, Object>();
    private final CallbackHandler recorder = new CallbackHandler() {
        @Override
        public void onNotifyEvent(String clazzName, String eventName, Object eventData) {
            events.put(eventName, eventData);
        }
    };

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        ImageConfig.getInstance().init(RuntimeEnvironment.getApplication());
        EventNotifyCenter.add(GameListEvent.class, recorder);
        EventNotifyCenter.add(ChatRoomEvent.class, recorder);
    }

    @After
    public void tearDown() {
        EventNotifyCenter.remove(recorder);
        UserManager.getInstance().setSessionInfo(null);
        StubServer.stop();
    }

    @Override
    public void onTaskStart(TaskEvent event) {
    }

    @Override
    public void onTaskError(TaskEvent event) {
        done = event;
    }

    @Override
    public void onTaskComplete(TaskEvent event) {
        done = event;
    }

    private TaskEvent run(BaseRequest request) throws InterruptedException {
        done = null;
        request.setListener(this);
        request.execute();
        for (int i = 0; i < 250 && done == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("no answer", done);
        return done;
    }

    private Object[] await(String id) throws InterruptedException {
        for (int i = 0; i < 250 && !events.containsKey(id); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("event " + id, events.containsKey(id));
        return (Object[]) events.remove(id);
    }

    private TaskEvent login(String account, String password) throws InterruptedException {
        LoginTask login = new LoginTask();
        login.setAccount(account);
        login.setPassword(password);
        TaskEvent event = run(login);
        if (event.getStatus() == 1)
            UserManager.getInstance().setSessionInfo((SessionInfo) event.getData());
        return event;
    }

    private TaskEvent comment(long appId, String text) throws InterruptedException {
        CommentCreateRequest post = new CommentCreateRequest();
        post.setAppId(appId);
        post.setDetail(text);
        post.setPatcha("");
        return run(post);
    }

    @Test
    public void loginChecksTheSeededPassword() throws Exception {
        TaskEvent refused = login("amu", "wrong");
        assertEquals(0, refused.getStatus());
        assertEquals(102, refused.getErrorCode());
        assertFalse(UserManager.getInstance().isLoggedIn());

        TaskEvent ok = login("amu", "amu123");
        assertEquals(1, ok.getStatus());
        SessionInfo session = (SessionInfo) ok.getData();
        assertEquals("阿木", session.getUser().getNick());
        assertFalse(session.getKey().isEmpty());
    }

    @Test
    public void postedCommentIsListedFirstAndNewUsersNeedTheCaptcha() throws Exception {
        assertEquals(103, comment(101, "needs a login first").getErrorCode());

        login("amu", "amu123");
        TaskEvent posted = comment(101, "posted from the test");
        assertEquals(1, posted.getStatus());
        GameCommentListRequest list = new GameCommentListRequest();
        list.setAppId(101);
        TableListParc comments = (TableListParc) run(list).getData();
        GameCommentItem first = (GameCommentItem) comments.get(0);
        assertEquals("posted from the test", first.getDetail());
        assertEquals("阿木", first.getUserInfo().getNick());
        assertEquals(3, comments.size());

        login("xiaoyu", "fish2024");
        assertEquals(106, comment(101, "no captcha typed").getErrorCode());
    }

    @Test
    public void managersSeeTheFavouriteToggleAndTheRefusalOfAnUnknownRoom() throws Exception {
        login("xiaoyu", "fish2024");
        FavorManager.getInstance().setFavor(103L, true);
        assertEquals(true, await("581")[0]);
        GameApi.getInstance().loadFavorList(0, 20, 0L);
        ResourceRecommendData favours = (ResourceRecommendData) await("535")[1];
        assertEquals(1, favours.gameapps.size());
        assertEquals(103L, favours.gameapps.get(0).appid);

        FavorManager.getInstance().setFavor(103L, false);
        await("581");
        GameApi.getInstance().loadFavorList(0, 20, 0L);
        assertTrue(((ResourceRecommendData) await("535")[1]).gameapps.isEmpty());

        ChatRoomManager.getInstance().joinRoom(99, null);
        Object[] join = (Object[]) await("771");
        assertEquals(false, join[0]);
        assertEquals("聊天室不存在", join[3]);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void chatTextReachesTheOtherMembersOfTheRoom() throws Exception {
        login("amu", "amu123");
        ChatRoomManager chat = ChatRoomManager.getInstance();
        chat.enterRoom(1, null);
        List<ChatMessage> seen = (List<ChatMessage>) await("1")[1];
        assertEquals("晚上一起对战吗", seen.get(seen.size() - 1).content.text);
        chat.sendText("hello room");
        await("2");
        chat.leaveRoom();

        login("laok", "kk8888");
        chat.enterRoom(1, null);
        seen = (List<ChatMessage>) await("1")[1];
        ChatMessage last = seen.get(seen.size() - 1);
        assertEquals("hello room", last.content.text);
        assertEquals(1L, last.userId);
        chat.leaveRoom();
    }
}
