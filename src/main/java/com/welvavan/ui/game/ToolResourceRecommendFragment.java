package com.welvavan.ui.game;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.service.ServiceCommands;
import com.welvavan.ui.base.FloatWindowHelper;

/**
 * The recommend page of the tools build. Its tool bar starts the tools (they need root; the first
 * start checks for it), opens the tutorials, and on MIUI 6 and 7 checks root again for the float
 * window.
 */
public class ToolResourceRecommendFragment extends ResourceRecommendFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        runButtonView.setOnClickListener(new ToolResourceRecommendClickListener(this));
        courseButtonView.setOnClickListener(new ToolResourceRecommendSettingsClickListener(this));
        // only shown (and looked up) on MIUI 6 and 7
        if (floatButtonView != null) {
            floatButtonView.setOnClickListener(new ToolResourceRecommendDialogClickListener(this));
        }
        return view;
    }

    /**
     * Root is there: the tools run from the float window, so the user goes back to the desktop
     * where it shows.
     */
    final void onRootGranted() {
        Logger.info(this, "root granted, back to the float window");
        ServiceCommands.rootSuccess = true;
        FloatWindowHelper.prepareReturn();
        FloatWindowHelper.returnToFloat();
    }
}
