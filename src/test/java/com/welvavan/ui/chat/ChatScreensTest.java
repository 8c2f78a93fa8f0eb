/*
 * Runs the chat screens in Robolectric against the StubServer and checks both what the app shows
 * and, through post, what the server stored or relays to another client. Each test logs in through
 * LoginTask. The returned session key lets post act as a second member while the app runs as the
 * first. ChatRoomManager holds the joined room and its members, and the room tests wait on it
 * before opening screens. Screens that hand data back are driven by calling onActivityResult with
 * the code and intent their caller would receive.
 */
package com.welvavan.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.welvavan.AppNavigator;
import com.welvavan.R;
import com.welvavan.data.SessionInfo;
import com.welvavan.data.UserManager;
import com.welvavan.framework.base.utils.PhotoPickerUtils;
import com.welvavan.framework.base.widget.hlistview.HListView;
import com.welvavan.framework.config.ImageConfig;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.http.base.TaskListener;
import com.welvavan.module.ApiUrls;
import com.welvavan.module.chat.ChatMessage;
import com.welvavan.module.chat.ChatNoticeItem;
import com.welvavan.module.chat.ChatRoomManager;
import com.welvavan.module.chat.ChatUserInfo;
import com.welvavan.resources.ViewIds;
import com.welvavan.stubserver.StubServer;
import com.welvavan.task.login.LoginTask;
import com.welvavan.ui.home.DiscoveryLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Arrays;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * The chat screens against the stand-in server: the chat home of the Discovery tab, a room's
 * live messages and member card, room details and blacklist, creating a room
 * and updating it with its notice and a photo.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatScreensTest {

    /** The screen that the navigator is called from. */
    private Activity host;

    @Before
    public void setUp() throws Exception {
        // ImageConfig gets the application context before any screen uses it; the voice test later
        // reads its cache directory.
        StubServer.start();
        host = Robolectric.buildActivity(Activity.class).setup().get();
        ImageConfig.getInstance().init(RuntimeEnvironment.getApplication());
    }

    /** The Discovery tab's chat entry lists rooms by category, searches, and joins a room. */
    @Test
    public void chatHomeListsSearchesAndJoins() throws Exception {
        login("amu", "amu123");
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // DiscoveryLayout is built directly as a view and set as the content, so its chat entry
        // can be clicked without the home screen.
        DiscoveryLayout discovery = new DiscoveryLayout(home);
        home.setContentView(discovery);
        discovery.findViewById(ViewIds.rl_chatroom).performClick();
        // The chat home appears inside the same activity once the click has been handled, so the
        // wait looks for its list view by id.
        await(() -> home.findViewById(R.id.listview) != null);
        ListView list = (ListView) home.findViewById(R.id.listview);
        // The list fills asynchronously, and both room names are looked for anywhere in the joined
        // rows.
        await(() -> rows(list).contains("口袋妖怪交流群|") && rows(list).contains("街机老友会|"));

        ((EditText) home.findViewById(R.id.search_edit)).setText("深圳");
        home.findViewById(R.id.search_btn).performClick();
        await(() -> rows(list).equals("深圳玩家|"));

        ((RadioGroup) home.findViewById(R.id.cat_radios)).check(1);
        await(() -> rows(list).contains("街机老友会|"));
        // a room with a password asks for it; a wrong one is refused
        shadowOf(list).performItemClick(indexOf(list, "街机老友会"));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("0000");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> "聊天室密码错误".equals(toast()));

        shadowOf(list).performItemClick(indexOf(list, "口袋妖怪交流群"));
        // Joining is asynchronous, so the wait peeks at the started intent without consuming it,
        // and getNextStartedActivity then takes it.
        await(() -> shadowOf(home).peekNextStartedActivity() != null);
        Intent room = shadowOf(home).getNextStartedActivity();
        assertEquals(ChatRoomActivity.class.getName(), room.getComponent().getClassName());
        // The default of -1 makes a missing extra fail the check.
        assertEquals(1L, room.getLongExtra("chat_room_id", -1));
    }

    /** Another member's text reaches the room screen, the own text reaches the others. */
    @Test
    public void roomRelaysTextsAndFollowsAMember() throws Exception {
        // This first login's key belongs to the other member. joinRoomOne logs in again, so the
        // app runs as the second account while post still acts for the first.
        String other = login("laok", "kk8888");
        Intent intent = joinRoomOne();
        // The controller is kept so the test can take the screen through pause, stop and destroy
        // at its end.
        ActivityController<ChatRoomActivity> controller = Robolectric.buildActivity(ChatRoomActivity.class, intent).setup();
        ChatRoomActivity activity = controller.get();
        // The wait covers both the seeded greeting and room 1 becoming current, so later messages
        // land in this room.
        await(() -> messages(activity).contains("大家好|") && ChatRoomManager.getInstance().getCurrentId() == 1);

        // nanoTime makes the text unique, so a match cannot come from a message an earlier run
        // left on the server.
        String text = "来了" + System.nanoTime();
        // The form is built by hand, with the text URL-encoded as UTF-8 so its characters survive
        // the request.
        assertEquals(1, post(ApiUrls.chatMessageSendUrl, "chat_id=1&text=" + URLEncoder.encode(text, "UTF-8") + "&_key=" + other).getInt("status"));
        await(() -> messages(activity).contains(text + "|"));

        ((EditText) activity.findViewById(R.id.et_input)).setText("hi all");
        activity.findViewById(R.id.btn_send).performClick();
        // The own message is confirmed from the other member's side: the listing from since=0 is
        // searched for the quoted text.
        await(() -> post(ApiUrls.chatMessageListUrl, "chat_id=1&since=0&_key=" + other).toString().contains("\"hi all\""));

        // the member card of the other member's message follows him
        int row = messages(activity).split("\\|").length - 1;
        while (!((ChatMessage) activity.adapter.getItem(row)).content.text.equals(text))
            row--;
        // Clicking the row's left portrait opens the member card as the latest dialog.
        activity.adapter.getView(row, null, activity.listView).findViewById(R.id.left_portrait).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.follow).performClick();
        await(() -> "关注成功".equals(toast()));
        controller.pause().stop().destroy();
    }

    /** A held voice goes out: the others get it, a re-entry lists it and a tap plays it. */
    @Test
    public void voiceMessageReachesTheRoomAndPlays() throws Exception {
        String other = login("laok", "kk8888");
        Intent intent = joinRoomOne();
        ActivityController<ChatRoomActivity> controller = Robolectric.buildActivity(ChatRoomActivity.class, intent).setup();
        await(() -> ChatRoomManager.getInstance().getCurrentId() == 1);

        // the host's recorder writes nothing, so the sound is put into the recording's file
        View talk = controller.get().findViewById(R.id.voice_touch_btn);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // Touch down creates the recording file in the cache, and it is found by its all-digit
        // name.
        File[] files = ImageConfig.getInstance().getCacheDir().listFiles((dir, name) -> name.matches("\\d+"));
        // Files compare by path, so among digit names of equal length the last one sorted is the
        // largest number.
        Arrays.sort(files);
        byte[] sound = "voice".getBytes("UTF-8");
        // The bytes are written between down and up so that releasing sends this content.
        Files.write(files[files.length - 1].toPath(), sound);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        // The other member's listing must then hold a message whose rtype is 5.
        await(() -> post(ApiUrls.chatMessageListUrl, "chat_id=1&since=0&_key=" + other).toString().contains("\"rtype\":5"));
        controller.pause().stop().destroy();

        // The screen is built again from the same intent, so the voice row has to come from the
        // room's message list rather than the old screen's state.
        ActivityController<ChatRoomActivity> again = Robolectric.buildActivity(ChatRoomActivity.class, intent).setup();
        ChatRoomActivity activity = again.get();
        await(() -> voiceRow(activity) >= 0);
        int row = voiceRow(activity);
        String url = ((ChatMessage) activity.adapter.getItem(row)).content.audioHTTP;
        // The stored audio is fetched from its URL, and its body must be exactly the bytes
        // written.
        assertEquals("voice", new String(new URL(url).openStream().readAllBytes(), "UTF-8"));
        List<MediaPlayer> players = new ArrayList<MediaPlayer>();
        // Robolectric's media player needs media info for each data source. Every source here gets
        // a 1000 ms duration and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Each player the app creates is collected, so the one started by the tap can be
        // inspected.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
        activity.adapter.getView(row, null, activity.listView).findViewById(R.id.right_message).performClick();
        // Idling lets the player's posted callbacks run before its state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(players.get(0)).getState());
        assertEquals(DataSource.toDataSource(url), shadowOf(players.get(0)).getDataSource());
        again.pause().stop().destroy();
    }

    /** The owner sees the room's blacklist and takes a member off it. */
    @Test
    public void detailShowsBlacklistAndRemovesFromIt() throws Exception {
        login("amu", "amu123");
        ChatUserInfo self = new ChatUserInfo();
        self.userid = 1;
        self.member = 1;
        // Room 2's detail is opened with a hand-built viewer whose userid and member are 1,
        // without joining that room first.
        AppNavigator.openChatRoomDetail(host, 2, self);
        ChatRoomDetailActivity detail = Robolectric.buildActivity(ChatRoomDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The blacklist count is shown as a number with a unit, and one entry is expected before
        // the removal.
        await(() -> text(detail, R.id.room_blacklist).equals("1人"));
        assertEquals("街机老友会", text(detail, R.id.room_name));

        HListView blackList = (HListView) detail.findViewById(R.id.black_list);
        ((ViewGroup) blackList.getChildAt(0)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(ViewIds.tv_confirm).performClick();
        await(() -> text(detail, R.id.room_blacklist).equals("0人"));
    }

    /** A room is created with an uploaded icon, a name and a description. */
    @Test
    public void createRoomUploadsIconAndCreates() throws Exception {
        login("xiaoyu", "fish2024");
        AppNavigator.openChatCreate(host, -1, true);
        ChatCreateActivity create = Robolectric.buildActivity(ChatCreateActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // The remainder of 100000 keeps five digits of nanoTime, so 123456789 gives 56789, which
        // makes it likely the search below finds this run's room.
        String name = "新房" + System.nanoTime() % 100000;
        ((EditText) create.findViewById(R.id.name_input)).setText(name);
        ((View) create.findViewById(R.id.desc_input_arrow).getParent()).performClick();
        ChatDescEditActivity desc = next(create, ChatDescEditActivity.class);
        ((EditText) desc.findViewById(R.id.content_text)).setText("一起玩");
        desc.findViewById(R.id.chat_right).performClick();
        // The description editor's own result code and intent are fed back to the create screen
        // under request 256.
        create.onActivityResult(256, shadowOf(desc).getResultCode(), shadowOf(desc).getResultIntent());
        // png writes a real image file, and its path is handed in as the cropped picker output for
        // the room icon.
        create.onActivityResult(PhotoPickerUtils.REQUEST_CROP, Activity.RESULT_OK,
                new Intent().putExtra(PhotoPickerUtils.EXTRA_OUTPUT, png()));

        create.findViewById(R.id.chat_right).performClick();
        await(create::isFinishing);
        // The server is searched by the unique name, and the first match is checked for the
        // description and an uploaded icon URL.
        JSONObject found = post(ApiUrls.chatSearchUrl, "keyword=" + URLEncoder.encode(name, "UTF-8")).getJSONArray("chatlist").getJSONObject(0);
        assertEquals("一起玩", found.getString("chatDesc"));
        assertTrue(found.getString("icon").contains("/upload/"));
    }

    /** The owner edits the description and the notice, with a photo, from the detail. */
    @Test
    public void updateRoomWithNoticeAndPhoto() throws Exception {
        login("laok", "kk8888");
        // Joining room 1 fills the manager's member list, and user 3 is then passed to the detail
        // as the viewer.
        ChatRoomManager.getInstance().joinRoom(1, null);
        await(() -> ChatRoomManager.getInstance().findUser(3) != null);
        AppNavigator.openChatRoomDetail(host, 1, ChatRoomManager.getInstance().findUser(3));
        ChatRoomDetailActivity detail = Robolectric.buildActivity(ChatRoomDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // roomDetail is set once the detail has loaded, and the test waits for it before using the
        // edit entry.
        await(() -> detail.roomDetail != null);
        detail.findViewById(R.id.edit_chat_container).performClick();
        ChatUpdateActivity update = next(detail, ChatUpdateActivity.class);
        // The update screen fills its notice line from the server with the notice label in front.
        await(() -> text(update, R.id.welcome).startsWith("公告："));

        ((View) update.findViewById(R.id.desc_input_arrow).getParent()).performClick();
        ChatDescEditActivity desc = next(update, ChatDescEditActivity.class);
        assertEquals("训练师们的聚集地", text(desc, R.id.content_text));
        ((EditText) desc.findViewById(R.id.content_text)).setText("训练师的家");
        desc.findViewById(R.id.chat_right).performClick();
        update.onActivityResult(256, shadowOf(desc).getResultCode(), shadowOf(desc).getResultIntent());

        ((View) update.findViewById(R.id.welcom_input_arrow).getParent()).performClick();
        ChatNoticeEditActivity notice = next(update, ChatNoticeEditActivity.class);
        ((EditText) notice.findViewById(R.id.title_Text)).setText("新群规");
        ((EditText) notice.findViewById(R.id.content_text)).setText("文明聊天");
        // The remaining-count hint is read after the title and content are set and before the
        // photo is added.
        assertEquals("还可以输入396个字符", text(notice, R.id.hint_text));
        // A bitmap under the data extra is returned to the notice editor, and the saved notice
        // then holds one image.
        notice.onActivityResult(1, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        notice.findViewById(R.id.chat_right).performClick();
        await(notice::isFinishing);
        Intent result = shadowOf(notice).getResultIntent();
        // The notice comes back as a parcelable extra. Its image URL is compared later with the
        // server's copy and handed to the update screen under 258.
        ChatNoticeItem item = result.getParcelableExtra("notice_item");
        assertEquals(1, item.imageList.size());
        update.onActivityResult(258, shadowOf(notice).getResultCode(), result);

        update.findViewById(R.id.chat_right).performClick();
        await(update::isFinishing);
        // The update screen finishes with result code 263. That code is replayed into the detail
        // under request 262, after which the detail shows the new description.
        assertEquals(263, shadowOf(update).getResultCode());
        detail.onActivityResult(262, 263, null);
        await(() -> text(detail, R.id.room_desc).equals("训练师的家"));
        // The notice list read from the server holds the new title and the same image URL the
        // editor returned.
        JSONObject saved = post(ApiUrls.chatNoticeListUrl, "chat_id=1").getJSONArray("noticeInfoList").getJSONObject(0);
        assertEquals("新群规", saved.getString("title"));
        assertEquals(item.imageList.get(0), saved.getJSONArray("imageList").getString(0));
    }

    /** amu joins room 1 and opens it from the navigator; the intent of its screen. */
    private Intent joinRoomOne() throws InterruptedException {
        // After logging in and joining room 1, the wait for member 3 means the room screen built
        // from the returned intent starts with the manager already in the room.
        login("amu", "amu123");
        ChatRoomManager.getInstance().joinRoom(1, null);
        await(() -> ChatRoomManager.getInstance().findUser(3) != null);
        AppNavigator.openChatRoom(host, null, 1);
        return shadowOf(host).getNextStartedActivity();
    }

    /** Logs in through the app's login task and returns the session key. */
    private static String login(String account, String password) throws InterruptedException {
        // A one-element array lets the listener store the event, and both the error and complete
        // callbacks end the wait.
        final TaskEvent[] answer = new TaskEvent[1];
        LoginTask task = new LoginTask();
        task.setAccount(account);
        task.setPassword(password);
        task.setListener(new TaskListener() {
            public void onTaskStart(TaskEvent event) {
            }

            public void onTaskError(TaskEvent event) {
                answer[0] = event;
            }

            public void onTaskComplete(TaskEvent event) {
                answer[0] = event;
            }
        });
        task.execute();
        await(() -> answer[0] != null);
        // The answer's data is cast to SessionInfo whichever callback stored it, then set as the
        // app's session.
        SessionInfo session = (SessionInfo) answer[0].getData();
        UserManager.getInstance().setSessionInfo(session);
        return session.getKey();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Up to 400 rounds of 20 ms give about 8 seconds of wall time. idleFor also moves the
        // looper clock 20 ms each round, so delayed tasks come due.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(done.getAsBoolean());
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.toast_msg)).getText().toString();
    }

    private static String rows(ListView list) {
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            names.append(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.name)).getText()).append('|');
        return names.toString();
    }

    private static int indexOf(ListView list, String name) {
        // Splitting A|B| yields A and B, with the trailing empty part dropped, so the index equals
        // the adapter position, or -1 when the name is absent.
        return Arrays.asList(rows(list).split("\\|")).indexOf(name);
    }

    private static String messages(ChatRoomActivity activity) {
        StringBuilder texts = new StringBuilder();
        for (int i = 0; i < activity.adapter.getCount(); i++)
            texts.append(((ChatMessage) activity.adapter.getItem(i)).content.text).append('|');
        return texts.toString();
    }

    /** The row of the room's last voice message that has its uploaded url, -1 for none. */
    private static int voiceRow(ChatRoomActivity activity) {
        // The scan runs from the end so the newest voice row is found first, and rows whose upload
        // URL is still empty are skipped.
        for (int i = activity.adapter.getCount() - 1; i >= 0; i--) {
            ChatMessage msg = (ChatMessage) activity.adapter.getItem(i);
            if (msg.content.mtype == 5 && msg.content.audioHTTP != null && !msg.content.audioHTTP.isEmpty())
                return i;
        }
        return -1;
    }

    private static String png() throws Exception {
        File file = File.createTempFile("icon", ".png");
        OutputStream out = new FileOutputStream(file);
        // An 8×8 bitmap is compressed as a PNG at quality 100, so the icon upload gets a real
        // image file.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file.getPath();
    }

    /** A form posted to the stand-in server as another client would. */
    private static JSONObject post(String url, String form) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // setDoOutput makes HttpURLConnection send a POST with the form bytes as the body; no
            // content type is set.
            connection.setDoOutput(true);
            connection.getOutputStream().write(form.getBytes("UTF-8"));
            return new JSONObject(new String(connection.getInputStream().readAllBytes(), "UTF-8"));
        } catch (Exception e) {
            // Failures become an AssertionError, so the BooleanSupplier lambdas given to await can
            // call post without declaring exceptions.
            throw new AssertionError(e);
        }
    }
}
