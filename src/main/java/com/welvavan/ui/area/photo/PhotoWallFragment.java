/*
 * Lists photo folders with pull-to-refresh and load-more, both requesting pages of 24 through
 * PhotoRequest. PhotoWallRecvHandler receives the responses, updates wallData and feeds the
 * adapter. wallData is kept in the saved state, so a recreated view can show it without a new
 * request. The handler is registered in onCreate and removed in onDestroy.
 */
package com.welvavan.ui.area.photo;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.module.GameListEvent;
import com.welvavan.module.area.photo.PhotoRequest;
import com.welvavan.module.area.photo.PhotoWallInfo;
import com.welvavan.resources.ColorRes;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.base.BaseFragment;
import com.welvavan.utils.ListScrollListener;

public class PhotoWallFragment extends BaseFragment {

    public static PhotoWallFragment newInstance() {
        PhotoWallFragment fragment = new PhotoWallFragment();
        return fragment;
    }

    PhotoWallAdapter adapter;
    /**
     * Accumulated folder pages. It stays null until the first successful response, and its start
     * and more values drive load-more.
     */
    PhotoWallInfo wallData;
    ListScrollListener scrollListener;
    PullToRefreshListView listView;
    private CallbackHandler recvHandler = new PhotoWallRecvHandler(this);
    private ViewGroup container;

    public PhotoWallFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is registered for the fragment's whole life. It uses listView, adapter and
        // scrollListener, which are set in onCreateView.
        EventNotifyCenter.add(GameListEvent.class, recvHandler);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventNotifyCenter.remove(recvHandler);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_special_zone_1, container, false);
        this.listView = (PullToRefreshListView) view.findViewById(ViewIds.listview);
        // A transparent selector removes the row highlight; press feedback comes from the
        // thumbnail touch listener.
        listView.getRefreshableView().setSelector(new ColorDrawable(getResources().getColor(ColorRes.transparent)));
        this.container = (ViewGroup) view.findViewById(ViewIds.container);
        adapter = new PhotoWallAdapter(getActivity());
        listView.setAdapter(adapter);

        // A fresh fragment requests the first 24 folders.
        if (savedInstanceState == null) {
            PhotoRequest.getInstance().requestPhotoWall(0, 24);
        } else {
            wallData = (PhotoWallInfo) savedInstanceState.getParcelable("photo_data");
            // A saved state with no data, as when wallData was still null at save time, falls back
            // to a fresh request.
            if (wallData == null) {
                PhotoRequest.getInstance().requestPhotoWall(0, 24);
            } else {
                adapter.setItems(wallData.folderlist, true);
            }
        }

        listView.setOnRefreshListener(new PhotoWallRefreshListener(this));
        // The scroll listener watches the inner ListView and calls PhotoWallLoadMoreListener when
        // more is needed.
        scrollListener = new ListScrollListener(listView.getRefreshableView());
        scrollListener.setLoadMoreCallback(new PhotoWallLoadMoreListener(this));
        listView.setOnScrollListener(scrollListener);

        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // May store null; onCreateView handles that case with a new request.
        outState.putParcelable("photo_data", wallData);
    }
}
