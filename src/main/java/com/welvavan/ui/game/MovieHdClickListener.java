/*
 * Click listener that opens a category list from the movie fragment's activity with the fixed
 * numbers 0 and 10 and a fixed title.
 */
package com.welvavan.ui.game;

import android.view.View;

import com.welvavan.AppNavigator;

final class MovieHdClickListener implements View.OnClickListener {
	final ResourceMovieFragment fragment;
        MovieHdClickListener(ResourceMovieFragment fragment) {
            this.fragment = fragment;
        }

                @Override
                public void onClick(View v) {
                        AppNavigator.openCategoryList(fragment.getActivity(), 0, 10, "高清");
                }
        };
