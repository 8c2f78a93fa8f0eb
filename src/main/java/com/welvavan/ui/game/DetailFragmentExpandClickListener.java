/*
 * Toggles the detail fragment's description view between fully expanded and collapsed to two
 * lines.
 */
package com.welvavan.ui.game;

import android.view.View;

final class DetailFragmentExpandClickListener implements View.OnClickListener {

    final ResourceDetailFragment fragment;

    DetailFragmentExpandClickListener(ResourceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.descToggle.toggle();
        // The checked state is read after toggle, so a click that checks the view expands it and
        // the next click collapses it back to two lines.
        if (fragment.descToggle.isChecked()) {
            fragment.descToggle.setMaxLines(Integer.MAX_VALUE);
        } else {
            fragment.descToggle.setMaxLines(2);
        }
    }
}
