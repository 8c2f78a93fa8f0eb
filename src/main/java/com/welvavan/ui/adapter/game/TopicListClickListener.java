/*
 * Handles a tap on a topic row by opening that topic's resource detail with the id and title
 * captured when the row was bound.
 */
package com.welvavan.ui.adapter.game;

import android.view.View;

import com.welvavan.AppNavigator;

/**
 * Opens the resources of a topic row's topic.
 */
final class TopicListClickListener implements View.OnClickListener {
    final TopicListAdapter adapter;
    final long id;
    final String title;

    TopicListClickListener(TopicListAdapter adapter, long id, String title) {
        this.adapter = adapter;
        this.id = id;
        this.title = title;
    }

    @Override
    public final void onClick(View v) {
        // Uses the adapter's context, so the screen is opened from the context the list was
        // created with.
        AppNavigator.openResourceTopicDetail(adapter.context, id, title);
    }
}
