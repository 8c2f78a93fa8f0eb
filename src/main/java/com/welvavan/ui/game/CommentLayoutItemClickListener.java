/*
 * Forwards taps on comment rows to CommentLayout.onCommentItemClick with the position shifted to
 * an adapter index, and drops taps on header rows and on any row after the adapter's items.
 */
package com.welvavan.ui.game;

import android.view.View;
import android.widget.AdapterView;

final class CommentLayoutItemClickListener implements AdapterView.OnItemClickListener {
    final CommentLayout layout;
    
    CommentLayoutItemClickListener(CommentLayout layout) {
		this.layout = layout;
	}
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int headerCount = layout.listView.getHeaderViewsCount();
        // Example: with 1 header and 4 items, positions 5 and above lie past the last item and are
        // ignored.
        if (position >= layout.adapter.getCount() + headerCount) {
            return;
        }
        
        if (position < headerCount) {
            return;
        }
        
        // convert the list position into an adapter position
        position -= headerCount;
        CommentLayout.onCommentItemClick(layout, parent, view, position, id);
    }
}
