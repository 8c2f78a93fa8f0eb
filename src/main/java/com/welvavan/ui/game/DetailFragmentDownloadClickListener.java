/*
 * Click listener on the detail fragment. It takes the GameInfo from the view's tag, calls
 * deleteDownload with false, and then reports the click through AppConstants.onDownloadClicked.
 */
package com.welvavan.ui.game;

import android.view.View;

import com.welvavan.AppConstants;
import com.welvavan.module.GameInfo;

final class DetailFragmentDownloadClickListener implements View.OnClickListener {

    final ResourceDetailFragment fragment;

    DetailFragmentDownloadClickListener(ResourceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GameInfo info = (GameInfo) v.getTag();
        ResourceDetailFragment.deleteDownload(fragment, info, false);

        AppConstants.getInstance().onDownloadClicked();
    }
}
