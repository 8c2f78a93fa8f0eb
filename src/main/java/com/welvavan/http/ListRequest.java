package com.welvavan.http;

import com.welvavan.data.TableListParc;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A GET for a list: its data is a TableListParc of the items under the answer's list key, with
 * the answer's "more" and "start".
 */
public abstract class ListRequest extends BaseRequest {

    private final String listKey;

    protected ListRequest(String url, String listKey) {
        super(url, false);
        this.listKey = listKey;
    }

    /**
     * Turns one entry of the answer's list into an item.
     */
    protected abstract Object parseItem(JSONObject item) throws JSONException;

    @Override
    protected Object parse(JSONObject json) throws JSONException {
        TableListParc list = new TableListParc();
        list.setStart(json.optInt("start"));
        // "more" is a boolean in the forum's lists, an int (more when > 0) as the paged models read it
        list.setHasMore(json.optBoolean("more") || json.optInt("more") > 0);
        JSONArray items = json.optJSONArray(listKey);
        for (int i = 0; items != null && i < items.length(); i++)
            list.add(parseItem(items.getJSONObject(i)));
        return list;
    }
}
