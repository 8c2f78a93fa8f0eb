package com.welvavan.module.topic;

import static com.welvavan.module.ReplyListener.DATA;

import com.welvavan.framework.config.ImageConfig;
import com.welvavan.module.ApiUrls;
import com.welvavan.module.ReplyListener;

/**
 * 资源专题详情请求类，结果以事件 541 带回专题 id。
 */
public final class ResourceTopicManager {

    /**
     * Created lazily on the first getInstance call and kept for the life of the process.
     */
    private static ResourceTopicManager instance = null;

    /**
     * Synchronized, so two threads calling this for the first time still get the same single
     * instance.
     */
    public synchronized static ResourceTopicManager getInstance() {
        if (instance == null) {
            instance = new ResourceTopicManager();
        }
        return instance;
    }

    /**
     * 请求一个专题和它的一页资源
     */
    public void requestTopicDetail(long topicId, int start, int count) {
        ReplyListener listener = new ReplyListener(541, ResourceTopicInfo.class, topicId, DATA);
        // The same listener object fills both listener parameters of request, and the topic id,
        // start and count go as form fields.
        ImageConfig.getInstance().request(ApiUrls.gameTopicDetailUrl,
                ReplyListener.form("topic_id", topicId, "start", start, "count", count), listener, listener);
    }
}
