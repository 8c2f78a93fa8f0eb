/*
 * Shows a pull-to-refresh list for subscribing to categories, scoped by the long "fum_id" intent
 * extra. onCreate hides the unused header parts and binds the adapter to the inherited items list.
 * It then configures the request with type 0, the id and this activity as listener, and calls
 * listView.refresh(). reload() is the only paging hook that does work. It runs that request, whose
 * outcome arrives in onTaskComplete.
 */
package com.welvavan.ui.bbs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.http.bbs.category.CategorySubscribeRequest;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ResourceIds2;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.adapter.category.CategorySubscribeAdapter;
import com.welvavan.ui.base.HTBaseTableActivity;
import com.welvavan.utils.ErrorMessageUtil;
import com.welvavan.widget.pulltorefresh.PullToRefreshListView;

public class CategorySubscribeActivity extends HTBaseTableActivity {

    private CategorySubscribeAdapter adapter4 = null;
    private CategorySubscribeRequest presenter = new CategorySubscribeRequest();
    private long fumId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.include_default_pulllist);

        // The extra defaults to 0 when absent, and that 0 is then sent as the request's id.
        fumId = getIntent().getLongExtra("fum_id", 0);
        // The result is set to OK at creation, so the caller receives RESULT_OK however this
        // screen is closed.
        setResult(Activity.RESULT_OK);
        setHeaderTitle(getResources().getString(ResourceIds2.subscribe_cate));
        dmContainer.setVisibility(View.GONE);
        msgContainer.setVisibility(View.GONE);
        headerRight.setVisibility(View.GONE);

        listView = (PullToRefreshListView) findViewById(ViewIds.listViewData);
        listView.setMode(PullToRefreshListView.Mode.PULL_FROM_START);
        adapter4 = new CategorySubscribeAdapter(this, this.items);

        super.bindList(ViewIds.listViewData, adapter4);

        // The request is fully configured before listView.refresh(), so any run triggered by the
        // refresh already carries the id and the listener.
        presenter.setRequestType(0);
        presenter.setFumId(fumId);
        presenter.setListener(this);
        listView.refresh();
    }

    /**
     * loadPage and loadMore are empty because the list has no paging. Mode PULL_FROM_START only
     * allows pulling from the top, which leads to a full reload.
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
     * The base class handles the event first. A status of 1 counts as success, and any other
     * status shows a toast built from the error code and message.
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
