/*
 * Backs the ring list, where each row shows a ring's index or play icon, its name and intro, and a
 * progress bar while its file downloads. getView reads each row's download state from
 * ResTaskManager by downUrl and task type 20, so a redraw through notifyDataSetChanged is how
 * download progress reaches the screen. The refresh and onDownload methods all lead to that
 * redraw, with refreshThrottled limited to one redraw per five seconds. Row clicks go to
 * PlayClickListener3 and PlayButtonClickListener, which read or change activity, items and
 * playedInSession directly.
 */
package com.welvavan.ui.area.ring;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.SystemClock;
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
import com.welvavan.controller.resource.bean.ResTaskInfo;
import com.welvavan.controller.resource.ResTaskManager;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.utils.CollectionUtils;
import com.welvavan.framework.base.volley.download.DownloadRecord;
import com.welvavan.module.area.ring.RingInfo;
import com.welvavan.utils.ProgressFormatter;
import com.welvavan.widget.progressbar.ProgressBarRect;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class RingListAdapter2 extends BaseAdapter
{
    /**
     * Package-private so the click listeners can use it as the Context for sounds and toasts.
     */
    Activity activity;
    private LayoutInflater inflater;
    /**
     * Filled only by setData; PlayClickListener3 iterates it to clear the other rows' flags.
     */
    List<RingInfo> items = new ArrayList<RingInfo>();
    /**
     * Counts plays of the current ring. PlayClickListener3 adds to playCount only while this is 0,
     * and getView sets it back to 0 when it renders a row whose id differs from selectedId.
     */
    int playedInSession = 0;
    /**
     * 0 means refreshThrottled has not redrawn yet; otherwise it holds the elapsedRealtime of its
     * last redraw.
     */
    private long lastRefreshTime = 0L;
    private RingMarker listener;
    private int selectedId;
    /**
     * Default intro colors, captured from the first inflated row and reapplied on each bind,
     * because a recycled row may still carry the red set for a deleted file.
     */
    private ColorStateList introColors;
    /**
     * URLs whose download error has already been toasted, so a row redrawn many times while in
     * error shows the toast once.
     */
    private final Set<String> errorToasted = new HashSet<String>();


    public RingListAdapter2(Activity activity)
    {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public final int getCount()
    {
        return items.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        // Positions double as ids, so a row's id changes when setData replaces the list.
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        Object item = getItem(position);
        RingViewHolder2 holder; 
        // Only new views are inflated and get a RingViewHolder2 tag; recycled views reuse that
        // tag.
        if (convertView == null)
        {
            holder = new RingViewHolder2();
            convertView = inflater.inflate(R.layout.item_ring_select, null);
            holder.title = (TextView)convertView.findViewById(R.id.tv_index);
            holder.icon = (ImageView)convertView.findViewById(R.id.iv_play);
            holder.count = (TextView)convertView.findViewById(R.id.tv_ring_title);
            holder.info = (TextView)convertView.findViewById(R.id.tv_ring_intro);
            holder.downloadButton = (Button)convertView.findViewById(R.id.btn_select);
            convertView.setTag(holder);
            if (introColors == null)
                introColors = holder.info.getTextColors();
        } else
        {
            holder = (RingViewHolder2)convertView.getTag();
        }
        // The index is 1-based, so position 0 shows "1".
        holder.title.setText(String.valueOf(position + 1));
        RingInfo ringInfo = (RingInfo)item;
        holder.count.setText(ringInfo.name);
        holder.info.setText(ringInfo.intro);
        if (introColors != null)
            holder.info.setTextColor(introColors);

        RelativeLayout layout = (RelativeLayout)convertView.findViewById(R.id.rly_download_ring);
        TextView sizeView = (TextView)convertView.findViewById(R.id.DownlistItemProgSize);
        TextView percentView = (TextView)convertView.findViewById(R.id.DownlistItemPercent);
        ProgressBarRect progressBar = (ProgressBarRect)convertView.findViewById(R.id.DownlistItemProgress);
        // Type 20 must match the type PlayButtonClickListener gives its tasks, or no task is found
        // and the row shows no progress.
        ResTaskInfo task = ResTaskManager.getInstance().getTaskInfo(ringInfo.downUrl, 20);
        // Each bind starts with the intro shown and the progress hidden, and the branches below
        // only override that, because a recycled row may carry another ring's state.
        holder.info.setVisibility(View.VISIBLE);
        layout.setVisibility(View.GONE);
        // Clearing the URL whenever the task is absent or out of DOWNLOAD_ERROR lets a later error
        // toast again. Error gives a toast, redraws while still in error give none, leaving the
        // error state clears it, and the next error toasts again.
        if (task == null || task.state != ResTaskInfo.State.DOWNLOAD_ERROR.ordinal())
            errorToasted.remove(ringInfo.downUrl);
        if (task != null)
        {
            DownloadRecord info = task.record;
            // Without a DownloadRecord the state is not examined and the defaults stand.
            if (info != null)
            {
                if (task.state == ResTaskInfo.State.FILE_DELETE.ordinal())
                {
                    Logger.debug("RingListItemAdapter", "reloadProgress when file not exist.");
                    holder.info.setVisibility(View.VISIBLE);
                    holder.info.setText("本地文件已删除，请重新下载");
                    holder.info.setTextColor(Color.RED);
                    layout.setVisibility(View.GONE);
                }
                else
                {
                // if task download error
                    if (task.state == ResTaskInfo.State.DOWNLOAD_ERROR.ordinal())
                    {
                        Logger.debug("RingListItemAdapter", "reloadProgress when error = " + info.error + ", total = " + info.total + ", progress = "
                                + info.progress);
                        holder.info.setVisibility(View.VISIBLE);
                        layout.setVisibility(View.GONE);
                        // The toast is shown once for each error of this ring's task.
                        if (errorToasted.add(ringInfo.downUrl))
                            Toast.makeText(activity, "下载出错，请重新下载！", Toast.LENGTH_SHORT).show();
                    }
                    else
                    // if task download waiting
                    if (task.state == ResTaskInfo.State.PREPARE.ordinal() || task.state == ResTaskInfo.State.DOWNLOAD_START.ordinal())
                    {
                        Logger.debug("RingListItemAdapter", "reloadProgress when DOWNLOADING ");
                        holder.info.setVisibility(View.GONE);
                        layout.setVisibility(View.VISIBLE);
                        // Waiting rows show the record's size text but a fixed 0% and an empty
                        // bar.
                        String downInfo = ProgressFormatter.formatProgress((int)info.progress, (int)info.total);
                        String percent = "0%";
                        sizeView.setText(downInfo);
                        percentView.setText(percent);
                        progressBar.setMax((int)info.total);
                        progressBar.setProgress(0);
                        progressBar.setUseYellow(false);
                    }
                    else
                    // if task downloading
                    if (task.state == ResTaskInfo.State.DOWNLOAD_PROGRESS.ordinal())
                    {
                        Logger.debug("RingListItemAdapter", "reloadProgress when DOWNLOADING ");
                        holder.info.setVisibility(View.GONE);
                        layout.setVisibility(View.VISIBLE);
                        String downInfo = ProgressFormatter.formatProgress((int)info.progress, (int)info.total);
                        // The percent is truncated: 250 of 1000 gives 25.0, shown as "25%", and
                        // 999 of 1000 gives 99.9, shown as "99%".
                        String percent = (int)(100F * ((float)info.progress / info.total)) + "%";
                        sizeView.setText(downInfo);
                        percentView.setText(percent);
                        progressBar.setMax((int)info.total);
                        progressBar.setProgress((int)info.progress);
                        progressBar.setUseYellow(false);
                    }
                    else if (task.state == ResTaskInfo.State.SUCC.ordinal())
                    {
                        Logger.debug("RingListItemAdapter", "reloadProgress when COMPLETION ");
                        holder.info.setVisibility(View.VISIBLE);
                        layout.setVisibility(View.GONE);
                    }
                }
            }
        }
        else
        {
            holder.info.setVisibility(View.VISIBLE);
            layout.setVisibility(View.GONE);
        }

        // Listeners are created on every bind so a recycled view acts on the ring now at this
        // position, not the one it was first made for.
        holder.downloadButton.setOnClickListener(new PlayButtonClickListener(this, ringInfo));
        convertView.findViewById(R.id.ly_ring).setOnClickListener(new PlayClickListener3(this, ringInfo));

        // Each row rendered with an id other than selectedId clears the counter, so the next play
        // click counts again.
        if (selectedId != ringInfo.id)
            playedInSession = 0;

        // A row that was ever clicked swaps its index for the icon, which shows pause while
        // playing and play otherwise.
        if (ringInfo.everClick)
        {
            holder.title.setVisibility(View.GONE);
            holder.icon.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.title.setVisibility(View.VISIBLE);
            holder.icon.setVisibility(View.GONE);
        }
        if (ringInfo.playing)
            holder.icon.setImageResource(R.drawable.icon_ring_pause);
        else
        if (ringInfo.everClick)
            holder.icon.setImageResource(R.drawable.icon_ring_play);
        return convertView;
    }

    public final void setListener(RingMarker listener)
    {
        this.listener = listener;
    }

    /**
     * Replaces every row and clears playing and everClick on each incoming RingInfo object itself,
     * so a reloaded list starts with no row playing or marked.
     */
    public final void setData(List<RingInfo> ringlist, boolean isRefresh)
    {
        items.clear();
        if (!CollectionUtils.isEmpty(ringlist))
        {
            List<RingInfo> tmplist = new ArrayList<RingInfo>();
            for (RingInfo bellInfo : ringlist)
            {
                bellInfo.setPlaying(false);
                bellInfo.setEverClick(false);
                tmplist.add(bellInfo);
            }

            ringlist = tmplist;
        }
        items.addAll(ringlist);
        notifyDataSetChanged();
    }

    public final void setSelectedId(int key)
    {
        selectedId = key;
    }

    public final void refresh()
    {
        notifyDataSetChanged();
    }

    /**
     * Redraws at most once per 5000 ms of elapsedRealtime, which ignores wall-clock changes; calls
     * inside the window are dropped, not deferred. For example, a first call at 10000 redraws, a
     * call at 14000 (gap 4000) is skipped, and a call at 15001 (gap 5001) redraws and stores
     * 15001.
     */
    public final void refreshThrottled()
    {
        if (lastRefreshTime == 0L)
        {
            notifyDataSetChanged();
            lastRefreshTime = SystemClock.elapsedRealtime();
        }
        else
        {
            long currTime = SystemClock.elapsedRealtime();
            if (currTime - lastRefreshTime > 5000L)
            {
                lastRefreshTime = currTime;
                notifyDataSetChanged();
            }
        }
    }

    /**
     * The download callbacks only redraw, because getView pulls fresh task state for each row.
     */
    public final void onDownloadProgress()
    {
        notifyDataSetChanged();
    }

    public final void onDownloadCancel()
    {
        notifyDataSetChanged();
    }

    public final void onDownloadError()
    {
        notifyDataSetChanged();
    }

    public final void onReload()
    {
        notifyDataSetChanged();
    }
}
