/*
 * Click listener that opens an ordered category list with the fixed numbers 1 and 36, a fixed
 * title and a final order argument of 1.
 */
package com.welvavan.ui.game;

import android.view.View;

import com.welvavan.AppNavigator;

final class MovieResourceClickListener implements View.OnClickListener {
	final ResourceMovieFragment fragment;
        MovieResourceClickListener(ResourceMovieFragment fragment) {
            this.fragment = fragment;
        }

                @Override
                public void onClick(View v) {
                        AppNavigator.openCategoryListOrdered(fragment.getActivity(), 1, 36, "电影资源", 1);
                }
        };
