/*
 * onCreate adds one CallbackHandler and one download receiver, then asks the game-info database
 * for its download infos. It puts a ResourceTopicFragment in the container only if none is there.
 * downloadList is not written in this class. refreshDownloadList reads it to count running and
 * finished downloads, stores the counts app-wide through HTApplication.setUserData and updates the
 * download badge. onDestroy removes the handler and unregisters the receiver.
 */
package com.welvavan.ui.game;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.TextView;

import com.welvavan.HTApplication;
import com.welvavan.data.DownloadCount;
import com.welvavan.db.DbEventKey;
import com.welvavan.db.DbHelper;
import com.welvavan.db.DbManager;
import com.welvavan.framework.DownloadManager;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.download.DownloadRecord;
import com.welvavan.framework.base.widget.title.TitleBar;
import com.welvavan.module.DownloadInfo;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.service.ReceiverRegistry;
import com.welvavan.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts the topic list under a title bar with search, download and message buttons and a badge
 * for running downloads.
 */
public class ResourceTopicActivity extends BaseActivity {
    /**
     * This is a reference to the activity itself, set in onCreate and null until then.
     */
    ResourceTopicActivity context;
    /**
     * This list starts empty; with nothing in it, refreshDownloadList counts 0 running and 0
     * finished.
     */
    List<DownloadInfo> downloadList = new ArrayList<DownloadInfo>();

    private CallbackHandler downloadInfoHandler = new ResourceTopicDownloadInfoHandler(this);
    private BroadcastReceiver refreshReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_resource_new_cate);
        context = this;
        EventNotifyCenter.add(DbEventKey.class, downloadInfoHandler);

        TitleBar titleBar = (TitleBar) findViewById(ViewIds.title_bar);
        titleBar.setLeftLayout(LayoutIds.layout_title_game_spec);
        titleBar.setRightLayout(LayoutIds.layout_resouce_head_right);
        ((TextView) titleBar.findViewById(ViewIds.header_title)).setText("专题");
        titleBar.findViewById(ViewIds.rl_header_back).setOnClickListener(new ResourceTopicBackClickListener(this));
        titleBar.findViewById(ViewIds.sys_header_flright_img).setOnClickListener(new ResourceTopicActionClickListener(this));
        titleBar.findViewById(ViewIds.img_dm).setOnClickListener(new ResourceTopicLoadClickListener(this));
        titleBar.findViewById(ViewIds.img_msg).setOnClickListener(clickListener);
        View msgLayout = findViewById(ViewIds.fl_msg);
        msgLayout.setVisibility(View.VISIBLE);
        msgBadge = (TextView) msgLayout.findViewById(ViewIds.tv_msg);

        refreshReceiver = new ResourceTopicRefreshReceiver(this);
        ReceiverRegistry.registerDownloadReceiver(refreshReceiver);
        ((DbHelper) DbManager.getGameInfoDb()).queryDownloadInfos(null);

        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentById(ViewIds.RlyFragment);
        // a recreated activity gets its fragment back from the manager
        if (fragment == null) {
            // The new fragment is only added, never replaced, so a single fragment stays in the
            // container.
            fm.beginTransaction().add(ViewIds.RlyFragment, new ResourceTopicFragment()).commit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventNotifyCenter.remove(downloadInfoHandler);
        // The field is set to null after unregistering, so a second pass through here does not
        // unregister again.
        if (refreshReceiver != null) {
            ReceiverRegistry.unregisterReceiver(refreshReceiver);
            refreshReceiver = null;
        }
    }

    /**
     * Counts finished and running downloads; the badge shows the running ones, "99+" above 99.
     */
    final void refreshDownloadList() {
        int completed = 0;
        int downloading = 0;
        for (DownloadInfo info : downloadList) {
            // Each info is looked up by its downloadingUrl. An info with no record in
            // DownloadManager counts in neither total.
            DownloadRecord record = DownloadManager.getInstance().getRecord(info.downloadingUrl);
            if (record != null) {
                // Any state other than COMPLETION counts as running.
                if (record.state == DownloadRecord.State.COMPLETION.state) {
                    completed++;
                } else {
                    downloading++;
                }
            }
        }
        // For example, 3 running and 5 finished give DownloadCount(3, 5), which is stored app-wide
        // before the badge changes.
        DownloadCount count = new DownloadCount(downloading, completed);
        HTApplication.setUserData(count);
        // The badge view is looked up on every call rather than kept in a field.
        TextView badge = (TextView) findViewById(ViewIds.tv_dm);
        badge.setVisibility(count.getFirstCount() > 0 ? View.VISIBLE : View.GONE);
        // Only the running count is shown: 120 running shows "99+", and 7 shows "7".
        badge.setText(downloading > 99 ? "99+" : String.valueOf(downloading));
    }
}
