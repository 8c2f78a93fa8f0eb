/*
 * A PageRequest for the topics of one board, read from "posts", with each item turned into a
 * TopicItem. parse first lets PageRequest build the page. It then attaches the board's tags from
 * "tags" as the extra data, so each answer carries both the topics and the tags.
 */
package com.welvavan.request.bbs.topic;

import com.welvavan.data.TableListParc;
import com.welvavan.data.TagInfo;
import com.welvavan.data.topic.TopicItem;
import com.welvavan.http.PageRequest;
import com.welvavan.module.ApiUrls;

import java.util.ArrayList;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The topics of one board, page by page, in the order of the filter type (the ordinal of
 * UtilsMenu.MENU_TOPIC_LIST). The extra data is the board's tags for new topics (TagInfo).
 */
public class TopicListRequest extends PageRequest {

    private long catId;
    private int filterType;

    public TopicListRequest() {
        super(ApiUrls.postListUrl, "posts");
    }

    public void setCatId(long catId) {
        this.catId = catId;
    }

    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    @Override
    protected void putParams(Map<String, String> params) {
        super.putParams(params);
        params.put("cat_id", String.valueOf(catId));
        // The filter type is sent as sort_by, as a decimal string; it is 0 until setFilterType is
        // called.
        params.put("sort_by", String.valueOf(filterType));
    }

    @Override
    protected Object parseItem(JSONObject item) {
        return new TopicItem(item);
    }

    @Override
    protected Object parse(JSONObject json) throws JSONException {
        // super.parse builds the page of topics through parseItem; the cast needs PageRequest to
        // return a TableListParc.
        TableListParc list = (TableListParc) super.parse(json);
        ArrayList<TagInfo> tags = new ArrayList<TagInfo>();
        JSONArray array = json.optJSONArray("tags");
        // When "tags" is missing, optJSONArray gives null and the loop ends at once, leaving an
        // empty tag list. When an element is not an object, getJSONObject throws a JSONException,
        // and that exception leaves parse. For example, two tag objects give a list of two
        // TagInfo.
        for (int i = 0; array != null && i < array.length(); i++)
            tags.add(new TagInfo(array.getJSONObject(i)));
        list.setExtData(tags);
        return list;
    }
}
