/*
 * Every test starts logged in as user 1 ("amu") against the local server and uses a PolicyActivity
 * as the host that AppNavigator starts screens from. Screens are built from their recorded intents
 * through next, which adds each controller to opened. tearDown destroys them all and clears the
 * session, because handlers left registered would reach into later tests. The server's state is
 * checked directly through request helpers. profile loads a ProfileInfo, and answer runs a
 * FollowRequest or UserRequest and returns the follow state it reports. Each helper resets its
 * result field to null first, so await waits for the new reply rather than a stale one.
 */
package com.welvavan.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvavan.AppNavigator;
import com.welvavan.HTApplication;
import com.welvavan.data.SessionInfo;
import com.welvavan.data.UserBaseInfo;
import com.welvavan.data.UserManager;
import com.welvavan.data.message.MsgCounts;
import com.welvavan.data.profile.ProfileInfo;
import com.welvavan.http.BaseRequest;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.module.GameInfo;
import com.welvavan.http.base.TaskListener;
import com.welvavan.request.profile.FollowRequest;
import com.welvavan.request.profile.ProfileRequest;
import com.welvavan.request.profile.UserRequest;
import com.welvavan.resources.ViewIds;
import com.welvavan.service.ReceiverRegistry;
import com.welvavan.stubserver.StubServer;
import com.welvavan.task.login.LoginTask;
import com.welvavan.ui.loginAndRegister.PolicyActivity;
import com.welvavan.widget.photowall.PhotoWall;
import com.welvavan.widget.pulltorefresh.ScaleHeadPullToRefreshListView;
import com.welvavan.widget.viewpager.PagerSlidingTabStrip;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The profile screens of the logged-in user 1 against the stand-in server: another user's
 * profile with follow and unfollow and the lists it opens, editing the profile and photo wall,
 * the message history, and the exchange centre from browsing to the record's detail.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {
    /**
     * It is static because the static next adds to it; tearDown empties it after each test.
     */
    private static final List<ActivityController<?>> opened = new ArrayList<>();
    /**
     * The screen every navigation call starts from; only its recorded intents are used.
     */
    private Activity host;
    /**
     * Set by the listener in profile; reset to null before each request so the wait sees only the
     * new result.
     */
    private ProfileInfo loaded;

    @Before
    public void setUp() throws Exception {
        StubServer.start();
        // setUp waits until the session is stored, so every test begins logged in.
        LoginTask login = new LoginTask();
        login.setAccount("amu");
        login.setPassword("amu123");
        login.setListener(new Listener() {
            @Override
            public void onTaskComplete(TaskEvent event) {
                UserManager.getInstance().setSessionInfo((SessionInfo) event.getData());
            }
        });
        login.execute();
        await(() -> UserManager.getInstance().isLoggedIn());
        host = Robolectric.buildActivity(PolicyActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // screens left open would keep their event handlers registered for the next tests
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        opened.clear();
        UserManager.getInstance().setSessionInfo(null);
    }

    /**
     * Leaves start and error empty so subclasses override only onTaskComplete. After an error
     * nothing is set, and the await that follows fails after about 4 s.
     */
    abstract static class Listener implements TaskListener {
        @Override
        public void onTaskStart(TaskEvent event) {
        }

        @Override
        public void onTaskError(TaskEvent event) {
        }
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // Polls up to 200 times with a 20 ms sleep, about 4 s, and idles the main looper each
        // round so responses are delivered.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(ViewIds.toast_msg)).getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity activity, int id) {
        // Searches the window's whole view tree, so ids inside any part of the screen are found.
        return text(activity.getWindow().getDecorView(), id);
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // Recorded so tearDown can destroy this screen even if the test fails before its end.
        opened.add(controller);
        return controller.get();
    }

    static ListAdapter wrapped(ListView list) {
        ListAdapter adapter = list.getAdapter();
        // A list with headers or footers wraps its adapter; unwrapping means row 0 is the first
        // data row and not a header.
        return adapter instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) adapter).getWrappedAdapter() : adapter;
    }

    /** The title of the first row of a user list, once it has loaded. */
    static String firstTitle(UserListActivity list) throws InterruptedException {
        await(() -> !list.items.isEmpty());
        return text(wrapped(list.listView).getView(0, null, list.listView), ViewIds.tv_title);
    }

    private ProfileInfo profile(long userId) throws InterruptedException {
        loaded = null;
        ProfileRequest request = new ProfileRequest();
        request.setUserId(userId);
        request.setListener(new Listener() {
            @Override
            public void onTaskComplete(TaskEvent event) {
                loaded = (ProfileInfo) event.getData();
            }
        });
        request.execute();
        await(() -> loaded != null);
        return loaded;
    }

    /**
     * null means "no answer yet"; a Boolean is used so that false stays distinct from that.
     */
    private Boolean following;

    /** Whether user 1 follows userId now, as the server says. */
    private boolean follows(long userId) throws InterruptedException {
        FollowRequest request = new FollowRequest();
        request.setUserId(userId);
        return answer(request);
    }

    /** Whether user 1 follows the user after the request: a FollowRequest asks, a UserRequest toggles. */
    private boolean answer(BaseRequest request) throws InterruptedException {
        following = null;
        request.setListener(new Listener() {
            @Override
            public void onTaskComplete(TaskEvent event) {
                following = (Boolean) event.getData();
            }
        });
        request.execute();
        await(() -> following != null);
        return following;
    }

    /** Follows, or unfollows through the confirm dialog, and waits for the label to switch. */
    private static void toggleFollow(ProfilexActivity profile, boolean follow) throws InterruptedException {
        profile.findViewById(ViewIds.rly_follow).performClick();
        // Unfollowing asks for confirmation in a dialog; following does not.
        if (!follow)
            ShadowDialog.getLatestDialog().findViewById(ViewIds.tv_confirm).performClick();
        await(() -> (follow ? "关注成功" : "取消关注成功").equals(toast()));
        // The label shows the action now offered, so after a follow it offers unfollow and after
        // an unfollow it offers follow.
        assertEquals(follow ? "取消关注" : "关注", text(profile, ViewIds.tv_follow));
    }

    @Test
    public void otherProfileFollowsUnfollowsAndOpensLists() throws Exception {
        // The screen starts from "following": its label then shows that the state query has
        // answered, which could otherwise land after a click and undo its label.
        boolean followed = follows(3);
        // If user 1 does not already follow user 3, a UserRequest toggles the state to following,
        // and the assertion checks the server agrees.
        if (!followed) {
            UserRequest follow = new UserRequest();
            follow.setUserId(3);
            assertTrue(answer(follow));
        }
        AppNavigator.openProfile(host, 3);
        ProfilexActivity profile = next(host, ProfilexActivity.class);
        // rly_footer is visible here, on another user's profile.
        assertEquals(View.VISIBLE, profile.findViewById(ViewIds.rly_footer).getVisibility());
        ListView rowsView = (ListView) profile.findViewById(ViewIds.listViewData);
        // Waits until both the rows have loaded and the label shows the follow state.
        await(() -> wrapped(rowsView).getCount() > 0 && text(profile, ViewIds.tv_follow).equals("取消关注"));
        toggleFollow(profile, false);
        assertFalse(follows(3));
        toggleFollow(profile, true);
        assertTrue(follows(3));

        AppNavigator.openFollowingList(host, 1);
        FollowingListActivity list = next(host, FollowingListActivity.class);
        await(() -> !list.items.isEmpty());
        // The server puts user 3 last in user 1's following list, and loadPage on that position
        // opens a profile screen.
        int last = list.items.size() - 1;
        assertEquals(3, ((UserBaseInfo) list.items.get(last)).getUserID());
        list.loadPage(last);
        assertEquals(ProfilexActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());

        // the rows under the header open that user's lists
        ListAdapter rows = wrapped(rowsView);
        assertEquals("他的话题", text(rows.getView(0, null, rowsView), ViewIds.tv_title));
        // Row 0 opens that user's topic list, whose first row has the expected title.
        rows.getView(0, null, rowsView).performClick();
        assertEquals("街机厅的回忆", firstTitle(next(profile, ProfileTopicListActivity.class)));
        AppNavigator.openProfileCommentList(host, 2);
        assertEquals("学到了，谢谢楼主", firstTitle(next(host, ProfileCommentListActivity.class)));

        // If the test had to add the follow at the start, it removes it again so the server is
        // back where it began.
        if (!followed)
            toggleFollow(profile, false);

        // closed, the screen no longer reloads on profile news
        boolean[] reloaded = new boolean[1];
        ((ScaleHeadPullToRefreshListView) rowsView).setOnRefreshListener(() -> reloaded[0] = true);
        // Index 0 is the ProfilexActivity controller, since it was the first screen this test
        // built through next.
        opened.remove(0).pause().stop().destroy();
        ReceiverRegistry.sendProfileBroadcast();
        shadowOf(Looper.getMainLooper()).idle();
        // The refresh listener set above would mark reloaded, so false shows the destroyed screen
        // did not react to the broadcast.
        assertFalse(reloaded[0]);
    }

    @Test
    public void scoreRowShowsLevelAndExperience() throws Exception {
        ProfileAdapter rows = new ProfileAdapter(host, false);
        rows.setProfileInfo(profile(1));
        // The adapter is filled from user 1's profile and holds 8 rows; row 6 opens the score
        // screen.
        assertEquals(8, rows.getCount());
        rows.getView(6, null, new ListView(host)).performClick();
        ProfileScoreActivity score = next(host, ProfileScoreActivity.class);
        assertEquals("LV5", text(score, ViewIds.tv_level));
        // The score screen shows level LV5 and 320 of 500 experience.
        assertEquals("经验 320/500", text(score, ViewIds.tv_score));
    }

    @Test
    public void favouritesListTheUsersResources() throws Exception {
        AppNavigator.openProfileFavor(host, 1);
        ProfileFavorActivity favor = next(host, ProfileFavorActivity.class);
        ResourceFavorFragment list = (ResourceFavorFragment) favor.getSupportFragmentManager().findFragmentById(ViewIds.childPage);
        // Waits for the favourites fragment to fill its adapter from the server.
        await(() -> list.adapter.getCount() > 0);
        assertEquals("口袋妖怪 白金", ((GameInfo) list.adapter.getItem(0)).getAppTitle());
    }

    @Test
    public void editProfileAndPhotoWall() throws Exception {
        ProfileInfo info = profile(1);
        AppNavigator.openProfileEdit(host, info);
        ProfileEditActivity edit = next(host, ProfileEditActivity.class);
        edit.findViewById(ViewIds.profile_sex_layout).performClick();
        ListView menu = (ListView) ShadowDialog.getLatestDialog().findViewById(ViewIds.listview);
        // Row 1 of the gender menu becomes gender value 2 on the server once the edit is
        // submitted.
        menu.performItemClick(null, 1, 1);
        edit.findViewById(ViewIds.tv_submit).performClick();
        await(edit::isFinishing);
        assertEquals(2, profile(1).getGender());

        AppNavigator.openUploadPhoto(host, info, false);
        UploadPhotoActivity upload = next(host, UploadPhotoActivity.class);
        PhotoWall wall = (PhotoWall) upload.findViewById(ViewIds.photo_container);
        // The wall starts with the two photos from the loaded profile.
        assertEquals(2, wall.getPhotos().size());
        wall.getOnItemLongClickListener().onItemLongClick(wall, null, 1, 1);
        upload.headerRight.performClick();
        await(upload::isFinishing);
        // After the long click and the save from headerRight, the profile that is loaded again
        // lists no photos.
        assertTrue(profile(1).getPhotos().isEmpty());
    }

    @Test
    public void messageHistoryListsMessagesAndClearsTheBadge() throws Exception {
        // An unread count of 2 is stored on HTApplication; opening the history clears it, as the
        // next assertion shows.
        MsgCounts unread = new MsgCounts(new JSONObject("{\"all\":2}"));
        HTApplication.setMsgCounts(unread);
        AppNavigator.openMessageHistory(host, unread);
        MessageHistoryActivity history = next(host, MessageHistoryActivity.class);
        PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) history.findViewById(ViewIds.homeTabs);
        // The first tab's title view is the first child of the strip's first child.
        TextView tab = (TextView) ((ViewGroup) tabs.getChildAt(0)).getChildAt(0);
        assertNull(HTApplication.getMsgCounts());

        // the unread count leaves the tab title once the page has loaded
        ListView list = (ListView) history.findViewById(ViewIds.listViewData);
        await(() -> wrapped(list).getCount() == 2);
        // Once the page has loaded, the tab title shows no unread count.
        assertEquals("系统消息", tab.getText().toString());
        assertEquals("你的帖子「新手捕捉技巧汇总」被设为精华", text(wrapped(list).getView(0, null, list), ViewIds.tv_message));
    }

    @Test
    public void exchangeCentreRedeemsAGiftAndListsItsRecord() throws Exception {
        // The balance before the exchange is the reference for every figure that follows.
        long credits = profile(1).getCredits();
        AppNavigator.openProfileExchangeCenter(host, 0);
        ProfileExchangeCenterActivity centre = next(host, ProfileExchangeCenterActivity.class);
        ViewPager pager = (ViewPager) centre.findViewById(ViewIds.vpListView);
        GiftLayout hulu = (GiftLayout) ((ViewPagerAdapter) pager.getAdapter()).pages.get(0);
        ListView gifts = (ListView) hulu.findViewById(ViewIds.listViewCredit);
        // The first page of the centre loads two gifts, and its header shows the same balance as
        // the profile.
        await(() -> gifts.getAdapter().getCount() == 2);
        assertEquals("我的葫芦：" + credits, text(hulu, ViewIds.tv_credits));

        gifts.performItemClick(null, 0, 0);
        ProfileExchangeSubmitActivity submit = next(centre, ProfileExchangeSubmitActivity.class);
        assertEquals("当前余额 " + credits, text(submit, ViewIds.tv_credits));
        submit.findViewById(ViewIds.tv_submit).performClick();
        // The name and phone check runs without a request, so the toast can be read straight away.
        assertEquals("请填写姓名和电话", toast());
        ((EditText) submit.findViewById(ViewIds.et_name)).setText("阿木");
        ((EditText) submit.findViewById(ViewIds.et_tel_num)).setText("13800000000");
        submit.findViewById(ViewIds.tv_submit).performClick();
        await(submit::isFinishing);
        // After redeeming gift 0, the server's balance is the earlier balance minus 100.
        assertEquals(credits - 100, profile(1).getCredits());

        // headerRight opens the exchange record list.
        centre.headerRight.performClick();
        ProfileExchangeRecordActivity records = next(centre, ProfileExchangeRecordActivity.class);
        ListView list = ((PullToRefreshListView) records.findViewById(ViewIds.list)).getRefreshableView();
        await(() -> wrapped(list).getCount() == 2);
        // the empty page after the last record keeps the records shown
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // A scroll that comes to rest asks for the next page. The sleep and idle let that reply
        // arrive, and the record count stays at 2.
        records.scrollHelper.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, wrapped(list).getCount());
        // The first data row sits after the header views, and both it and the detail screen it
        // opens show the status "处理中".
        int first = list.getHeaderViewsCount();
        assertEquals("处理中", text(list.getAdapter().getView(first, null, list), ViewIds.tv_handle_status));
        list.performItemClick(null, first, 0);
        ProfileExchangeDetailActivity detail = next(records, ProfileExchangeDetailActivity.class);
        assertEquals("游戏礼包兑换码", text(detail, ViewIds.tv_gift_name));
        assertEquals("状态：处理中", text(detail, ViewIds.tv_handle_status));
    }
}
