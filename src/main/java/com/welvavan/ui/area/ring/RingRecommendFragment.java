/*
 * Shows the recommended ring list from ApiUrls.ringRecommendIndexUrl in a pull-to-refresh list
 * that also pages on scroll. onCreate registers handlers for GameListEvent, DbRecordEvent and
 * ControllerBase with EventNotifyCenter, and onDestroy removes all three, so events reach them for
 * as long as the fragment lives. Each onCreateView builds a new RingListItemAdapter, attaches the
 * refresh listener and a ListScrollListener carrying a load-more callback, then either requests
 * the first page or shows the bellData saved in onSaveInstanceState under "BELL_DATA". This
 * fragment serves as the adapter's RingAdapterListener.
 */
package com.welvavan.ui.area.ring;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvavan.R;
import com.welvavan.framework.DbRecordEvent;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.widget.pager.PagerFragment;
import com.welvavan.controller.ControllerBase;
import com.welvavan.module.ApiUrls;
import com.welvavan.module.GameListEvent;
import com.welvavan.module.area.ring.RingBellData;
import com.welvavan.module.area.ring.RingInfo;
import com.welvavan.module.area.ring.RingRequestManager;
import com.welvavan.utils.ListScrollListener;

import java.util.ArrayList;
import java.util.List;

public class RingRecommendFragment extends PagerFragment implements RingAdapterListener {
    PullToRefreshListView listView;

    View loadingView;
    private View readyDownloadView;

    RingListItemAdapter adapter;
    /**
     * Set in this class only by the restore branch of onCreateView; its current value, null
     * included, is saved under "BELL_DATA".
     */
    RingBellData bellData;
    private List<RingInfo> ringList = new ArrayList<RingInfo>();
    private CallbackHandler downloadHandler = new RingRecommendHandler(this);
    private CallbackHandler appHandler = new RingRecommendDownloadHandler(this);
    private CallbackHandler controllerHandler = new RingRecommendTaskHandler(this);

    ListScrollListener scrollHelper;

    public static RingRecommendFragment newInstance() {
        RingRecommendFragment fragment = new RingRecommendFragment();
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventNotifyCenter.add(GameListEvent.class, downloadHandler);
        EventNotifyCenter.add(DbRecordEvent.class, appHandler);
        EventNotifyCenter.add(ControllerBase.class, controllerHandler);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run before onCreateView has made the adapter, so it is checked for null;
        // notifying rebinds the visible rows to pick up changes made while paused.
        if(adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventNotifyCenter.remove(downloadHandler);
        EventNotifyCenter.remove(appHandler);
        EventNotifyCenter.remove(controllerHandler);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View mainView = inflater.inflate(R.layout.include_ring_list, container, false);
        listView = (PullToRefreshListView) mainView.findViewById(R.id.ring_listview);
        // Each new view gets a new, empty adapter; only the restore branch below refills it in
        // this class.
        adapter = new RingListItemAdapter(getActivity());

        listView.setOnRefreshListener(new RingRecommendRefreshListener(this));

        listView.setAdapter(adapter);
        // The scroll helper is built on the inner ListView and also installed on the
        // pull-to-refresh wrapper, which forwards scroll events to it.
        scrollHelper = new ListScrollListener(listView.getRefreshableView());
        scrollHelper.setLoadMoreCallback(new RingRecommendLoadMore(this));
        listView.setOnScrollListener(scrollHelper);

        loadingView = mainView.findViewById(R.id.tv_load);
        // Both overlay views start hidden; the branch below shows the loading text only when it
        // sends a request.
        loadingView.setVisibility(View.GONE);

        readyDownloadView = mainView.findViewById(R.id.rly_readyDownload);
        readyDownloadView.setVisibility(View.GONE);

        // Registered before any rows are bound, so the adapter can call back into this fragment
        // from the start.
        adapter.setListener(this);

        // First creation asks for offset 0 with 20 items and shows the loading text, as does a
        // restore whose saved bellData was null. Any other restore shows only the saved bellData.
        if(savedInstanceState == null || savedInstanceState.getParcelable("BELL_DATA") == null) {
            RingRequestManager.getInstance().requestRingList(0, 20, ApiUrls.ringRecommendIndexUrl, "from_list");
            loadingView.setVisibility(View.VISIBLE);
        } else {
            bellData = savedInstanceState.getParcelable("BELL_DATA");
            if (bellData != null) {
                adapter.setData(bellData.ringlist, true);
            }
        }
        return mainView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This may store null when no data has arrived yet, and the restore then requests the
        // list again.
        outState.putParcelable("BELL_DATA", bellData);
    }
}
