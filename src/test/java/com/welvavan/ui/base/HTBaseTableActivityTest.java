/*
 * Subclasses HTBaseTableActivity with a bare list and counters, so the test can see which of the
 * frame's hooks a pull, a completed task and a row click reach. The frame's items list is shown
 * directly through an ArrayAdapter, so its contents are what the list displays.
 */
package com.welvavan.ui.base;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;

import com.welvavan.data.TableList;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The table frame: a pull reloads, a row click opens the row's item (not the list's head), and a
 * reload's result replaces the rows.
 */
@RunWith(RobolectricTestRunner.class)
public class HTBaseTableActivityTest {

    /**
     * Counts reload() calls and records the page passed to each loadPage() call.
     */
    public static class Table extends HTBaseTableActivity {
        int reloads;
        final List<Integer> opened = new ArrayList<Integer>();

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            PullToRefreshListView list = new PullToRefreshListView(this, null);
            list.setId(View.generateViewId());
            setContentView(list);
            // bindList gets the list's generated id and an adapter over the frame's items, which
            // is how the frame reaches the list.
            bindList(list.getId(), new ArrayAdapter<Object>(this, android.R.layout.simple_list_item_1, items));
        }

        @Override
        public void reload() {
            reloads++;
        }

        @Override
        public void loadPage(int page) {
            opened.add(page);
        }

        @Override
        public void loadMore() {
        }
    }

    @Test
    public void pullReloadsAndClickOpensItemBelowHead() {
        Table table = Robolectric.buildActivity(Table.class).setup().get();
        // refresh() runs the pull action, which must call reload exactly once.
        table.listView.refresh();
        assertEquals(1, table.reloads);

        TableList page = new TableList();
        page.addAll(Arrays.asList("a", "b"));
        // A stale row present before the result shows that the result replaces the rows rather
        // than adding to them.
        table.items.add("stale");
        // A TaskEvent with the TableList as its data and every other field zero or null.
        table.onTaskComplete(new TaskEvent(0, 0, 0, null, page));
        assertEquals(Arrays.<Object>asList("a", "b"), table.items);

        int heads = table.listView.getHeaderViewsCount();
        // Clicking heads + 1 opens item 1, the position less the header count; clicking heads - 1,
        // a header, must open nothing.
        table.listView.performItemClick(null, heads + 1, 0);
        table.listView.performItemClick(null, heads - 1, 0);
        assertEquals(Arrays.asList(1), table.opened);
    }
}
