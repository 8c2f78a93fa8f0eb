/*
 * Item click listener for the new fragment's list. It holds a fragment reference, but onItemClick
 * takes no action for any position.
 */
package com.welvavan.ui.game;

import android.view.View;
import android.widget.AdapterView;

final class NewFragmentItemClickListener implements AdapterView.OnItemClickListener {

    final ResourceCatNewFragment fragment;

    NewFragmentItemClickListener(ResourceCatNewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
