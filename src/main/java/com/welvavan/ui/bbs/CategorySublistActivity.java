/*
 * Lists the sub categories of one category and opens a topic list for a tapped one. The id and
 * title come from the intent: the title goes to the header and the id to the presenter. Unlike the
 * other list screens here, onTaskComplete does not call the base class. Instead it stops loading
 * itself, replaces or appends items by pull mode, passes on the has-more flag and refreshes the
 * adapter.
 */
package com.welvavan.ui.bbs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.R;
import com.welvavan.data.TableListParc;
import com.welvavan.data.category.TopicCategory;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.request.bbs.category.CategorySublistPresenter;
import com.welvavan.ui.adapter.bbs.CategorySublistAdapter;
import com.welvavan.ui.base.HTBaseTableActivity;
import com.welvavan.utils.ErrorMessageUtil;
import com.welvavan.widget.pulltorefresh.PullToRefreshListView;

/**
 * 分类列表页
 * 
 */
public class CategorySublistActivity extends HTBaseTableActivity
{

    private Activity activity;
    private CategorySublistPresenter presenter = new CategorySublistPresenter();
    private long catId;
    private String catTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_topic_list);

        // These extras use the upper case keys "CAT_ID" and "CAT_TITLE"; a missing id gives 0.
        this.catId = this.getIntent().getLongExtra("CAT_ID", 0L);
        this.catTitle = this.getIntent().getStringExtra("CAT_TITLE");

        setHeaderTitle(this.catTitle);

        this.msgContainer.setVisibility(View.GONE);
        this.dmContainer.setVisibility(View.GONE);

        this.presenter.setCatId(this.catId);
        this.presenter.setListener(this);

        this.listView = (PullToRefreshListView) findViewById(R.id.listViewData);
        this.listView.setMode(PullToRefreshListView.Mode.PULL_FROM_START);
        CategorySublistAdapter ml = new CategorySublistAdapter(this, items, false);
        super.bindList(R.id.listViewData, ml);
        this.listView.refresh();
    }

    /**
     * 点击二级分类进入话题列表
     */
    @Override
    public void loadPage(int index)
    {
        TopicCategory topicCategory = (TopicCategory) this.items.get(index);
        AppNavigator.openTopicList(activity, topicCategory);
    }

    @Override
    public void onTaskError(TaskEvent uid)
    {
        super.onTaskError(uid);
    }

    @Override
    public void onTaskComplete(TaskEvent uid)
    {
        this.setLoading(false);
        if (uid.getStatus() == 1)
        {
            // A successful result with any other request type only stops loading.
            if (uid.getRequestType() == 0)
            {
                TableListParc sublists = (TableListParc) uid.getData();
                // In pull-from-start mode the list is replaced: with 10 rows shown and 8 returned,
                // 8 remain. In any other mode the result is appended, leaving 18. Only the replace
                // branch calls onRefreshComplete.
                if (this.listView.getCurrentMode() == PullToRefreshListView.Mode.PULL_FROM_START)
                {
                    this.listView.onRefreshComplete();
                    this.items.clear();
                    this.items.addAll(sublists);
                }
                else
                    this.items.addAll(sublists);

                this.listView.setHasMore(sublists.getHasMore());
                this.adapter.notifyDataSetChanged();
            }
        }
        else
        {
            // The failure branch always ends the refresh, whatever the pull mode.
            this.listView.onRefreshComplete();
            AppNavigator.showErrorToast(this,
                    ErrorMessageUtil.getErrorMessage(uid.getErrorCode(), uid.getErrorMessage()));
        }
    }

    @Override
    public void reload()
    {
        this.presenter.execute();
    }

    /**
     * Empty even though setHasMore is still passed the server's flag.
     */
    @Override
    public void loadMore()
    {
        // do nothing
    }
}
