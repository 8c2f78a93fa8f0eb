package com.welvavan.module.game;

/**
 * One emulator of the emulator tab: the app that plays one kind of game file.
 */
public class EmulatorInfo {

    public String title;
    public String logo;
    public String desc;
    public String packname;
    public String url;
}
