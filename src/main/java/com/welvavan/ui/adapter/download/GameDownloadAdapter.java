/*
 * Shows the download manager's tasks as one list of section headers and task rows, and turns taps
 * on a row's buttons into task commands. setTaskSections flattens the running and finished tasks
 * into items, placing a String header before each non-empty group. getView binds each task by its
 * state and gives the row's two buttons listener objects that call back into onAction or delete.
 * Those methods drive ResTaskManager and DownloadManager. findInfo matches a task to a
 * DownloadInfo by URL, so a finished task opens, and its saved row is removed, only after
 * setDownloadInfos has supplied the matching info.
 */
package com.welvavan.ui.adapter.download;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvavan.controller.resource.ResTaskManager;
import com.welvavan.controller.resource.bean.ResTaskInfo;
import com.welvavan.db.DownloadDbHelper;
import com.welvavan.framework.DownloadManager;
import com.welvavan.framework.base.volley.download.DownloadRecord;
import com.welvavan.module.DownloadInfo;
import com.welvavan.resources.LayoutIds;
import com.welvavan.resources.ViewIds;
import com.welvavan.ui.game.GameFileHandler;
import com.welvavan.utils.ProgressFormatter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The tasks of the download manager in two sections, running and finished. A running task pauses
 * or continues, a finished one opens (installs) its file; every task can be deleted with its file.
 */
public class GameDownloadAdapter extends BaseAdapter {
    private final Activity activity;
    private final GameFileHandler fileHandler;
    /**
     * Starts empty, so findInfo returns null and finished tasks cannot open until setDownloadInfos
     * stores the caller's list reference here.
     */
    private List<DownloadInfo> downloadInfos = new ArrayList<DownloadInfo>();
    /** Section titles (String) followed by their tasks. */
    private final List<Object> items = new ArrayList<Object>();

    public GameDownloadAdapter(Activity activity) {
        this.activity = activity;
        this.fileHandler = new GameFileHandler(activity);
    }

    public final void setDownloadInfos(List<DownloadInfo> infos) {
        downloadInfos = infos;
    }

