/*
 * Row-click listener for the recommend fragment's list; its handler takes no action for any row.
 */
package com.welvavan.ui.area.detail;

import android.view.View;
import android.widget.AdapterView;

final class RecommandItemClickListener implements AdapterView.OnItemClickListener {
    final RecommandFragment fragment;

    RecommandItemClickListener(RecommandFragment f) {
        fragment = f;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // no op
    }
}
