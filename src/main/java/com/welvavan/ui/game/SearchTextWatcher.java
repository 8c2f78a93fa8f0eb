/*
 * Keeps the search bar in step with the typed text. beforeTextChanged saves the text passed to it,
 * and afterTextChanged reads that saved text's length. Non-empty text makes the search button
 * clickable with its active image, turns the label black and shows the clear button. Empty text
 * greys and disables the search button, greys the label, hides the clear button, resets the
 * keyword to "" and clears the results, showing the empty view when wapUrls has entries.
 */
package com.welvavan.ui.game;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.welvavan.R;
import com.welvavan.framework.base.utils.CollectionUtils;

final class SearchTextWatcher implements TextWatcher
{
    final ResourceSearchActivity activity;

    SearchTextWatcher(ResourceSearchActivity activity) 
    {
        this.activity = activity;
    }

    /**
     * Set by beforeTextChanged. afterTextChanged reads it without a null check, so
     * beforeTextChanged must have run first.
     */
    private CharSequence lastText;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {   
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {
        lastText = s;
    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // A length above 1 and a length of exactly 1 lead to the same changes.
        if(lastText.length() > 1 )
        {
            activity.searchButton.setImageResource(R.drawable.btn_search_selector);
            activity.searchButton.setClickable(true);
            activity.searchLabel.setTextColor(activity.getResources().getColor(R.color.black));
            activity.clearButton.setVisibility(View.VISIBLE);
        }
        else if(lastText.length() > 0 )
        {
            activity.searchButton.setImageResource(R.drawable.btn_search_selector);
            activity.searchButton.setClickable(true);
            activity.searchLabel.setTextColor(activity.getResources().getColor(R.color.black));
            activity.clearButton.setVisibility(View.VISIBLE);
        }
        else
        {
            activity.searchButton.setImageResource(R.drawable.ic_search_unactive);
            activity.searchButton.setClickable(false);
            activity.searchLabel.setTextColor(activity.getResources().getColor(R.color.search_bar_gray_txt));
            activity.clearButton.setVisibility(View.INVISIBLE);
            if(!CollectionUtils.isEmpty(activity.wapUrls))
                activity.emptyView.setVisibility(View.VISIBLE);
            activity.keyword = "";
            activity.adapter.clearData();
        }
    }

}
