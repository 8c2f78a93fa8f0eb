/*
 * When the view is clicked, opens the course search screen through AppNavigator from the
 * fragment's activity.
 */
package com.welvavan.ui.game;

import android.view.View;

import com.welvavan.AppNavigator;

final class ToolResourceRecommendSettingsClickListener implements View.OnClickListener {
    final ToolResourceRecommendFragment fragment;
    
    ToolResourceRecommendSettingsClickListener(ToolResourceRecommendFragment fragment) {
		this.fragment = fragment;
	}
    
	@Override
	public void onClick(View v) {
		AppNavigator.openCourseSearch(fragment.getActivity());
	}
}
