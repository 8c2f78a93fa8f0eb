/*
 * openMe logs in user amu through LoginTask on the local server and stores the session in
 * UserManager before building HomeActivity. It then reaches the "me" tab through the static
 * MeFragment.instance and waits until that fragment has loaded its profile. The tests then read
 * the header and the rows of its list, or drive the nickname dialogs through ShadowDialog.
 * tearDown destroys the home activity and clears the session, because both would otherwise carry
 * over into the next test.
 */
package com.welvavan.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welvavan.data.SessionInfo;
import com.welvavan.data.UserManager;
import com.welvavan.data.profile.ProfileInfo;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.http.base.TaskListener;
import com.welvavan.resources.ViewIds;
import com.welvavan.stubserver.StubServer;
import com.welvavan.task.login.LoginTask;
import com.welvavan.widget.pulltorefresh.ScaleHeadPullToRefreshListView;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The "me" tab: its header, download counts and refresh; and its nickname change: a nickname outside 2 to 8 characters keeps the dialog open;
 * a good one, once confirmed, is stored by the server and shown after the profile reloads.
 */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentTest {

    /**
     * Polls up to 250 times with a 20 ms sleep, about 5 s, and idles the main looper each round so
     * posted results are delivered.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Kept so tearDown can take the activity through pause, stop and destroy.
     */
    private ActivityController<HomeActivity> home;

    @After
    public void tearDown() {
        // the tab's fragment keeps receivers and event handlers until its activity goes
        if (home != null)
            home.pause().stop().destroy();
        // Clearing the session makes the next test start logged out.
        UserManager.getInstance().setSessionInfo(null);
    }

    /** Logs amu in and opens the home screen; answers the "me" tab once its profile has loaded. */
    private MeFragment openMe() throws Exception {
        StubServer.start();
        // A one-slot array lets the listener store the event from inside the anonymous class. Both
        // the error and the completion callbacks fill it, so the wait ends either way.
        final TaskEvent[] login = new TaskEvent[1];
        LoginTask task = new LoginTask();
        task.setAccount("amu");
        task.setPassword("amu123");
        task.setListener(new TaskListener() {
            public void onTaskStart(TaskEvent event) {
            }

            public void onTaskError(TaskEvent event) {
                login[0] = event;
            }

            public void onTaskComplete(TaskEvent event) {
                login[0] = event;
            }
        });
        task.execute();
        await(() -> login[0] != null);
        // The session has to be in place before the home screen is built, since the "me" tab loads
        // the profile of the logged-in user.
        UserManager.getInstance().setSessionInfo((SessionInfo) login[0].getData());

        home = Robolectric.buildActivity(HomeActivity.class).setup();
        // The static instance is read right after setup; the fragment has to have been created
        // during setup for this to be non-null.
        final MeFragment me = MeFragment.instance;
        await(() -> me.profileInfo != null);
        return me;
    }

    @Test
    public void mySpaceShowsHeaderAndDownloadsAndRefreshes() throws Exception {
        MeFragment me = openMe();
        View root = me.getView();
        assertEquals("LV5", ((TextView) root.findViewById(ViewIds.tv_level)).getText().toString());
        // The integral text begins with a space, so the expected value keeps it.
        assertEquals(" 860", ((TextView) root.findViewById(ViewIds.tv_integral)).getText().toString());
        ListView list = (ListView) root.findViewById(ViewIds.listViewData);
        // The list has header views, so its adapter is a HeaderViewListAdapter; the wrapped
        // adapter holds only the 8 data rows, and row 7, the last one, shows the download counts.
        ListAdapter rows = ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
        assertEquals(8, rows.getCount());
        assertEquals("下载中 0  已完成 0", ((TextView) rows.getView(7, null, list).findViewById(ViewIds.tv_desc)).getText().toString());

        // a pull asks for the profile again
        ProfileInfo shown = me.profileInfo;
        ((ScaleHeadPullToRefreshListView) list).refresh();
        // The comparison is by reference: a new ProfileInfo object means the refresh has replaced
        // the old one.
        await(() -> me.profileInfo != shown);
    }

    @Test
    public void nicknameChangeChecksLengthAndPosts() throws Exception {
        final MeFragment me = openMe();
        me.nicknameChangeView.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(ViewIds.et_nickname) != null);
        Dialog input = ShadowDialog.getLatestDialog();
        EditText nick = (EditText) input.findViewById(ViewIds.et_nickname);
        assertEquals("阿木", nick.getText().toString());

        nick.setText("木");
        input.findViewById(ViewIds.tv_confirm).performClick();
        // A one-character nickname is refused, so the input dialog stays open.
        assertTrue(input.isShowing());

        nick.setText("木头人");
        input.findViewById(ViewIds.tv_confirm).performClick();
        // A three-character nickname passes, so the input dialog closes and a confirm dialog,
        // recognised by its tv_nick_change_hint view, takes its place.
        assertFalse(input.isShowing());
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.findViewById(ViewIds.tv_nick_change_hint) != null);
        confirm.findViewById(ViewIds.tv_confirm).performClick();
        // The new nick appears only after the server has stored it and the profile has been loaded
        // again.
        await(() -> "木头人".equals(me.profileInfo.getNick()));
        assertFalse(confirm.isShowing());
    }
}
