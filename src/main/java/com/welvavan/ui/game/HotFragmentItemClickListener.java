package com.welvavan.ui.game;

import android.view.View;
import android.widget.AdapterView;

/**
 * The rows open themselves (see the adapter), so a row click does nothing here.
 */
final class HotFragmentItemClickListener implements AdapterView.OnItemClickListener {

    final ResourceCatHotFragment fragment;

    HotFragmentItemClickListener(ResourceCatHotFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
