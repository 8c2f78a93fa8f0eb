/*
 * Keeps each radio button's background in a group in step with the checked one.
 */
package com.welvavan.ui.bbs;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.welvavan.resources.DrawableIds;

final class RadioHighlightListener implements RadioGroup.OnCheckedChangeListener {
    final TopicDetailActivity activity;

    RadioHighlightListener(TopicDetailActivity topicdetailactivity) {
        activity = topicdetailactivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radiogroup, int i) {
        // Every child is first reset to the plain background, then the one whose ID equals i gets
        // the green one. When the check is cleared, i is -1, nothing matches, and all end plain.
        // Every child must be a RadioButton, or the cast throws.
        int j = 0;
        do {
            if (j >= radiogroup.getChildCount())
                return;
            RadioButton radiobutton = (RadioButton)radiogroup.getChildAt(j);
            radiobutton.setBackgroundResource(DrawableIds.sendhulu_radio);
            if (radiobutton.getId() == i)
                radiobutton.setBackgroundResource(DrawableIds.sendhulu_radio_green);
            j++;
        } while (true);
    }
}
