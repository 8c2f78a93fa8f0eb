/*
 * Error callback for the area list request. It only logs the VolleyError, so when the request
 * fails no GameListEvent is posted.
 */
package com.welvavan.module.area;

import com.welvavan.framework.base.volley.VolleyError;
import com.welvavan.framework.base.volley.ErrorCallback;
import com.welvavan.framework.base.log.Logger;

final class GameListErrorListener implements ErrorCallback {

    final GameListManager manager;

    GameListErrorListener(GameListManager manager) {
        this.manager = manager;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Logger.error(this, "requestGameList onErrorResponse e = " + error);
    }
}
