/*
 * Item click listener holding a ResourceFineFragment; its onItemClick reads nothing from the
 * click, position or id and changes no state.
 */
package com.welvavan.ui.game;

import android.view.View;
import android.widget.AdapterView;

final class ResourceFineItemClickListener implements AdapterView.OnItemClickListener {
    final ResourceFineFragment fragment;

    ResourceFineItemClickListener(ResourceFineFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    }
}
