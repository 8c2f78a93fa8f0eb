/*
 * Gates a tool fragment's action on root access when its view is clicked. If the root check has
 * not been made, it shows a RootCheckDialog whose listener can open the failure dialog. If root
 * has already succeeded, it calls onRootGranted. Otherwise it shows a RootFailDialog, and its
 * callback chooses the next step.
 */
package com.welvavan.ui.game;

import android.view.View;

import com.welvavan.framework.base.log.Logger;
import com.welvavan.service.ServiceCommands;
import com.welvavan.widget.dialog.RootCheckDialog;
import com.welvavan.widget.dialog.RootFailDialog;

final class ToolResourceRecommendClickListener implements View.OnClickListener {
    final ToolResourceRecommendFragment fragment;
    
    ToolResourceRecommendClickListener(ToolResourceRecommendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
        if (!RootCheckDialog.hasChecked(fragment.getActivity())) {
            RootCheckDialog dlg = new RootCheckDialog(fragment.getActivity(), new ToolResourceRecommendRootDialogListener(fragment));
            dlg.show();
            return;
        } else if (ServiceCommands.rootSuccess) {
            Logger.info(this, "RootSuccess back in ResourceFine");
            fragment.onRootGranted();
        } else {
            RootFailDialog reSdCard = new RootFailDialog(
                    fragment.getActivity(), new ToolResourceRecommendRootCallback(fragment));
            reSdCard.show();
        }
	}
}
