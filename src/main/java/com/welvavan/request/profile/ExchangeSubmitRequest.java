package com.welvavan.request.profile;

import com.welvavan.http.BaseRequest;
import com.welvavan.module.ApiUrls;

import java.util.Map;

import org.json.JSONObject;

/**
 * Redeems a gift of the exchange centre with the logged-in user's balance, and tells the server
 * how to reach the user for it. The server takes the price off and keeps an exchange record; a
 * balance too small comes back as a status other than 1 with the server's code and msg.
 */
public class ExchangeSubmitRequest extends BaseRequest {

    private long productId;
    private String name;
    private String tel;
    private String qq;
    private String address;

    public ExchangeSubmitRequest() {
        super(ApiUrls.userCashUrl, true);
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void setContact(String name, String tel, String qq, String address) {
        this.name = name;
        this.tel = tel;
        this.qq = qq;
        this.address = address;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        params.put("product_id", String.valueOf(productId));
        params.put("name", name);
        params.put("tel", tel);
        params.put("qq", qq);
        params.put("address", address);
    }

    @Override
    protected Object parse(JSONObject json) {
        return null;
    }
}
