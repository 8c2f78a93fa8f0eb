package com.welvavan.widget.textview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.welvavan.widget.emoInput.FacePanelView;

/**
 * TextView that shows the emoji in its text as pictures, as tall as a line.
 */
public class EmojiTextView extends TextView {

    public EmojiTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setEmojiText(String text) {
        setText(FacePanelView.toEmojiText(getContext(), text, getLineHeight()));
    }
}
