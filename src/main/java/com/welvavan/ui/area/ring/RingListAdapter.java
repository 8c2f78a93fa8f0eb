/*
 * Flattens favourite and downloaded rings into one row list. Each non-empty group is preceded by a
 * RingTagInfo header, and two row layouts are drawn. A ring row shows an index or play icon, its
 * name and intro. It also shows the state of its download task from ResTaskManager: progress,
 * error or deleted file. Each bind attaches a DownloadClickListener and a PlayClickListener, which
 * read allRings, playCountLocal and activity from this adapter. Callers invoke
 * notifyDataSetChanged after setData.
 */
package com.welvavan.ui.area.ring;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvavan.R;
import com.welvavan.controller.resource.ResTaskManager;
import com.welvavan.controller.resource.bean.ResTaskInfo;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.utils.CollectionUtils;
import com.welvavan.framework.base.volley.download.DownloadRecord;
import com.welvavan.module.area.ring.RingInfo;
import com.welvavan.module.area.ring.RingTagInfo;
import com.welvavan.utils.ProgressFormatter;
import com.welvavan.widget.progressbar.ProgressBarRect;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

public final class RingListAdapter extends BaseAdapter {
	/**
	 * Holds headers and rings together, so row positions count the header rows too.
	 */
	private List<Object> items = new LinkedList();// 界面显示对象
	private List<RingInfo> favoriteList = new ArrayList();// 我的收藏列表
	private List<RingInfo> downloadedList = new ArrayList();// 已下载列表
	private LayoutInflater inflater;

	/**
	 * Holds favourites then downloaded rings without headers. PlayClickListener walks this list to
	 * clear the other rows' state.
	 */
	List<RingInfo> allRings = new ArrayList();
	private int playingId;
	/**
	 * The intro's default colours are captured from the first inflated row. Each bind restores
	 * them after a deleted-file row has turned red.
	 */
	private ColorStateList introColors;
	/**
	 * Holds URLs already toasted for a download error, so each error toasts once even though
	 * getView runs on every redraw.
	 */
	private final Set<String> errorToasted = new HashSet<String>();
	int playCountLocal = 0;		
	Activity activity;

	public RingListAdapter(Activity activity) {

		this.activity = activity;
		inflater = LayoutInflater.from(activity);
	}

	/**
	 * 
	 * @param favorList
	 *            收藏的列表
	 * @param recentList
	 *            最近下载的
	 */
	public final void setData(List<RingInfo> favorList, List<RingInfo> recentList,
			boolean showDivid) {
		// All four lists are cleared, so each call replaces the content entirely; showDivid is not
		// read.
		favoriteList.clear();
		downloadedList.clear();
		allRings.clear();
		items.clear();
		RingTagInfo tag_favorite = new RingTagInfo(R.drawable.icon_ring_not_favor_new, "已收藏");
		RingTagInfo tag_downloaded = new RingTagInfo(R.drawable.icon_ring_download, "已下载");
		if (!CollectionUtils.isEmpty(favorList)) {
			favoriteList.addAll(favorList);
			allRings.addAll(favorList);
			// With 2 favourites and 3 downloads the rows become [favHeader, f1, f2, dlHeader, d1,
			// d2, d3]. favoriteList.size() + 1 = 3 is the index of the downloaded header.
			items.add(0, tag_favorite);
			items.addAll(1, favorList);
			if (!CollectionUtils.isEmpty(recentList)) {
				allRings.addAll(recentList);
				items.add(favoriteList.size() + 1, tag_downloaded);
				items.addAll(favoriteList.size() + 2, recentList);
			}
		} else if (!CollectionUtils.isEmpty(recentList)) {
			allRings.addAll(recentList);
			items.add(0, tag_downloaded);
			items.addAll(1, recentList);
		}
	}

	public final int getCount() {
		return CollectionUtils.isEmpty(items) ? 0 : items.size();
	}

