/*
 * Shows the recommended ring list from ApiUrls.ringRecommendIndexUrl in a pull-to-refresh list
 * with item clicks and scroll paging, using a RingListAdapter2 whose listener is this fragment as
 * a RingMarker. Handlers for GameListEvent, DbRecordEvent and ControllerBase are added in onCreate
 * and removed in onDestroy, so they live as long as the fragment. onCreateView builds a new
 * adapter and new listeners each time, then either requests the first 20 items from offset 0 or
 * refills from the RingBellData saved under "BELL_DATA" by onSaveInstanceState.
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

public class RingSettingRcmFragment extends PagerFragment implements RingMarker {

    PullToRefreshListView listView;
    RingListAdapter2 ringAdapter;

    View loadingView;
    private View readyDownloadView;

    /**
     * Only the restore in onCreateView assigns it in this class; its value is what
     * onSaveInstanceState writes out.
     */
    RingBellData bellData;

    private List<RingInfo> ringList = new ArrayList<RingInfo>();
    private CallbackHandler downloadHandler = new RingSettingRcmDataHandler(this);
    private CallbackHandler appHandler = new RingSettingRcmDownloadHandler(this);
    private CallbackHandler controllerHandler = new RingSettingRcmTaskHandler(this);

    ListScrollListener scrollHelper;

    public static RingSettingRcmFragment newInstance() {
        RingSettingRcmFragment fragment = new RingSettingRcmFragment();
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
        // The adapter is created in onCreateView, so it can be null here; notifying makes the list
        // rebind its visible rows on every resume.
        if(ringAdapter != null) {
            ringAdapter.notifyDataSetChanged();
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
        // A fresh adapter per view, so earlier rows are dropped until the restore branch or other
        // code fills it again.
        ringAdapter = new RingListAdapter2(getActivity());

        listView.setOnRefreshListener(new RingSettingRcmRefreshListener(this));
        // Item clicks go to a listener that holds this fragment, unlike refresh and paging, which
        // have their own listener objects.
        listView.setOnItemClickListener(new RingSettingRcmItemClickListener(this));

        listView.setAdapter(ringAdapter);
        // Built on the inner ListView from getRefreshableView and set as the wrapper's scroll
        // listener, so paging follows the list's scrolling.
        scrollHelper = new ListScrollListener(listView.getRefreshableView());
        scrollHelper.setLoadMoreCallback(new RingSettingRcmPagingCallback(this));
        listView.setOnScrollListener(scrollHelper);

        loadingView = mainView.findViewById(R.id.tv_load);
        loadingView.setVisibility(View.GONE);
        readyDownloadView = mainView.findViewById(R.id.rly_readyDownload);
        readyDownloadView.setVisibility(View.GONE);

        ringAdapter.setListener(this);

        // Only a null bundle sends a request here. A restore whose saved bellData was null takes
        // the else branch, so the list stays empty and the loading text stays hidden unless
        // something else fills it.
        if(savedInstanceState == null) {
            RingRequestManager.getInstance().requestRingList(0, 20, ApiUrls.ringRecommendIndexUrl, "from_list");
            loadingView.setVisibility(View.VISIBLE);
        } else {
            // getParcelable gives null when nothing or null was saved under the key, hence the
            // check before setData.
            bellData = savedInstanceState.getParcelable("BELL_DATA");
            if (bellData != null) {
                ringAdapter.setData(bellData.ringlist, true);
            }
        }
        return mainView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes bellData even when it is null; the restore branch in onCreateView then shows no
        // rows and sends no request.
        outState.putParcelable("BELL_DATA", bellData);
    }


}
