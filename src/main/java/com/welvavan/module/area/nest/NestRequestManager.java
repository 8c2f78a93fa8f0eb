/*
 * Both public methods go through request and differ only in the event number. The ReplyListener
 * built there parses the reply into NestData and also serves as the error callback.
 */
package com.welvavan.module.area.nest;

import static com.welvavan.module.ReplyListener.DATA;

import com.welvavan.framework.base.utils.CollectionUtils;
import com.welvavan.framework.config.ImageConfig;
import com.welvavan.module.ApiUrls;
import com.welvavan.module.ReplyListener;

/**
 * 专区合集请求类：网格样式（事件 526）和文章列表样式（事件 528）的一页文章。
 * The entry that opened the page may name its own address; otherwise the area's topic article
 * address is asked.
 */
public final class NestRequestManager {

    private static NestRequestManager instance = null;

    /**
     * Creates the shared instance on first use. The method is synchronized so that threads racing
     * on that first call still get the same object.
     */
    public synchronized static NestRequestManager getInstance() {
        if (instance == null) {
            instance = new NestRequestManager();
        }
        return instance;
    }

    private static void request(int event, int openId, int start, int count, String uri) {
        ReplyListener listener = new ReplyListener(event, NestData.class, DATA);
        // When CollectionUtils.isEmpty reports uri empty, the request goes to the area topic
        // article address. Example: requestNestTwo(12, 20, 20, uri) sends topic_id 12, start 20
        // and count 20 under event 528.
        ImageConfig.getInstance().request(CollectionUtils.isEmpty(uri) ? ApiUrls.areaTopicArticleUrl : uri,
                ReplyListener.form("topic_id", openId, "start", start, "count", count), listener, listener);
    }

    public void requestNestOne(int openId, int start, int count, String uri) {
        request(526, openId, start, count, uri);
    }

    public void requestNestTwo(int openId, int start, int count, String uri) {
        request(528, openId, start, count, uri);
    }
}
