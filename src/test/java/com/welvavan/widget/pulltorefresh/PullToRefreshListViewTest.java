/*
 * Drives a PullToRefreshListView under Robolectric with made-up touch events and forced layout
 * passes, and counts the listener's callbacks in the two shared fields. Both tests build the list
 * through newList, so each starts from a laid-out two-row list wired to the counting listener.
 * JUnit makes a new test instance for each test method, so the counts start at zero every time.
 */
package com.welvavan.widget.pulltorefresh;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A pull past the head reloads from the start; once that completes, reaching the end while more
 * is to come fetches one page at a time, and setHasMore ends each page load.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PullToRefreshListViewTest {
    /**
     * Counts of onRefresh and onLoadMore calls. The assertions compare them with exact numbers, so
     * an extra callback fails a test just as a missing one does.
     */
    int refreshes;
    int pages;

    /**
     * The listener only counts. The list's paging state therefore changes only through the test's
     * own calls, such as onRefreshComplete, setHasMore and setMode.
     */
    private final PullListener listener = new PullListener() {
        @Override
        public void onRefresh() {
            refreshes++;
        }

        @Override
        public void onLoadMore() {
            pages++;
        }
    };

    private PullToRefreshListView newList() {
        // A null AttributeSet builds the list with no XML attributes.
        PullToRefreshListView list = new PullToRefreshListView(RuntimeEnvironment.getApplication(), null);
        list.setAdapter(new ArrayAdapter<>(RuntimeEnvironment.getApplication(),
                android.R.layout.simple_list_item_1, Arrays.asList("a", "b")));
        list.setOnLoadListener(listener);
        relayout(list);
        return list;
    }

    /** Lays the list out again, as a data or footer change does; the end check runs in it. */
    private static void relayout(PullToRefreshListView list) {
        // EXACTLY specs fix the list at 480 by 800 pixels whatever its content. Every relayout
        // gets the same bounds, so only the list's own state differs between passes.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }

    private static void touch(PullToRefreshListView list, int action, float y) {
        long now = SystemClock.uptimeMillis();
        // MotionEvent.obtain takes downTime, eventTime, action, x, y and metaState. x stays at
        // 100, so each gesture is a purely vertical drag. The event goes straight to onTouchEvent
        // rather than through dispatch.
        list.onTouchEvent(MotionEvent.obtain(now, now, action, 100, y, 0));
    }

    @Test
    public void pullRefreshesThenEndPagesUntilNoMore() {
        PullToRefreshListView list = newList();
        // This drag moves 10 pixels (10 to 20) and must not refresh; the next one moves 390 (10 to
        // 400) and must refresh once.
        touch(list, MotionEvent.ACTION_DOWN, 10);
        touch(list, MotionEvent.ACTION_MOVE, 20);
        touch(list, MotionEvent.ACTION_UP, 20);
        assertEquals("a short pull does not refresh", 0, refreshes);

        touch(list, MotionEvent.ACTION_DOWN, 10);
        touch(list, MotionEvent.ACTION_MOVE, 400);
        touch(list, MotionEvent.ACTION_UP, 400);
        assertEquals(1, refreshes);
        assertEquals(PullToRefreshListView.Mode.PULL_FROM_START, list.getCurrentMode());

        // Paging is switched on and a layout pass is run while the refresh is still pending. The
        // expected zero means no page may start before onRefreshComplete.
        list.setHasMore(true);
        relayout(list);
        assertEquals("no page while the refresh runs", 0, pages);

        list.onRefreshComplete();
        // Two passes follow the completion, yet exactly one page is expected. The second pass must
        // not start another load while the first is still open.
        relayout(list);
        relayout(list);
        assertEquals(1, pages);
        assertEquals(PullToRefreshListView.Mode.PULL_FROM_END, list.getCurrentMode());

        // Paging is now off, so the following pass must leave the count at one.
        list.setHasMore(false);
        relayout(list);
        assertEquals(1, pages);
    }

    @Test
    public void pullFromStartModeNeverPages() {
        PullToRefreshListView list = newList();
        // With PULL_FROM_START set, even hasMore plus a layout pass must start no page.
        list.setMode(PullToRefreshListView.Mode.PULL_FROM_START);
        list.setHasMore(true);
        relayout(list);
        assertEquals(0, pages);
    }
}
