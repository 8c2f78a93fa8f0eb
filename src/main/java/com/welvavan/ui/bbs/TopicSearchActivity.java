/*
 * Searches one board's topics by reusing the title bar's search field and buttons. onCreate gives
 * the request the board id and this activity as listener. A tap on search sets the keyword,
 * empties the old results and calls onRefresh, which restarts from "0". onLoadMore executes the
 * same request with no start set. Each successful answer is appended to searchResults, which the
 * adapter shows. Any failure turns off loading more.
 */
package com.welvavan.ui.bbs;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import com.welvavan.AppNavigator;
import com.welvavan.data.TableListParc;
import com.welvavan.data.category.TopicCategory;
import com.welvavan.data.topic.TopicItem;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.request.bbs.topic.TopicSearchRequest;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ResourceIds2;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.adapter.bbs.TopicAdapter;
import com.welvavan.ui.base.HTBaseActivity;
import com.welvavan.utils.ErrorMessageUtil;
import com.welvavan.widget.pulltorefresh.PullListener;
import com.welvavan.widget.pulltorefresh.PullToRefreshListView;

import java.util.ArrayList;

/**
 * Searches the topics of one board (the "category" extra, a Serializable TopicCategory) with the
 * search bar of the title; results come page by page as the list is scrolled to its end. The
 * search button only works while the field holds text (TopicSearchTextWatcher).
 */
public class TopicSearchActivity extends HTBaseActivity
        implements View.OnClickListener, PullListener, AdapterView.OnItemClickListener
{
    ImageView searchButton;
    EditText searchInput;
    ImageView clearButton;
    ArrayList<Object> searchResults = new ArrayList<Object>();
    TopicAdapter adapter;
    PullToRefreshListView listView;

    private TopicSearchRequest searchRequest = new TopicSearchRequest();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_search);
        setSearchHeaderVisible(true);
        // Read as a Serializable, unlike the list screen, which reads a Parcelable, so callers
        // must put the extra in the form this screen reads.
        TopicCategory category = (TopicCategory) getIntent().getSerializableExtra("category");

        // The title's search bar serves as this screen's.
        searchInput = searchEdit;
        searchButton = searchImage;
        clearButton = clearImage;
        searchInput.setHint(ResourceIds2.search_key_topic_hint);
        searchInput.addTextChangedListener(new TopicSearchTextWatcher(this));
        searchButton.setOnClickListener(this);
        // Starts unclickable, and the text watcher enables it once the field holds text.
        searchButton.setClickable(false);
        clearButton.setOnClickListener(this);
        // Invisible until there is text to clear.
        clearButton.setVisibility(View.INVISIBLE);

        listView = (PullToRefreshListView) findViewById(ViewIds.listViewData);
        // Pulling works only from the end, where it loads the next page; there is no pull-down
        // refresh.
        listView.setMode(PullToRefreshListView.Mode.PULL_FROM_END);
        adapter = new TopicAdapter(this, searchResults);
        listView.setAdapter(adapter);
        listView.setOnLoadListener(this);
        listView.setOnItemClickListener(this);

        searchRequest.setCatId(category.getCategoryID());
        searchRequest.setListener(this);
    }

    @Override
    public void onClick(View v)
    {
        int id = v.getId();
        if (id == ViewIds.imgClear)
        {
            // Cleared in place, so the watcher sees the empty field and empties the results.
            searchInput.getText().clear();
        }
        else if (id == ViewIds.imgSearch)
        {
            // Trimmed, so a field holding only spaces counts as empty and shows the toast.
            String keyword = searchInput.getText().toString().trim();
            if (keyword.length() == 0)
            {
                AppNavigator.showToast(this, "请输入搜索内容");
                return;
            }
            // Emptied before the new keyword is sent, because onTaskComplete appends and would
            // otherwise mix in the old keyword's results.
            searchResults.clear();
            adapter.notifyDataSetChanged();
            searchRequest.setKeyword(keyword);
            onRefresh();
        }
    }

    @Override
    public void onRefresh()
    {
        searchRequest.setStart("0");
        searchRequest.execute();
    }

    @Override
    public void onLoadMore()
    {
        // The start is not reset, so the request continues from whatever start it holds.
        searchRequest.execute();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        // Subtracts the header rows: with one header, position 1 becomes index 0. The range check
        // ignores taps on headers or on any row past the results.
        int index = position - ((ListView) parent).getHeaderViewsCount();
        if (index >= 0 && index < searchResults.size())
            AppNavigator.openTopicDetail(this, (TopicItem) searchResults.get(index));
    }

    @Override
    public void onTaskError(TaskEvent event)
    {
        super.onTaskError(event);
        // Turns off loading more, so the list stops asking for pages after a failed task.
        listView.setHasMore(false);
    }

    @Override
    public void onTaskComplete(TaskEvent event)
    {
        super.onTaskComplete(event);
        // Any status other than 1 is treated as a failure.
        if (event.getStatus() != 1)
        {
            listView.setHasMore(false);
            AppNavigator.showErrorToast(this,
                    ErrorMessageUtil.getErrorMessage(event.getErrorCode(), event.getErrorMessage()));
            return;
        }
        TableListParc results = (TableListParc) event.getData();
        // Appended, not replaced, so each page adds to the pages already loaded.
        searchResults.addAll(results);
        listView.setHasMore(results.getHasMore());
        adapter.notifyDataSetChanged();
        // Checks the total, so the toast appears only when nothing at all has been found for the
        // keyword.
        if (searchResults.isEmpty())
            AppNavigator.showToast(this, "没有找到相关的帖子");
    }
}
