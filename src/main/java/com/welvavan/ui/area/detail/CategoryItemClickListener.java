/*
 * Opens the category list screen for the tapped row of the fragment's pull-to-refresh list,
 * passing the category's id and name.
 */
package com.welvavan.ui.area.detail;

import android.view.View;
import android.widget.AdapterView;

import com.welvavan.AppNavigator;
import com.welvavan.module.area.detail.CategoryItem;

final class CategoryItemClickListener implements AdapterView.OnItemClickListener {
    final CategoryFragment fragment;

    CategoryItemClickListener(CategoryFragment frag) {
        fragment = frag;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.adapter != null) {
            // the list's first row is the pull-to-refresh header
            CategoryItem item = fragment.adapter.getCategory(position - 1);
            if (item != null) {
                AppNavigator.openGameCategoryList(fragment.getActivity(), item.id, item.name);
            }
        }
    }
}
