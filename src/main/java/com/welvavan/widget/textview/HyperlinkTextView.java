/*
 * Wraps the given string in a SpannableString, turns its web addresses into link spans and shows
 * the result so that taps on those spans open the links.
 */
package com.welvavan.widget.textview;

import android.content.Context;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose web addresses become links that open on a tap.
 */
public class HyperlinkTextView extends TextView {

    public HyperlinkTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHyperlinkText(String text) {
        SpannableString spannable = new SpannableString(text);
        Linkify.addLinks(spannable, Linkify.WEB_URLS);
        setText(spannable);
        // Without LinkMovementMethod the link spans are drawn but a tap does nothing; it is set
        // again on each call.
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
