package com.welvavan.ui.area.spec;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvavan.R;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.GameListEvent;
import com.welvavan.module.area.spec.SpecGameArticleInfo;
import com.welvavan.module.area.spec.ZoneDataManager;
import com.welvavan.ui.base.BaseFragment;
import com.welvavan.utils.DensityUtils;
import com.welvavan.utils.ListScrollListener;
import com.welvavan.utils.LoadMoreCallback;

/**
 * Zone of layout 2: the zone's title and description above its articles, four to a row. An
 * article opens its page.
 */
public class SpecialZoneTwoFragment extends BaseFragment {
    SpecialZoneArticleAdapter adapter;
    SpecGameArticleInfo data;
    PullToRefreshListView list;
    ListScrollListener scrollListener;
    int specialId;

    private CallbackHandler callback = new CallbackHandler() {
        @EventNotifyCenter.MessageHandler(message = 519)
        public void onRecvArticles(SpecGameArticleInfo info) {
            Logger.debug(SpecialZoneTwoFragment.this, "onRecvArticles info = " + info);
            list.onRefreshComplete();
            scrollListener.onLoadComplete();
            if (info == null || !info.isSucc()) {
                return;
            }
            // A start above 40 is a later page and is appended; any other reply replaces the data.
            if (info.start > 40 && data != null) {
                data.start = info.start;
                data.more = info.more;
                data.articlelist.addAll(info.articlelist);
            } else {
                data = info;
            }
            adapter.setItems(data.articlelist, true);
        }
    };

    public static SpecialZoneTwoFragment newInstance(int id, String title, String desc) {
        SpecialZoneTwoFragment f = new SpecialZoneTwoFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("SPECIAL_ID", id);
        bundle.putString("SPECIAL_TITLE", title);
        bundle.putString("SPECIAL_DESC", desc);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventNotifyCenter.add(GameListEvent.class, callback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventNotifyCenter.remove(callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_special_zone_1, container, false);
        list = (PullToRefreshListView) contentView.findViewById(R.id.listview);
        // The articles reply carries no zone, so the header shows the title and description the
        // zone was opened with.
        View headerView = inflater.inflate(R.layout.layout_special_zone_head_1, null);
        String title = getArguments().getString("SPECIAL_TITLE");
        ((TextView) headerView.findViewById(R.id.title)).setText(title);
        ((TextView) headerView.findViewById(R.id.desc)).setText(getArguments().getString("SPECIAL_DESC"));
        ((TextView) getActivity().findViewById(R.id.header_title)).setText(title);
        list.getRefreshableView().addHeaderView(headerView);
        adapter = new SpecialZoneArticleAdapter(getActivity());
        adapter.setAvailableWidth(DensityUtils.getScreenWidth(getActivity()));
        list.setAdapter(adapter);
        specialId = getArguments().getInt("SPECIAL_ID");
        if (savedInstanceState != null) {
            data = (SpecGameArticleInfo) savedInstanceState.getParcelable("SPECIAL_DATA");
        }
        if (data == null) {
            ZoneDataManager.getInstance().requestGameArticles(specialId, 0, 40);
        } else {
            adapter.setItems(data.articlelist, true);
        }
        list.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                ZoneDataManager.getInstance().requestGameArticles(specialId, 0, 40);
            }
        });
        scrollListener = new ListScrollListener(list.getRefreshableView());
        scrollListener.setLoadMoreCallback(new LoadMoreCallback() {
            @Override
            public void loadMore() {
                ZoneDataManager.getInstance().requestGameArticles(specialId, data.start, 40);
            }

            @Override
            public boolean hasMore() {
                return data != null && data.more > 0;
            }
        });
        list.setOnScrollListener(scrollListener);
        return contentView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("SPECIAL_DATA", data);
    }
}
