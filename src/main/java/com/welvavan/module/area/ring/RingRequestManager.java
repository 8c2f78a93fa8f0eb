/*
 * List requests use a ReplyListener that parses the reply into RingBellData. Favourite changes and
 * play reports use a RingUpdateListener, which posts its event with the ring id only when the
 * reply's status is 1 and otherwise only logs. Each listener is passed as both the success and the
 * error callback.
 */
package com.welvavan.module.area.ring;

import static com.welvavan.module.ReplyListener.DATA;

import com.welvavan.framework.config.ImageConfig;
import com.welvavan.module.ApiUrls;
import com.welvavan.module.ReplyListener;

/**
 * 铃声请求类
 * 职责：
 * 1. 请求推荐、最热、最新铃声列表和收藏的铃声
 * 2. 收藏铃声、上报播放次数
 * 3. 把结果以 GameListEvent 发给界面
 */
public final class RingRequestManager {

    private static RingRequestManager instance = null;

    /**
     * Creates the shared instance on first use. The method is synchronized so that concurrent
     * first calls still get one object.
     */
    public synchronized static RingRequestManager getInstance() {
        if (instance == null) {
            instance = new RingRequestManager();
        }
        return instance;
    }

    /**
     * 请求一页铃声，事件 548 带回 url 和 from，各列表只取自己的那页
     * @param url 推荐、最热或最新列表的地址
     * @param from "from_list" 为铃声列表页，"from_tab" 为资源页的铃声标签
     */
    public void requestRingList(int start, int count, String url, String from) {
        // Giving url and from to the listener lets two screens that ask for the same list tell
        // their replies apart.
        ReplyListener listener = new ReplyListener(548, RingBellData.class, DATA, url, from);
        ImageConfig.getInstance().request(url, ReplyListener.form("start", start, "count", count), listener, listener);
    }

    /**
     * 请求收藏的铃声，事件 550
     */
    public void requestRingInfo() {
        ReplyListener listener = new ReplyListener(550, RingBellData.class, DATA);
        // No start or count is passed, so this asks for the favourites without paging arguments.
        ImageConfig.getInstance().request(ApiUrls.ringFavoriteListUrl, ReplyListener.form(), listener, listener);
    }

    /**
     * 收藏或取消收藏铃声，成功后发事件 549
     */
    public void setFavorite(boolean favor, int id) {
        RingUpdateListener listener = new RingUpdateListener(549, id);
        // favor picks the address: true adds the ring and false removes it. Both send only
        // ring_id.
        ImageConfig.getInstance().request(favor ? ApiUrls.ringFavoriteAddUrl : ApiUrls.ringFavoriteDelUrl,
                ReplyListener.form("ring_id", id), listener, listener);
    }

    /**
     * 上报一次播放，成功后发事件 551
     */
    public void reportPlay(int id) {
        RingUpdateListener listener = new RingUpdateListener(551, id);
        // Event 551 is posted only after the server answers status 1. A refused or failed report
        // posts nothing.
        ImageConfig.getInstance().request(ApiUrls.ringCountUrl, ReplyListener.form("ring_id", id), listener, listener);
    }
}
