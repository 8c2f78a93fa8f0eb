/*
 * Same target as the other resource click listener, with numbers 1 and 36 and the same title, but
 * it passes 0 as the final order argument instead of 1.
 */
package com.welvavan.ui.game;

import android.view.View;

import com.welvavan.AppNavigator;

final class MovieResourceSecondClickListener implements View.OnClickListener {
	final ResourceMovieFragment fragment;

        MovieResourceSecondClickListener(ResourceMovieFragment fragment) {
            this.fragment = fragment;
        }

                @Override
                public void onClick(View v) {
                        AppNavigator.openCategoryListOrdered(fragment.getActivity(), 1, 36, "电影资源", 0);
                }
        };
