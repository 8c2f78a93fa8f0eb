/*
 * Robolectric runs these tests on a paused main looper, so delayed messages run only when idle or
 * idleFor advances the clock. That lets the tests check timings such as the launcher's 2 s
 * hand-over and the start-up dialog at 2 s. Page switching is checked through contentPager's
 * current item and the text colour of each tab, with the colour of the selected first tab taken as
 * the "selected" reference. The start-up test polls the local server's answers with short sleeps
 * and identifies each dialog by the text of its tv_msg.
 */
package com.welvavan.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.welvavan.resources.ViewIds;
import com.welvavan.service.ReceiverRegistry;
import com.welvavan.stubserver.StubServer;
import com.welvavan.ui.base.BBSAppStart;
import com.welvavan.utils.AccountStore;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start and the home shell: the launcher hands over to the home screen after 2 s; tab clicks,
 * swipes and the SetHomeIdx broadcast switch pages; the start-up work shows the disclaimer, the
 * forum tip and the update offer.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeShellTest {

    private static void idle(long millis) {
        // idleFor moves the looper clock forward by millis and runs every message due by then;
        // idle(0) runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static HomeActivity home() {
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    private static Fragment page(HomeActivity home, int index) {
        // Pager pages are found through the tag FragmentPagerAdapter gives them,
        // "android:switcher:<pager id>:<index>".
        return home.getSupportFragmentManager().findFragmentByTag("android:switcher:" + ViewIds.home_content + ":" + index);
    }

    private static int color(HomeActivity home, int tabId) {
        // The current text colour is how a tab shows whether it is selected.
        return ((TextView) home.findViewById(tabId)).getCurrentTextColor();
    }

    @Test
    public void launcherOpensHomeOnFirstTabAfterTwoSeconds() {
        ActivityController<BBSAppStart> start = Robolectric.buildActivity(BBSAppStart.class).setup();
        // At 1900 ms no start has happened yet, and after another 200 ms (2100 ms) it has, which
        // brackets the 2 s delay.
        idle(1900);
        assertNull(shadowOf(start.get()).getNextStartedActivity());
        idle(200);
        Intent next = shadowOf(start.get()).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(start.get().isFinishing());

        // The home screen is built from the launcher's own intent, so any extras it carries count
        // toward the first page shown.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        assertEquals(0, home.contentPager.getCurrentItem());
        assertTrue(page(home, 0) instanceof ResourceFragment);
    }

    @Test
    public void tabClickSwipeAndBroadcastSwitchPages() {
        HomeActivity home = home();
        // The home screen opens on tab 0, so src_tab's colour at this point is the selected
        // colour.
        int green = color(home, ViewIds.src_tab);

        home.findViewById(ViewIds.rly_bbs_tab).performClick();
        assertEquals(1, home.contentPager.getCurrentItem());
        assertEquals(green, color(home, ViewIds.bbs_tab));
        assertTrue(color(home, ViewIds.src_tab) != green);
        // The pager creates the new page's fragment in posted work, so the looper must run before
        // page 1 can be found.
        idle(0);
        assertTrue(page(home, 1) instanceof BbsFragment);

        // a swipe moves the pager itself; the tab bar follows
        home.contentPager.setCurrentItem(3);
        assertEquals(green, color(home, ViewIds.me_tab));
        assertEquals(View.GONE, home.findViewById(ViewIds.me_tip).getVisibility());

        // Command 2 selects page 2. Command 9, which has no page of its own, leaves the pager on
        // page 0, as the next assertion shows.
        ReceiverRegistry.dispatchCommand(2);
        idle(0);
        assertEquals(2, home.contentPager.getCurrentItem());
        assertEquals(green, color(home, ViewIds.desc_tab));
        ReceiverRegistry.dispatchCommand(9);
        idle(0);
        assertEquals(0, home.contentPager.getCurrentItem());
    }

    private static Dialog shown(String text) {
        // Returns the first dialog shown so far that is still showing and whose tv_msg contains
        // text. It returns null if there is none, or if a dialog has no tv_msg.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            TextView msg = (TextView) dialog.findViewById(ViewIds.tv_msg);
            if (dialog.isShowing() && msg != null && msg.getText().toString().contains(text)) {
                return dialog;
            }
        }
        return null;
    }

    @Test
    public void startUpShowsDisclaimerForumTipAndUpdate() throws Exception {
        StubServer.start();
        // message 1 is due 2000 ms after onCreate; setup() drawing its first frames moves the clock too
        long created = SystemClock.uptimeMillis();
        HomeActivity home = home();
        // Idles to 1900 ms after creation whatever setup used. For example, if setup moved the
        // clock 300 ms, this idles 1600 ms.
        idle(created + 1900 - SystemClock.uptimeMillis());
        assertNull(shown("免责声明"));
        // These 100 ms reach 2000 ms after creation, when the disclaimer's message is due.
        idle(100);
        Dialog relief = shown("免责声明");
        assertTrue(relief != null);

        // the forum news and the version check answer over the stand-in server
        for (int i = 0; i < 100 && (shown("2.1") == null || home.findViewById(ViewIds.bbs_tip).getVisibility() != View.VISIBLE); i++) {
            Thread.sleep(50);
            idle(0);
        }
        assertEquals(View.VISIBLE, home.findViewById(ViewIds.bbs_tip).getVisibility());
        assertTrue(shown("2.1") != null);

        assertFalse(AccountStore.getInstance().isReliefAgreed());
        // Confirming stores the agreement in AccountStore and closes the dialog.
        relief.findViewById(ViewIds.tv_confirm).performClick();
        assertTrue(AccountStore.getInstance().isReliefAgreed());
        assertFalse(relief.isShowing());
    }
}
