/*
 * Games page of the download manager. It registers four handlers, each built with this fragment,
 * for database, record, list and controller events, asks for the download records, and shows
 * either a GameDownloadAdapter list or an empty-state view. Package-visible fields and helpers
 * support those handlers: getTaskInfos maps records to tasks, filterGameTasks applies the game
 * type test, and the throttled methods let the first adapter refresh or database query run at once
 * and later ones only after more than two seconds. onDestroy removes all four registrations made
 * in onCreate.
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
import com.welvavan.db.DbEventKey;
import com.welvavan.db.DbManager;
import com.welvavan.db.DbHelper;
import com.welvavan.framework.DbRecordEvent;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.utils.CollectionUtils;
import com.welvavan.framework.base.widget.pager.PagerFragment;
import com.welvavan.module.DownloadInfo;
import com.welvavan.module.GameInfo;
import com.welvavan.module.GameListEvent;
import com.welvavan.ui.adapter.download.GameDownloadAdapter;
import com.welvavan.widget.listview.InnerListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用下载列表界面
 * 
 */
public class GameDownloadFragment extends PagerFragment
{

    /**
     * Download records for this page; the list shows only while both this list and taskList are
     * non-empty.
     */
    List<DownloadInfo> gameInfos = new ArrayList<>();
    List<ResTaskInfo> taskList = new ArrayList<>();

    GameDownloadAdapter adapter;
    private InnerListView listView;
    RelativeLayout emptyView;

    /**
     * Picks what the empty-state button does: true opens home at index 0, and false dispatches
     * command 0.
     */
    boolean resumeFromService = false;

    public static GameDownloadFragment newInstance()
    {
        GameDownloadFragment fragment = new GameDownloadFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // All four handlers are registered before the query below so that its reply can be
        // delivered.
        EventNotifyCenter.add(DbEventKey.class, dbChangeCallback);
        EventNotifyCenter.add(DbRecordEvent.class, frameworkCallback);
        EventNotifyCenter.add(GameListEvent.class, wapDownloadCallback);
        EventNotifyCenter.add(ControllerBase.class, controllerCallback);
        ((DbHelper) DbManager.getGameInfoDb()).queryDownloadInfos(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.activity_download_center, container, false);

        emptyView = (RelativeLayout) v.findViewById(R.id.noResTip);
        listView = (InnerListView) v.findViewById(R.id.listViewData);

        adapter = new GameDownloadAdapter(getActivity());

        listView.setAdapter(adapter);

        v.findViewById(R.id.btnGoRes).setOnClickListener(new GoResClickListener(this));

        // Runs after emptyView and listView are found because it changes both; while both lists
        // are still empty, the empty view shows first.
        updateEmptyState();
        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        EventNotifyCenter.remove(dbChangeCallback);
        EventNotifyCenter.remove(wapDownloadCallback);
        EventNotifyCenter.remove(frameworkCallback);
        EventNotifyCenter.remove(controllerCallback);
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The adapter is null until onCreateView has run.
        if (adapter != null)
            adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
    }

    /**
     * none download
     */
    final void updateEmptyState()
    {
        // Example: records exist but none has a live task, so taskList is empty and the empty view
        // still shows.
        if (CollectionUtils.isEmpty(gameInfos) || CollectionUtils.isEmpty(taskList)) {
            emptyView.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        }
        else {
            emptyView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    private long lastRefreshTime = 0;

    public final void refreshListThrottled()
    {
        // A value of 0 means no refresh has happened yet, so the first call always goes through.
        if (lastRefreshTime == 0) {
            adapter.notifyDataSetChanged();
            lastRefreshTime = SystemClock.elapsedRealtime();
        }
        else {
            long curTime = SystemClock.elapsedRealtime();

            // Example: with the last refresh at 10000 ms, a call at 11500 gives 1500 and is
            // dropped, not deferred, while a call at 12001 refreshes.
            if ((curTime - lastRefreshTime) > 2000) {
                lastRefreshTime = curTime;
                adapter.notifyDataSetChanged();
            }
        }
    }

    private long lastDbQueryTime = 0;

    public final void queryDownloadDbThrottled()
    {
        if (lastDbQueryTime == 0) {
            ((DbHelper) DbManager.getGameInfoDb()).queryDownloadInfos(null);
            lastDbQueryTime = SystemClock.elapsedRealtime();
        }
        else {
            long curTime = SystemClock.elapsedRealtime();

            // Same two-second rule as the refresh, and a skipped query is not retried until the
            // next call.
            if ((curTime - lastDbQueryTime) > 2000) {
                lastDbQueryTime = curTime;
                ((DbHelper) DbManager.getGameInfoDb()).queryDownloadInfos(null);
            }
       }
    }

    /**
     * looks up the download task of each record, skipping records without one
     */
    List<ResTaskInfo> getTaskInfos(List<DownloadInfo> infos)
    {
        List<ResTaskInfo> tasks = new ArrayList<>();
        for (DownloadInfo info : infos) {
            GameInfo gameInfo = DownloadInfo.getInfo(info);
            ResTaskInfo taskInfo = ResTaskManager.getInstance().getTaskInfo(gameInfo.downloadingUrl, gameInfo.downFileType);
            if (taskInfo != null) {
                tasks.add(taskInfo);
            }
        }
        return tasks;
    }

    /**
     * keeps every task that is not of type 1 or 2 (the movie types)
     */
    List<ResTaskInfo> filterGameTasks(List<ResTaskInfo> tasks)
    {
        List<ResTaskInfo> result = new ArrayList<>();
        for (ResTaskInfo taskInfo : tasks) {
            // Same type test as DownloadStateHandler but without its finished-state check, so this
            // can hold more tasks than the games tab count.
            if (taskInfo.type != 1 && taskInfo.type != 2) {
                result.add(taskInfo);
            }
        }
        return result;
    }

    private CallbackHandler wapDownloadCallback = new WapDownloadHandler(this);
    private CallbackHandler dbChangeCallback = new GameDownloadInfoHandler(this);
    private CallbackHandler frameworkCallback = new GameDownloadTaskHandler(this);
    private CallbackHandler controllerCallback = new GameDownloadStateHandler(this);
}
