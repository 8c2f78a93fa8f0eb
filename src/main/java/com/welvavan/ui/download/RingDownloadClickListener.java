/*
 * Leaves the ring download screen when clicked. It opens the ring category at index 0, then
 * finishes the current activity.
 */
package com.welvavan.ui.download;

import android.view.View;

import com.welvavan.AppNavigator;

final class RingDownloadClickListener implements View.OnClickListener {

    final RingDownloadFragment ringFragment;

    RingDownloadClickListener(RingDownloadFragment fragment) {
        this.ringFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        AppNavigator.openRingCategory(this.ringFragment.getActivity(), 0);
        this.ringFragment.getActivity().finish();
    }
}
