package com.welvavan.utils;

import android.app.Activity;
import android.content.Intent;

import com.welvavan.data.topic.TopicItem;
import com.welvavan.framework.base.utils.PackageUtils;

/**
 * Shares a forum topic's text to WeChat, or through the system's share menu when WeChat is not
 * installed.
 */
public final class ShareUtils {

    private static final String WEIXIN = "com.tencent.mm";

    private ShareUtils() {
    }

    public static void shareTopicToWeixin(Activity activity, TopicItem topic) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, topic.getTitle() + "\n" + topic.getDetail());
        if (PackageUtils.isInstalled(activity, WEIXIN)) {
            intent.setPackage(WEIXIN);
            activity.startActivity(intent);
        } else {
            activity.startActivity(Intent.createChooser(intent, "分享到"));
        }
    }
}
