/*
 * Click listener that opens a category list from the movie fragment's activity, passing the fixed
 * numbers 1 and 52 and a fixed title.
 */
package com.welvavan.ui.game;

import android.view.View;

import com.welvavan.AppNavigator;

final class MovieClassicCategoryClickListener implements View.OnClickListener {
	final ResourceMovieFragment fragment;
        MovieClassicCategoryClickListener(ResourceMovieFragment fragment) {
            this.fragment = fragment;
        }

                @Override
                public void onClick(View v) {
                        AppNavigator.openCategoryList(fragment.getActivity(), 1, 52, "经典电影");
                }
        };
