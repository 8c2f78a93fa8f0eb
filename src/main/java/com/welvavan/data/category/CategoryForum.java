package com.welvavan.data.category;

import org.json.JSONObject;

/**
 * An entry of the board directory, shown by its title; opening it leads to the subscribe page of
 * its id.
 */
public class CategoryForum
{
    private long id;
    private String title;

    public CategoryForum(JSONObject json)
    {
        id = json.optLong("id");
        title = json.optString("title");
    }

    public long getId()
    {
        return id;
    }

    public String getTitle()
    {
        return title;
    }
}