	public final Object getItem(int position) {
		return items.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final int getViewTypeCount() {
		// These two types match getItemViewType: 0 for a header, 1 for a ring. convertView is
		// reused only within a type, so the casts of getTag hold.
		return 2;
	}

	public final int getItemViewType(int position) {
		return getItem(position) instanceof RingTagInfo ? 0 : 1;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		Object object = getItem(position);
		TagViewHolder tagViewHolder = null;
		RingViewHolder viewHolder = null;
		int TYPE = getItemViewType(position);
		if (TYPE == 0) {
			final RingTagInfo tagInfo = (RingTagInfo) object;
			if (null == convertView) {
				tagViewHolder = new TagViewHolder((byte) 0);
				convertView = inflater.inflate(R.layout.item_ring_tag, null);
				tagViewHolder.icon = (ImageView) convertView.findViewById(R.id.iv_icon);
				tagViewHolder.tag = (TextView) convertView.findViewById(R.id.tv_tag);
				convertView.setTag(tagViewHolder);
			} else {
				tagViewHolder = (TagViewHolder) convertView.getTag();
			}
			tagViewHolder.icon.setImageResource(tagInfo.getIconRes());
			tagViewHolder.tag.setText(tagInfo.getTitle());
		} else if (TYPE == 1) {
			final RingInfo info = (RingInfo) object;
			if (null == convertView) {
				viewHolder = new RingViewHolder((byte) 0);
				convertView = inflater.inflate(R.layout.item_ring_select, null);
				viewHolder.index = (TextView) convertView.findViewById(R.id.tv_index);
				viewHolder.playIcon = (ImageView) convertView.findViewById(R.id.iv_play);
				viewHolder.title = (TextView) convertView.findViewById(R.id.tv_ring_title);
				viewHolder.intro = (TextView) convertView.findViewById(R.id.tv_ring_intro);
				introColors = viewHolder.intro.getTextColors();
				viewHolder.selectButton = (Button) convertView.findViewById(R.id.btn_select);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (RingViewHolder) convertView.getTag();
			}
			// Favourites sit at positions 1..n after their header and show their position. A
			// downloaded ring subtracts the favourites and both headers' offset. With 2
			// favourites, d1 at position 4 shows 4 - 2 - 1 = 1. Without favourites, d1 at position
			// 1 shows 1.
			if (!CollectionUtils.isEmpty(favoriteList) && favoriteList.contains(info)
					&& position <= favoriteList.size()) {
				viewHolder.index.setText(String.valueOf(position));
			} else if (CollectionUtils.isEmpty(favoriteList)) {
				viewHolder.index.setText(String.valueOf(position));
			} else {
				viewHolder.index.setText(String.valueOf(position - favoriteList.size() - 1));
			}

			viewHolder.title.setText(info.name);
			viewHolder.intro.setText(info.intro);
			// A reused view may still be red from the deleted-file state, so the default colours
			// are reset first.
			viewHolder.intro.setTextColor(introColors);

			RelativeLayout downLayout = (RelativeLayout) convertView
					.findViewById(R.id.rly_download_ring);
			TextView downSize = (TextView) convertView.findViewById(R.id.DownlistItemProgSize);
			TextView downPercent = (TextView) convertView.findViewById(R.id.DownlistItemPercent);
			ProgressBarRect mProgressBar = (ProgressBarRect) convertView
					.findViewById(R.id.DownlistItemProgress);
			ResTaskInfo taskInfo = ResTaskManager.getInstance().getTaskInfo(info.downUrl, 20);
			// No task, or any state other than DOWNLOAD_ERROR, removes the URL, which lets a later
			// error toast again.
			if (taskInfo == null || taskInfo.state != ResTaskInfo.State.DOWNLOAD_ERROR.ordinal()) {
				errorToasted.remove(info.downUrl);
			}
			if (taskInfo != null && taskInfo.record != null) {
				DownloadRecord record = taskInfo.record;
				if (record != null) {
					if (taskInfo.state == ResTaskInfo.State.FILE_DELETE.ordinal()) {
						Logger.debug(this, "reloadProgress when file not exist.");
						viewHolder.intro.setVisibility(View.VISIBLE);
						viewHolder.intro.setText("本地文件已删除，请重新下载");
						viewHolder.intro.setTextColor(Color.RED);
						downLayout.setVisibility(View.GONE);
					} else if (taskInfo.state == ResTaskInfo.State.DOWNLOAD_ERROR.ordinal()) {
						Logger.debug(this, "reloadProgress when error = " + record.error + ", total = "
								+ record.total + ", progress = " + record.progress);
						viewHolder.intro.setVisibility(View.VISIBLE);
						downLayout.setVisibility(View.GONE);
						// Set.add returns false when the URL is already present, which suppresses
						// repeat toasts.
						if (errorToasted.add(info.downUrl)) {
							Toast.makeText(activity, "下载出错，请重新下载！", Toast.LENGTH_SHORT)
									.show();
						}
					} else if (taskInfo.state == ResTaskInfo.State.PREPARE.ordinal()
							|| taskInfo.state == ResTaskInfo.State.DOWNLOAD_START.ordinal()) {
						Logger.debug(this, "reloadProgress when DOWNLOADING ");
						viewHolder.intro.setVisibility(View.GONE);
						downLayout.setVisibility(View.VISIBLE);
						// In these states the size text is shown, but the percent stays "0%" and
						// the bar stays at 0.
						String size = com.welvavan.utils.ProgressFormatter
								.formatProgress((int) record.progress, (int) record.total);
						downSize.setText(size);
						downPercent.setText("0%");
						mProgressBar.setMax((int) record.total);
						mProgressBar.setProgress(0);
						mProgressBar.setUseYellow(false);
					} else if (taskInfo.state == ResTaskInfo.State.DOWNLOAD_PROGRESS.ordinal()) {
						Logger.debug(this, "reloadProgress when DOWNLOADING ");
						viewHolder.intro.setVisibility(View.GONE);
						downLayout.setVisibility(View.VISIBLE);
						String size = com.welvavan.utils.ProgressFormatter
								.formatProgress((int) record.progress, (int) record.total);
						// The percent is float division, truncated. For example, 150 of 400 gives
						// 0.375 * 100 = 37, shown as "37%".
						String percent = (int) (((float) record.progress
								/ (float) record.total) * 100) + "%";
						downSize.setText(size);
						downPercent.setText(percent);
						mProgressBar.setMax((int) record.total);
						mProgressBar.setProgress((int) record.progress);
						mProgressBar.setUseYellow(false);
					} else if (taskInfo.state == ResTaskInfo.State.SUCC.ordinal()) {
						Logger.debug(this, "reloadProgress when COMPLETION ");
						viewHolder.intro.setVisibility(View.VISIBLE);
						downLayout.setVisibility(View.GONE);
					}
				}
			} else {
				// A ring with no task or no record shows its intro and hides the progress area.
				viewHolder.intro.setVisibility(View.VISIBLE);
				downLayout.setVisibility(View.GONE);
			}
			// New listeners are attached on each bind, so a reused view acts on the ring it
			// currently shows.
			viewHolder.selectButton.setOnClickListener(new DownloadClickListener(this, info));
			// 播放音频
			convertView.findViewById(R.id.ly_ring).setOnClickListener(
					new PlayClickListener(this, info));
			// 没播放过的显示序号，否则显示播放按钮
			if (playingId != info.id) {
				// Drawing any row whose id differs from playingId sets the shared counter back to
				// 0.
				playCountLocal = 0;
			}
			// PlayClickListener sets everClick on the tapped ring only, so only that row swaps its
			// index for the play icon.
			if (info.everClick) {
				viewHolder.index.setVisibility(View.GONE);
				viewHolder.playIcon.setVisibility(View.VISIBLE);
			} else {
				viewHolder.index.setVisibility(View.VISIBLE);
				viewHolder.playIcon.setVisibility(View.GONE);
			}
			if (info.playing) {
				viewHolder.playIcon.setImageResource(R.drawable.icon_ring_pause);
			} else {
				// A ring that is not playing gets the play image only if it was clicked; otherwise
				// the icon stays hidden.
				if (info.everClick) {
					viewHolder.playIcon.setImageResource(R.drawable.icon_ring_play);
				}
			}
		}
		return convertView;
	}

}
