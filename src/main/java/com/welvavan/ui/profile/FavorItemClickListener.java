package com.welvavan.ui.profile;

import android.view.View;
import android.widget.AdapterView;

/**
 * Row clicks of the favourite list: each row opens its resource by itself, so nothing is done
 * here.
 */
final class FavorItemClickListener implements AdapterView.OnItemClickListener {
    final ResourceFavorFragment fragment;

    FavorItemClickListener(ResourceFavorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
