package com.welvavan.module.game;

/**
 * Marker placed before (mark 0) and after (mark 1) the games of one block of the game tab.
 */
public class GameBlockItem {

    public final String title;
    public final int typeid;
    public final int mark;
    public final int type;

    public GameBlockItem(String title, int typeid, int mark, int type) {
        this.title = title;
        this.typeid = typeid;
        this.mark = mark;
        this.type = type;
    }
}
