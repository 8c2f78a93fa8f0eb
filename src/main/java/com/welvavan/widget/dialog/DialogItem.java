package com.welvavan.widget.dialog;

/**
 * A row of a menu dialog: the text it shows and the value it stands for.
 */
public class DialogItem {
    private final String text;
    private final Object value;

    public DialogItem(String text, Object value) {
        this.text = text;
        this.value = value;
    }

    public String getText() {
        return text;
    }

    public Object getValue() {
        return value;
    }

    /** The row shows its text. */
    @Override
    public String toString() {
        return text;
    }
}
