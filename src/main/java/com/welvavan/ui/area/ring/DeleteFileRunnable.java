/*
 * Runnable that removes a task's file, located by the task's directory and file name, but only
 * when the flag given at construction is set.
 */
package com.welvavan.ui.area.ring;

import com.welvavan.controller.resource.bean.ResTaskInfo;

import java.io.File;

final class DeleteFileRunnable implements Runnable {
    final RingCenterAdapter adapter;
    final ResTaskInfo info;
    final boolean shouldDelete;

    DeleteFileRunnable(RingCenterAdapter ringCenterAdapter, ResTaskInfo resTaskInfo, boolean shouldDelete) {
        this.adapter = ringCenterAdapter;
        this.info = resTaskInfo;
        this.shouldDelete = shouldDelete;
    }

    @Override
    public final void run() {
        File file = new File(this.info.dir, this.info.fileName);
        // Nothing happens when the flag is false or the file is already gone, and the result of
        // delete is ignored.
        if (this.shouldDelete && file.exists()) {
            file.delete();
        }
    }
}
