/*
 * Dialog fragment that lists the articles for one zone summary item, fetched through the zone data
 * manager in pages of 20. It registers a game list event callback in onCreate and removes it in
 * onDestroy, so results reach it only while the fragment exists. onCreateView either restores the
 * saved page or sends the first request and shows the loading view. The refresh, load-more and
 * layout listeners built there receive the fragment itself, so they can use its shared adapter,
 * data and view fields. The loaded data and the item are both saved for recreation.
 */
package com.welvavan.ui.area.spec;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvavan.R;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.GameListEvent;
import com.welvavan.module.area.spec.SpecGameArticleInfo;
import com.welvavan.module.area.spec.ZoneDataManager;
import com.welvavan.module.area.spec.ZoneSummaryItem;
import com.welvavan.utils.ListScrollListener;

public class SpecGameOneDialog extends NoMaskDialog {
    SpecialZoneArticleAdapter adapter;
    private CallbackHandler callback = new SpecGameOneRecvHandler(this);
    private ViewGroup container;
    SpecGameArticleInfo data;
    ZoneSummaryItem info;
    PullToRefreshListView listView;
    View loadingView;
    ListScrollListener scrollListener;

    /**
     * The return type is the base class, and the item is stored under the same key that
     * onCreateView and onSaveInstanceState read.
     */
    public static NoMaskDialog newInstance(ZoneSummaryItem item) {
        SpecGameOneDialog f = new SpecGameOneDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable("ARG_INFO", item);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The callback is registered before onCreateView sends its request, so a response can be
        // delivered to it.
        EventNotifyCenter.add(GameListEvent.class, this.callback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventNotifyCenter.remove(this.callback);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.dialog_spec_zone_one, container, false);
        this.listView = (PullToRefreshListView) contentView.findViewById(R.id.listview);
        this.loadingView = contentView.findViewById(R.id.loading);
        // The list starts shown and loading hidden, and loading is shown only when a request is
        // sent.
        this.listView.setVisibility(View.VISIBLE);
        this.loadingView.setVisibility(View.GONE);
        this.container = (ViewGroup) contentView.findViewById(R.id.container);
        this.adapter = new SpecialZoneArticleAdapter(getActivity());
        this.listView.setAdapter(this.adapter);
        // Lets the back key dismiss the dialog, in addition to the outside-touch cancel set by the
        // base class.
        setCancelable(true);
        if (savedInstanceState != null) {
            this.data = (SpecGameArticleInfo) savedInstanceState.getParcelable("data");
            this.info = (ZoneSummaryItem) savedInstanceState.getParcelable("ARG_INFO");
            // state may have been saved before the first page arrived
            if (this.data != null) {
                this.adapter.setItems(this.data.articlelist, true);
            } else {
                // The restored item's id is requested with offset 0 and size 20, the same as on
                // first creation.
                ZoneDataManager.getInstance().requestGameArticles(this.info.id, 0, 20);
                this.loadingView.setVisibility(View.VISIBLE);
            }
        } else {
            this.info = (ZoneSummaryItem) getArguments().getParcelable("ARG_INFO");
            ZoneDataManager.getInstance().requestGameArticles(this.info.id, 0, 20);
            this.loadingView.setVisibility(View.VISIBLE);
        }
        // Each listener gets this fragment so it can reach the adapter, data, list and loading
        // view.
        this.listView.setOnRefreshListener(new SpecGameOneRefreshListener(this));
        this.scrollListener = new ListScrollListener(this.listView.getRefreshableView());
        this.scrollListener.setLoadMoreCallback(new SpecGameOneLoadMoreCallback(this));
        this.listView.setOnScrollListener(this.scrollListener);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new SpecGameOneLayoutListener(this, contentView));
        return contentView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("data", this.data);
        outState.putParcelable("ARG_INFO", this.info);
    }
}
