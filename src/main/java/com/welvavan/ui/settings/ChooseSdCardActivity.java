/*
 * Lists each storage volume the app has a files folder on, with its used and free space, and ticks
 * the volume that holds the current download folder. A tap opens the folder picker at that
 * volume's root. A successful result stores the chosen path as "download_path" and redraws the
 * list so that the tick moves. roots is filled once in onCreate and is the adapter's only data, so
 * list positions and roots indexes match.
 */
package com.welvavan.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvavan.AppNavigator;
import com.welvavan.controller.StoragePathManager;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.base.HTBaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 选择存储卡：列出手机存储和 SD 卡的用量，勾出下载目录所在的卡；点一张卡进入目录选择，
 * 选定的目录成为新的下载目录
 */
public class ChooseSdCardActivity extends HTBaseActivity implements AdapterView.OnItemClickListener {

	/**
	 * onActivityResult acts only on results that carry this request code.
	 */
	private static final int REQUEST_FOLDER = 256;

	/** 每张卡的根目录，第一张是手机存储 */
	private final List<String> roots = new ArrayList<String>();
	private final BaseAdapter adapter = new SdCardAdapter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_choose_sd_card);
		setHeaderTitle("选择存储卡");

		// Each card has its own app folder "<root>/Android/data/<package>/files".
		for (File dir : getExternalFilesDirs(null)) {
			// getExternalFilesDirs gives null for a volume that is not available at the moment, so
			// such a volume gets no row.
			if (dir != null) {
				String path = dir.getAbsolutePath();
				// Example: /storage/emulated/0/Android/data/<pkg>/files gives /storage/emulated/0;
				// a path without the marker, or with it at index 0, is kept whole.
				int idx = path.indexOf("/Android/data/");
				roots.add(idx > 0 ? path.substring(0, idx) : path);
			}
		}
		ListView listView = (ListView) findViewById(ViewIds.listview);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list has no header, so the position indexes roots directly.
		AppNavigator.openFolderSelect(this, roots.get(position));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_FOLDER && resultCode == RESULT_OK) {
			String path = data.getStringExtra("current_path");
			// The folder is stored and StoragePathManager is refreshed before the redraw, so
			// getView reads the new download folder when it sets the ticks.
			StoragePathManager.getInstance().put("download_path", path);
			StoragePathManager.refresh();
			adapter.notifyDataSetChanged();
			AppNavigator.showSuccessToast(this, "下载目录已改为" + path);
		}
	}

	private static boolean isUnder(String path, String root) {
		// Matching on the separator keeps /storage/sdcard10 from counting as under
		// /storage/sdcard1; an equal path counts as under.
		return path.equals(root) || path.startsWith(root + File.separator);
	}

	private final class SdCardAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return roots.size();
		}

		@Override
		public Object getItem(int position) {
			return roots.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(ChooseSdCardActivity.this).inflate(LayoutIds.item_choose_sdcard, parent, false);
			}
			// Row 0 is titled as phone storage and row n as SD card n, in roots' order.
			String root = roots.get(position);
			// StatFs is built on every bind, so the figures are current each time a row is shown.
			StatFs stat = new StatFs(root);
			long total = stat.getTotalBytes();
			// Used space is total minus free, and the bar shows it as a percentage. For example, a
			// 64 GB total with 16 GB free gives 48*100/64 = 75; a zero total gives 0 instead of
			// dividing by zero.
			long free = stat.getAvailableBytes();
			String downloadDir = StoragePathManager.getDownloadDir();
			// The row is ticked when the download folder is this root or lies below it.
			boolean current = isUnder(downloadDir, root);

			((TextView) convertView.findViewById(ViewIds.sd_title)).setText(position == 0 ? "手机存储" : "SD卡" + position);
			((CheckBox) convertView.findViewById(ViewIds.choose_check)).setChecked(current);
			((ProgressBar) convertView.findViewById(ViewIds.size_progress)).setProgress(total > 0 ? (int) ((total - free) * 100 / total) : 0);
			((TextView) convertView.findViewById(ViewIds.used_space)).setText("已用" + Formatter.formatFileSize(ChooseSdCardActivity.this, total - free));
			((TextView) convertView.findViewById(ViewIds.unused_space)).setText("可用" + Formatter.formatFileSize(ChooseSdCardActivity.this, free));
			// The download path line shows only on the ticked row.
			TextView pathText = (TextView) convertView.findViewById(ViewIds.current_path);
			pathText.setVisibility(current ? View.VISIBLE : View.GONE);
			pathText.setText("下载目录：" + downloadDir);
			return convertView;
		}
	}
}
