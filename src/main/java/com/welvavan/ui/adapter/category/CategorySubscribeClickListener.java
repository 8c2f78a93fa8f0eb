/*
 * Handles one row's button. It opens login for a guest and otherwise sends this row's board
 * through the adapter's shared SubscribeRequest.
 */
package com.welvavan.ui.adapter.category;

import android.view.View;

import com.welvavan.AppNavigator;
import com.welvavan.data.UserManager;
import com.welvavan.data.category.TopicCategory;

/**
 * A row's button: subscribes the board or drops it, after login.
 */
final class CategorySubscribeClickListener implements View.OnClickListener
{
    final CategorySubscribeAdapter adapter;
    final TopicCategory category;

    CategorySubscribeClickListener(CategorySubscribeAdapter adapter, TopicCategory category)
    {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public final void onClick(View v)
    {
        // A guest is sent to login and no request is made, so the tap does nothing further after
        // login.
        if (!UserManager.getInstance().isLoggedIn())
        {
            AppNavigator.openLoginDefault(adapter.activity);
            return;
        }
        // The id is set just before execute because the request object is shared by all rows.
        adapter.request.setCatId(category.getCategoryID());
        adapter.request.execute();
    }
}
