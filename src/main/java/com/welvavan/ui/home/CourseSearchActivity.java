/*
 * Search screen with results in a pull-to-refresh list. onCreate wires the header search controls,
 * binds a GameLinkAdapter over the inherited items list, and fires a first request. The search
 * button checks the query and reruns CourseSearchRequest with it; loadMore and reload rerun it
 * with whatever keyword it already holds. The TaskListener callbacks toggle the loading state, and
 * a tapped result opens its URL in a wide web page.
 */
package com.welvavan.ui.home;

import android.os.Bundle;
import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.data.game.GameLinkInfo;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.http.base.TaskListener;
import com.welvavan.http.game.CourseSearchRequest;
import com.welvavan.resources.DrawableIds;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.adapter.game.GameLinkAdapter;
import com.welvavan.ui.base.HTBaseTableActivity;
import com.welvavan.widget.pulltorefresh.PullToRefreshListView;

public class CourseSearchActivity extends HTBaseTableActivity
		implements View.OnClickListener, TaskListener {

	private CourseSearchRequest searchModel = new CourseSearchRequest();
	GameLinkAdapter resultAdapter = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(LayoutIds.activity_search);

		setSearchHeaderVisible(true);

		clearImage.setOnClickListener(this);
		searchImage.setOnClickListener(this);
		searchImage.setClickable(false);
		searchEdit.addTextChangedListener(new SearchTextWatcher(this));

		listView = (PullToRefreshListView) findViewById(ViewIds.listViewData);

		resultAdapter = new GameLinkAdapter(this, items);
		super.bindList(ViewIds.listViewData, resultAdapter);

		searchModel.setListener(this);
		// This first request runs before any keyword has been set on searchModel.
		searchModel.execute();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == ViewIds.sys_header_right_img) {

		} else if (id == ViewIds.imgClear) {
			// Clearing empties the field, resets the search icon and drops the shown results, but
			// leaves any running request alone.
			searchEdit.getEditableText().clear();
			searchEdit.getEditableText().clearSpans();
			searchEdit.setText("");
			searchImage.setImageResource(DrawableIds.ic_search_unactive);
			items.clear();
			resultAdapter.notifyDataSetChanged();
		} else if (id == ViewIds.imgSearch) {
			String query = searchEdit.getText().toString().trim();
			// The trimmed query needs at least 2 characters: " a " is refused with a toast, while
			// "ab" searches.
			if (query.length() < 2) {
				AppNavigator.showToast(this, "搜索条件必须大于两个字符");
			} else {
				// Old results are emptied first, so the new request's results don't mix with the
				// previous query's.
				items.clear();
				resultAdapter.notifyDataSetChanged();
				searchModel.setKeyword(query);
				searchModel.execute();
			}
		}
	}

	@Override
	public final void loadPage(int position) {
		// position indexes items directly, so callers must pass an index that is already adjusted
		// for list headers.
		GameLinkInfo info = (GameLinkInfo) items.get(position);
		AppNavigator.openWapWithWide(this, info.getUrl(), info.getTitle(), false);
	}

	@Override
	public final void loadMore() {
		searchModel.execute();
	}

	@Override
	public final void reload() {
		searchModel.execute();
	}

	@Override
	public final void onTaskStart(TaskEvent event) {
		super.onTaskStart(event);
		setLoading(true);
	}

	@Override
	public final void onTaskError(TaskEvent event) {
		super.onTaskError(event);
		setLoading(false);
	}

	@Override
	public final void onTaskComplete(TaskEvent event) {
		super.onTaskComplete(event);
		setLoading(false);
	}
}
