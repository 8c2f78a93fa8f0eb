package com.welvavan.ui.adapter.download;

import android.view.View;

import com.welvavan.controller.resource.bean.ResTaskInfo;

/**
 * The action button of a task row: pauses, continues or opens the task, as its state asks.
 */
final class GameDownloadActionClickListener implements View.OnClickListener {
    final GameDownloadAdapter adapter;
    final ResTaskInfo task;

    GameDownloadActionClickListener(GameDownloadAdapter adapter, ResTaskInfo task) {
        this.adapter = adapter;
        this.task = task;
    }

    @Override
    public final void onClick(View v) {
        adapter.onAction(task);
    }
}
