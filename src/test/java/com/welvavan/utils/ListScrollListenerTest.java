package com.welvavan.utils;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The paging rule: the next page is asked for when the last row is in view and the callback has
 * more, once per load; onLoadComplete opens the way for the next one.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListScrollListenerTest {

    private int loads;
    private boolean more = true;

    @Test
    public void loadsOneNextPagePerLoad() {
        Application app = RuntimeEnvironment.getApplication();
        ListView list = new ListView(app);
        ListScrollListener listener = new ListScrollListener(list);
        listener.setLoadMoreCallback(new LoadMoreCallback() {
            public void loadMore() {
                loads++;
            }

            public boolean hasMore() {
                return more;
            }
        });

        listener.onScroll(list, 0, 5, 20);
        assertEquals("last row not in view", 0, loads);
        listener.onScroll(list, 15, 5, 20);
        assertEquals(1, loads);
        listener.onScroll(list, 15, 5, 20);
        assertEquals("still loading", 1, loads);

        listener.onLoadComplete();
        listener.onScroll(list, 35, 5, 40);
        assertEquals(2, loads);

        listener.onLoadComplete();
        more = false;
        listener.onScroll(list, 35, 5, 40);
        assertEquals("no more pages", 2, loads);
    }
}
