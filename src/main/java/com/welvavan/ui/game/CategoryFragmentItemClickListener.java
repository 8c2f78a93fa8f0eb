/*
 * Item click listener for the category fragment's list. It holds a fragment reference, but
 * onItemClick takes no action for any position.
 */
package com.welvavan.ui.game;

import android.view.View;
import android.widget.AdapterView;

final class CategoryFragmentItemClickListener implements AdapterView.OnItemClickListener {

    final ResourceCategoryFragment fragment;

    CategoryFragmentItemClickListener(ResourceCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long length) {
    }
}
