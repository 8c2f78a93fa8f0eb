package com.welvavan.module.game;

/**
 * Marker placed before (mark 0) and after (mark 1) the apps of one block of the tool tab.
 */
public class ToolBlockItem {

    public final String title;
    public final int mark;
    public final int type;

    public ToolBlockItem(String title, int mark, int type) {
        this.title = title;
        this.mark = mark;
        this.type = type;
    }
}
