/*
 * Requests the lists behind the resource page's game, tool, movie and emulator tabs, one event id
 * per tab. Each request is sent without parameters, with a ReplyListener that receives the element
 * class and the name of the reply field that holds the list. For example, the game tab names
 * "blocklist", which matches the field in GameTabGameResp, together with GameTabGameBlockInfo as
 * the element class.
 */
package com.welvavan.module.resource;

import static com.welvavan.module.ReplyListener.DATA;
import static com.welvavan.module.ReplyListener.MSG;
import static com.welvavan.module.ReplyListener.SUCC;

import com.welvavan.framework.config.ImageConfig;
import com.welvavan.module.ApiUrls;
import com.welvavan.module.GameInfo;
import com.welvavan.module.ReplyListener;
import com.welvavan.module.game.EmulatorInfo;
import com.welvavan.module.game.GameTabGameResp.GameTabGameBlockInfo;
import com.welvavan.module.game.GameTabToolResp.GameTabToolBlockInfo;

/**
 * 资源页各标签的列表请求：游戏、工具、影视、模拟器。
 * Each event carries the success flag, the list and the server's msg, which the tab shows when the
 * request failed.
 */
public final class AppListService {

    private static AppListService instance = null;

    /**
     * Created on first call; synchronized so that two first callers cannot make two instances.
     */
    public synchronized static AppListService getInstance() {
        if (instance == null) {
            instance = new AppListService();
        }
        return instance;
    }

    private static void get(String url, ReplyListener listener) {
        // The single listener serves as both the success and the error callback, so a failed
        // request is also reported through the tab's event.
        ImageConfig.getInstance().request(url, listener, listener);
    }

    /**
     * 游戏标签的分块列表，事件 568
     */
    public void requestGameTab() {
        get(ApiUrls.gameTabGameUrl, new ReplyListener(568, GameTabGameBlockInfo.class, "blocklist", SUCC, DATA, MSG));
    }

    /**
     * 工具标签的分块列表，事件 569
     */
    public void requestToolTab() {
        get(ApiUrls.gameTabToolUrl, new ReplyListener(569, GameTabToolBlockInfo.class, "blocklist", SUCC, DATA, MSG));
    }

    /**
     * 影视标签，事件 570
     */
    public void requestMovieData() {
        get(ApiUrls.gameTabMovieUrl, new ReplyListener(570, GameInfo.class, "gameapps", SUCC, DATA, MSG));
    }

    /**
     * 模拟器列表，事件 567
     */
    public void requestList() {
        get(ApiUrls.gameTabEmulatorUrl, new ReplyListener(567, EmulatorInfo.class, "emulatorlist", SUCC, DATA, MSG));
    }
}
