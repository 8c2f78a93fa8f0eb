/*
 * Shows the comment list for one game in a pull-to-refresh list. It loads pages of 20 through a
 * GameCommentListRequest and acts as that request's listener. reload resets the loader to start
 * "0". Results of request type 0 either replace the list, when pulled from the start, or are
 * appended to it. items is shared with the adapter, so each change is followed by
 * notifyDataSetChanged.
 */
package com.welvavan.ui.game;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.welvavan.AppNavigator;
import com.welvavan.R;
import com.welvavan.data.TableList;
import com.welvavan.http.base.TaskEvent;
import com.welvavan.http.base.TaskListener;
import com.welvavan.http.game.GameCommentListRequest;
import com.welvavan.ui.itemadapter.game.GameCommentItemAdapter;
import com.welvavan.widget.pulltorefresh.InnerPullToRefreshListView;
import com.welvavan.widget.pulltorefresh.PullToRefreshListView.Mode;

import java.util.ArrayList;

public class CommentLayout extends LinearLayout implements TaskListener {

    Activity activity;
    long gameId;
    String tag;
    GameCommentListRequest dataLoader;
    GameCommentItemAdapter adapter;
    InnerPullToRefreshListView listView;
    private ArrayList<Object> items = new ArrayList<>();

    static void reload(CommentLayout layout) {
        // Start is a string offset; resetting it to "0" with a count of 20 fetches the first page
        // again.
        layout.dataLoader.setStart("0");
        layout.dataLoader.setCount(20);
        layout.dataLoader.execute();
    }

    // 点击评论项不做处理
    static void onCommentItemClick(CommentLayout layout, AdapterView view, View itemView, int position,
            long id) {
    }

    public CommentLayout(Context context, Activity activity, long gid, String tag) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.include_game_comment, this);

        this.activity = activity;
        this.gameId = gid;
        this.tag = tag;

        listView = (InnerPullToRefreshListView) findViewById(R.id.listViewData);
        adapter = new GameCommentItemAdapter(this.activity, items, this.gameId, this.tag);
        listView.setAdapter(adapter);
        listView.setMode(Mode.BOTH);
        listView.setOnRefreshListener(new CommentLayoutRefreshListener(this));
        listView.setOnLoadListener(new CommentRefreshListener(this));
        listView.setOnItemClickListener(new CommentLayoutItemClickListener(this));

        dataLoader = new GameCommentListRequest();
        dataLoader.setListener(this);
        dataLoader.setAppId(gid);
        dataLoader.setStart("0");
        dataLoader.setCount(20);

        // The loader is configured before this call, so a refresh it triggers finds it ready.
        listView.refresh();

        findViewById(R.id.rly_comment).setOnClickListener(new CommentLayoutSubmitClickListener(this));
    }

    @Override
    public final void onTaskStart(TaskEvent event) {
    }

    @Override
    public final void onTaskError(TaskEvent event) {
        AppNavigator.showErrorToast(getContext(), "访问错误");
        if (listView != null) {
            // The refresh indicator is ended on error too, so the list does not stay in the
            // refreshing state.
            listView.onRefreshComplete();
        }
    }

    @Override
    public final void onTaskComplete(TaskEvent event) {
        if (event.getRequestType() == 0) {
            TableList tableList = (TableList) event.getData();
            boolean bool = tableList.getHasMore();
            // Only a pull from the start replaces the data. A refresh that returns 20 rows leaves
            // exactly 20 items, while a load-more adds its rows after the existing ones.
            if (listView.getCurrentMode() == Mode.PULL_FROM_START) {
                items.clear();
                listView.onRefreshComplete();
            }
            // hasMore from the response tells the list whether more pages may be loaded.
            listView.setHasMore(bool);
            items.addAll(tableList);
            adapter.notifyDataSetChanged();
        }
    }

    public final void loadData() {
        // Runs with whatever start and count the loader holds; this class itself only ever sets
        // start to "0".
        dataLoader.execute();
    }
}
