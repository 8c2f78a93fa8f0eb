/*
 * Moves a topic to another board. onCreate starts a refresh whose reload runs the board list
 * request, a tap on a row runs the move request for that board, and onTaskComplete closes the
 * screen once the move succeeds. Both requests report to this activity, which tells them apart by
 * request type, 1 being the move.
 */
package com.welvavan.ui.bbs;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.data.category.TopicCategory;
import com.welvavan.data.topic.TopicItem;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.http.bbs.category.TopicCategoryRequest;
import com.welvavan.request.bbs.topic.MoveTopicRequest;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.adapter.bbs.CategorySublistAdapter;
import com.welvavan.ui.base.HTBaseTableActivity;
import com.welvavan.utils.ErrorMessageUtil;
import com.welvavan.widget.pulltorefresh.PullToRefreshListView;

/**
 * Lists the forum's boards; a tap moves the topic (the "topic" extra) there (request type 1) and
 * closes with RESULT_OK.
 */
public class MoveTopicActivity extends HTBaseTableActivity
{
    private TopicItem topic;
    private TopicCategoryRequest listRequest = new TopicCategoryRequest();
    private MoveTopicRequest moveRequest = new MoveTopicRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.include_default_pulllist);
        topic = (TopicItem) getIntent().getSerializableExtra("topic");
        setHeaderTitle("移动到");
        msgContainer.setVisibility(View.GONE);
        dmContainer.setVisibility(View.GONE);

        listView = (PullToRefreshListView) findViewById(ViewIds.listViewData);
        listView.setMode(PullToRefreshListView.Mode.PULL_FROM_START);
        super.bindList(ViewIds.listViewData, new CategorySublistAdapter(this, items, false));

        listRequest.setListener(this);
        // Type 1 lets onTaskStart and onTaskComplete tell the move apart from the list request.
        moveRequest.setRequestType(1);
        moveRequest.setListener(this);
        // The first list load comes through this refresh, which calls reload.
        listView.refresh();
    }

    @Override
    public void loadPage(int index)
    {
        // index counts rows of items, so the tapped row maps straight to its board.
        TopicCategory category = (TopicCategory) items.get(index);
        setProgressText("正在移动");
        moveRequest.setPostId(topic.getPostID());
        moveRequest.setCatId(category.getCategoryID());
        moveRequest.execute();
    }

    @Override
    public void reload()
    {
        listRequest.execute();
    }

    @Override
    public void loadMore()
    {
    }

    @Override
    public void onTaskStart(TaskEvent event)
    {
        // Only the move sets the loading state here; the list load does not.
        if (event.getRequestType() == 1)
            setLoading(true);
    }

    @Override
    public void onTaskError(TaskEvent event)
    {
        super.onTaskError(event);
        setLoading(false);
    }

    @Override
    public void onTaskComplete(TaskEvent event)
    {
        super.onTaskComplete(event);
        setLoading(false);
        // Any failed answer, list or move, ends the pull indicator and shows the server's error,
        // while a successful list answer gets no further handling here.
        if (event.getStatus() != 1)
        {
            listView.onRefreshComplete();
            AppNavigator.showErrorToast(this,
                    ErrorMessageUtil.getErrorMessage(event.getErrorCode(), event.getErrorMessage()));
        }
        else if (event.getRequestType() == 1)
        {
            AppNavigator.showSuccessToast(this, "移动成功");
            // RESULT_OK tells the caller that the topic's board changed.
            setResult(Activity.RESULT_OK);
            finish();
        }
    }
}
