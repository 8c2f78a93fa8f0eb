/*
 * Supplies the rows of the ring centre list: section headers, and ring rows with call, SMS and
 * alarm ring controls, favourite or delete, a more popup and download progress. updateData
 * rebuilds the mixed item list from favourites and downloads, while updateDownloadData replaces
 * the download records and task infos that deleteRings searches. getView reads each ring's task
 * from ResTaskManager to draw its progress state. The row listeners call back into applyRing,
 * isDownloaded, deleteRings, addToDownloadQueue and dismissPopup, sharing the morePopup and
 * pendingDeleteUrls fields.
 */
package com.welvavan.ui.area.ring;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.welvavan.AppNavigator;
import com.welvavan.R;
import com.welvavan.controller.StoragePathManager;
import com.welvavan.controller.resource.ResTaskManager;
import com.welvavan.controller.resource.bean.ResTaskInfo;
import com.welvavan.controller.resource.bean.ResTaskInfoFactory;
import com.welvavan.data.UserManager;
import com.welvavan.db.DownloadDbHelper2;
import com.welvavan.framework.AppContext;
import com.welvavan.framework.DownloadManager;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.utils.CollectionUtils;
import com.welvavan.framework.base.volley.download.DownloadRecord;
import com.welvavan.module.area.ring.RingDbInfo;
import com.welvavan.module.area.ring.RingInfo;
import com.welvavan.module.area.ring.RingTagInfo;
import com.welvavan.audio.RingtoneHelper;
import com.welvavan.utils.ProgressFormatter;
import com.welvavan.utils.RingFormatter;
import com.welvavan.widget.progressbar.ProgressBarRect;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

/**
 * Adapter over one flat list that mixes RingTagInfo section headers with RingInfo rows. Favourites
 * come first under their header, then downloaded rings under theirs. Row numbering and view types
 * depend on this layout.
 */
