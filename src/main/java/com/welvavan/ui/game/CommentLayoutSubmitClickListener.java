/*
 * On click, opens the comment screen through AppNavigator for the layout's activity, game id and
 * tag, with null as the final argument.
 */
package com.welvavan.ui.game;

import android.view.View;

import com.welvavan.AppNavigator;

final class CommentLayoutSubmitClickListener implements View.OnClickListener {
    final CommentLayout layout;
    
    CommentLayoutSubmitClickListener(CommentLayout layout) {
		this.layout = layout;
	}
    
    @Override
    public void onClick(View v) {
    	AppNavigator.openCommentGame(layout.activity,
                layout.gameId, layout.tag, null);
    }
}
