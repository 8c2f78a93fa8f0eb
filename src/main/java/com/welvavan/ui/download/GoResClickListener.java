/*
 * Handles the games page's empty-state button. If resumeFromService is set it opens home at index
 * 0, otherwise it dispatches command 0, and either way the hosting activity finishes.
 */
package com.welvavan.ui.download;

import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.service.ReceiverRegistry;

final class GoResClickListener implements View.OnClickListener
{
    final GameDownloadFragment fragment;

    GoResClickListener(GameDownloadFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (fragment.resumeFromService)
            AppNavigator.openHomeAt(fragment.getActivity(), 0);
        else
            ReceiverRegistry.dispatchCommand(0);
        fragment.getActivity().finish();
    }
}
