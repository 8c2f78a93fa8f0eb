package com.welvavan.utils;

import android.content.Context;

import com.welvavan.module.CloudDownloadItem;
import com.welvavan.widget.dialog.CloudDownloadMenu;
import com.welvavan.widget.dialog.DialogItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's menus and the values their rows stand for.
 */
public final class UtilsMenu {

    /** Actions of the topic detail and comment menus. */
    public enum MENU_VALUE {
        COMMENT, REPLY, SEND_HULU, SHAREWIXIN, COPY_TEXT, REPORT_TOPIC, REPORT_COMMENT,
        MOVETOPIC, EDITTOPIC, LOCK_TOPIC, UNLOCK_TOPIC, REMOVE_TOPIC, REMOVE_COMMENT
    }

    /** Reasons of a report: advertising, erotic content, nulled content, insult. */
    public enum COMPLAINT_VALUE {
        AD, EROTIC, NULLED, INSULT
    }

    /** Orders of a board's topic list; the ordinal is the filter type the server is sent. */
    public enum MENU_TOPIC_LIST {
        FILTER_ACTIVE_TIME, FILTER_CREATE_TIME, FILTER_HIT
    }

    private UtilsMenu() {
    }

    /** One row per cloud-disk link of a resource: the link's name, standing for its url. */
    public static CloudDownloadMenu createCloudMenu(Context context, List<CloudDownloadItem> links) {
        List<DialogItem> items = new ArrayList<DialogItem>();
        for (CloudDownloadItem link : links) {
            items.add(new DialogItem(link.name, link.url));
        }
        return new CloudDownloadMenu(context, "选择下载地址", items);
    }

    /** The report reasons, titled for a comment or for a topic. */
    public static CloudDownloadMenu createConfirmMenu(Context context, boolean comment) {
        List<DialogItem> items = new ArrayList<DialogItem>();
        items.add(new DialogItem("广告", COMPLAINT_VALUE.AD));
        items.add(new DialogItem("色情", COMPLAINT_VALUE.EROTIC));
        items.add(new DialogItem("无意义内容", COMPLAINT_VALUE.NULLED));
        items.add(new DialogItem("辱骂", COMPLAINT_VALUE.INSULT));
        return new CloudDownloadMenu(context, comment ? "举报评论" : "举报帖子", items);
    }

    /** The menu of a comment: copy its text, or report it. */
    public static CloudDownloadMenu createMenu(Context context) {
        List<DialogItem> items = new ArrayList<DialogItem>();
        items.add(new DialogItem("复制文字", MENU_VALUE.COPY_TEXT));
        items.add(new DialogItem("举报", MENU_VALUE.REPORT_COMMENT));
        return new CloudDownloadMenu(context, null, items);
    }
}
