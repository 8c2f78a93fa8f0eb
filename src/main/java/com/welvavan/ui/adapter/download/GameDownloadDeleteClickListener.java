package com.welvavan.ui.adapter.download;

import android.view.View;

import com.welvavan.controller.resource.bean.ResTaskInfo;

/**
 * The delete button of a task row: drops the task with its file.
 */
final class GameDownloadDeleteClickListener implements View.OnClickListener {
    final GameDownloadAdapter adapter;
    final ResTaskInfo task;

    GameDownloadDeleteClickListener(GameDownloadAdapter adapter, ResTaskInfo task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public final void onClick(View v) {
        adapter.delete(task);
    }
}
