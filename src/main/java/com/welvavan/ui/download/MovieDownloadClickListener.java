/*
 * Leaves the movie download screen when clicked. It opens either the home screen or a category
 * list, then finishes the current activity.
 */
package com.welvavan.ui.download;

import android.view.View;

import com.welvavan.AppNavigator;

final class MovieDownloadClickListener implements View.OnClickListener {

    final MovieDownloadFragment movieFragment;

    MovieDownloadClickListener(MovieDownloadFragment fragment) {
        this.movieFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // When resumeFromService is true it opens home at index 0. Otherwise it opens the category
        // list with ids 1 and 36 and a fixed title. finish() runs in both branches.
        if (this.movieFragment.resumeFromService) {
            AppNavigator.openHomeAt(this.movieFragment.getActivity(), 0);
        } else {
            AppNavigator.openCategoryList(this.movieFragment.getActivity(), 1L, 36L, "电影");
        }
        this.movieFragment.getActivity().finish();
    }
}
