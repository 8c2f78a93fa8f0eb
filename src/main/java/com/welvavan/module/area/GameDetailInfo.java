/*
 * Reply model of one game's detail. BaseInfo's status and msg lead the parcel, then the game as a
 * nested parcelable, then the similar games as a typed list; GameDetailInfoCreator rebuilds it.
 */
package com.welvavan.module.area;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.module.BaseInfo;
import com.welvavan.module.GameInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the game detail request: the game and the similar games shown below it.
 */
public class GameDetailInfo extends BaseInfo {

    public GameInfo gameinfo;
    /**
     * Starts empty so readTypedList has a list to fill; a reply with no similar games keeps it
     * empty rather than null.
     */
    public List<GameItemTag> similarList = new ArrayList<GameItemTag>();

    public GameDetailInfo() {
    }

    public GameDetailInfo(Parcel p) {
        super(p);
        gameinfo = p.readParcelable(GameInfo.class.getClassLoader());
        p.readTypedList(similarList, GameItemTag.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(gameinfo, flags);
        dest.writeTypedList(similarList);
    }

    public static final Parcelable.Creator<GameDetailInfo> CREATOR = new GameDetailInfoCreator();
}
