package com.welvavan.task.presenter;

import com.welvavan.data.game.GameCategoryList;
import com.welvavan.http.BaseRequest;
import com.welvavan.module.ApiUrls;

import org.json.JSONObject;

/**
 * The resource categories page: game categories and areas (a GameCategoryList).
 */
public class DataPresenter extends BaseRequest {

    public DataPresenter() {
        super(ApiUrls.gameCategoryListUrl, false);
    }

    @Override
    protected Object parse(JSONObject json) {
        return new GameCategoryList(json);
    }
}
