/*
 * Click listener that opens the download manager from the newest-resource activity, with 0 and
 * false as its arguments.
 */
package com.welvavan.ui.game;

import android.view.View;

import com.welvavan.AppNavigator;

final class NewestFilterClickListener implements View.OnClickListener {
	final ResourceNewestActivity activity;
        NewestFilterClickListener(ResourceNewestActivity activity) {
            this.activity = activity;
        }

                @Override
                public void onClick(View v) {
                        AppNavigator.openDownloadMgr(activity.self, 0, false);
                }
        };
