/*
 * Lists a board's topics through one TopicListRequest, which onCreate sets up with the board id,
 * the filter ordinal and this activity as listener before the first refresh. The base table class
 * calls reload, loadMore and loadPage. reload resets the request's start to "0" before executing
 * it, while loadMore executes it with no start set here. onTaskComplete lets the base class handle
 * the answer first, then keeps the tags from a successful answer or ends the refresh and shows the
 * error.
 */
package com.welvavan.ui.bbs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.data.TableListParc;
import com.welvavan.data.TagInfo;
import com.welvavan.data.category.TopicCategory;
import com.welvavan.data.topic.TopicItem;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.request.bbs.topic.TopicListRequest;
import com.welvavan.resources.DrawableIds;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.adapter.bbs.TopicAdapter;
import com.welvavan.ui.base.HTBaseTableActivity;
import com.welvavan.utils.ErrorMessageUtil;
import com.welvavan.utils.UtilsMenu;
import com.welvavan.widget.dialog.CloudDownloadMenu;
import com.welvavan.widget.dialog.DialogItem;
import com.welvavan.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

/**
 * The topics of one board (the "category" extra, a Parcelable TopicCategory), page by page in
 * the order picked in the filter menu. The header holds the filter, the board's info and its
 * experts; the title bar publishes (with the board's tags, which each answer brings) and
 * searches. A topic published from here (request code 1) refreshes the list.
 */
public class TopicListActivity extends HTBaseTableActivity implements View.OnClickListener
{
    /**
     * Read from the intent without a null check, so starting this screen without the extra fails
     * at the first use in onCreate.
     */
    TopicCategory category;
    /**
     * The tags that a new topic of this board can take.
     */
    ArrayList<TagInfo> categoryOptions = new ArrayList<TagInfo>();
    /**
     * The ordinal of this value is what the request sends as its filter type, so reordering the
     * enum's constants changes what is sent.
     */
    UtilsMenu.MENU_TOPIC_LIST filterOption = UtilsMenu.MENU_TOPIC_LIST.FILTER_ACTIVE_TIME;
    CloudDownloadMenu filterMenu;
    /**
     * One request object, reused for every page and every reload.
     */
    TopicListRequest topicListRequest = new TopicListRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_topic_list);
        category = (TopicCategory) getIntent().getParcelableExtra("category");

        setHeaderTitle(category.getTitle());
        // Hides the base title bar's message and direct-message areas.
        msgContainer.setVisibility(View.GONE);
        dmContainer.setVisibility(View.GONE);
        headerRight.setVisibility(View.VISIBLE);
        headerRight.setText("发帖");
        headerRight.setOnClickListener(new TopicListCategoryListener(this));
        headerRightImage.setVisibility(View.VISIBLE);
        headerRightImage.setImageResource(DrawableIds.ic_header_search);
        headerRightImage.setOnClickListener(new TopicListSearchClickListener(this));

        // Inflated with no parent and then added as a list header.
        View header = LayoutInflater.from(this).inflate(LayoutIds.include_topiclist_title, null);
        header.findViewById(ViewIds.tv_filter).setVisibility(View.GONE);
        header.findViewById(ViewIds.btn_filter).setOnClickListener(this);
        header.findViewById(ViewIds.btn_info).setOnClickListener(this);
        header.findViewById(ViewIds.btn_daren).setOnClickListener(this);

        // Each item carries its enum value, which TopicListFilterListener receives when that item
        // is picked.
        List<DialogItem> filters = new ArrayList<DialogItem>();
        filters.add(new DialogItem("按回复时间", UtilsMenu.MENU_TOPIC_LIST.FILTER_ACTIVE_TIME));
        filters.add(new DialogItem("按发帖时间", UtilsMenu.MENU_TOPIC_LIST.FILTER_CREATE_TIME));
        filters.add(new DialogItem("按点击数", UtilsMenu.MENU_TOPIC_LIST.FILTER_HIT));
        filterMenu = new CloudDownloadMenu(this, "排序", filters);
        filterMenu.setOnItemSelectListener(new TopicListFilterListener(this));

        listView = (PullToRefreshListView) findViewById(ViewIds.listViewData);
        listView.addHeaderView(header);
        // The adapter is given the base class's items list, so rows show whatever the base class
        // puts there.
        super.bindList(ViewIds.listViewData, new TopicAdapter(this, items));

        topicListRequest.setCatId(category.getCategoryID());
        topicListRequest.setFilterType(filterOption.ordinal());
        topicListRequest.setListener(this);
        // The request is fully set up in the lines above before this first load starts.
        listView.refresh();
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == ViewIds.btn_filter)
            filterMenu.show();
        else if (id == ViewIds.btn_info)
            AppNavigator.openCategoryDetail(this, category.getCategoryID());
        else if (id == ViewIds.btn_daren)
            AppNavigator.openCategoryDaren(this, category.getCategoryID());
    }

    @Override
    public void loadPage(int index)
    {
        // The cast assumes every entry in items is a TopicItem.
        AppNavigator.openTopicDetail(this, (TopicItem) items.get(index));
    }

    @Override
    public void reload()
    {
        // The start goes out as a string, and "0" asks for the first page again.
        topicListRequest.setStart("0");
        topicListRequest.execute();
    }

    @Override
    public void loadMore()
    {
        // No start is set, so the page asked for depends on the start the request already holds.
        topicListRequest.execute();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onTaskComplete(TaskEvent event)
    {
        // Called first, so the base class handles the answer before the tags are read.
        super.onTaskComplete(event);
        // A status of 1 is treated as success; any other status goes to the error branch.
        if (event.getStatus() == 1)
        {
            // Each successful answer replaces the tag list. The cast fails if the extra data is
            // not an ArrayList.
            categoryOptions = (ArrayList<TagInfo>) ((TableListParc) event.getData()).getExtData();
        }
        else
        {
            // Stops the refresh indicator, which would otherwise keep spinning after the failure.
            listView.onRefreshComplete();
            AppNavigator.showErrorToast(this,
                    ErrorMessageUtil.getErrorMessage(event.getErrorCode(), event.getErrorMessage()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result with request code 1 and RESULT_OK reloads the list; other results leave it
        // as it is.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK)
            listView.refresh();
    }
}
