/*
 * Hosts the latest-resources list. It builds a custom title bar with back, action, download and
 * message buttons, listens for DbEventKey events and download broadcasts, and attaches a
 * ResourceLatestFragment to its container. onCreate registers the handler and receiver, then calls
 * queryDownloadInfos on the game-info database. updateDownloadBadge turns resourceList into
 * downloading and completed counts, publishes them application-wide and updates the download
 * badge. onDestroy undoes both registrations.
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

public class ResourceNewestActivity extends BaseActivity {
	
	ResourceNewestActivity self;
	
	// 控件
	private TitleBar titleBar;
	private ImageButton headerRightButton;
	private ImageButton downloadButton;
	private ImageButton messageButton;
	private BroadcastReceiver downloadReceiver;
	private RelativeLayout messageLayout;
	

	// 列表
	List<DownloadInfo> resourceList = new ArrayList<DownloadInfo>();
	// 数据库事件观察者
	private CallbackHandler dbEventHandler = new NewestDownloadInfoHandler(this);

	// 统计下载任务并更新下载角标
	static void updateDownloadBadge(ResourceNewestActivity activity) {
		int completedCount = 0;
		int downloadingCount = 0;
		// An entry with no DownloadRecord for its URL counts toward neither total. A record in the
		// completion state counts as completed, and a record in any other state counts as
		// downloading. For example, four entries with one lacking a record, one complete and two
		// in progress give downloadingCount 2 and completedCount 1.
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
		// The counts are stored application-wide through HTApplication.setUserData before the
		// badge is touched.
		HTApplication.setUserData(count);
		TextView badge = (TextView) activity.findViewById(R.id.tv_dm);
		// Visibility follows the DownloadCount total, but the text shows only downloadingCount,
		// capped so that 150 in progress shows "99+" and 5 shows "5".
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
		self = this;
		
		// Added before queryDownloadInfos below, so any DbEventKey event the query raises already
		// finds this handler.
		EventNotifyCenter.add(DbEventKey.class, dbEventHandler);
		//自定义titlebar
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setLeftLayout(R.layout.layout_title_game_spec);
		titleBar.setRightLayout(R.layout.layout_resouce_head_right);
		
		TextView title = (TextView) titleBar.findViewById(R.id.header_title);
		title.setText("最近更新");
		
		titleBar.findViewById(R.id.rl_header_back).setOnClickListener(new NewestBackClickListener(this));
		
		headerRightButton = (ImageButton) titleBar.findViewById(R.id.sys_header_flright_img) ;
		downloadButton = (ImageButton) titleBar.findViewById(R.id.img_dm);
		messageButton = (ImageButton) titleBar.findViewById(R.id.img_msg);
		messageLayout = (RelativeLayout) findViewById(R.id.fl_msg);
		messageLayout.setVisibility(View.VISIBLE);
		msgBadge = (TextView) messageLayout.findViewById(R.id.tv_msg);
		
		headerRightButton.setOnClickListener(new NewestActionClickListener(this));
		downloadButton.setOnClickListener(new NewestFilterClickListener(this));
		messageButton.setOnClickListener(clickListener);
		
		// 下载
		downloadReceiver = new NewestRefreshReceiver(this);
		ReceiverRegistry.registerDownloadReceiver(downloadReceiver);
		
		((DbHelper) DbManager.getGameInfoDb()).queryDownloadInfos(null);
		
		//关联fragment
		FragmentManager fm = getSupportFragmentManager();
		Fragment resourceFragment = fm.findFragmentById(R.id.RlyFragment);
		// After recreation the FragmentManager restores the earlier fragment into RlyFragment, so
		// a new one is added only on a first start; adding one every time would stack a second
		// list.
		if (resourceFragment == null) {
			ResourceLatestFragment fragment = new ResourceLatestFragment();
			fm.beginTransaction().add(R.id.RlyFragment, fragment).commit();
		}

	}
	
		
	@Override
	protected void onDestroy() {
		super.onDestroy();

		EventNotifyCenter.remove(dbEventHandler);
		// The field is nulled after unregistering, so the receiver is unregistered at most once.
		if (downloadReceiver != null) {
			ReceiverRegistry.unregisterReceiver(downloadReceiver);
			downloadReceiver = null;
		}
	}
}
