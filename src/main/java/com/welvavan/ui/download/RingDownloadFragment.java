/*
 * Rings page of the download manager. It registers four handlers, each built with this fragment,
 * asks the ring info database to query its records again, and lists rings through a
 * RingCenterAdapter or shows an empty-state view. getTaskInfos looks up each ring's task by
 * download URL with file type 20, resetPlayState clears play flags, and refreshListThrottled lets
 * the first refresh run at once and later ones only after more than five seconds. onDestroy
 * removes the four registrations and stops the shared AudioPlayer.
 */
package com.welvavan.ui.download;

import android.os.Bundle;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.welvavan.R;
import com.welvavan.controller.resource.bean.ResTaskInfo;
import com.welvavan.controller.ControllerBase;
import com.welvavan.controller.resource.ResTaskManager;
import com.welvavan.audio.AudioPlayer;
import com.welvavan.db.DbEventKey;
import com.welvavan.db.DbManager;
import com.welvavan.db.RingInfoDb;
import com.welvavan.framework.DbRecordEvent;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.utils.CollectionUtils;
import com.welvavan.framework.base.widget.pager.PagerFragment;
import com.welvavan.module.GameListEvent;
import com.welvavan.module.area.ring.RingDbInfo;
import com.welvavan.module.area.ring.RingInfo;
import com.welvavan.ui.area.ring.RingCenterAdapter;
import com.welvavan.widget.listview.InnerListView;

import java.util.ArrayList;
import java.util.List;

public class RingDownloadFragment extends PagerFragment {

    /**
     * Ring details and database items; the list shows only while both are non-empty.
     */
    List<RingInfo> ringInfos = new ArrayList<>();
    List<RingDbInfo> ringItems = new ArrayList<>();
    /**
     * taskList is not part of the empty-state test on this page.
     */
    List<ResTaskInfo> taskList = new ArrayList<>();

    RingCenterAdapter ringAdapter;
    private InnerListView ringListView;
    RelativeLayout emptyView;

    public static RingDownloadFragment newInstance()
    {
        RingDownloadFragment fragment = new RingDownloadFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        EventNotifyCenter.add(GameListEvent.class, wapDownloadCallback);
        EventNotifyCenter.add(DbEventKey.class, dbChangeCallback);
        EventNotifyCenter.add(DbRecordEvent.class, frameworkCallback);
        EventNotifyCenter.add(ControllerBase.class, controllerCallback);

        // The handlers are registered above, before this query, so that its reply can reach them.
        // Unlike the other pages, a new Object is passed here, not null.
        RingInfoDb ringInfoDb = (RingInfoDb) DbManager.getRingInfoDb();
        // requery from db
        ringInfoDb.queryRingInfos(new Object());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_ring_download, container, false);

        ringListView = (InnerListView) v.findViewById(R.id.listViewData);
        emptyView = (RelativeLayout) v.findViewById(R.id.noResTip);

        ringAdapter = new RingCenterAdapter(getActivity());

        ringListView.setAdapter(ringAdapter);

        v.findViewById(R.id.btnGoRes).setOnClickListener(new RingDownloadClickListener(this));

        updateEmptyState();
        return v;
    }

    /**
     * none download
     */
    final void updateEmptyState()
    {
        // Example: ring items exist but the RingInfo list is still empty, so the empty view stays
        // visible.
        if (CollectionUtils.isEmpty(ringItems) || CollectionUtils.isEmpty(ringInfos)) {
            emptyView.setVisibility(View.VISIBLE);
            ringListView.setVisibility(View.GONE);
        }
        else {
            emptyView.setVisibility(View.GONE);
            ringListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventNotifyCenter.remove(wapDownloadCallback);
        EventNotifyCenter.remove(dbChangeCallback);
        EventNotifyCenter.remove(frameworkCallback);
        EventNotifyCenter.remove(controllerCallback);

        // Stops the player shared through getInstance so that playback does not continue after
        // this page is destroyed.
        AudioPlayer.getInstance().stop();
    }

    private long lastRefreshTime = 0;

    public final void refreshListThrottled()
    {
        if (lastRefreshTime == 0) {
            ringAdapter.notifyDataSetChanged();
            // The first call always refreshes and starts the five-second window.
            lastRefreshTime = SystemClock.elapsedRealtime();
        }
        else {
            long curTime = SystemClock.elapsedRealtime();

            // Example: with the last refresh at 20000 ms, a call at 24000 is dropped and one at
            // 25001 refreshes. This window is longer than the two seconds used by the other pages.
            if ((curTime - lastRefreshTime) > 5000) {
                lastRefreshTime = curTime;
                ringAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * looks up the ring download task (file type 20) of each record, skipping records without one
     */
    List<ResTaskInfo> getTaskInfos(List<RingDbInfo> items)
    {
        List<ResTaskInfo> tasks = new ArrayList<>();
        for (RingDbInfo item : items) {
            RingInfo ringInfo = RingDbInfo.getRingInfo(item);
            // Only the URL comes from the record. The file type is fixed, unlike the other pages,
            // which read it from GameInfo.
            ResTaskInfo taskInfo = ResTaskManager.getInstance().getTaskInfo(ringInfo.downUrl, 20);
            if (taskInfo != null) {
                tasks.add(taskInfo);
            }
        }
        return tasks;
    }

    /**
     * clears the click and playing flags of every ring
     */
    List<RingInfo> resetPlayState(List<RingInfo> infos)
    {
        List<RingInfo> result = new ArrayList<>();
        for (RingInfo info : infos) {
            // The flags are cleared on the passed objects themselves, so the rings in the input
            // list change too; the result is a new list of the same objects.
            info.everClick = false;
            info.playing = false;
            result.add(info);
        }
        return result;
    }

    private CallbackHandler wapDownloadCallback = new RingPlayCountHandler(this);
    private CallbackHandler dbChangeCallback = new RingDownloadInfoHandler(this);
    private CallbackHandler frameworkCallback = new RingDownloadTaskHandler(this);
    private CallbackHandler controllerCallback = new RingDownloadStateHandler(this);
}
