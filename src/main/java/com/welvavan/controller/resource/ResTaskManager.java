/*
 * One task is kept per url, pairing a ResTaskInfo with a handler chosen by the info's type, and
 * download events move its state along. startTask fills in a missing dir and file name, marks the
 * task WAITING, lets the handler prepare, then starts the download and takes the stored record's
 * dir and name. DownloadEventHandler listens under DbRecordEvent and either moves tasks to
 * progress, error or pause, or hands completion to the handler. Most state changes refresh the
 * task's notification, whose id is the url's hashCode, so a later notification replaces the
 * earlier one and deleteTask can cancel it.
 */
package com.welvavan.controller.resource;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.welvavan.controller.ControllerBase;
import com.welvavan.controller.StoragePathManager;
import com.welvavan.controller.resource.bean.ResTaskInfo;
import com.welvavan.controller.resource.bean.ResTaskInfoFactory;
import com.welvavan.controller.resource.postdownload.AbstractTaskHandler;
import com.welvavan.controller.resource.postdownload.NdsTaskHandler;
import com.welvavan.controller.resource.postdownload.NgpTaskHandler;
import com.welvavan.controller.resource.postdownload.RmvbTaskHandler;
import com.welvavan.controller.resource.postdownload.SfcTaskHandler;
import com.welvavan.controller.resource.postdownload.SmdTaskHandler;
import com.welvavan.framework.AppContext;
import com.welvavan.framework.DbRecordEvent;
import com.welvavan.framework.DownloadManager;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;
import com.welvavan.framework.base.volley.DownloadProgress;
import com.welvavan.framework.base.volley.download.DownloadRecord;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * The resource tasks, one per url, run on the main thread. A task downloads through DownloadManager
 * and then goes through the handler registered for its type. Tasks of downloads stored earlier are
 * rebuilt from their records when asked for. State changes are posted under ControllerBase: 256
 * prepare, 257 waiting, 258 finished, 259 download error (url, code), 260-262 unzip, 263 download
 * complete.
 */
public final class ResTaskManager {
    private static ResTaskManager instance;

    /**
     * Keyed by url. A task stays here until deleteTask, so getTaskInfo returns the same info
     * object on every call.
     */
    private final Map<String, Task> tasks = new HashMap<String, Task>();
    /**
     * Maps a task type to the handler class that createHandler builds by reflection; a type with
     * no entry gets DefaultTaskHandler.
     */
    @SuppressWarnings("rawtypes")
    private final Map<Integer, Class<? extends AbstractTaskHandler>> handlers = new HashMap<Integer, Class<? extends AbstractTaskHandler>>();

    /**
     * A task with its handler.
     */
    public static final class Task {
        final ResTaskInfo info;
        final AbstractTaskHandler<ResTaskInfo> handler;

        Task(ResTaskManager manager, ResTaskInfo info, AbstractTaskHandler<ResTaskInfo> handler) {
            this.info = info;
            this.handler = handler;
            // bind runs after both fields are set, so anything it reads from the task is already
            // in place.
            handler.bind(manager, this);
        }

        /**
         * The task has come to its end.
         */
        public void finish() {
            // 258 is the ControllerBase finished event here; under DbRecordEvent the same number
            // means download progress.
            EventNotifyCenter.notifyEvent(ControllerBase.class, 258, info.url);
            getInstance().showNotification(info);
        }
    }

    private ResTaskManager() {
        // the emulator game and movie files get their extension once downloaded
        registerHandler(2, RmvbTaskHandler.class);
        registerHandler(6, NdsTaskHandler.class);
        registerHandler(8, SfcTaskHandler.class);
        registerHandler(9, SmdTaskHandler.class);
        registerHandler(11, NgpTaskHandler.class);
        // Under DbRecordEvent, 256 to 259 mean success, error, progress and cancel. These differ
        // from the ControllerBase numbers this class posts.
        EventNotifyCenter.add(DbRecordEvent.class, new DownloadEventHandler());
    }

    /**
     * The instance is built lazily under the class lock, so the handlers are registered and the
     * listener is added just once.
     */
    public static synchronized ResTaskManager getInstance() {
        if (instance == null) {
            instance = new ResTaskManager();
        }
        return instance;
    }

    /**
     * Tasks of this type are handled by handlerClass, which needs a (ResTaskInfo) constructor.
     */
    @SuppressWarnings("rawtypes")
    public void registerHandler(int type, Class<? extends AbstractTaskHandler> handlerClass) {
        handlers.put(type, handlerClass);
    }

