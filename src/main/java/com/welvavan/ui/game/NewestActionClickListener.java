/*
 * Click listener for the newest-resource screen that opens resource search, using the activity's
 * self field as the context.
 */
package com.welvavan.ui.game;

import android.content.Context;
import android.view.View;

import com.welvavan.AppNavigator;

final class NewestActionClickListener implements View.OnClickListener {
	final ResourceNewestActivity activity;
        NewestActionClickListener(ResourceNewestActivity activity) {
            this.activity = activity;
        }

                @Override
                public void onClick(View v) {
                        AppNavigator.openResourceSearch(activity.self);
                }
        };
