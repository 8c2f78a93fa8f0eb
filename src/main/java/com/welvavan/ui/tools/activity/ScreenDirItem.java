/*
 * One screenshot file: its paths, display name, time, source app and whether it is checked in the
 * list.
 */
package com.welvavan.ui.tools.activity;

/**
 * 截图目录中的一张截图
 */
final class ScreenDirItem
{
    String path = null;

    /** 缩略图：缩略图目录中的文件名加 "ico" */
    String thumbPath = null;

    String name = null;

    /** 修改时间，如 "2024-01-31 12:05" */
    String time = null;

    /** 截图时的前台应用；未登记时为 null */
    String app = null;

    boolean checked = false;
}
