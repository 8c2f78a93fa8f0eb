package com.welvavan.ui.home;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.welvavan.resources.DrawableIds;

/**
 * Keeps the search bar in step with the text: any text enables search and the clear button; an
 * empty field disables search and drops the results.
 */
final class SearchTextWatcher implements TextWatcher {
    final CourseSearchActivity activity;

    SearchTextWatcher(CourseSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            activity.searchImage.setImageResource(DrawableIds.btn_search_selector);
            activity.searchImage.setClickable(true);
            activity.clearImage.setVisibility(View.VISIBLE);
        } else {
            activity.searchImage.setImageResource(DrawableIds.ic_search_unactive);
            activity.searchImage.setClickable(false);
            activity.clearImage.setVisibility(View.INVISIBLE);
            activity.items.clear();
            activity.resultAdapter.notifyDataSetChanged();
        }
    }
}
