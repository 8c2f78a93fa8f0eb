/*
 * Browses the file system one folder at a time, starting from the "current_path" extra, and hands
 * the folder on screen back to the caller. open is the only place that changes the current folder:
 * it reloads the visible subfolders sorted by name, updates the path text and redraws the list.
 * The header row steps up to the parent folder, and the other rows step into a subfolder. The save
 * control returns the current folder's absolute path as "current_path" with RESULT_OK.
 */
package com.welvavan.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.base.HTBaseActivity;
import com.welvavan.utils.RingFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 选择目录：从 extra current_path 开始浏览子目录，表头一行回到上一级；保存时把当前目录作为
 * current_path 返回
 */
public class FolderSelectActivity extends HTBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/**
	 * The folder being shown; only open sets it, and onClick reads it when saving.
	 */
	private File current;
	/**
	 * Subfolders of current; a list position after the header maps onto this list minus one.
	 */
	private final List<File> folders = new ArrayList<File>();
	private TextView currentText;
	private final BaseAdapter adapter = new FolderAdapter();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutIds.activity_folder_select);
		setHeaderTitle("选择下载目录");

		currentText = (TextView) findViewById(ViewIds.current_folder);
		ListView listView = (ListView) findViewById(ViewIds.listview);
		listView.addHeaderView(LayoutInflater.from(this).inflate(LayoutIds.item_folder_select_header, listView, false));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		findViewById(ViewIds.save_container).setOnClickListener(this);

		// open writes to currentText and the adapter, so the views are bound before this first
		// call.
		open(new File(getIntent().getStringExtra("current_path")));
	}

	private void open(File dir) {
		current = dir;
		folders.clear();
		// listFiles gives null for a folder that cannot be read, which leaves the list empty
		// instead of failing.
		File[] files = dir.listFiles();
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory() && !file.isHidden()) {
					folders.add(file);
				}
			}
		}
		Collections.sort(folders, new FolderNameComparator());
		currentText.setText(dir.getAbsolutePath());
		adapter.notifyDataSetChanged();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Position 0 is the header row, which goes up one level.
		if (position == 0) {
			// The file-system root has no parent, so the tap is ignored there.
			File up = current.getParentFile();
			if (up != null) {
				open(up);
			}
		} else {
			// Rows after the header are shifted by one, so position 3 opens folders.get(2).
			open(folders.get(position - 1));
		}
	}

	@Override
	public void onClick(View v) {
		Intent data = new Intent();
		data.putExtra("current_path", current.getAbsolutePath());
		setResult(RESULT_OK, data);
		finish();
	}

	private final class FolderAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return folders.size();
		}

		@Override
		public Object getItem(int position) {
			return folders.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				convertView = LayoutInflater.from(FolderSelectActivity.this).inflate(LayoutIds.item_folder_select, parent, false);
			}
			File folder = folders.get(position);
			((TextView) convertView.findViewById(ViewIds.folder_name)).setText(folder.getName());
			((TextView) convertView.findViewById(ViewIds.folder_last_modified)).setText(RingFormatter.formatDateTime(folder.lastModified()));
			return convertView;
		}
	}
}
