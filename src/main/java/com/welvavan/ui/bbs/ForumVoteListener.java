package com.welvavan.ui.bbs;

import android.view.View;

import com.welvavan.AppNavigator;

/**
 * The header button of the board directory opens the votes for new boards.
 */
final class ForumVoteListener implements View.OnClickListener
{
    final CategoryForumListActivity activity;

    ForumVoteListener(CategoryForumListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view)
    {
        AppNavigator.openCategoryVote(activity);
    }
}
