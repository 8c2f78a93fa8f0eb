/*
 * Opens the game comment screen for the adapter's game and title, quoting the comment this
 * listener was made for. The game id and title are read from the adapter at click time.
 */
package com.welvavan.ui.itemadapter.game;

import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.data.game.GameCommentItem;

/**
 * The reply button of a comment: opens the comment screen quoting it.
 */
final class GameCommentReplyClickListener implements View.OnClickListener {
    final GameCommentItemAdapter adapter;
    final GameCommentItem item;

    GameCommentReplyClickListener(GameCommentItemAdapter adapter, GameCommentItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        AppNavigator.openCommentGame(adapter.activity, adapter.gameId, adapter.title, item);
    }
}
