/*
 * When the fragment's view is clicked, shows a RootCheckDialog built with a null listener, calling
 * showDirectly instead of show.
 */
package com.welvavan.ui.game;

import android.view.View;

import com.welvavan.widget.dialog.RootCheckDialog;

final class ToolResourceRecommendDialogClickListener implements View.OnClickListener {
    final ToolResourceRecommendFragment fragment;
    
    ToolResourceRecommendDialogClickListener(ToolResourceRecommendFragment fragment) {
		this.fragment = fragment;
	}
    
	@Override
	public void onClick(View v) {
		RootCheckDialog dlg = new RootCheckDialog(fragment.getActivity(), null);
		dlg.showDirectly();
	}
}
