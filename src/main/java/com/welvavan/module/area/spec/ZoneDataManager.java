/*
 * Sends the special-zone HTTP requests. Each public method builds a ReplyListener with an event
 * number and a reply class. post then turns the key/value arguments into a form and sends it
 * through ImageConfig, with the same listener handling success and error. Callers get the result
 * as that event, not as a return value.
 */
package com.welvavan.module.area.spec;

import static com.welvavan.module.ReplyListener.DATA;

import com.welvavan.framework.config.ImageConfig;
import com.welvavan.module.ApiUrls;
import com.welvavan.module.ReplyListener;

/**
 * 专题页请求类：样式一的专题（事件 518）、样式三的标签页（事件 523）、样式四的游戏（事件 521）
 * 和一个游戏的文章（事件 519）。
 */
public final class ZoneDataManager {

    private static ZoneDataManager instance = null;

    /**
     * Creates the single instance on first use. The method is synchronized so that two threads
     * calling at once cannot each create one.
     */
    public synchronized static ZoneDataManager getInstance() {
        if (instance == null) {
            instance = new ZoneDataManager();
        }
        return instance;
    }

    private static void post(String url, ReplyListener listener, Object... pairs) {
        ImageConfig.getInstance().request(url, ReplyListener.form(pairs), listener, listener);
    }

    public void requestSpecialZoneOne(int specialId, int start, int count) {
        post(ApiUrls.areaTopicDetailUrl, new ReplyListener(518, SpecialZoneTopicInfo.class, DATA),
                "topic_id", specialId, "start", start, "count", count);
    }

    public void requestZoneThreeTopic(int specialId) {
        post(ApiUrls.areaTopicTagUrl, new ReplyListener(523, SpecialZoneTopicInfo.class, DATA), "topic_id", specialId);
    }

    /**
     * Uses the same URL and parameters as requestSpecialZoneOne but parses the reply as
     * SpecialZoneFourInfo under event 521.
     */
    public void requestSpecialZoneFour(int specialId, int start, int count) {
        post(ApiUrls.areaTopicDetailUrl, new ReplyListener(521, SpecialZoneFourInfo.class, DATA),
                "topic_id", specialId, "start", start, "count", count);
    }

    public void requestGameArticles(int id, int start, int count) {
        post(ApiUrls.areaTopicArticleUrl, new ReplyListener(519, SpecGameArticleInfo.class, DATA),
                "topic_id", id, "start", start, "count", count);
    }
}
