/*
 * Splits a JSON response into three GameCategory lists: "categorylist" entries tagged with
 * category type 1, "arealist" entries tagged with type 0, and two fixed ring entries built
 * locally. Callers get the live lists from the getters. Only the first two lists cross a Parcel,
 * in a fixed order that writeToParcel and the Parcel constructor share.
 */
package com.welvavan.data.game;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GameCategoryList implements Parcelable
{
    public static final Parcelable.Creator<GameCategoryList> CREATOR = new GameCategoryListCreator();

    /*铃声*/
    private List<GameCategory> ringTypeList = new ArrayList<GameCategory>();

    private List<GameCategory> cateTypeList = new ArrayList<GameCategory>();
    private List<GameCategory> specialTypeList = new ArrayList<GameCategory>();

    /**
     * With a null json all three lists stay empty, including the ring list, because the
     * constructor returns before the fixed entries are added.
     */
    public GameCategoryList(JSONObject json)
    {
        if (json == null)
            return;

        JSONArray cateArray = json.optJSONArray("categorylist");
        if (cateArray != null)
        {
            for (int i = 0; i < cateArray.length(); i++)
            {
                JSONObject cateJson = cateArray.optJSONObject(i);
                GameCategory item = new GameCategory(cateJson);
                item.setCateType(1);

                // Items with category id 27 or 42 are dropped after parsing; for example, an array
                // with ids 5, 27 and 9 yields a list with ids 5 and 9.
                if (item.getCateID() == 27 || item.getCateID() == 42)
                {
                    continue;
                }

                cateTypeList.add(item);
            }
        }

        JSONArray specialArray = json.optJSONArray("arealist");
        if (specialArray != null)
        {
            for (int i = 0; i < specialArray.length(); i++)
            {
                JSONObject specialJson = specialArray.optJSONObject(i);
                GameCategory item = new GameCategory(specialJson);
                item.setCateType(0);

                specialTypeList.add(item);
            }
        }
        
        
        // Both fixed ring entries use id 0 and are added after the JSON lists, so they are present
        // whatever the response holds.
        GameCategory item1 = new GameCategory(0L, "精彩铃声");
        item1.setImgUrl("http://cdn.app.example/g1/M00/CB/04/wKgBB1XgSe-AG3mhAAALwQuN1SE568.png");
        GameCategory item2 = new GameCategory(0L, "铃声中心");
        item2.setImgUrl("http://cdn.app.example/g1/M00/CB/04/wKgBB1XgSgaAaO7AAAATdzek9P8465.png");
        ringTypeList.add(item1);
        ringTypeList.add(item2);
        
    }
    
    public final List<GameCategory> getRingTypeList()
    {
        return ringTypeList;
    }

    public final List<GameCategory> getCateTypeList()
    {
        return cateTypeList;
    }

    public final List<GameCategory> getSpecialTypeList()
    {
        return specialTypeList;
    }

    @Override
    public final int describeContents()
    {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        // ringTypeList is not written, so the Parcel constructor must read exactly these two lists
        // in this order.
        dest.writeList(cateTypeList);
        dest.writeList(specialTypeList);
    }

    @SuppressWarnings("unchecked")
    GameCategoryList(Parcel source)
    {
        // These reads replace the initial empty lists; ringTypeList keeps its empty initial value
        // because the Parcel holds nothing for it.
        cateTypeList = source.readArrayList(GameCategory.class.getClassLoader());
        specialTypeList = source.readArrayList(GameCategory.class.getClassLoader());
    }
}
