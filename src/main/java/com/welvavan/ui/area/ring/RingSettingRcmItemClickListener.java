/*
 * Item-click listener for RingSettingRcmFragment's list; tapping a row changes neither the list
 * nor the fragment.
 */
package com.welvavan.ui.area.ring;

import android.view.View;
import android.widget.AdapterView;

final class RingSettingRcmItemClickListener implements AdapterView.OnItemClickListener {
    RingSettingRcmItemClickListener(RingSettingRcmFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    final RingSettingRcmFragment fragment;
}
