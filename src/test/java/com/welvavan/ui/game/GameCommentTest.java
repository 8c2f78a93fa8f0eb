/*
 * Drives a game's resource page and the comment editor against the server started before each
 * test, logging in through the real login task first. The first test reads the gift and comment
 * tabs, posts a comment without a captcha and finds it after a refresh. The second test, as a
 * newer account, sends a wrong captcha and expects a refusal dialog and a fresh captcha. The third
 * test drops a favourite and checks a newly opened page still shows it dropped. The login state
 * lives in the UserManager singleton, so it is cleared after each test to keep tests independent.
 */
package com.welvavan.ui.game;

import static com.welvavan.ui.game.ResourceListsTest.next;
import static com.welvavan.ui.game.ResourceListsTest.rowsOf;
import static com.welvavan.ui.game.ResourceListsTest.textOf;
import static com.welvavan.ui.game.ResourceTabsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.welvavan.AppNavigator;
import com.welvavan.data.SessionInfo;
import com.welvavan.data.UserManager;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.http.base.TaskListener;
import com.welvavan.resources.ViewIds;
import com.welvavan.stubserver.StubServer;
import com.welvavan.task.login.LoginTask;
import com.welvavan.widget.pulltorefresh.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * A resource's favourite, its gift and comment tabs, and writing a game comment: a user of level 3
 * or more posts without a captcha, a newer user is refused a wrong captcha and gets a fresh one.
 */
@RunWith(RobolectricTestRunner.class)
public class GameCommentTest {

    /**
     * The server is started again for every test, because each test logs in and loads pages
     * through it.
     */
    @Before
    public void setUp() throws Exception {
        StubServer.start();
    }

    @After
    public void tearDown() {
        // Clearing the shared session stops one test's login from leaking into the next.
        UserManager.getInstance().setSessionInfo(null);
    }

    /**
     * The login task reports its result only through the listener, which stores the session on
     * completion. Errors are ignored, so a failed login shows up only as the isLoggedIn wait never
     * being met.
     */
    private static void login(String account, String password) throws InterruptedException {
        LoginTask login = new LoginTask();
        login.setAccount(account);
        login.setPassword(password);
        login.setListener(new TaskListener() {
            @Override
            public void onTaskStart(TaskEvent event) {
            }

            @Override
            public void onTaskError(TaskEvent event) {
            }

            @Override
            public void onTaskComplete(TaskEvent event) {
                UserManager.getInstance().setSessionInfo((SessionInfo) event.getData());
            }
        });
        login.execute();
        await(() -> UserManager.getInstance().isLoggedIn());
    }

    /**
     * Flattens the comment list of the given fragment to one string with rowsOf, so checks can
     * simply test for contained text.
     */
    private static String comments(Fragment page) {
        return rowsOf((ListView) page.getView().findViewById(ViewIds.listViewData));
    }

    /**
     * Logs in as an account whose comment editor hides the captcha panel, then walks the gift tab,
     * the comment tab and the editor in that order.
     */
    @Test
    public void giftAndCommentTabsThenCommentIsPosted() throws Exception {
        login("amu", "amu123");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResourceAcitivity.class).putExtra("GAME_ID", 101L);
        final ResourceAcitivity page = Robolectric.buildActivity(ResourceAcitivity.class, intent).setup().get();
        // The gift fragment and its view are created asynchronously, so the test waits for both
        // before looking up the list.
        await(() -> page.giftFragment != null && page.giftFragment.getView() != null);
        final ListView gifts = (ListView) page.giftFragment.getView().findViewById(ViewIds.listview_gift_package);
        await(() -> rowsOf(gifts).contains("新手礼包"));

        // Selecting pager item 2 makes the pager create the comments fragment, which is then found
        // by the tag FragmentPagerAdapter gives the page at position 2 of that pager.
        page.viewPager.setCurrentItem(2);
        final Fragment comments = page.getSupportFragmentManager().findFragmentByTag("android:switcher:" + ViewIds.view_pager + ":2");
        await(() -> comments.getView() != null && comments(comments).contains("经典中的经典"));

        comments.getView().findViewById(ViewIds.rly_comment).performClick();
        final CommentGameActivity write = next(page, CommentGameActivity.class);
        // The send button is enabled only once the editor is ready, so clicking earlier could be
        // ignored.
        await(() -> write.headerRight.isEnabled());
        // A hidden captcha panel is what lets this account post with content alone.
        assertEquals(View.GONE, write.patchLayout.getVisibility());
        write.contentEdit.setText("白金版最好玩");
        write.headerRight.performClick();
        // Finishing the editor marks the post as accepted.
        await(write::isFinishing);

        // a pull from the start lists it
        ((PullToRefreshListView) comments.getView().findViewById(ViewIds.listViewData)).refresh();
        await(() -> comments(comments).contains("白金版最好玩"));
    }

    @Test
    public void newUserWithWrongCaptchaGetsAFreshOne() throws Exception {
        // This account's editor shows the captcha panel, so the post goes through the captcha
        // path.
        login("xiaoyu", "fish2024");
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        AppNavigator.openCommentGame(from, 102L, "合金弹头", null);
        final CommentGameActivity write = next(from, CommentGameActivity.class);
        await(() -> write.headerRight.isEnabled());
        assertEquals(View.VISIBLE, write.patchLayout.getVisibility());

        write.contentEdit.setText("街机味十足的好游戏");
        ((EditText) write.findViewById(ViewIds.tv_patch)).setText("0000");
        // The entered code 0000 is taken as wrong, so the reply must be a refusal dialog whose
        // message mentions the captcha.
        write.headerRight.performClick();
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && textOf(ShadowAlertDialog.getLatestAlertDialog().findViewById(ViewIds.tv_msg)).contains("验证码"));
        // A refused post leaves the editor open for another try.
        assertFalse(write.isFinishing());
        // the refused captcha is replaced by a new one
        await(() -> write.headerRight.isEnabled());
        assertTrue(write.patchLayout.getVisibility() == View.VISIBLE);
    }

    /**
     * Opens a game's page and waits until the favourite button is enabled, since it stays disabled
     * until the user's favourite state has loaded. It is used twice so the second page reloads
     * that state.
     */
    private static ResourceAcitivity detail(long gameId) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ResourceAcitivity.class).putExtra("GAME_ID", gameId);
        final ResourceAcitivity page = Robolectric.buildActivity(ResourceAcitivity.class, intent).setup().get();
        // the favourite button waits for the user's favourite state
        await(() -> page.detailFragment != null && page.detailFragment.favorButton != null
                && page.detailFragment.favorButton.isEnabled());
        return page;
    }

    @Test
    public void favouriteIsDroppedAndStaysDropped() throws Exception {
        login("amu", "amu123");
        final ResourceAcitivity page = detail(101L);
        // The button's tag holds the favourite state as a Boolean, so the logged-in account starts
        // with game 101 favourited.
        assertEquals(Boolean.TRUE, page.detailFragment.favorButton.getTag());
        page.detailFragment.favorButton.performClick();
        await(() -> Boolean.FALSE.equals(page.detailFragment.favorButton.getTag()));

        // A newly built page rereads the favourite state, so FALSE here shows the drop outlasted
        // the first page.
        assertEquals(Boolean.FALSE, detail(101L).detailFragment.favorButton.getTag());
    }
}
