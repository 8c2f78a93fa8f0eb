/*
 * Shows a layout-2 zone as a pull-to-refresh list of its articles, fetched from ZoneDataManager by
 * zone id in pages of 40. The fragment sends requests, and SpecialZoneTwoRecvHandler, registered
 * from onCreate to onDestroy, merges each reply into data and feeds the adapter. The refresh
 * listener and load-more callback read specialId and data from the package-visible fields. data is
 * written to the saved state and read back in onCreateView, so a restored fragment shows its pages
 * without asking again.
 */
package com.welvavan.ui.area.spec;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvavan.R;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.GameListEvent;
import com.welvavan.module.area.spec.SpecGameArticleInfo;
import com.welvavan.module.area.spec.ZoneDataManager;
import com.welvavan.ui.base.BaseFragment;
import com.welvavan.utils.DensityUtils;
import com.welvavan.utils.ListScrollListener;

/**
 * Zone of layout 2: the zone's title and description above its articles, four to a row. An
 * article opens its page.
 */
public class SpecialZoneTwoFragment extends BaseFragment {
    SpecialZoneArticleAdapter adapter;
    SpecGameArticleInfo data;
    PullToRefreshListView list;
    ListScrollListener scrollListener;
    /**
     * Read from the arguments in onCreateView. Both the first request and every later refresh or
     * load-more request use it.
     */
    int specialId;

    private CallbackHandler callback = new SpecialZoneTwoRecvHandler(this);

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
        // The title also goes into the host activity's R.id.header_title, so the activity's layout
        // must contain that view.
        String title = getArguments().getString("SPECIAL_TITLE");
        ((TextView) headerView.findViewById(R.id.title)).setText(title);
        ((TextView) headerView.findViewById(R.id.desc)).setText(getArguments().getString("SPECIAL_DESC"));
        ((TextView) getActivity().findViewById(R.id.header_title)).setText(title);
        list.getRefreshableView().addHeaderView(headerView);
        adapter = new SpecialZoneArticleAdapter(getActivity());
        // The adapter lays out its rows of four against the full screen width.
        adapter.setAvailableWidth(DensityUtils.getScreenWidth(getActivity()));
        list.setAdapter(adapter);
        specialId = getArguments().getInt("SPECIAL_ID");
        // Restores the pages saved by onSaveInstanceState. The value may be null if no reply had
        // arrived before the save.
        if (savedInstanceState != null) {
            data = (SpecGameArticleInfo) savedInstanceState.getParcelable("SPECIAL_DATA");
        }
        // With no data, page one is requested (offset 0, 40 articles). Otherwise the held articles
        // are shown at once.
        if (data == null) {
            ZoneDataManager.getInstance().requestGameArticles(specialId, 0, 40);
        } else {
            adapter.setItems(data.articlelist, true);
        }
        list.setOnRefreshListener(new SpecialZoneTwoRefreshListener(this));
        scrollListener = new ListScrollListener(list.getRefreshableView());
        scrollListener.setLoadMoreCallback(new SpecialZoneTwoLoadMoreCallback(this));
        list.setOnScrollListener(scrollListener);
        return contentView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // data is still null here if no reply has come yet, and it is then restored as null.
        outState.putParcelable("SPECIAL_DATA", data);
    }
}
