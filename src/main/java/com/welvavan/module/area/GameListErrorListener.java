package com.welvavan.module.area;

import com.welvavan.framework.base.volley.VolleyError;
import com.welvavan.framework.base.volley.t;
import com.welvavan.framework.base.log.Logger;

/**
 * On a network error this only writes a log and sends no event.
 */
final class GameListErrorListener implements t {

    final GameListManager manager;

    GameListErrorListener(GameListManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(VolleyError error) {
        Logger.e(this, "requestGameList onErrorResponse e = " + error);
    }
}
