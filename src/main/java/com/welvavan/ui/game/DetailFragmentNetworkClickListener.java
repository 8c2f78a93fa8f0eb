/*
 * Click listener that starts a download for the GameInfo in the clicked view's tag, but only when
 * the device reports a network connection.
 */
package com.welvavan.ui.game;

import android.view.View;
import android.widget.Toast;

import com.welvavan.module.GameInfo;
import com.welvavan.utils.NetworkUtils;

final class DetailFragmentNetworkClickListener implements View.OnClickListener {

    final ResourceDetailFragment fragment;

    DetailFragmentNetworkClickListener(ResourceDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GameInfo info = (GameInfo) v.getTag();
        if (info != null) {
            // Without a connection it shows a short toast and returns before startDownload, so no
            // download begins. Views without a tag are skipped before the network check.
            if (!NetworkUtils.isConnected(fragment.getActivity())) {
                Toast.makeText(fragment.getActivity(), "当前没有网络，请稍后重试。", Toast.LENGTH_SHORT).show();
                return;
            }
            ResourceDetailFragment.startDownload(fragment, info);
        }
    }
}
