/*
 * Pull-to-refresh callback holding one CommentLayout; each onRefresh call is passed straight to
 * the static CommentLayout.reload with that layout.
 */
package com.welvavan.ui.game;

import com.welvavan.widget.pulltorefresh.PullRefreshCallback;

final class CommentLayoutRefreshListener implements PullRefreshCallback {
	final CommentLayout layout;
	CommentLayoutRefreshListener(CommentLayout layout) {
		this.layout = layout;
	}

                @Override
                public void onRefresh() {
                        CommentLayout.reload(layout);
                }
        };
