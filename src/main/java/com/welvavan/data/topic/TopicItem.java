/*
 * Builds a forum topic from server JSON or from a parcel and exposes it through getters. Missing
 * numbers read as 0, missing strings as empty, a missing images array as an empty list and a
 * missing category as null. The Parcel constructor must read in exactly the order writeToParcel
 * writes. The category and the author travel as nested Parcelables together with their class
 * names, so a null category written out comes back null.
 */
package com.welvavan.data.topic;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.data.UserBaseInfo;
import com.welvavan.data.category.TopicCategory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A forum topic. line 1 shows the topic on one line without pictures. Parcel order: postID,
 * title, detail, createTime, activeTime, hit, commentCount, line, images, category, user, tagID.
 */
public class TopicItem implements Serializable, Parcelable
{
    private static final long serialVersionUID = -2270375406325263716L;

    public static final Parcelable.Creator<TopicItem> CREATOR = new TopicItemCreator();

    private long postID;
    private String title;
    private String detail;
    private long createTime;
    private long activeTime;
    private long hit;
    private long commentCount;
    private int line;
    /**
     * Both constructors append into this list, so it is never null.
     */
    private List<String> images = new ArrayList<String>();
    private TopicCategory category;
    private UserBaseInfo userInfo;
    private long tagID;

    public TopicItem(JSONObject json)
    {
        postID = json.optLong("postID");
        title = json.optString("title");
        detail = json.optString("detail");
        createTime = json.optLong("createTime");
        activeTime = json.optLong("activeTime");
        hit = json.optLong("hit");
        commentCount = json.optLong("commentCount");
        line = json.optInt("line");
        JSONArray array = json.optJSONArray("images");
        // Here the null check wraps the loop; optString converts each element to its text, in
        // array order.
        if (array != null)
        {
            for (int i = 0; i < array.length(); i++)
            {
                images.add(array.optString(i));
            }
        }
        // A topic listed inside its own board comes without "category".
        JSONObject cat = json.optJSONObject("category");
        if (cat != null)
        {
            category = new TopicCategory(cat);
        }
        // Takes whatever optJSONObject gives, which is null when the topic has no "user" key.
        userInfo = new UserBaseInfo(json.optJSONObject("user"));
        tagID = json.optLong("tagID");
    }

    TopicItem(Parcel source)
    {
        postID = source.readLong();
        title = source.readString();
        detail = source.readString();
        createTime = source.readLong();
        activeTime = source.readLong();
        hit = source.readLong();
        commentCount = source.readLong();
        line = source.readInt();
        // readStringList appends into the existing images list in the order writeStringList wrote
        // the strings.
        source.readStringList(images);
        // The class loader lets readParcelable find TopicCategory's creator from the class name
        // that writeParcelable stored.
        category = source.readParcelable(TopicCategory.class.getClassLoader());
        userInfo = source.readParcelable(UserBaseInfo.class.getClassLoader());
        tagID = source.readLong();
    }

    public long getPostID()
    {
        return postID;
    }

    public String getTitle()
    {
        return title;
    }

    public String getDetail()
    {
        return detail;
    }

    public long getCreateTime()
    {
        return createTime;
    }

    public long getActiveTime()
    {
        return activeTime;
    }

    public long getHit()
    {
        return hit;
    }

    public long getCommentCount()
    {
        return commentCount;
    }

    public int getLine()
    {
        return line;
    }

    /**
     * Returns the live list, so a caller's changes reach later parcels.
     */
    public List<String> getImages()
    {
        return images;
    }

    /**
     * Null when the answer named no board.
     */
    public TopicCategory getCategory()
    {
        return category;
    }

    public UserBaseInfo getUserInfo()
    {
        return userInfo;
    }

    public long getTagID()
    {
        return tagID;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeLong(postID);
        dest.writeString(title);
        dest.writeString(detail);
        dest.writeLong(createTime);
        dest.writeLong(activeTime);
        dest.writeLong(hit);
        dest.writeLong(commentCount);
        dest.writeInt(line);
        dest.writeStringList(images);
        // category may be null here for a topic read without "category"; writeParcelable records
        // the null and readParcelable returns null for it.
        dest.writeParcelable(category, flags);
        dest.writeParcelable(userInfo, flags);
        // tagID comes last on both sides; a new field must be added at the same place in
        // writeToParcel and in the Parcel constructor.
        dest.writeLong(tagID);
    }
}
