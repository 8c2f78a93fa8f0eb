/*
 * Hosts a screen with the same structure as ResourceCategoryActivity. It has a title bar showing
 * 精品 and a ResourceFineFragment in the RlyFragment container. onCreate registers a DbEventKey
 * callback and a ResourceFineActivityReceiver and starts a download-info query on the game info
 * database; onDestroy removes both registrations. updateDownloadCount derives downloading and
 * completed totals from taskList, stores them on the application and sets the tv_dm badge.
 */
package com.welvavan.ui.game;

import android.content.BroadcastReceiver;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvavan.HTApplication;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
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
import com.welvavan.service.ReceiverRegistry;
import com.welvavan.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class ResourceFineActivity extends BaseActivity {
    ResourceFineActivity self;
    private TitleBar titleBar;
    private ImageButton rightButton;
    private ImageButton downloadButton;
    private ImageButton messageButton;
    private RelativeLayout msgLayout;

    /**
     * Tasks read by updateDownloadCount; it starts empty and is package-visible.
     */
    List<DownloadInfo> taskList = new ArrayList();

    private BroadcastReceiver receiver;

    private CallbackHandler callback = new DownloadInfoHandler(this);

    // Counts finished and running downloads and refreshes the download badge
    static void updateDownloadCount(ResourceFineActivity activity) {
        // Each task's record is found through its downloadingUrl. Records in the completion state
        // add to completedCount, any other record adds to downloadingCount, and tasks without a
        // record are skipped. For example, two completed and four running give 4 and 2.
        int completedCount = 0;
        int downloadingCount = 0;
        for (DownloadInfo info : activity.taskList) {
            DownloadRecord record = DownloadManager.getInstance().getRecord(info.downloadingUrl);
            if (record != null) {
                if (record.state == DownloadRecord.State.COMPLETION.state) {
                    completedCount++;
                    continue;
                }
                downloadingCount++;
            }
        }
        // Stored on the application first, so the stored totals change even when the badge is
        // hidden below.
        DownloadCount count = new DownloadCount(downloadingCount, completedCount);
        HTApplication.setUserData(count);
        TextView badge = (TextView) activity.findViewById(ViewIds.tv_dm);
        // getFirstCount decides whether the badge shows, while the text is downloadingCount, shown
        // as 99+ once it exceeds 99, so 100 shows 99+ and 99 shows 99.
        if (count.getFirstCount() > 0) {
            badge.setVisibility(View.VISIBLE);
            if (downloadingCount > 99) {
                badge.setText("99+");
            } else {
                badge.setText(String.valueOf(downloadingCount));
            }
        } else {
            badge.setVisibility(View.GONE);
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(LayoutIds.activity_resource_new_cate);
        this.self = this;

        // The callback stays registered until onDestroy removes it.
        EventNotifyCenter.add(DbEventKey.class, this.callback);

        this.titleBar = (TitleBar) this.findViewById(ViewIds.title_bar);
        this.titleBar.setLeftLayout(LayoutIds.layout_title_game_spec);
        this.titleBar.setRightLayout(LayoutIds.layout_resouce_head_right);

        TextView title = (TextView) this.titleBar.findViewById(ViewIds.header_title);
        title.setText("精品");

        View back = this.titleBar.findViewById(ViewIds.rl_header_back);
        back.setOnClickListener(new FinishClickListener(this));

        this.rightButton = (ImageButton) this.titleBar.findViewById(ViewIds.sys_header_flright_img);
        this.downloadButton = (ImageButton) this.titleBar.findViewById(ViewIds.img_dm);
        this.messageButton = (ImageButton) this.titleBar.findViewById(ViewIds.img_msg);
        this.msgLayout = (RelativeLayout) this.findViewById(ViewIds.fl_msg);
        this.msgLayout.setVisibility(View.VISIBLE);
        this.msgBadge = (TextView) this.msgLayout.findViewById(ViewIds.tv_msg);

        this.rightButton.setOnClickListener(new ContextActionClickListener(this));
        this.downloadButton.setOnClickListener(new ContextSecondActionClickListener(this));
        this.messageButton.setOnClickListener(this.clickListener);

        // Held in a field so onDestroy unregisters the same instance.
        this.receiver = new ResourceFineActivityReceiver(this, (byte) 0);
        ReceiverRegistry.registerReceiver(this.receiver);


        ((DbHelper) DbManager.getGameInfoDb()).queryDownloadInfos(null);


        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragmentById = fragmentManager.findFragmentById(ViewIds.RlyFragment);
        // A recreated activity gets its fragment back from the FragmentManager, so adding only
        // when none is found keeps a single fragment in the container.
        if (fragmentById == null) {
            fragmentById = new ResourceFineFragment();
            fragmentManager.beginTransaction()
                    .add(ViewIds.RlyFragment, fragmentById)
                    .commit();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventNotifyCenter.remove(this.callback);
        // The null check and reset stop the receiver from being unregistered twice.
        if (this.receiver != null) {
            ReceiverRegistry.unregisterReceiver(this.receiver);
            this.receiver = null;
        }
    }



}
