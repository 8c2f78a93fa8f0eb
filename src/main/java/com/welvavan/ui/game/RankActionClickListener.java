/*
 * Click listener for the rank screen that opens resource search, using the activity's self field
 * as the context.
 */
package com.welvavan.ui.game;

import android.content.Context;
import android.view.View;

import com.welvavan.AppNavigator;

final class RankActionClickListener implements View.OnClickListener {
	final ResourceRankActivity activity;
        RankActionClickListener(ResourceRankActivity activity) {
            this.activity = activity;
        }

                @Override
                public void onClick(View v) {
                        AppNavigator.openResourceSearch(activity.self);
                }
        };