    /**
     * Each header carries its group's size. For example, 3 running and 0 finished tasks give four
     * rows: one "(3)" header and three tasks, with no finished header. With notify false, the
     * items are rebuilt without asking the list to redraw.
     */
    public final void setTaskSections(List<ResTaskInfo> downloading, List<ResTaskInfo> downloaded, boolean notify) {
        items.clear();
        if (!downloading.isEmpty()) {
            items.add("正在下载(" + downloading.size() + ")");
            items.addAll(downloading);
        }
        if (!downloaded.isEmpty()) {
            items.add("已下载(" + downloaded.size() + ")");
            items.addAll(downloaded);
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types keep header rows and task rows in separate recycle pools, so the
        // convertView reused in getView always comes from the matching layout.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks a header, because headers are the only Strings in items. Every other entry
        // is a task of type 0.
        return items.get(position) instanceof String ? 1 : 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = items.get(position);
        if (item instanceof String) {
            if (convertView == null) {
                convertView = LayoutInflater.from(activity).inflate(LayoutIds.item_download_task_tag, parent, false);
            }
            ((TextView) convertView.findViewById(ViewIds.tv_title)).setText((String) item);
            return convertView;
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(activity).inflate(LayoutIds.listitem_down_task, parent, false);
        }
        final ResTaskInfo task = (ResTaskInfo) item;
        ((TextView) convertView.findViewById(ViewIds.tv_title)).setText(task.title != null ? task.title : task.fileName);
        TextView stateText = (TextView) convertView.findViewById(ViewIds.DownlistItemState);
        TextView percentText = (TextView) convertView.findViewById(ViewIds.DownlistItemPercent);
        ProgressBar progressBar = (ProgressBar) convertView.findViewById(ViewIds.DownlistItemProgress);
        Button actionButton = (Button) convertView.findViewById(ViewIds.btn_download);

        DownloadRecord record = task.record;
        // A task with no record shows 0 of 0. The next lines then set the bar's max to 100 and its
        // progress to 0, giving an empty bar.
        long progress = record == null ? 0 : record.progress;
        long total = record == null ? 0 : record.total;
        progressBar.setMax(total > 0 ? (int) total : 100);
        progressBar.setProgress(total > 0 ? (int) progress : 0);
        percentText.setText(ProgressFormatter.formatProgress((int) progress, (int) total));

        int state = task.state;
        // The exact-state tests come first, so only the states left over reach the UNZIP_NOT_START
        // ordinal comparison below.
        if (state == ResTaskInfo.State.SUCC.ordinal()) {
            stateText.setText("下载完成");
            // Types 0 and 5 are labelled as install and every other type as open. onAction treats
            // them the same way apart from the file path.
            actionButton.setText(task.type == 0 || task.type == 5 ? "安装" : "打开");
        } else if (state == ResTaskInfo.State.DOWNLOAD_PAUSE.ordinal()) {
            stateText.setText("已暂停");
            actionButton.setText("继续");
        } else if (state == ResTaskInfo.State.DOWNLOAD_ERROR.ordinal()) {
            stateText.setText("下载失败");
            actionButton.setText("重试");
        } else if (state == ResTaskInfo.State.FILE_DELETE.ordinal()) {
            stateText.setText("文件已删除");
            actionButton.setText("重新下载");
        } else if (state >= ResTaskInfo.State.UNZIP_NOT_START.ordinal()) {
            stateText.setText("解压中");
            actionButton.setText("解压");
        } else {
            // Every state below UNZIP_NOT_START that was not matched above offers pause.
            // DOWNLOAD_PROGRESS is shown as downloading and the rest as waiting.
            stateText.setText(state == ResTaskInfo.State.DOWNLOAD_PROGRESS.ordinal() ? "下载中" : "等待中");
            actionButton.setText("暂停");
        }
        // New listeners are made on every bind, so a recycled row acts on the task it now shows,
        // not on the one it showed before.
        actionButton.setOnClickListener(new GameDownloadActionClickListener(this, task));
        convertView.findViewById(ViewIds.AppInfoDownDelete).setOnClickListener(new GameDownloadDeleteClickListener(this, task));
        return convertView;
    }

    /**
     * Linear scan that returns the first DownloadInfo whose downloadingUrl equals the task's URL,
     * or null. task.url must not be null.
     */
    private DownloadInfo findInfo(ResTaskInfo task) {
        for (DownloadInfo info : downloadInfos) {
            if (task.url.equals(info.downloadingUrl)) {
                return info;
            }
        }
        return null;
    }

    /**
     * SUCC opens the file only when an info matches and the file exists. Type 5 uses filePath, and
     * other types use dir plus fileName. FILE_DELETE restarts and then starts the task. Pause,
     * error and UNZIP_NOT_START start it again. Other states below DOWNLOAD_COMPLETE pause it, and
     * any remaining state does nothing.
     */
    void onAction(ResTaskInfo task) {
        int state = task.state;
        if (state == ResTaskInfo.State.SUCC.ordinal()) {
            DownloadInfo info = findInfo(task);
            File file = task.type == 5 ? new File(task.filePath) : new File(task.dir, task.fileName);
            if (info != null && file.exists()) {
                fileHandler.openGameFile(activity, file, DownloadInfo.getInfo(info));
            }
        } else if (state == ResTaskInfo.State.FILE_DELETE.ordinal()) {
            ResTaskManager.getInstance().restartTask(task.url);
            ResTaskManager.getInstance().startTask(task);
        } else if (state == ResTaskInfo.State.DOWNLOAD_PAUSE.ordinal() || state == ResTaskInfo.State.DOWNLOAD_ERROR.ordinal()
                || state == ResTaskInfo.State.UNZIP_NOT_START.ordinal()) {
            ResTaskManager.getInstance().startTask(task);
        } else if (state < ResTaskInfo.State.DOWNLOAD_COMPLETE.ordinal()) {
            ResTaskManager.getInstance().pauseTask(task);
        }
        // Redraws in every case, so the row picks up whatever state ResTaskManager has set by now.
        notifyDataSetChanged();
    }

    /**
     * Drops the task, its file and its record; the saved row goes last, which reloads the list.
     */
    void delete(ResTaskInfo task) {
        // The file and its record are removed only when DownloadManager still holds a record for
        // the URL. The DB row is removed only when findInfo matches one, by its appid.
        ResTaskManager.getInstance().deleteTask(task);
        DownloadRecord record = DownloadManager.getInstance().getRecord(task.url);
        if (record != null) {
            new File(record.dir, record.name).delete();
            DownloadManager.getInstance().removeRecord(task.url);
        }
        DownloadInfo info = findInfo(task);
        if (info != null) {
            DownloadDbHelper.getInstance().removeDownloadInfo(info.appid);
        }
    }
}