    /**
     * The task of url and type, rebuilt from its download record when the app has none in hand;
     * null when there is neither.
     */
    public ResTaskInfo getTaskInfo(String url, int type) {
        Task task = tasks.get(url);
        if (task == null) {
            // With no task in hand, the stored download record is the only source; without one,
            // null is returned.
            DownloadRecord record = DownloadManager.getInstance().getRecord(url);
            if (record == null) {
                return null;
            }
            ResTaskInfo info = ResTaskInfoFactory.create();
            info.url = url;
            info.type = type;
            info.dir = record.dir;
            info.fileName = record.name;
            info.record = record;
            // A COMPLETION record whose file still exists gives SUCC, and FILE_DELETE if the file
            // is gone. An ERROR record gives DOWNLOAD_ERROR; any other record state counts as
            // paused.
            if (record.state == DownloadRecord.State.COMPLETION.state) {
                info.state = (new File(record.dir, record.name).exists() ? ResTaskInfo.State.SUCC
                        : ResTaskInfo.State.FILE_DELETE).ordinal();
            } else if (record.state == DownloadRecord.State.ERROR.state) {
                info.state = ResTaskInfo.State.DOWNLOAD_ERROR.ordinal();
            } else {
                info.state = ResTaskInfo.State.DOWNLOAD_PAUSE.ordinal();
            }
            task = new Task(this, info, createHandler(info));
            // The rebuilt task is cached, so later calls, download events and deleteTask all find
            // it.
            tasks.put(url, task);
        }
        // If the task under url has another type, the result is null and no second task is made.
        return task.info.type == type ? task.info : null;
    }

    /**
     * Starts info unless the task of its url is already under way.
     */
    public void addTask(ResTaskInfo info) {
        Task task = tasks.get(info.url);
        // Only WAITING, PREPARE, DOWNLOAD_START and DOWNLOAD_PROGRESS count as under way. Paused,
        // failed, finished or file-deleted tasks are started again.
        if (task != null && isActive(task.info.state)) {
            return;
        }
        startTask(info);
    }

    /**
     * Starts info, or continues it when it was stopped.
     */
    public void startTask(ResTaskInfo info) {
        Task task = tasks.get(info.url);
        // Another info object for the same url replaces the task and gets a new handler, so later
        // events update the new info.
        if (task == null || task.info != info) {
            task = new Task(this, info, createHandler(info));
            tasks.put(info.url, task);
        }
        if (info.dir == null) {
            info.dir = StoragePathManager.getDownloadDir();
        }
        if (info.fileName == null) {
            String name = info.url.replaceAll("[?#].*", "");
            info.fileName = name.substring(name.lastIndexOf('/') + 1);
        }
        info.state = ResTaskInfo.State.WAITING.ordinal();
        // WAITING is set and posted before prepare, so listeners see the task queued even when the
        // handler takes over.
        EventNotifyCenter.notifyEvent(ControllerBase.class, 257, info.url);
        // When prepare returns true, the download is not started here and the state stays as the
        // handler leaves it.
        if (task.handler.prepare()) {
            return;
        }
        DownloadManager manager = DownloadManager.getInstance();
        manager.start(info.url, info.dir, info.fileName);
        // a download stored earlier keeps its file
        info.record = manager.getRecord(info.url);
        info.dir = info.record.dir;
        info.fileName = info.record.name;
        // DOWNLOAD_START is set only after start returns; progress events then move the task to
        // DOWNLOAD_PROGRESS.
        info.state = ResTaskInfo.State.DOWNLOAD_START.ordinal();
    }

    public void pauseTask(ResTaskInfo info) {
        Task task = tasks.get(info.url);
        // A url with no task is ignored. The state goes on the stored info, which may be another
        // object than the one passed in.
        if (task != null) {
            DownloadManager.getInstance().pause(info.url);
            task.info.state = ResTaskInfo.State.DOWNLOAD_PAUSE.ordinal();
            showNotification(task.info);
        }
    }

    /**
     * Stops the task of info's url and drops it; its record and file are the caller's to remove.
     */
    public void deleteTask(ResTaskInfo info) {
        if (info == null) {
            return;
        }
        // The task is removed before the pause, so a cancel event that the pause may raise finds
        // no task and changes nothing.
        tasks.remove(info.url);
        DownloadManager.getInstance().pause(info.url);
        // The notification id matches the one showNotification uses for the same non-null url.
        Context context = AppContext.getInstance().getContext();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(String.valueOf(info.url).hashCode());
    }

    /**
     * Makes the next start of url download its file from the beginning.
     */
    public void restartTask(String url) {
        DownloadRecord record = DownloadManager.getInstance().getRecord(url);
        if (record != null) {
            // Only the file and the record's progress are reset; the task in hand and its state
            // are left as they are.
            new File(record.dir, record.name).delete();
            record.progress = 0;
        }
    }

    /**
     * The file of url's task has been renamed to filename.
     */
    public void updateFilename(String url, String filename) {
        Task task = tasks.get(url);
        if (task != null) {
            // A url with no task in hand still gets its download record renamed.
            task.info.fileName = filename;
        }
        DownloadManager.getInstance().updateFilename(url, filename);
    }

    private static boolean isPaused(String url) {
        DownloadRecord record = DownloadManager.getInstance().getRecord(url);
        // A url with no record counts as paused, so progress events cannot bring it back to life.
        return record == null || record.pause;
    }

