/*
 * Lists forums that can be added and opens the subscribe page for a tapped one. The list refreshes
 * only from the top, loadMore is empty, and reload just runs the presenter with request type 0.
 * The header's right button reads "投票" and gets a ForumVoteListener built with this activity.
 */
package com.welvavan.ui.bbs;

import android.os.Bundle;
import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.R;
import com.welvavan.data.category.CategoryForum;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.request.bbs.category.CategoryForumPresenter;
import com.welvavan.ui.adapter.bbs.CategoryForumAdapter;
import com.welvavan.ui.base.HTBaseTableActivity;
import com.welvavan.widget.pulltorefresh.PullToRefreshListView;

public class CategoryForumListActivity extends HTBaseTableActivity
{

    private CategoryForumPresenter presenter = new CategoryForumPresenter();
    private CategoryForumAdapter adapter3 = null;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.include_default_pulllist);
        this.setHeaderTitle("添加版块");
        this.dmContainer.setVisibility(View.GONE);
        this.msgContainer.setVisibility(View.GONE);
        this.headerRight.setVisibility(View.VISIBLE);
        this.headerRight.setText("投票");
        this.headerRight.setOnClickListener(new ForumVoteListener(this));

        this.listView = (PullToRefreshListView) findViewById(R.id.listViewData);
        // Pull from the start only, which matches the empty loadMore.
        this.listView.setMode(PullToRefreshListView.Mode.PULL_FROM_START);
        this.adapter3 = new CategoryForumAdapter(this, this.items);
        super.bindList(R.id.listViewData, this.adapter3);

        this.presenter.setRequestType(0);
        this.presenter.setListener(this);

        this.listView.refresh();
    }

    public final void loadPage(int i)
    {
        CategoryForum forum = (CategoryForum) this.items.get(i);
        // A null entry is skipped without navigation.
        if (forum != null)
        {// 打开订阅页面
            AppNavigator.openCategorySubscribe(this, forum.getId());
        }
    }

    public final void reload()
    {
        this.presenter.execute();
    }

    public final void loadMore()
    {
        // do nothing
    }

    public final void onTaskStart(TaskEvent uid)
    {
        super.onTaskStart(uid);
    }

    public final void onTaskError(TaskEvent uid)
    {
        super.onTaskError(uid);
        // Errors add a toast on top of the base class handling.
        AppNavigator.showErrorToast(this, "网络错误");
    }

    public final void onTaskComplete(TaskEvent uid)
    {
        super.onTaskComplete(uid);
    }
}
