/*
 * Click listener that reads a GameInfo from the clicked view's tag and asks ResourceDetailFragment
 * to pause or resume it. Views without a tag are ignored.
 */
package com.welvavan.ui.game;

import android.view.View;

import com.welvavan.module.GameInfo;

final class DetailFragmentClickListener implements View.OnClickListener {

    final ResourceDetailFragment fragment;

    DetailFragmentClickListener(ResourceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GameInfo info = (GameInfo) v.getTag();
        if(info!=null)
            ResourceDetailFragment.pauseOrResume(fragment, info);
    }
}
