package com.welvavan.request.profile;

import com.welvavan.data.profile.ProductList;
import com.welvavan.http.BaseRequest;
import com.welvavan.module.ApiUrls;

import java.util.Map;

import org.json.JSONObject;

/**
 * One tab of the exchange centre: the gifts of a product category, with the rules and the
 * logged-in user's credits (a ProductList).
 */
public class RequestTask extends BaseRequest {

    private int category;

    public RequestTask() {
        super(ApiUrls.productListUrl, false);
    }

    public void setCategory(int category) {
        this.category = category;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("cate_id", String.valueOf(category));
    }

    @Override
    protected Object parse(JSONObject json) {
        return new ProductList(json);
    }
}
