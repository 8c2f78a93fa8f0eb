/*
 * Handles one row's vote button. It opens login for a guest and otherwise sends this row's board
 * through the adapter's shared VoteRequest.
 */
package com.welvavan.ui.adapter.category;

import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.data.UserManager;
import com.welvavan.data.category.TopicCategory;

/**
 * A row's button: votes for the board, after login.
 */
final class CategoryVoteClickListener implements View.OnClickListener
{
    final CategoryVoteAdapter adapter;
    final TopicCategory category;

    CategoryVoteClickListener(CategoryVoteAdapter adapter, TopicCategory category)
    {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public final void onClick(View v)
    {
        // A guest is sent to login and no vote is sent, so the user has to tap again after logging
        // in.
        if (!UserManager.getInstance().isLoggedIn())
        {
            AppNavigator.openLoginDefault(adapter.activity);
            return;
        }
        // The id is set just before execute because every row shares one request object.
        adapter.request.setCatId(category.getCategoryID());
        adapter.request.execute();
    }
}
