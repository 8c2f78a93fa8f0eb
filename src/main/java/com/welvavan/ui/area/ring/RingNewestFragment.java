/*
 * Shows the newest ring list from ApiUrls.ringNewsListUrl in a pull-to-refresh list that also
 * pages on scroll. onCreate registers three handlers on EventNotifyCenter, for GameListEvent,
 * DbRecordEvent and ControllerBase, and onDestroy removes the same three, so they get events for
 * the whole fragment life. onCreateView builds a fresh RingListItemAdapter each time, wires the
 * refresh listener and a ListScrollListener with a load-more callback, and then either requests
 * the first page or refills from the saved bellData. The fragment is also the adapter's
 * RingAdapterListener.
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

public class RingNewestFragment extends PagerFragment implements RingAdapterListener {

    PullToRefreshListView listView;
    RingListItemAdapter adapter;

    View loadingView;
    private View readyDownloadView;

    /**
     * The only assignment in this class is the restore in onCreateView; whatever value it holds is
     * written to the saved state under "BELL_DATA".
     */
    RingBellData bellData;

    private List<RingInfo> ringList = new ArrayList<RingInfo>();
    private CallbackHandler downloadHandler = new RingNewestHandler(this);
    private CallbackHandler appHandler = new RingNewestDownloadHandler(this);
    private CallbackHandler controllerHandler = new RingNewestTaskHandler(this);

    ListScrollListener scrollHelper;

    public static RingNewestFragment newInstance() {
        RingNewestFragment fragment = new RingNewestFragment();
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
        // The adapter exists only after onCreateView, hence the null check. Notifying on resume
        // rebinds the visible rows, so any state the adapter reads that changed while paused is
        // redrawn.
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
        // A new adapter per view creation means rows from a previous view are not carried over;
        // the restore branch below is the only place in this class that refills it.
        adapter = new RingListItemAdapter(getActivity());

        listView.setOnRefreshListener(new RingNewestRefreshListener(this));

        listView.setAdapter(adapter);
        // The helper watches the inner ListView from getRefreshableView, and it is also set as the
        // wrapper's scroll listener so that it receives the scroll events.
        scrollHelper = new ListScrollListener(listView.getRefreshableView());
        scrollHelper.setLoadMoreCallback(new RingNewestLoadMoreCallback(this));
        listView.setOnScrollListener(scrollHelper);

        loadingView = mainView.findViewById(R.id.tv_load);
        // The loading text and the ready-download view both start hidden; the loading text is
        // shown again below only when a request is sent.
        loadingView.setVisibility(View.GONE);

        readyDownloadView = mainView.findViewById(R.id.rly_readyDownload);
        readyDownloadView.setVisibility(View.GONE);

        // The listener is set before any data is bound, so callbacks reach this fragment from the
        // first rows on.
        adapter.setListener(this);

        // A fresh start requests the first page (offset 0, 20 items) and shows the loading text,
        // and so does a restore that saved no bellData. Otherwise only the saved bellData is shown.
        if(savedInstanceState == null || savedInstanceState.getParcelable("BELL_DATA") == null) {
            RingRequestManager.getInstance().requestRingList(0, 20, ApiUrls.ringNewsListUrl, "from_list");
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
        // bellData is null until a response has been stored. Saving null makes the restore path
        // request the list again.
        outState.putParcelable("BELL_DATA", bellData);
    }
}
