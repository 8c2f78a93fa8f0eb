/*
 * Switches the search bar between active and idle looks as the query text changes. The
 * CharSequence seen in beforeTextChanged is stored and judged in afterTextChanged. Non-empty text
 * enables the search button, turns the text black and shows the clear button. Empty text greys the
 * bar, hides the clear button and empties the result list.
 */
package com.welvavan.ui.bbs;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.welvavan.resources.ColorRes;
import com.welvavan.resources.DrawableIds;

final class TopicSearchTextWatcher implements TextWatcher {
    final TopicSearchActivity activity;
    private CharSequence previousText;

    TopicSearchTextWatcher(TopicSearchActivity topicsearchactivity) {
        activity = topicsearchactivity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // Lengths above 1 and exactly 1 get the same treatment, so any non-empty text counts as
        // active.
        if (previousText.length() > 1) {
            activity.searchButton.setImageResource(DrawableIds.btn_search_selector);
            activity.searchButton.setClickable(true);
            activity.searchInput.setTextColor(activity.getResources().getColor(ColorRes.black));
            activity.clearButton.setVisibility(View.VISIBLE);
        } else
        if (previousText.length() > 0) {
            activity.searchButton.setImageResource(DrawableIds.btn_search_selector);
            activity.searchButton.setClickable(true);
            activity.searchInput.setTextColor(activity.getResources().getColor(ColorRes.black));
            activity.clearButton.setVisibility(View.VISIBLE);
        } else {
            activity.searchButton.setImageResource(DrawableIds.ic_search_unactive);
            activity.searchButton.setClickable(false);
            activity.searchInput.setTextColor(activity.getResources().getColor(ColorRes.search_bar_gray_txt));
            activity.clearButton.setVisibility(View.INVISIBLE);
            // Clearing the results, turning off load-more and notifying the adapter keeps old
            // results off screen once the query is empty.
            activity.searchResults.clear();
            activity.listView.setHasMore(false);
            activity.adapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
        // afterTextChanged reads this field, so it needs a prior beforeTextChanged call; until
        // then previousText is null.
        previousText = charsequence;
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }
}
