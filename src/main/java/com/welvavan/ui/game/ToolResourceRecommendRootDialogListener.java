/*
 * When the check dialog asks for it, opens a RootFailDialog for the fragment and gives its result
 * to ToolResourceRecommendRootCallback, as the click listener's final branch also does.
 */
package com.welvavan.ui.game;

import com.welvavan.widget.dialog.RootCheckListener;
import com.welvavan.widget.dialog.RootFailDialog;

final class ToolResourceRecommendRootDialogListener implements RootCheckListener {
    final ToolResourceRecommendFragment fragment;
    
    ToolResourceRecommendRootDialogListener(ToolResourceRecommendFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void showRootDialog() {
		RootFailDialog reSdCard = new RootFailDialog(
				fragment.getActivity(), new ToolResourceRecommendRootCallback(fragment));
		reSdCard.show();
	}
}
