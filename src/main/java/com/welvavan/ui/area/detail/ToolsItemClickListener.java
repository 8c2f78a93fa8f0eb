/*
 * Row-click listener for ToolsFragment's list whose handler takes no action when a row is tapped.
 */
package com.welvavan.ui.area.detail;

import android.view.View;
import android.widget.AdapterView;

final class ToolsItemClickListener implements AdapterView.OnItemClickListener {
    final ToolsFragment fragment;

    ToolsItemClickListener(ToolsFragment frag) {
        fragment = frag;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
