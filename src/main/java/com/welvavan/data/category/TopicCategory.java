/*
 * Holds one forum board, read from a server JSON object or rebuilt from a Parcel, and writes
 * itself back to a Parcel or through Java serialization. The JSON and Parcel constructors fill the
 * same fields. The Parcel reader and writer must keep one order, and the two booleans travel as
 * the ints 1 and 0. Every constructor leaves moderator a non-null list.
 */
package com.welvavan.data.category;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.data.UserBaseInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A forum board. type 1 takes a whole row of the forum grid and type 2 one cell; isSearch is the
 * user level that searching the board needs; subscribe, voteCount and voted are the user's
 * subscription of the board and the votes of a proposed board. Parcel order: categoryID, title,
 * forumname, description, viewCount, postCount, rule, type, isSearch, the moderators, subscribe,
 * voteCount, voted.
 */
public class TopicCategory implements Serializable, Parcelable
{
    private static final long serialVersionUID = -1402361185373467613L;

    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<TopicCategory> CREATOR = new TopicCategoryCreator();

    private long categoryID;
    private String title;
    private String forumname;
    private String description;
    private long viewCount;
    private long postCount;
    private String rule;
    private int type;
    private int isSearch;
    /**
     * Initialized here so that every constructor, the id-only one included, has a non-null list
     * for the JSON loop and readTypedList to append to.
     */
    private List<UserBaseInfo> moderator = new ArrayList<UserBaseInfo>();
    private boolean subscribe;
    private long voteCount;
    private boolean voted;

    /**
     * An empty board with only an id, such as the grid's placeholders.
     */
    public TopicCategory(long categoryID)
    {
        // Other fields stay at their defaults: null strings, zero counts, false flags and an empty
        // moderator list.
        this.categoryID = categoryID;
    }

    public TopicCategory(JSONObject json)
    {
        // Absent keys give 0, false or an empty string, never null, unlike the id-only
        // constructor.
        categoryID = json.optLong("categoryID");
        title = json.optString("title");
        forumname = json.optString("forumname");
        description = json.optString("description");
        viewCount = json.optLong("viewCount");
        postCount = json.optLong("postCount");
        rule = json.optString("rule");
        type = json.optInt("type");
        isSearch = json.optInt("isSearch");
        // A missing or non-array moderator key leaves the list empty.
        JSONArray array = json.optJSONArray("moderator");
        if (array != null)
        {
            for (int i = 0; i < array.length(); i++)
            {
                // optJSONObject gives null for an element that is not an object; UserBaseInfo then
                // keeps userID 0, nick null and level 0.
                moderator.add(new UserBaseInfo(array.optJSONObject(i)));
            }
        }
        subscribe = json.optBoolean("subscribe");
        voteCount = json.optLong("voteCount");
        voted = json.optBoolean("voted");
    }

    /**
     * Reads in exactly writeToParcel's order, so a new field must go at the same place in both.
     */
    TopicCategory(Parcel source)
    {
        categoryID = source.readLong();
        title = source.readString();
        forumname = source.readString();
        description = source.readString();
        viewCount = source.readLong();
        postCount = source.readLong();
        rule = source.readString();
        type = source.readInt();
        isSearch = source.readInt();
        // UserBaseInfo.CREATOR rebuilds each moderator from the entries that writeTypedList wrote.
        source.readTypedList(moderator, UserBaseInfo.CREATOR);
        // Any value but 1 reads as false.
        subscribe = source.readInt() == 1;
        voteCount = source.readLong();
        voted = source.readInt() == 1;
    }

    public long getCategoryID()
    {
        return categoryID;
    }

    public String getTitle()
    {
        return title;
    }

    public String getForumname()
    {
        return forumname;
    }

    public String getDescription()
    {
        return description;
    }

    public long getViewCount()
    {
        return viewCount;
    }

    public long getPostCount()
    {
        return postCount;
    }

    public String getRule()
    {
        return rule;
    }

    public int getType()
    {
        return type;
    }

    public int getIsSearch()
    {
        return isSearch;
    }

    public List<UserBaseInfo> getModerator()
    {
        // Returns the live list, so a caller's changes alter this board and what it later parcels.
        return moderator;
    }

    public boolean isSubscribe()
    {
        return subscribe;
    }

    public long getVoteCount()
    {
        return voteCount;
    }

    public boolean isVoted()
    {
        return voted;
    }

    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        dest.writeLong(categoryID);
        dest.writeString(title);
        dest.writeString(forumname);
        dest.writeString(description);
        dest.writeLong(viewCount);
        dest.writeLong(postCount);
        dest.writeString(rule);
        dest.writeInt(type);
        dest.writeInt(isSearch);
        // Writes each moderator through UserBaseInfo.writeToParcel.
        dest.writeTypedList(moderator);
        dest.writeInt(subscribe ? 1 : 0);
        dest.writeLong(voteCount);
        dest.writeInt(voted ? 1 : 0);
    }
}
