/*
 * Shows a pull-to-refresh list for category voting, with a VoteTitle view as the list header. The
 * flow matches the subscribe screen, but the request has no id and the result is never set.
 * onCreate builds the header, binds the adapter over the inherited items and configures the
 * request with type 0 and this listener. It then calls listView.refresh(), and reload() executes
 * the request.
 */
package com.welvavan.ui.bbs;

import android.os.Bundle;
import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.http.bbs.category.CategoryVoteRequest;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ResourceIds2;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.adapter.category.CategoryVoteAdapter;
import com.welvavan.ui.base.HTBaseTableActivity;
import com.welvavan.utils.ErrorMessageUtil;
import com.welvavan.widget.pulltorefresh.PullToRefreshListView;

public class CategoryVoteActivity extends HTBaseTableActivity {

    private CategoryVoteAdapter adapter5 = null;
    private CategoryVoteRequest presenter = new CategoryVoteRequest();

    private VoteTitle header;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.include_default_pulllist);

        setHeaderTitle(getResources().getString(ResourceIds2.vote_cate));
        dmContainer.setVisibility(View.GONE);
        msgContainer.setVisibility(View.GONE);

        // The header is created and added before bindList attaches the adapter, so it sits above
        // the vote rows.
        header = new VoteTitle(this);
        listView = (PullToRefreshListView) findViewById(ViewIds.listViewData);
        listView.setMode(PullToRefreshListView.Mode.PULL_FROM_START);
        listView.addHeaderView(header);
        adapter5 = new CategoryVoteAdapter(this, this.items);

        super.bindList(ViewIds.listViewData, adapter5);

        // Type and listener are set before the refresh so a run started by it reports back to
        // onTaskComplete.
        presenter.setRequestType(0);
        presenter.setListener(this);
        listView.refresh();
    }

    /**
     * Paging hooks stay empty; pulling from the start only reloads the whole list.
     */
    @Override
    public final void loadPage(int pageNo) {
    }

    @Override
    public final void reload() {
        presenter.execute();
    }

    @Override
    public final void loadMore() {
    }

    /**
     * After the base handling, any status other than 1 produces an error toast from the event's
     * code and message.
     */
    @Override
    public final void onTaskComplete(TaskEvent m) {
        super.onTaskComplete(m);
        if (m.getStatus() != 1) {
            // there is error happen, notify user
            AppNavigator.showErrorToast(this,
                ErrorMessageUtil.getErrorMessage(m.getErrorCode(), m.getErrorMessage()));
        }
    }
}
