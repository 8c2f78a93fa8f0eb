/*
 * Opens the special zone for the tapped topic row of SpecFragment's list, using the topic's id,
 * name and description.
 */
package com.welvavan.ui.area.detail;

import android.view.View;
import android.widget.AdapterView;

import com.welvavan.AppNavigator;
import com.welvavan.module.area.detail.SpecItem;

final class SpecItemClickListener implements AdapterView.OnItemClickListener {
    final SpecFragment fragment;

    SpecItemClickListener(SpecFragment frag) {
        fragment = frag;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (fragment.adapter != null) {
            // the list's first row is the pull-to-refresh header
            SpecItem item = fragment.adapter.getSpec(position - 1);
            if (item != null) {
                // openModel values 1 to 4 become the special zone mode unchanged, so 2 opens mode
                // 2; any other value does nothing.
                switch (item.openModel) {
                    case 1:
                        AppNavigator.openSpecialZone(fragment.getActivity(), item.id, item.name, item.desc, 1);
                        break;
                    case 2:
                        AppNavigator.openSpecialZone(fragment.getActivity(), item.id, item.name, item.desc, 2);
                        break;
                    case 3:
                        AppNavigator.openSpecialZone(fragment.getActivity(), item.id, item.name, item.desc, 3);
                        break;
                    case 4:
                        AppNavigator.openSpecialZone(fragment.getActivity(), item.id, item.name, item.desc, 4);
                        break;
                }
            }
        }
    }
}
