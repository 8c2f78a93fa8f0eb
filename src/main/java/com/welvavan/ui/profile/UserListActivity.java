package com.welvavan.ui.profile;

import android.os.Bundle;
import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.data.UserManager;
import com.welvavan.http.PageRequest;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.adapter.profile.ProfileItemAdapter;
import com.welvavan.ui.base.HTBaseTableActivity;
import com.welvavan.utils.ErrorMessageUtil;

/**
 * A paged list of one user's things (the "userid" extra), loaded on open: the user's own or
 * another's, as the title says.
 */
abstract class UserListActivity extends HTBaseTableActivity {
    private PageRequest request;

    /**
     * The request of the list, for the user userId.
     */
    abstract PageRequest createRequest(long userId);

    /**
     * The title on the user's own list, and on another user's.
     */
    abstract int titleId(boolean own);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.include_default_pulllist);
        long userId = getIntent().getLongExtra("userid", 0);
        setHeaderTitle(getString(titleId(userId == UserManager.getInstance().getUserId())));
        msgContainer.setVisibility(View.GONE);
        dmContainer.setVisibility(View.GONE);

        bindList(ViewIds.listViewData, new ProfileItemAdapter(this, items));
        request = createRequest(userId);
        request.setListener(this);
        listView.refresh();
    }

    @Override
    public void reload() {
        request.setStart("0");
        request.execute();
    }

    @Override
    public void loadMore() {
        request.execute();
    }

    @Override
    public void onTaskComplete(TaskEvent event) {
        super.onTaskComplete(event);
        if (event.getStatus() != 1) {
            listView.onRefreshComplete();
            listView.setHasMore(false);
            AppNavigator.showErrorToast(this,
                    ErrorMessageUtil.getErrorMessage(event.getErrorCode(), event.getErrorMessage()));
        }
    }
}
