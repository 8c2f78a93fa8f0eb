/*
 * One shared click listener for four recommendation tabs. It picks the screen to open from the
 * clicked view's id and starts it from that view's context.
 */
package com.welvavan.ui.game;

import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.resources.ViewIds;

final class RecommendTabClickListener implements View.OnClickListener {
    final GameRecommendTitle title;

    RecommendTabClickListener(GameRecommendTitle title) {
        this.title = title;
    }

    @Override
    public final void onClick(View v) {
        int viewId = v.getId();
        // Views with any other id fall through every branch and nothing opens.
        if (viewId == ViewIds.TextviewFree) {
            AppNavigator.openResourceFine(v.getContext());
        } else if (viewId == ViewIds.TextviewClassification) {
            AppNavigator.openResourceCategory(v.getContext());
        } else if (viewId == ViewIds.TextviewSpecial) {
            AppNavigator.openResourceTopic(v.getContext());
        } else if (viewId == ViewIds.TextviewRank) {
            AppNavigator.openResourceRank(v.getContext());
        }
    }

}
