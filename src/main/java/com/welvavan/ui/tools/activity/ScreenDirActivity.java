package com.welvavan.ui.tools.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.utils.UtilsFile;

import java.util.List;

public class ScreenDirActivity extends FloatActivity {

	/**
	 * ItemClickListener uses this as the Activity to start the viewer from.
	 */
	Activity self = null;

	List<ScreenDirItem> allItems = null;

	List<ScreenDirItem> shownItems = null;

	/**
	 * This is the number of checked items in shownItems. The listeners keep it in step when
	 * toggling, selecting all and deleting.
	 */
	int selectedCount = 0;

	@SuppressLint("HandlerLeak")
	Handler refreshHandler = new RefreshHandler(this);

	// 响应用户点击事件
	View.OnClickListener clickListener = new DirClickListener(this);

	// 列表项目点击事件
	private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);

	BaseAdapter adapter = new ScreenDirAdapter(this);

	// 截取目录中的图像文件
	@SuppressLint("SimpleDateFormat")
	private Runnable loadRunnable = new ScreenDirLoader(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		self = this;

		setContentView(LayoutIds.activity_screendir);

		findViewById(ViewIds.ScreenDirCloseButton).setOnClickListener(
				clickListener);
		findViewById(ViewIds.ScreenDirSelecteDel).setOnClickListener(
				clickListener);
		findViewById(ViewIds.ScreenDirSelecteAll).setOnClickListener(
				clickListener);

		ListView itemList = (ListView) findViewById(ViewIds.ScreenDirItemList);
		itemList.setOnItemClickListener(itemClickListener);
		itemList.setAdapter(adapter);

		TextView tipsPathText = (TextView) findViewById(ViewIds.ScreenDirTextPath);
		tipsPathText.setText(UtilsFile.getScreenPath(null));

		markFloatActivity();

		// Loading runs off the UI thread. RefreshHandler later makes allItems the shown list when
		// it gets message 1.
		new Thread(loadRunnable).start();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Redraws the rows each time the screen comes back to the front.
		adapter.notifyDataSetChanged();
	}
}
