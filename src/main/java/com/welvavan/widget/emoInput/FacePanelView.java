/*
 * Shows every picture of EmojiCodeTable, which maps a long key to a raw resource id, in a
 * seven-column grid. The keys are sorted once into CODES, and adapter positions and click
 * positions both index that one list. A tap turns the key back into characters with codeText, then
 * passes them through toEmojiText. toEmojiText rebuilds a key for each code point and attaches the
 * matching picture as an ImageSpan, so the listener gets text ready for an input. Pictures are
 * 24dp square, converted to pixels once per view.
 */
package com.welvavan.widget.emoInput;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Grid of every emoji in EmojiCodeTable. A tap hands the listener the emoji's text with its
 * picture set on it, ready to insert into an input.
 */
public class FacePanelView extends GridView {

    /**
     * Told the face tapped: the emoji's characters carrying an ImageSpan of its picture.
     */
    public interface FaceListener {
        void onFaceSelected(CharSequence face);
    }

    private static final EmojiCodeTable TABLE = new EmojiCodeTable();
    /** The table's keys in ascending order, so the panel keeps one order. */
    private static final List<Long> CODES = new ArrayList<>(TABLE.keySet());

    static {
        // The sort runs once when the class loads, before any panel is built, so every panel lists
        // the faces in the same ascending order.
        Collections.sort(CODES);
    }

    private final int faceSize;
    private FaceListener faceListener;

    public FacePanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Converts 24dp to pixels for the current screen density, so a density of 2 gives 48
        // pixels.
        faceSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics());
        setNumColumns(7);
        setAdapter(new FaceAdapter());
        setOnItemClickListener(new FaceClickListener());
    }

    public void setFaceListener(FaceListener listener) {
        this.faceListener = listener;
    }

    /**
     * The emoji's characters: its key's bytes, read as UTF-8.
     */
    static String codeText(long code) {
        // Rounds the key's significant bits up to whole bytes: a key whose highest set bit is bit
        // 23 has 24 bits, and (24 + 7) / 8 gives 3 bytes.
        int length = (64 - Long.numberOfLeadingZeros(code) + 7) / 8;
        byte[] bytes = new byte[length];
        // Fills the array from its end with the low byte each time, so the bytes come out
        // big-endian, matching how toEmojiText packs a key.
        for (int i = length - 1; i >= 0; i--) {
            bytes[i] = (byte) code;
            code >>>= 8;
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /**
     * Decodes the raw image into a bitmap drawable; the finally block closes the stream even if
     * decoding throws.
     */
    private static Drawable faceDrawable(Resources res, int rawId, int size) {
        InputStream in = res.openRawResource(rawId);
        Drawable drawable;
        try {
            drawable = new BitmapDrawable(res, BitmapFactory.decodeStream(in));
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
                // nothing more to release
            }
        }
        // ImageSpan draws its drawable at the drawable's bounds, so these bounds set the picture's
        // size inside the text.
        drawable.setBounds(0, 0, size, size);
        return drawable;
    }

    /**
     * The text with each emoji of EmojiCodeTable in it shown as its picture, size pixels square.
     */
    public static CharSequence toEmojiText(Context context, CharSequence text, int size) {
        SpannableString spannable = new SpannableString(text);
        String plain = text.toString();
        int i = 0;
        while (i < plain.length()) {
            // Works in whole code points, so a surrogate pair is read as one character; end is the
            // index just past it.
            int codePoint = plain.codePointAt(i);
            int end = i + Character.charCount(codePoint);
            // The key packs the character's UTF-8 bytes big-endian, each byte masked.
            long key = 0;
            // For a three-byte character the key becomes b0 << 16 | b1 << 8 | b2; the 0xff mask
            // stops negative bytes from sign-extending into the higher bits.
            for (byte b : plain.substring(i, end).getBytes(StandardCharsets.UTF_8)) {
                key = (key << 8) | (b & 0xff);
            }
            // Characters whose key is not in the table keep no span and show as plain text.
            Integer rawId = TABLE.get(key);
            if (rawId != null) {
                // The span covers only this character, and exclusive edges keep text typed next to
                // it from joining the span.
                spannable.setSpan(new ImageSpan(faceDrawable(context.getResources(), rawId, size)), i, end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            i = end;
        }
        return spannable;
    }

    private final class FaceClickListener implements AdapterView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (faceListener != null) {
                // The position indexes CODES, the same list the adapter draws from, so the tapped
                // cell and the sent face match.
                faceListener.onFaceSelected(toEmojiText(getContext(), codeText(CODES.get(position)), faceSize));
            }
        }
    }

    private final class FaceAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return CODES.size();
        }

        @Override
        public Object getItem(int position) {
            return CODES.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ImageView face = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(parent.getContext());
            // Each cell is 1.5 times the face size, so a 48-pixel face sits centred in a 72-pixel
            // cell.
            face.setLayoutParams(new AbsListView.LayoutParams(faceSize * 3 / 2, faceSize * 3 / 2));
            face.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            // The picture is decoded again each time a cell is bound.
            face.setImageDrawable(faceDrawable(getResources(), TABLE.get(CODES.get(position)), faceSize));
            return face;
        }
    }
}
