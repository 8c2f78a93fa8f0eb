/*
 * Turns a pull-down on the search list into a fresh search for the first 20 results, from offset
 * 0, for the activity's current keyword. Unlike load-more, it does not check that the keyword is
 * present. An encoding exception from the request is logged with the keyword.
 */
package com.welvavan.ui.game;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.welvavan.framework.base.log.Logger;
import com.welvavan.module.game.GameApi;

import java.io.UnsupportedEncodingException;

final class SearchRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView>
{
    final ResourceSearchActivity activity;

    SearchRefreshListener(ResourceSearchActivity activity) 
    {
        this.activity = activity;
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView)
    {
        try
        {
            GameApi.getInstance().searchResource(activity.keyword, 0, 20);
        }
        catch (UnsupportedEncodingException e)
        {
            Logger.error(this, "search resource error3 = " + e + ", key = " + activity.keyword);
        }
    }
}
