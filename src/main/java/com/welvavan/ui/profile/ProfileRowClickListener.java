package com.welvavan.ui.profile;

import android.view.View;

/**
 * A tap on a profile row opens what the row kind stands for.
 */
final class ProfileRowClickListener implements View.OnClickListener {
    final ProfileAdapter adapter;
    final int row;

    ProfileRowClickListener(ProfileAdapter adapter, int row) {
        this.adapter = adapter;
        this.row = row;
    }

    @Override
    public final void onClick(View view) {
        adapter.open(row);
    }
}
