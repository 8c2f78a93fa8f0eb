/*
 * Shows a pull-to-refresh list of topics that TopicListRequest fetches, using this activity as the
 * request listener. onCreate binds a TopicListAdapter to the shared items list, sets the loader to
 * start "0" with count 20, and starts the list's refresh. reload and loadMore run the same loader.
 * onTaskComplete clears items on a pull from the start, then appends the result and updates the
 * has-more flag.
 */
package com.welvavan.ui.game;

import android.os.Bundle;
import android.view.View;

import com.welvavan.data.TableListParc;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.request.game.TopicListRequest;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.adapter.game.TopicListAdapter;
import com.welvavan.ui.base.HTBaseTableActivity;
import com.welvavan.widget.pulltorefresh.PullToRefreshListView;
import com.welvavan.widget.pulltorefresh.PullToRefreshListView.Mode;

public class GameTopicListActivity extends HTBaseTableActivity implements View.OnClickListener
{
	private String title;
	/**
	 * One loader serves both reload and loadMore, so the start and count set on it stay in place
	 * between calls.
	 */
	private TopicListRequest topicLoader = new TopicListRequest();
	private TopicListAdapter adapter6 = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.include_crack_page);
		title = "专题列表";
		setHeaderTitle(title);

		msgContainer.setVisibility(View.GONE);
		dmContainer.setVisibility(View.GONE);
		listView = (PullToRefreshListView) findViewById(ViewIds.listViewData);
		adapter6 = new TopicListAdapter(this, items);
		super.bindList(ViewIds.listViewData, adapter6);
		
		// With this activity as listener, every result comes back through onTaskComplete.
		topicLoader.setListener(this);
		topicLoader.setStart("0");
		topicLoader.setCount(20);
		// The first request is not executed here directly; it begins through the list's refresh.
		listView.refresh();
	}
	
	@Override
	public final void loadPage(int startid)
	{
	}

	@Override
	public final void reload()
	{
		// Resetting start to "0" makes a reload fetch from the first item again.
		topicLoader.setStart("0");
		topicLoader.setCount(20);
		topicLoader.execute();
	}

	@Override
	public final void loadMore()
	{
		// Nothing in this class changes the loader's start or count between calls, so this runs
		// with whatever values were last set.
		topicLoader.execute();
	}

	@Override
	public void onClick(View v)
	{
		if (v.getId() == ViewIds.sys_header_right_img)
		{
		}
	}

	@Override
    public final void onTaskComplete(TaskEvent event) {
        setLoading(false);

        // Only request type 0 is handled; any other type just clears the loading state above.
        if (event.getRequestType() == 0) {
            TableListParc parc = (TableListParc) event.getData();
            if (parc != null) {
                boolean more = parc.getHasMore();
                // A pull from the start replaces the old rows, because items are cleared before
                // the new page is added; any other mode appends.
                if (listView.getCurrentMode() == Mode.PULL_FROM_START) {
                    items.clear();
                    listView.onRefreshComplete();
                }
                listView.setHasMore(more);
                items.addAll(parc);
                adapter.notifyDataSetChanged();
            } else {
                // Null data only ends the refresh animation and leaves the current rows as they
                // are.
                listView.onRefreshComplete();
            }
        }
    }
}
