/*
 * Backs a ring list: it holds RingInfo items, binds each one to a recycled row through ViewHolder
 * and shows the ring's download task in that row. Each bind attaches fresh listeners for the call,
 * SMS, alarm, favourite, more and row taps. Those listeners write into RingInfo fields and into
 * this adapter's clickCount and popupWindow, then redraw. startDownload is the shared entry they
 * use to queue a ring in ResTaskManager and record it in DownloadDbHelper2. Task events, for
 * example through RingHottestHandler, trigger notifyDataSetChanged, so getView is where task state
 * becomes visible progress.
 */
package com.welvavan.ui.area.ring;

import android.app.Activity;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvavan.utils.UtilsFile;
import com.welvavan.controller.StoragePathManager;
import com.welvavan.controller.resource.ResTaskManager;
import com.welvavan.controller.resource.bean.ResTaskInfo;
import com.welvavan.controller.resource.bean.ResTaskInfoFactory;
import com.welvavan.data.UserManager;
import com.welvavan.db.DownloadDbHelper2;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.utils.CollectionUtils;
import com.welvavan.framework.base.volley.download.DownloadRecord;
import com.welvavan.module.area.ring.RingDbInfo;
import com.welvavan.module.area.ring.RingInfo;
import com.welvavan.resources.DrawableIds;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.utils.ProgressFormatter;
import com.welvavan.utils.RingFormatter;
import com.welvavan.widget.progressbar.ProgressBarRect;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class RingListItemAdapter extends BaseAdapter {

    /**
     * Context for toasts, resources, ringtone setting and navigation done by the listeners.
     */
    Activity activity;
    LayoutInflater inflater;

    /**
     * Package-visible so ItemClickListener can walk every ring; setData refills it in place
     * instead of replacing it.
     */
    List<RingInfo> items = new ArrayList<RingInfo>();

    private RingAdapterListener listener;

    /**
     * The single popup shared by all rows: MoreClickListener creates it and dismissPopup clears
     * it.
     */
    PopupWindow popupWindow;

    /**
     * Compared with each bound ring's id; binding a ring with a different id resets clickCount.
     */
    int selectedId;

    /**
     * Gate for ItemClickListener: playCount rises locally only while this is 0, and that same tap
     * sets it to 1.
     */
    int clickCount = 0;

    /**
     * elapsedRealtime of the last redraw that notifyThrottled let through; 0 means none yet.
     */
    private long lastNotifyTime = 0L;

    /**
     * URLs whose current download error has already been shown to the user.
     */
    private final Set<String> errorToasted = new HashSet<String>();

    public RingListItemAdapter(Activity context) {
        this.activity = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null or empty list counts as zero rows.
        return CollectionUtils.isEmpty(items) ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // Positions outside items make ArrayList.get throw IndexOutOfBoundsException.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change whenever setData reorders or replaces
        // items.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);
        ViewHolder viewHolder = null;
        // The first use of a row inflates it and caches its children in a ViewHolder tag; recycled
        // rows reuse that holder.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(LayoutIds.item_ring_display, null);
            viewHolder.tvIndex = (TextView) convertView.findViewById(ViewIds.tv_index);
            viewHolder.ivPlay = (ImageView) convertView.findViewById(ViewIds.iv_play);
            viewHolder.ivFavor = (ImageView) convertView.findViewById(ViewIds.iv_ring_favor);
            viewHolder.tvTitle = (TextView) convertView.findViewById(ViewIds.tv_ring_title);
            viewHolder.tvIntro = (TextView) convertView.findViewById(ViewIds.tv_ring_intro);
            viewHolder.tvDuration = (TextView) convertView.findViewById(ViewIds.tv_ring_duration);
            viewHolder.tvPlayTimes = (TextView) convertView.findViewById(ViewIds.tv_play_times);
            viewHolder.rlyCall = (RelativeLayout) convertView.findViewById(ViewIds.rly_ring_call);
            viewHolder.rlySms = (RelativeLayout) convertView.findViewById(ViewIds.rly_ring_sms);
            viewHolder.rlyClock = (RelativeLayout) convertView.findViewById(ViewIds.rly_ring_clock);
            viewHolder.rlyFavor = (RelativeLayout) convertView.findViewById(ViewIds.rly_ring_favor);
            viewHolder.rlyMore = (RelativeLayout) convertView.findViewById(ViewIds.rly_ring_more);
            convertView.setTag(viewHolder);
        }
        else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.tvIndex.setText(String.valueOf(position + 1));
        final RingInfo ringItem = (RingInfo) item;
        viewHolder.tvTitle.setText(ringItem.name);
        viewHolder.tvIntro.setText(ringItem.intro);
        viewHolder.tvDuration.setText(RingFormatter.formatDuration(ringItem.seconds));
        viewHolder.tvPlayTimes.setText(RingFormatter.formatPlayCount(ringItem.playCount));

        // Listeners are rebuilt on every bind because a recycled row now shows a different ring.
        viewHolder.rlyCall.setOnClickListener(new PlayClickListener2(this, ringItem));
        viewHolder.rlySms.setOnClickListener(new SmsClickListener(this, ringItem));
        viewHolder.rlyClock.setOnClickListener(new AlarmClickListener(this, ringItem));
        viewHolder.rlyFavor.setOnClickListener(new FavorClickListener(this, ringItem, viewHolder));

        // When the user is logged out, the favourite icon is not set here, so the row keeps
        // whatever icon it already had.
        if (UserManager.getInstance().isLoggedIn()) {
            if (ringItem.isfavorite == 1) {
                viewHolder.ivFavor.setImageResource(DrawableIds.icon_ring_favor_new);
            }
            else {
                viewHolder.ivFavor.setImageResource(DrawableIds.icon_ring_not_favor_new);
            }
        }
        viewHolder.rlyMore.setOnClickListener(new MoreClickListener(this, ringItem));
        
        // These progress views are looked up on every bind rather than cached in ViewHolder.
        RelativeLayout rlyProgress = (RelativeLayout) convertView.findViewById(ViewIds.rly_download_ring);
        TextView tvProgSize = (TextView) convertView.findViewById(ViewIds.DownlistItemProgSize);
        TextView tvPercent = (TextView) convertView.findViewById(ViewIds.DownlistItemPercent);
		ProgressBarRect proRect = (ProgressBarRect) convertView.findViewById(ViewIds.DownlistItemProgress);
		// Looked up by URL and type 20, the same key the click listeners and startDownload use.
		ResTaskInfo ti = ResTaskManager.getInstance().getTaskInfo(ringItem.downUrl, 20);
		// With a task whose record is null, or whose state matches none of the branches below, the
		// intro shows and the progress views stay hidden.
		viewHolder.tvIntro.setVisibility(View.VISIBLE);
		rlyProgress.setVisibility(View.GONE);
		// Clearing the URL once it is out of the error state re-arms the toast. For example, an
		// error binds and toasts once, later error binds are silent because add returns false,
		// then a retry moves to PREPARE and removes the URL, so the next error toasts again.
		if (ti == null || ti.state != ResTaskInfo.State.DOWNLOAD_ERROR.ordinal()) {
			errorToasted.remove(ringItem.downUrl);
		}
		if (ti != null) {
			DownloadRecord record = ti.record;
			if (record != null) {
				if (ti.state == ResTaskInfo.State.DOWNLOAD_ERROR.ordinal()) {
					Logger.debug("RingListItemAdapter", "reloadProgress when error = " + record.error + ", total = " + record.total + ", progress = " + record.progress);      					
					viewHolder.tvIntro.setVisibility(View.VISIBLE);
					rlyProgress.setVisibility(View.GONE);
					if (errorToasted.add(ringItem.downUrl)) {
						Toast.makeText(activity, "下载出错，请重新下载！", Toast.LENGTH_SHORT).show();
					}
				}
				else if (ti.state == ResTaskInfo.State.PREPARE.ordinal() || ti.state == ResTaskInfo.State.DOWNLOAD_START.ordinal()) {
					Logger.debug("RingListItemAdapter", "reloadProgress when DOWNLOADING ");      
					viewHolder.tvIntro.setVisibility(View.GONE);
					rlyProgress.setVisibility(View.VISIBLE);
					// The size text uses the record's progress, but the percent and bar below
					// start at zero while the task prepares or starts.
					String progSize = ProgressFormatter.formatProgress((int)(record.progress), (int)(record.total));
					String percent = "0%";
					tvProgSize.setText(progSize);
					tvPercent.setText(percent);
					proRect.setMax((int)record.total);
	                proRect.setProgress(0);
	                proRect.setUseYellow(false);
				}
				else if (ti.state == ResTaskInfo.State.DOWNLOAD_PROGRESS.ordinal()) {
					Logger.debug("RingListItemAdapter", "reloadProgress when DOWNLOADING ");      
					viewHolder.tvIntro.setVisibility(View.GONE);
					rlyProgress.setVisibility(View.VISIBLE);
					String progSize = ProgressFormatter.formatProgress((int)(record.progress), (int)(record.total));
					// Float division avoids integer truncation: progress 512000 of total 1024000
					// gives 0.5 × 100 = 50, shown as "50%".
					String percent = (int)((float)record.progress / (float)record.total * 100) + "%";
					tvProgSize.setText(progSize);
					tvPercent.setText(percent);
					proRect.setMax((int)record.total);
	                proRect.setProgress((int)(record.progress));
	                proRect.setUseYellow(false);
				}
				else if (ti.state == ResTaskInfo.State.SUCC.ordinal()) {
					Logger.debug("RingListItemAdapter", "reloadProgress when COMPLETION "); 
					viewHolder.tvIntro.setVisibility(View.VISIBLE);
					rlyProgress.setVisibility(View.GONE);
				}
			}
		}
		else {
			viewHolder.tvIntro.setVisibility(View.VISIBLE);
			rlyProgress.setVisibility(View.GONE);
		}
		
	

        // The row body toggles playback through ItemClickListener.
        convertView.findViewById(ViewIds.ly_ring).setOnClickListener(new ItemClickListener(this, ringItem));

        if (selectedId != ringItem.id) {
            clickCount = 0;
        }

        // Only rows with everClick set (at most the last tapped ring, after ItemClickListener
        // runs) swap the index for the play icon and show the setting buttons.
        if (ringItem.everClick) {
            viewHolder.tvIndex.setVisibility(View.GONE);
            viewHolder.ivPlay.setVisibility(View.VISIBLE);
            convertView.findViewById(ViewIds.ll_ring_setting).setVisibility(View.VISIBLE);
        }
        else {
            viewHolder.tvIndex.setVisibility(View.VISIBLE);
            viewHolder.ivPlay.setVisibility(View.GONE);
            convertView.findViewById(ViewIds.ll_ring_setting).setVisibility(View.GONE);
        }

        if (ringItem.playing) {
            viewHolder.ivPlay.setImageResource(DrawableIds.icon_ring_pause);
        }
        else if (ringItem.everClick) {
            viewHolder.ivPlay.setImageResource(DrawableIds.icon_ring_play);
        }

        return convertView;
    }

    /**
     * The reference is cleared only when the popup was showing; a hidden popup stays referenced
     * until MoreClickListener replaces it.
     */
    public void dismissPopup() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            popupWindow = null;
        }
    }

    /**
     * Queues a download of the ring's URL as a type 20 task into the download directory, with a
     * file name built from the ring's name. The task is added to ResTaskManager before the
     * database row is saved. That row is what the click listeners later look up with findByUrl. A
     * null name gives a null fileName.
     */
    static void startDownload(RingInfo ringInfo) {
    	UtilsFile.init();
		RingDbInfo t = RingDbInfo.getDbInfo(ringInfo);
		ResTaskInfo ti = ResTaskInfoFactory.create();
		ti.url = ringInfo.downUrl;
		ti.type = 20;
		ti.dir = StoragePathManager.getDownloadDir();
		ti.fileName = fileNameOf(ringInfo.name);
        ResTaskManager.getInstance().addTask(ti);
		DownloadDbHelper2.getInstance().save(t);
    }

    /**
     * Turns a ring name into a single path segment. Slashes and backslashes become underscores, so
     * "a/b\c" becomes "a_b_c". A name of exactly "." becomes "_" and ".." becomes "__"; names that
     * only contain dots, such as "..x", are left alone.
     */
    private static String fileNameOf(String name) {
        if (name == null) {
            return null;
        }
        String fileName = name.replace('/', '_').replace('\\', '_');
        if (fileName.equals(".") || fileName.equals("..")) {
            fileName = fileName.replace('.', '_');
        }
        return fileName;
    }

    public void setListener(RingAdapterListener l) {
        listener = l;
    }

    /**
     * A null or empty list leaves the adapter empty; otherwise the list's elements are copied into
     * items, and later changes to the list are not seen.
     */
    public void setData(List<RingInfo> list, boolean isRefresh) {
        items.clear();
        if (!CollectionUtils.isEmpty(list)) {
            items.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Takes effect at the next bind, where rings with another id reset clickCount.
     */
    public void setSelectedId(int selectedId) {
        this.selectedId = selectedId;
    }

    /**
     * This and the refresh methods below each redraw immediately, without throttling.
     */
    public void refreshAll() {
        notifyDataSetChanged();
    }

    /**
     * The first call redraws at once. Later calls redraw only when more than 5000 ms have passed
     * since the last redraw, and calls inside that window are dropped without a later redraw. For
     * example, a first call at 100000 ms redraws, 103000 (delta 3000) is dropped and 105001 (delta
     * 5001) redraws.
     */
    public void notifyThrottled() {
        if (lastNotifyTime == 0L) {
            notifyDataSetChanged();
            lastNotifyTime = SystemClock.elapsedRealtime();
            return;
        }
        long now = SystemClock.elapsedRealtime();
        long delta = now - lastNotifyTime;
        if (delta > 5000L) {
            lastNotifyTime = now;
            notifyDataSetChanged();
            return;
        }
    }

    public void refreshView() {
        notifyDataSetChanged();
    }

    public void refreshList() {
        notifyDataSetChanged();
    }

    public void refreshUi() {
        notifyDataSetChanged();
    }

    public void refreshContent() {
        notifyDataSetChanged();
    }

}
