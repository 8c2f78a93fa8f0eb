/*
 * Hosts the ranking list in the same way the latest-resources screen hosts its list. It builds a
 * custom title bar with back, action, download and message buttons, listens for DbEventKey events
 * and download broadcasts, and attaches a ResourceRankingFragment to its container. onCreate
 * registers the handler and receiver before calling queryDownloadInfos on the game-info database.
 * updateDownloadBadge derives downloading and completed counts from resourceList, publishes them
 * application-wide and refreshes the badge, and onDestroy removes both registrations.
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
import com.welvavan.R;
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

public class ResourceRankActivity extends BaseActivity {

	ResourceRankActivity self;

	// 控件
	private TitleBar titleBar;
	private ImageButton headerRightButton;
	private ImageButton downloadButton;
	private ImageButton messageButton;
	private BroadcastReceiver downloadReceiver;
	private RelativeLayout messageLayout;

	// 数据
	List<DownloadInfo> resourceList = new ArrayList<DownloadInfo>();

	// 回调事件
	private CallbackHandler dbEventHandler = new RankDownloadInfoHandler(this);

	// 统计下载任务并更新下载角标
	static void updateDownloadBadge(ResourceRankActivity activity) {
		int completedCount = 0;
		int downloadingCount = 0;
		// Entries whose URL has no DownloadRecord are skipped. A completed record raises
		// completedCount, and any other state raises downloadingCount. For example, three entries
		// with one complete and two active give completedCount 1 and downloadingCount 2.
		for (DownloadInfo info : activity.resourceList) {
			DownloadRecord record = DownloadManager.getInstance().getRecord(info.downloadingUrl);
			if (record != null) {
				if (record.state == DownloadRecord.State.COMPLETION.state) {
					completedCount++;
					continue;
				}
				downloadingCount++;
			}
		}
		DownloadCount count = new DownloadCount(downloadingCount, completedCount);
		// The new DownloadCount is published application-wide before the badge is updated.
		HTApplication.setUserData(count);
		TextView badge = (TextView) activity.findViewById(R.id.tv_dm);
		// The badge is shown when the DownloadCount total is positive, but its text is
		// downloadingCount alone, shown as "99+" from 100 upward and as the plain number below
		// that.
		if (count.getCount() > 0) {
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
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resource_new_cate);
		// The handler is added before queryDownloadInfos below, so any DbEventKey event the query
		// raises already has a listener.
		self = this;
		// 注册事件监听
		EventNotifyCenter.add(DbEventKey.class, dbEventHandler);
		//修改titlebar
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setLeftLayout(R.layout.layout_title_game_spec);
		titleBar.setRightLayout(R.layout.layout_resouce_head_right);
		TextView title = (TextView) titleBar.findViewById(R.id.header_title);
		title.setText("排行");
		
		titleBar.findViewById(R.id.rl_header_back).setOnClickListener(new RankBackClickListener(this));
		headerRightButton = (ImageButton) titleBar.findViewById(R.id.sys_header_flright_img) ;
		downloadButton = (ImageButton) titleBar.findViewById(R.id.img_dm);
		messageButton = (ImageButton) titleBar.findViewById(R.id.img_msg);
		messageLayout = (RelativeLayout) findViewById(R.id.fl_msg);
		messageLayout.setVisibility(View.VISIBLE);
		msgBadge = (TextView) messageLayout.findViewById(R.id.tv_msg);
		
		headerRightButton.setOnClickListener(new RankActionClickListener(this));
		downloadButton.setOnClickListener(new RankFilterClickListener(this));
		messageButton.setOnClickListener(clickListener);
		
		// 下载
		downloadReceiver = new RankRefreshReceiver(this);
		ReceiverRegistry.registerDownloadReceiver(downloadReceiver);
		
		((DbHelper) DbManager.getGameInfoDb()).queryDownloadInfos(null);
		
		//关联fragment
		FragmentManager fm = getSupportFragmentManager();
		Fragment resourceFragment = fm.findFragmentById(R.id.RlyFragment);
		// A restored activity already has the earlier fragment in RlyFragment, so a new one is
		// added only when the lookup returns null; otherwise two lists would stack.
		if (resourceFragment == null) {
			ResourceRankingFragment fragment = new ResourceRankingFragment();
			fm.beginTransaction().add(R.id.RlyFragment, fragment).commit();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// 卸载事件监听
		EventNotifyCenter.remove(dbEventHandler);
		// Clearing the field after unregistering means the receiver is unregistered at most once.
		if (downloadReceiver != null) {
			ReceiverRegistry.unregisterReceiver(downloadReceiver);
			downloadReceiver = null;
		}
	}

}