    private static boolean isActive(int state) {
        return state == ResTaskInfo.State.WAITING.ordinal() || state == ResTaskInfo.State.PREPARE.ordinal()
                || state == ResTaskInfo.State.DOWNLOAD_START.ordinal()
                || state == ResTaskInfo.State.DOWNLOAD_PROGRESS.ordinal();
    }

    @SuppressWarnings("unchecked")
    private AbstractTaskHandler<ResTaskInfo> createHandler(ResTaskInfo info) {
        Class<?> handlerClass = handlers.get(info.type);
        if (handlerClass != null) {
            try {
                // getConstructor finds only a public constructor taking exactly ResTaskInfo. Any
                // failure is logged, and DefaultTaskHandler is used instead.
                return (AbstractTaskHandler<ResTaskInfo>) handlerClass.getConstructor(ResTaskInfo.class).newInstance(info);
            } catch (Exception e) {
                Logger.error(this, "cannot make handler %s: %s", handlerClass.getName(), e.toString());
            }
        }
        return new DefaultTaskHandler(this, info);
    }

    /**
     * Shows how the task stands in the notification bar; a tap opens the download manager.
     */
    void showNotification(ResTaskInfo info) {
        // An info made without ResTaskInfoFactory, or before the home activity name was set, has
        // no activity and gets no notification.
        if (info.notifyActivity == null) {
            return;
        }
        String text;
        int percent = -1;
        if (info.state == ResTaskInfo.State.SUCC.ordinal()) {
            text = "下载完成";
        } else if (info.state == ResTaskInfo.State.DOWNLOAD_ERROR.ordinal()) {
            text = "下载失败";
        } else if (info.state == ResTaskInfo.State.DOWNLOAD_PAUSE.ordinal()) {
            text = "已暂停";
        } else {
            // Example: progress 512 of total 2048 gives 51200 / 2048 = 25, shown as 下载中25%. A
            // missing record, or a total of 0 or less, shows 0%.
            percent = info.record == null || info.record.total <= 0 ? 0
                    : (int) (info.record.progress * 100 / info.record.total);
            text = "下载中" + percent + "%";
        }
        Context context = AppContext.getInstance().getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel that already exists changes nothing, so this repeats on every
            // call without effect.
            manager.createNotificationChannel(new NotificationChannel("download", "下载", NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(context, "download");
        } else {
            builder = new Notification.Builder(context);
        }
        Intent intent = new Intent();
        intent.setClassName(context, info.notifyActivity);
        intent.putExtra("notification_redirect", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The url's hashCode is both the notification id and the PendingIntent request code, so
        // each url keeps one notification with its own intent. FLAG_UPDATE_CURRENT refreshes that
        // intent's extras.
        int id = info.url.hashCode();
        builder.setSmallIcon(info.notifyIcon)
                .setContentTitle(info.notifyTitle != null ? info.notifyTitle : info.title != null ? info.title : info.fileName)
                .setContentText(text)
                .setContentIntent(PendingIntent.getActivity(context, id, intent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        // Only a state still in progress leaves percent at 0 or more. Finished, failed and paused
        // tasks show text without a bar.
        if (percent >= 0) {
            builder.setProgress(100, percent, false);
        }
        manager.notify(id, builder.build());
    }

    /**
     * Moves the tasks along with their downloads.
     */
    final class DownloadEventHandler extends CallbackHandler {

        @EventNotifyCenter.MessageHandler(message = 258)
        public void onProgress(String url, String path, DownloadProgress progress) {
            Task task = tasks.get(url);
            // Progress reported after a pause is ignored, so a paused task stays paused.
            if (task != null && !isPaused(url)) {
                task.info.state = ResTaskInfo.State.DOWNLOAD_PROGRESS.ordinal();
                showNotification(task.info);
            }
        }

        @EventNotifyCenter.MessageHandler(message = 256)
        public void onDownloadSucc(String url, String path) {
            Task task = tasks.get(url);
            if (task != null) {
                // The record is read again before the handler runs, so handleComplete sees its
                // final state.
                task.info.record = DownloadManager.getInstance().getRecord(url);
                // The handler decides what follows completion; the task's state is not changed
                // here.
                task.handler.handleComplete(path);
            }
        }

        @EventNotifyCenter.MessageHandler(message = 257)
        public void onDownloadError(String url, String path, Object error) {
            Task task = tasks.get(url);
            if (task != null) {
                Logger.error(this, "task %s download error %s", url, error);
                task.info.state = ResTaskInfo.State.DOWNLOAD_ERROR.ordinal();
                // Posted as ControllerBase 259 with the url, and the error object passed on
                // unchanged.
                EventNotifyCenter.notifyEvent(ControllerBase.class, 259, url, error);
                showNotification(task.info);
            }
        }

        @EventNotifyCenter.MessageHandler(message = 259)
        public void onDownloadCancel(String url, String path) {
            Task task = tasks.get(url);
            // a stop reported after the task was started again is stale
            if (task != null && isPaused(url)) {
                task.info.state = ResTaskInfo.State.DOWNLOAD_PAUSE.ordinal();
            }
        }
    }
}
