package com.welvavan.controller.resource.postdownload;

import com.welvavan.controller.ControllerBase;
import com.welvavan.controller.resource.ResTaskManager;
import com.welvavan.controller.resource.bean.ResTaskInfo;
import com.welvavan.framework.base.notification.EventNotifyCenter;

import java.lang.ref.WeakReference;

/**
 * What happens to a task before its download and once the file is there. ResTaskManager makes one
 * per task, of the class registered for the task's type; the base one just lets the task succeed.
 */
public abstract class AbstractTaskHandler<T extends ResTaskInfo> {
    private final T info;
    protected ResTaskManager taskController;
    protected WeakReference<ResTaskManager.Task> taskRef;

    public AbstractTaskHandler(T info) {
        this.info = info;
    }

    public final T getInfo() {
        return info;
    }

    public final void bind(ResTaskManager controller, ResTaskManager.Task task) {
        this.taskController = controller;
        this.taskRef = new WeakReference<ResTaskManager.Task>(task);
    }

    /**
     * Runs when the task starts, before its download. True means the handler has finished the task
     * itself and nothing is to be downloaded.
     */
    public boolean prepare() {
        info.state = ResTaskInfo.State.PREPARE.ordinal();
        EventNotifyCenter.notifyEvent(ControllerBase.class, 256, info.url);
        return false;
    }

    /**
     * The download is complete.
     */
    public void handleComplete(Object param) {
        info.state = ResTaskInfo.State.DOWNLOAD_COMPLETE.ordinal();
        EventNotifyCenter.notifyEvent(ControllerBase.class, 263, info.url);
        info.state = ResTaskInfo.State.SUCC.ordinal();
        if (taskRef != null && taskRef.get() != null) {
            taskRef.get().finish();
        }
    }
}