public final class RingCenterAdapter
    extends BaseAdapter
{
    /**
     * Holds only RingTagInfo and RingInfo objects, because getItemViewType tells rows apart by
     * instanceof RingTagInfo.
     */
    List<Object> items = new LinkedList();
    /**
     * Copy of the favourites from updateData; getView checks membership and size here to decide
     * which rows form the favourite section and to offset numbering below it.
     */
    private List<RingInfo> favoriteRings = new ArrayList();
    private List<RingInfo> downloadedRings = new ArrayList();
    /**
     * Favourites followed by downloads, the same order as the item list without its headers.
     */
    List<RingInfo> allRings = new ArrayList();
    Activity activity;
    LayoutInflater inflater;
    /**
     * Id of the selected ring; getView resets clickIndex whenever it binds a ring with a different
     * id.
     */
    int selectedId;
    /**
     * Popup opened by MoreClickListener2, or null once dismissPopup has closed it.
     */
    PopupWindow morePopup;
    /**
     * Download records and task infos replaced by updateDownloadData; deleteRings finds entries
     * here by URL and removes the matching ones.
     */
    List<RingDbInfo> downloadRecords = new ArrayList();
    List<ResTaskInfo> taskInfos = new ArrayList();
    /**
     * Download URLs for deleteRings to process; DeleteConfirmListener fills it with one URL and
     * deleteRings clears it when done.
     */
    HashSet<String> pendingDeleteUrls = new HashSet();
    int clickIndex = 0;
    /**
     * Intro text colours taken from the first inflated ring row and restored on every bind, so a
     * view recycled from the red deleted-file notice shows normal colours again.
     */
    private ColorStateList introDefaultColors;
    /**
     * Download URLs whose error toast has already been shown; getView adds a URL on error and
     * removes it once the task leaves the error state.
     */
    private final HashSet<String> errorToasted = new HashSet();

    public RingCenterAdapter(Activity activity)
    {
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
    }

    // Sets the downloaded ring as the ringtone of the given type, or queues its download with the given flag.
    void applyRing(RingInfo ring, int flag, String ringType)
    {
        // A ring is ready when three checks pass: a database record for its URL, a type-20 task
        // for it, and that task in SUCC with its file on disk. A missing record or task stores the
        // caller's flag on the ring and queues it; a task that exists but is not ready only shows
        // a toast.
        if (DownloadDbHelper2.getInstance().findByUrl(ring.downUrl) != null)
        {
            ResTaskInfo localResTaskInfo = ResTaskManager.getInstance().getTaskInfo(ring.downUrl, 20);
            if (localResTaskInfo != null)
            {
                File localFile = new File(localResTaskInfo.dir, localResTaskInfo.fileName);
                String localPath = localFile.getAbsolutePath();
                if ((localResTaskInfo.state == ResTaskInfo.State.SUCC.ordinal()) && (localFile.exists()))
                {
                    // The type string picks the RingtoneHelper call or, for the contact type,
                    // opens the contact screen with the path; a string matching none of the four
                    // does nothing.
                    if (ringType.equals("来电铃声"))
                    {
                        RingtoneHelper.getInstance();
                        RingtoneHelper.setRingtone(this.activity, localPath);
                    }
                    else if (ringType.equals("短信铃声"))
                    {
                        RingtoneHelper.getInstance();
                        RingtoneHelper.setNotificationSound(this.activity, localPath);
                    }
                    else if (ringType.equals("闹钟铃声"))
                    {
                        RingtoneHelper.getInstance();
                        RingtoneHelper.setAlarmSound(this.activity, localPath);
                    }
                    else if (ringType.equals("联系人铃声"))
                        AppNavigator.openRingContacts(this.activity, localPath, ring);
                }
                else
                    Toast.makeText(this.activity, "请等待文件下载完成之后再设置！", Toast.LENGTH_SHORT).show();
            }
            else
            {
                // A record without a task is queued again as if never downloaded, and
                // addToDownloadQueue saves a fresh record too.
                ring.flag = flag;
                addToDownloadQueue(ring);
            }
        }
        else
        {
            ring.flag = flag;
            addToDownloadQueue(ring);
        }
    }

    // Deletes the downloads listed in pendingDeleteUrls and removes the item at the given position.
    void deleteRings(boolean paramBoolean1, boolean deleteFile, boolean paramBoolean3, int position)
    {
        // Each URL is matched by a linear search of downloadRecords; a URL not found there removes
        // nothing, though the list is still refreshed.
        for (String localUrl : this.pendingDeleteUrls)
        {
            // An exception for one URL ends that URL's work, skipping its refresh, and the loop
            // goes on with the next URL.
            try
            {
                RingDbInfo localRecord = null;
                for (RingDbInfo localCandidate : this.downloadRecords)
                {
                    if (localUrl.equals(localCandidate.downUrl))
                    {
                        localRecord = localCandidate;
                        break;
                    }
                }
                if (localRecord != null)
                {
                    Logger.debug("RingCenterAdapter", "delete file ever download");
                    // The record is reread from the database by id; when that finds nothing, only
                    // the adapter's own lists and items change.
                    RingDbInfo localRingDbInfo = DownloadDbHelper2.getInstance().findById(localRecord.id);
                    RingDbInfo.getRingInfo(localRingDbInfo);
                    if (localRingDbInfo != null)
                    {
                        ResTaskInfo localResTaskInfo = ResTaskManager.getInstance().getTaskInfo(localRingDbInfo.downUrl, 20);
                        // Task, download record and database row are removed at once, while file
                        // removal, controlled by deleteFile, is posted to the app handler to run
                        // one second later.
                        ResTaskManager.getInstance().deleteTask(localResTaskInfo);
                        DownloadManager.getInstance().removeRecord(localRingDbInfo.downUrl);
                        DownloadDbHelper2.getInstance().deleteById(localRingDbInfo.id);
                        AppContext.getInstance().getHandler().postDelayed(new DeleteFileRunnable(this, localResTaskInfo, deleteFile), 1000L);
                    }
                    this.downloadRecords.remove(localRecord);
                    ResTaskInfo localTaskInfo = null;
                    for (ResTaskInfo localCandidateTask : this.taskInfos)
                    {
                        if (localRecord.downUrl.equals(localCandidateTask.url))
                        {
                            localTaskInfo = localCandidateTask;
                            break;
                        }
                    }
                    // If no task info has the URL, remove(null) finds nothing and the list is
                    // unchanged.
                    this.taskInfos.remove(localTaskInfo);
                    // position comes from the bind that created the delete listener, so items must
                    // not have been rebuilt since then.
                    this.items.remove(position);
                }
                notifyDataSetChanged();
            }
            catch (Exception localException)
            {
            }
        }
        // Clearing afterwards means a later call starts with no leftover URLs.
        this.pendingDeleteUrls.clear();
    }

    /**
     * Returns true only when the same three checks as applyRing's ready path pass: database
     * record, type-20 task, and SUCC state with the file present.
     */
    boolean isDownloaded(RingInfo ring)
    {
        boolean bool = false;
        if (DownloadDbHelper2.getInstance().findByUrl(ring.downUrl) != null)
        {
            ResTaskInfo localResTaskInfo = ResTaskManager.getInstance().getTaskInfo(ring.downUrl, 20);
            if (localResTaskInfo != null)
            {
                File localFile = new File(localResTaskInfo.dir, localResTaskInfo.fileName);
                if ((localResTaskInfo.state == ResTaskInfo.State.SUCC.ordinal()) && (localFile.exists()))
                    bool = true;
            }
        }
        return bool;
    }

    /**
     * Rebuilds the lists from scratch and redraws. With 3 favourites and 2 downloads, items become
     * header at 0, favourites at 1 to 3, header at 4, downloads at 5 and 6; with no favourites the
     * download header sits at 0. A section with no rings gets no header.
     */
    public final void updateData(List<RingInfo> favorites, List<RingInfo> downloads, boolean paramBoolean)
    {
        this.favoriteRings.clear();
        this.downloadedRings.clear();
        this.allRings.clear();
        this.items.clear();
        RingTagInfo localTagItem1 = new RingTagInfo(R.drawable.icon_ring_not_favor_new, "已收藏");
        RingTagInfo localTagItem2 = new RingTagInfo(R.drawable.icon_ring_download, "已下载");
        if (!CollectionUtils.isEmpty(favorites))
        {
            this.favoriteRings.addAll(favorites);
            this.allRings.addAll(favorites);
            this.items.add(0, localTagItem1);
            this.items.addAll(1, favorites);
            if (!CollectionUtils.isEmpty(downloads))
            {
                this.allRings.addAll(downloads);
                // 1 + size skips the favourite header and its rows, so the download header follows
                // the last favourite.
                this.items.add(1 + this.favoriteRings.size(), localTagItem2);
                this.items.addAll(2 + this.favoriteRings.size(), downloads);
            }
        }
        else if (!CollectionUtils.isEmpty(downloads))
        {
            this.allRings.addAll(downloads);
            this.items.add(0, localTagItem2);
            this.items.addAll(1, downloads);
        }
        notifyDataSetChanged();
    }

    /**
     * Replaces the lists deleteRings searches without redrawing; a ring missing from here cannot
     * be deleted by deleteRings.
     */
    public final void updateDownloadData(List<ResTaskInfo> tasks, List<RingDbInfo> records, boolean paramBoolean)
    {
        this.taskInfos.clear();
        this.downloadRecords.clear();
        this.taskInfos.addAll(tasks);
        this.downloadRecords.addAll(records);
    }

    /**
     * Does not redraw; the new id takes effect in the clickIndex check on later binds.
     */
    public final void setSelectedId(int id)
    {
        this.selectedId = id;
    }

    @Override
    public final int getCount()
    {
        return CollectionUtils.isEmpty(this.items) ? 0 : this.items.size();
    }

    @Override
    public final Object getItem(int position)
    {
        return this.items.get(position);
    }

    @Override
    public final long getItemId(int position)
    {
        // Ids are just positions, so they shift when items are removed.
        return position;
    }

    @Override
    public final int getViewTypeCount()
    {
        // Two types, header 0 and ring 1, so ListView only hands back a convertView of the same
        // type and the getTag casts in getView match the holder kind.
        return 2;
    }

    @Override
    public final int getItemViewType(int position)
    {
        return getItem(position) instanceof RingTagInfo ? 0 : 1;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent)
    {
        Object localObject = getItem(position);
        int i = getItemViewType(position);
        if (i == 0)
        {
            RingTagInfo localTagItem = (RingTagInfo)localObject;
            ViewHolder2 localViewHolder2;
            if (convertView == null)
            {
                // The holder is kept as the view's tag so a recycled header view skips the
                // findViewById lookups.
                localViewHolder2 = new ViewHolder2((byte)0);
                convertView = LayoutInflater.from(this.activity).inflate(R.layout.item_ring_tag, null);
                localViewHolder2.icon = ((ImageView)convertView.findViewById(R.id.iv_icon));
                localViewHolder2.title = ((TextView)convertView.findViewById(R.id.tv_tag));
                convertView.setTag(localViewHolder2);
            }
            else
            {
                localViewHolder2 = (ViewHolder2)convertView.getTag();
            }
            localViewHolder2.icon.setImageResource(localTagItem.getIconRes());
            localViewHolder2.title.setText(localTagItem.getTitle());
        }
        else if (i == 1)
        {
            RingInfo localRingInfo = (RingInfo)localObject;
            ItemViewHolder localItemViewHolder;
            if (convertView == null)
            {
                localItemViewHolder = new ItemViewHolder((byte)0);
                convertView = this.inflater.inflate(R.layout.item_ring_display, null);
                localItemViewHolder.indexText = ((TextView)convertView.findViewById(R.id.tv_index));
                localItemViewHolder.playIcon = ((ImageView)convertView.findViewById(R.id.iv_play));
                localItemViewHolder.favorIcon = ((ImageView)convertView.findViewById(R.id.iv_ring_favor));
                localItemViewHolder.titleText = ((TextView)convertView.findViewById(R.id.tv_ring_title));
                localItemViewHolder.introText = ((TextView)convertView.findViewById(R.id.tv_ring_intro));
                if (this.introDefaultColors == null)
                    this.introDefaultColors = localItemViewHolder.introText.getTextColors();
                localItemViewHolder.durationText = ((TextView)convertView.findViewById(R.id.tv_ring_duration));
                localItemViewHolder.playTimesText = ((TextView)convertView.findViewById(R.id.tv_play_times));
                localItemViewHolder.callLayout = ((RelativeLayout)convertView.findViewById(R.id.rly_ring_call));
                localItemViewHolder.smsLayout = ((RelativeLayout)convertView.findViewById(R.id.rly_ring_sms));
                localItemViewHolder.clockLayout = ((RelativeLayout)convertView.findViewById(R.id.rly_ring_clock));
                localItemViewHolder.favorLayout = ((RelativeLayout)convertView.findViewById(R.id.rly_ring_favor));
                localItemViewHolder.deleteLayout = ((RelativeLayout)convertView.findViewById(R.id.rly_ring_delete));
                localItemViewHolder.moreLayout = ((RelativeLayout)convertView.findViewById(R.id.rly_ring_more));
                convertView.setTag(localItemViewHolder);
            }
            else
            {
                localItemViewHolder = (ItemViewHolder)convertView.getTag();
            }
            // A ring is drawn as a favourite only if it is in favoriteRings and its position falls
            // inside the favourite section, so the same ring listed again under downloads fails
            // the position test. Favourite rows show favour and hide delete; download rows do the
            // reverse.
            if ((!CollectionUtils.isEmpty(this.favoriteRings)) && (this.favoriteRings.contains(localRingInfo)) && (position <= this.favoriteRings.size()))
            {
                // The header is at 0, so a favourite's position is already its 1-based number.
                localItemViewHolder.indexText.setText(String.valueOf(position));
                localItemViewHolder.favorLayout.setVisibility(View.VISIBLE);
                localItemViewHolder.deleteLayout.setVisibility(View.GONE);
            }
            else
            {
                if (CollectionUtils.isEmpty(this.favoriteRings))
                    localItemViewHolder.indexText.setText(String.valueOf(position));
                else
                    localItemViewHolder.indexText.setText(String.valueOf(position - this.favoriteRings.size() - 1));
                localItemViewHolder.favorLayout.setVisibility(View.GONE);
                localItemViewHolder.deleteLayout.setVisibility(View.VISIBLE);
            }
            localItemViewHolder.titleText.setText(localRingInfo.name);
            localItemViewHolder.introText.setText(localRingInfo.intro);
            if (this.introDefaultColors != null)
                localItemViewHolder.introText.setTextColor(this.introDefaultColors);
            localItemViewHolder.durationText.setText(RingFormatter.formatDuration(localRingInfo.seconds));
            localItemViewHolder.playTimesText.setText(RingFormatter.formatPlayCount(localRingInfo.playCount));
            // Fresh listeners are attached on every bind, so a recycled view acts on the ring it
            // now shows rather than an earlier one.
            localItemViewHolder.callLayout.setOnClickListener(new CallRingClickListener(this, localRingInfo));
            localItemViewHolder.smsLayout.setOnClickListener(new SmsRingClickListener(this, localRingInfo));
            localItemViewHolder.clockLayout.setOnClickListener(new AlarmRingClickListener(this, localRingInfo));
            localItemViewHolder.favorLayout.setOnClickListener(new FavorClickListener2(this, localRingInfo, localItemViewHolder));
            // The favourite icon is set only for a logged-in user; otherwise it keeps whatever
            // image the view already had.
            if (UserManager.getInstance().isLoggedIn())
            {
                if (localRingInfo.isfavorite == 1)
                    localItemViewHolder.favorIcon.setImageResource(R.drawable.icon_ring_favor_new);
                else
                    localItemViewHolder.favorIcon.setImageResource(R.drawable.icon_ring_not_favor_new);
            }
            // The delete listener captures this position, which deleteRings later removes from
            // items.
            localItemViewHolder.deleteLayout.setOnClickListener(new DeleteClickListener(this, localRingInfo, position));
            localItemViewHolder.moreLayout.setOnClickListener(new MoreClickListener2(this, localRingInfo));
            RelativeLayout localDownloadLayout = (RelativeLayout)convertView.findViewById(R.id.rly_download_ring);
            TextView localSizeText = (TextView)convertView.findViewById(R.id.DownlistItemProgSize);
            TextView localPercentText = (TextView)convertView.findViewById(R.id.DownlistItemPercent);
            ProgressBarRect localProgressBar = (ProgressBarRect)convertView.findViewById(R.id.DownlistItemProgress);
            // Every bind starts from the plain intro with the progress area hidden, and the task
            // state below may override that.
            ResTaskInfo localResTaskInfo = ResTaskManager.getInstance().getTaskInfo(localRingInfo.downUrl, 20);
            localItemViewHolder.introText.setVisibility(View.VISIBLE);
            localDownloadLayout.setVisibility(View.GONE);
            // Clearing the mark whenever the task is missing or not in error lets a later error
            // show its toast again.
            if (localResTaskInfo == null || localResTaskInfo.state != ResTaskInfo.State.DOWNLOAD_ERROR.ordinal())
                this.errorToasted.remove(localRingInfo.downUrl);
            if (localResTaskInfo != null)
            {
                DownloadRecord localRecord = localResTaskInfo.record;
                // A task without a download record keeps the plain intro.
                if (localRecord != null)
                {
                    // FILE_DELETE replaces the intro with a red notice and hides the progress area.
                    if (localResTaskInfo.state == ResTaskInfo.State.FILE_DELETE.ordinal())
                    {
                        Logger.debug("RingCenterAdapter", "reloadProgress when file not exist.");
                        localItemViewHolder.introText.setVisibility(View.VISIBLE);
                        localItemViewHolder.introText.setText("铃声本地文件已被删除");
                        localItemViewHolder.introText.setTextColor(Color.RED);
                        localDownloadLayout.setVisibility(View.GONE);
                    }
                    else if (localResTaskInfo.state == ResTaskInfo.State.DOWNLOAD_ERROR.ordinal())
                    {
                        Logger.debug("RingCenterAdapter", "reloadProgress when error = " + localRecord.error + ", total = " + localRecord.total + ", progress = " + localRecord.progress);
                        localItemViewHolder.introText.setVisibility(View.VISIBLE);
                        localDownloadLayout.setVisibility(View.GONE);
                        // The toast appears once for each error of this ring's task.
                        if (this.errorToasted.add(localRingInfo.downUrl))
                            Toast.makeText(this.activity, "下载出错，请重新下载！", Toast.LENGTH_SHORT).show();
                    }
                    else if ((localResTaskInfo.state == ResTaskInfo.State.PREPARE.ordinal()) || (localResTaskInfo.state == ResTaskInfo.State.DOWNLOAD_START.ordinal()))
                    {
                        Logger.debug("RingCenterAdapter", "reloadProgress when DOWNLOADING ");
                        localItemViewHolder.introText.setVisibility(View.GONE);
                        localDownloadLayout.setVisibility(View.VISIBLE);
                        // The start states show the size text from the record but force 0% and an
                        // empty bar.
                        localSizeText.setText(ProgressFormatter.formatProgress((int)localRecord.progress, (int)localRecord.total));
                        localPercentText.setText("0%");
                        localProgressBar.setMax((int)localRecord.total);
                        localProgressBar.setProgress(0);
                        localProgressBar.setUseYellow(false);
                    }
                    else if (localResTaskInfo.state == ResTaskInfo.State.DOWNLOAD_PROGRESS.ordinal())
                    {
                        Logger.debug("RingCenterAdapter", "reloadProgress when DOWNLOADING ");
                        localItemViewHolder.introText.setVisibility(View.GONE);
                        localDownloadLayout.setVisibility(View.VISIBLE);
                        String localSize = ProgressFormatter.formatProgress((int)localRecord.progress, (int)localRecord.total);
                        // The percentage is progress over total as a float, truncated: 250 of 1000
                        // gives 25%.
                        String str = (int)((float)localRecord.progress / localRecord.total * 100.0F) + "%";
                        localSizeText.setText(localSize);
                        localPercentText.setText(str);
                        localProgressBar.setMax((int)localRecord.total);
                        localProgressBar.setProgress((int)localRecord.progress);
                        localProgressBar.setUseYellow(false);
                    }
                    else if (localResTaskInfo.state == ResTaskInfo.State.SUCC.ordinal())
                    {
                        Logger.debug("RingCenterAdapter", "reloadProgress when COMPLETION ");
                        localItemViewHolder.introText.setVisibility(View.VISIBLE);
                        localDownloadLayout.setVisibility(View.GONE);
                    }
                }
            }
            else
            {
                localItemViewHolder.introText.setVisibility(View.VISIBLE);
                localDownloadLayout.setVisibility(View.GONE);
            }
            convertView.findViewById(R.id.ly_ring).setOnClickListener(new PlayClickListener4(this, localRingInfo));
            // clickIndex is one shared field, so binding any ring other than the selected one sets
            // it back to 0.
            if (this.selectedId != localRingInfo.id)
                this.clickIndex = 0;
            // A ring that has been clicked swaps its number for the play icon and shows the ring
            // setting panel.
            if (localRingInfo.everClick)
            {
                localItemViewHolder.indexText.setVisibility(View.GONE);
                localItemViewHolder.playIcon.setVisibility(View.VISIBLE);
                convertView.findViewById(R.id.ll_ring_setting).setVisibility(View.VISIBLE);
            }
            else
            {
                localItemViewHolder.indexText.setVisibility(View.VISIBLE);
                localItemViewHolder.playIcon.setVisibility(View.GONE);
                convertView.findViewById(R.id.ll_ring_setting).setVisibility(View.GONE);
            }
            // A playing ring shows pause and a clicked, paused ring shows play; an unclicked
            // ring's icon is hidden anyway.
            if (localRingInfo.playing)
                localItemViewHolder.playIcon.setImageResource(R.drawable.icon_ring_pause);
            else if (localRingInfo.everClick)
                localItemViewHolder.playIcon.setImageResource(R.drawable.icon_ring_play);
        }
        return convertView;
    }

    /**
     * Dismissing also nulls morePopup, so MoreClickListener2 builds a new popup on the next tap; a
     * popup that is not showing is left as it is.
     */
    public final void dismissPopup()
    {
        if ((this.morePopup != null) && (this.morePopup.isShowing()))
        {
            this.morePopup.dismiss();
            this.morePopup = null;
        }
    }

    /**
     * Queues a type-20 download into StoragePathManager's download directory, then saves the
     * ring's database record, which applyRing and isDownloaded later look up by URL.
     */
    static void addToDownloadQueue(RingInfo ring)
    {
        RingDbInfo localRingDbInfo = RingDbInfo.getDbInfo(ring);
        ResTaskInfo localResTaskInfo = ResTaskInfoFactory.create();
        localResTaskInfo.url = ring.downUrl;
        localResTaskInfo.type = 20;
        StoragePathManager.init();
        localResTaskInfo.dir = StoragePathManager.getDownloadDir();
        localResTaskInfo.fileName = toFileName(ring.name);
        ResTaskManager.getInstance().addTask(localResTaskInfo);
        DownloadDbHelper2.getInstance().save(localRingDbInfo);
    }

    /**
     * Replaces slash and backslash so a ring name cannot add path parts: a/b\c becomes a_b_c, and
     * a null name stays null.
     */
    private static String toFileName(String name)
    {
        if (name == null)
            return null;
        return name.replace('/', '_').replace('\\', '_');
    }
}
