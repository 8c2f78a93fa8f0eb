/*
 * Carries one page of games and posts across a Parcel. The PageCursorInfo fields go first, then
 * the games, then the posts.
 */
package com.welvavan.module.game;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.data.game.GamePostInfo;
import com.welvavan.module.GameInfo;
import com.welvavan.module.PageCursorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of a game list, with the posts shown between the games.
 */
public class ResourceRecommendData extends PageCursorInfo {

    /**
     * Both lists are initialised because the Parcel constructor fills them in place.
     */
    public List<GameInfo> gameapps = new ArrayList<GameInfo>();
    public List<GamePostInfo> postList = new ArrayList<GamePostInfo>();

    public ResourceRecommendData() {
    }

    public ResourceRecommendData(Parcel p) {
        // The read order must match writeToParcel: the superclass fields, then gameapps, then
        // postList. Swapping the two lists on only one side would read games with the post
        // creator.
        super(p);
        p.readTypedList(gameapps, GameInfo.CREATOR);
        p.readTypedList(postList, GamePostInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(gameapps);
        dest.writeTypedList(postList);
    }

    public static final Parcelable.Creator<ResourceRecommendData> CREATOR = new ResourceRecommendDataCreator();
}
