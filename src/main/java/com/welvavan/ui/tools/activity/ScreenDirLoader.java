/*
 * Each run builds a fresh list and assigns it to the owner only when the list is complete, then
 * sends the message, so the refresh never works on a half-filled list.
 */
package com.welvavan.ui.tools.activity;

import com.welvavan.service.ScreenshotStore;
import com.welvavan.utils.UtilsFile;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 截取目录中的图像文件：每个文件一项，新的在前；读完交给 allItems 并发消息 1 刷新列表
 */
final class ScreenDirLoader implements Runnable
{
    final ScreenDirActivity owner;

    ScreenDirLoader(ScreenDirActivity the)
    {
        owner = the;
    }

    @Override
    public final void run()
    {
        List<ScreenDirItem> items = new ArrayList<ScreenDirItem>();
        // listFiles gives null for a missing or unreadable folder; an empty list is then still
        // handed over and the refresh still happens.
        File[] files = new File(UtilsFile.getScreenPath(null)).listFiles();
        if (files != null)
        {
            Arrays.sort(files, new ScreenDirNewestComparator());
            // One formatter per run, with times to the minute in local time.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            for (File file : files)
            {
                // The thumbnail folder lives inside the screenshot folder.
                if (!file.isFile())
                {
                    continue;
                }
                ScreenDirItem item = new ScreenDirItem();
                item.path = file.getAbsolutePath();
                item.name = file.getName();
                item.thumbPath = UtilsFile.getThumbPath(item.name) + "ico";
                item.time = format.format(new Date(file.lastModified()));
                item.app = ScreenshotStore.getInstance().getTopText(item.path);
                items.add(item);
            }
        }
        // The owner's list is replaced whole, never edited in place.
        owner.allItems = items;
        owner.refreshHandler.sendEmptyMessage(1);
    }
}
