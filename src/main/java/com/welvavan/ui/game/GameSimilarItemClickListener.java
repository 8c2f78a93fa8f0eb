/*
 * Opens a game from a click in GameSimilarLayout's list.
 */
package com.welvavan.ui.game;

import android.view.View;
import android.widget.AdapterView;

final class GameSimilarItemClickListener implements AdapterView.OnItemClickListener {
    final GameSimilarLayout layout;

    GameSimilarItemClickListener(GameSimilarLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int headerCount = this.layout.listView.getHeaderViewsCount();
        // Positions include header views. With 1 header and 5 items, only positions 1 to 5 pass,
        // mapped to indices 0 to 4, and header or footer clicks do nothing.
        if (position < this.layout.adapter.getCount() + headerCount && position >= headerCount) {
            GameSimilarLayout.openGame(this.layout, parent, view, position - headerCount, id);
        }
    }

}
