/*
 * Checks FacePanelView in both directions: a face tapped in the grid comes back through the
 * listener as a spanned emoji carrying one ImageSpan. toEmojiText replaces known emoji in plain
 * text with ImageSpans and leaves other characters as they are.
 */
package com.welvavan.widget.emoInput;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.text.Spanned;
import android.text.style.ImageSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A tapped face reaches the listener as its emoji carrying the picture; in text only the emoji
 * of EmojiCodeTable become pictures, four-byte and three-byte ones alike.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FacePanelViewTest {
    CharSequence picked;

    @Test
    public void tappedFaceIsItsEmojiWithPicture() {
        FacePanelView panel = new FacePanelView(RuntimeEnvironment.getApplication(), null);
        panel.setFaceListener(face -> picked = face);
        // The adapter items are Long codes; the last matching row wins, and position stays -1 if
        // none matches.
        int position = -1;
        for (int i = 0; i < panel.getAdapter().getCount(); i++) {
            if ((Long) panel.getAdapter().getItem(i) == 0xf09f9884L) {
                position = i;
            }
        }
        panel.performItemClick(null, position, position);
        assertEquals("\uD83D\uDE04", picked.toString());
        ImageSpan[] spans = ((Spanned) picked).getSpans(0, picked.length(), ImageSpan.class);
        assertEquals(1, spans.length);
        // The span ends at 2, so it covers both UTF-16 units of the surrogate pair rather than
        // half of it.
        assertEquals(2, ((Spanned) picked).getSpanEnd(spans[0]));
    }

    @Test
    public void onlyTableEmojiBecomePictures() {
        Spanned text = (Spanned) FacePanelView.toEmojiText(RuntimeEnvironment.getApplication(),
                "a\uD83D\uDE04b\u263Ac\u00e9", 20);
        ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
        assertEquals(2, spans.length);
        assertEquals(1, text.getSpanStart(spans[0]));
        assertEquals(3, text.getSpanEnd(spans[0]));
        assertEquals(4, text.getSpanStart(spans[1]));
        assertEquals(5, text.getSpanEnd(spans[1]));
    }
}
