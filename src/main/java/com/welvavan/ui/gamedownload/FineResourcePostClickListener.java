package com.welvavan.ui.gamedownload;

import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.data.game.GamePostInfo;
import com.welvavan.data.topic.TopicItem;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens the forum topic of a post row.
 */
final class FineResourcePostClickListener implements View.OnClickListener {
    final FineResourceAdapter adapter;
    final GamePostInfo post;

    FineResourcePostClickListener(FineResourceAdapter adapter, GamePostInfo post) {
        this.adapter = adapter;
        this.post = post;
    }

    @Override
    public final void onClick(View v) {
        try {
            AppNavigator.openTopicDetail(adapter.activity, new TopicItem(new JSONObject().put("postID", post.postid)));
        } catch (JSONException e) {
            // a put of a number does not fail
        }
    }
}
