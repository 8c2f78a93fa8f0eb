/*
 * Item click listener for the search activity's result list. It keeps the activity it was created
 * with, and a click on any item has no effect.
 */
package com.welvavan.ui.game;

import android.view.View;
import android.widget.AdapterView;

final class SearchItemClickListener implements AdapterView.OnItemClickListener
{
    final ResourceSearchActivity activity;

    SearchItemClickListener(ResourceSearchActivity activity) 
    {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
    }

}
