/*
 * Shows ringtone lists in a pull-to-refresh list under a header with four option areas. Three
 * lists (recommend, hot and new) are each requested with offset 0 and size 5 on a fresh start, and
 * are saved to and restored from the bundle on recreation. Two event handlers are registered in
 * onCreate and removed in onDestroy. Playback is stopped whenever the fragment pauses.
 */
package com.welvavan.ui.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.welvavan.audio.AudioPlayer;
import com.welvavan.controller.ControllerBase;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.utils.CollectionUtils;
import com.welvavan.module.ApiUrls;
import com.welvavan.module.GameListEvent;
import com.welvavan.module.area.ring.RingInfo;
import com.welvavan.module.area.ring.RingRequestManager;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.base.BaseFragment;
import com.welvavan.ui.adapter.resource.RingResourceAdapter;

import java.util.ArrayList;

/**
 * 资源站铃声
 */
public class ResourceRingFragment extends BaseFragment {


    /**
     * Both handlers are built with this fragment and, sharing its package, can reach the three
     * list fields and the adapter.
     */
    private CallbackHandler gameCallback = new RingInfoHandler(this);
    private CallbackHandler configCallback = new RingDownloadHandler(this);

    PullToRefreshListView listView;
    RingResourceAdapter adapter;

    View loadingView;

    private RelativeLayout storeLayout;
    private RelativeLayout callLayout;
    private RelativeLayout smsLayout;
    private RelativeLayout clockLayout;

    /**
     * Start empty so that saving before any data arrives writes empty lists rather than nothing.
     */
    ArrayList<RingInfo> recommendList = new ArrayList<>();
    ArrayList<RingInfo> hotList = new ArrayList<>();
    ArrayList<RingInfo> newList = new ArrayList<>();

    public static ResourceRingFragment newInstance() {
        return new ResourceRingFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventNotifyCenter.add(GameListEvent.class, gameCallback);
        EventNotifyCenter.add(ControllerBase.class, configCallback);
    }

    /**
     * Static and package-private, so it needs no instance. All three requests use the same offset
     * 0, size 5 and "from_tab" tag and differ only in URL.
     */
    static void loadRingLists() {
        RingRequestManager.getInstance().requestRingList(0, 5, ApiUrls.ringRecommendIndexUrl, "from_tab");
        RingRequestManager.getInstance().requestRingList(0, 5, ApiUrls.ringHotListUrl, "from_tab");
        RingRequestManager.getInstance().requestRingList(0, 5, ApiUrls.ringNewsListUrl, "from_tab");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.include_resource_game_recommend, container, false);

        listView = (PullToRefreshListView) view.findViewById(ViewIds.game_listview);

        listView.setOnRefreshListener(new RingRefreshListener(this));

        adapter = new RingResourceAdapter(getActivity());

        // The option bar is inflated without a parent and attached later as a list header, so it
        // scrolls with the rows.
        View titleBar = inflater.inflate(LayoutIds.item_ring_setting_titlebar, null);
        storeLayout = (RelativeLayout) titleBar.findViewById(ViewIds.rly_ring_store);
        callLayout = (RelativeLayout) titleBar.findViewById(ViewIds.rly_ring_call);
        smsLayout = (RelativeLayout) titleBar.findViewById(ViewIds.rly_ring_sms);
        clockLayout = (RelativeLayout) titleBar.findViewById(ViewIds.rly_ring_clock);
        storeLayout.setOnClickListener(new RingOptionOneClickListener(this));
        callLayout.setOnClickListener(new RingOptionTwoClickListener(this));
        smsLayout.setOnClickListener(new RingOptionThreeClickListener(this));
        clockLayout.setOnClickListener(new RingOptionFourClickListener(this));

        // Header added before setAdapter because older ListView versions reject headers added
        // after an adapter is set.
        listView.getRefreshableView().addHeaderView(titleBar);
        listView.setAdapter(adapter);

        loadingView = view.findViewById(ViewIds.tv_load);
        loadingView.setVisibility(View.GONE);

        // A fresh start requests the three lists and shows the loading text; a restore reads the
        // three saved lists and sends no requests.
        if (savedInstanceState == null) {
            loadRingLists();


            loadingView.setVisibility(View.VISIBLE);
        } else {
            recommendList = savedInstanceState.getParcelableArrayList("RECOMMEND_LIST");
            hotList = savedInstanceState.getParcelableArrayList("HOT_LIST");
            newList = savedInstanceState.getParcelableArrayList("NEW_LIST");

            // The adapter is filled only when all three saved lists are non-empty. If any one is
            // empty, none is shown and nothing is requested.
            if (!CollectionUtils.isEmpty(recommendList)
                    && !CollectionUtils.isEmpty(hotList)
                    && !CollectionUtils.isEmpty(newList)) {

                // Items come back with whatever click and playing flags they were saved with;
                // resetting them keeps restored rows from looking clicked or playing.
                recommendList = resetItemStates(recommendList);
                hotList = resetItemStates(hotList);
                newList = resetItemStates(newList);

                adapter.setData(recommendList, hotList, newList, true);
            }
        }
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the shared player so a ringtone preview does not keep playing once the fragment is
        // no longer in front.
        AudioPlayer.getInstance().stop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The lists are saved as they stand, flags included, which is why restore runs
        // resetItemStates.
        outState.putParcelableArrayList("RECOMMEND_LIST", recommendList);
        outState.putParcelableArrayList("HOT_LIST", hotList);
        outState.putParcelableArrayList("NEW_LIST", newList);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventNotifyCenter.remove(gameCallback);
        EventNotifyCenter.remove(configCallback);
    }

    /**
     * Sets everClick and playing to false on each item in place, then returns a new list holding
     * the same objects in the same order. The input list keeps those objects too, so both see the
     * reset flags; an empty input gives an empty list.
     */
    private static ArrayList<RingInfo> resetItemStates(ArrayList<RingInfo> downloadList) {
        ArrayList<RingInfo> resultList = new ArrayList<>();
        for (RingInfo item : downloadList) {
            item.everClick = false;
            item.playing = false;
            resultList.add(item);
        }
        return resultList;
    }
}
