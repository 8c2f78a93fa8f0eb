/*
 * Shared setup and helpers for the forum tests. login and publish send the app's own requests
 * through run and wait for the answers. await polls a condition and idles the main looper between
 * checks, so answers delivered to the main thread reach listeners and views. next links screens by
 * taking the intent the last click started and building its activity. The remaining helpers read
 * toasts, list rows and menu dialogs.
 */
package com.welvavan.ui.bbs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.welvavan.data.SessionInfo;
import com.welvavan.data.UserManager;
import com.welvavan.http.BaseRequest;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.http.base.TaskListener;
import com.welvavan.request.bbs.topic.TopicCreateRequest;
import com.welvavan.resources.ViewIds;
import com.welvavan.stubserver.StubServer;
import com.welvavan.task.login.LoginTask;

import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * What the forum tests share: the stand-in server, logging in as a seeded user, waiting for
 * answers, and reading toasts, lists and menus.
 */
abstract class ForumTestBase {

    /**
     * A session left by an earlier test would make guest checks see a logged-in user, so it is
     * cleared here and again after each test.
     */
    @Before
    public void startServer() throws Exception {
        StubServer.start();
        UserManager.getInstance().setSessionInfo(null);
    }

    @After
    public void logOut() {
        UserManager.getInstance().setSessionInfo(null);
    }

    /** Sends the request and waits for its answer. */
    static TaskEvent run(BaseRequest request) throws InterruptedException {
        // A one-element array lets the anonymous listener store the event, since a captured local
        // must be effectively final.
        final TaskEvent[] answer = new TaskEvent[1];
        request.setListener(new TaskListener() {
            public void onTaskStart(TaskEvent event) {
            }

            // Errors are stored too, so a failed request ends the wait instead of running out the
            // time limit.
            public void onTaskError(TaskEvent event) {
                answer[0] = event;
            }

            public void onTaskComplete(TaskEvent event) {
                answer[0] = event;
            }
        });
        // The listener is set before execute so an early answer is not missed.
        request.execute();
        await(() -> answer[0] != null);
        return answer[0];
    }

    static void login(String account, String password) throws InterruptedException {
        LoginTask login = new LoginTask();
        login.setAccount(account);
        login.setPassword(password);
        // The answer's data is taken as the session and set as the app's current user.
        UserManager.getInstance().setSessionInfo((SessionInfo) run(login).getData());
    }

    /** Publishes a topic in the board as the logged-in user; answers the answer's message. */
    static String publish(long catId, String title) throws InterruptedException {
        TopicCreateRequest create = new TopicCreateRequest();
        create.setCatId(catId);
        create.setTitle(title);
        create.setDetail(title + "的内容");
        // The answer's data is the server's message, returned as a String.
        return (String) run(create).getData();
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        // The condition is checked up to 250 times with 20 ms sleeps, about 5 seconds plus idle
        // time. idle runs the main-looper tasks that are due at each round.
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The final assert turns a timeout into a test failure instead of letting the test go on.
        assertTrue(done.getAsBoolean());
    }

    static String toast() {
        // The text is read from the view inside the custom toast layout. The result is null while
        // no toast has shown yet.
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView().findViewById(ViewIds.toast_msg)).getText().toString();
    }

    /** The texts of the view with that id in each row of the list that holds rows. */
    static String rows(ListView list, int id) {
        StringBuilder texts = new StringBuilder();
        // The adapter returned by a ListView with headers includes those positions. Header rows
        // without the id are skipped because findViewById returns null for them.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            View text = row.findViewById(id);
            // Only visible views count. Each text is followed by a bar, so rows A and B give A|B|.
            if (text != null && text.getVisibility() == View.VISIBLE)
                texts.append(((TextView) text).getText()).append('|');
        }
        return texts.toString();
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        // Taking the intent off the shadow's queue consumes it, so each started screen is read
        // once. Asserting the class first gives a clear failure when a different screen was
        // started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Picks the row with that text in the menu dialog showing last. */
    static void pickMenu(String text) {
        ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(ViewIds.listview);
        // The adapter index is also used as the click position, which assumes the menu list has no
        // header rows.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows are matched by the item's toString, so the adapter's items must render as their
            // menu text.
            if (list.getAdapter().getItem(i).toString().equals(text)) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        // Fails the test when no row matches, instead of silently doing nothing.
        throw new AssertionError("no menu row " + text);
    }
}
