/*
 * Holds the game tab's reply as an ordered list of blocks, each with a title, two ints and its
 * games. Both levels cross a Parcel: the outer reply writes the BaseInfo fields and then the
 * blocks, and each block writes its own fields and then its games.
 */
package com.welvavan.module.game;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.module.BaseInfo;
import com.welvavan.module.GameInfo;

import java.util.ArrayList;

/**
 * Reply of the game tab: its blocks in order.
 */
public class GameTabGameResp extends BaseInfo {

    /**
     * One block of the game tab: a titled row of games.
     */
    public static class GameTabGameBlockInfo implements Parcelable {

        public String title;
        public int typeid;
        public int type;
        /**
         * Initialised because the Parcel constructor fills this list in place with readTypedList.
         */
        public ArrayList<GameInfo> applist = new ArrayList<GameInfo>();

        public GameTabGameBlockInfo() {
        }

        public GameTabGameBlockInfo(Parcel p) {
            // Reads title, typeid, type and then the games, in the order writeToParcel writes
            // them. Changing one side alone shifts every later value.
            title = p.readString();
            typeid = p.readInt();
            type = p.readInt();
            p.readTypedList(applist, GameInfo.CREATOR);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(title);
            dest.writeInt(typeid);
            dest.writeInt(type);
            dest.writeTypedList(applist);
        }

        public static final Parcelable.Creator<GameTabGameBlockInfo> CREATOR = new GameTabGameBlockInfoCreator();
    }

    /**
     * Initialised so that readTypedList has a list to fill.
     */
    public ArrayList<GameTabGameBlockInfo> blocklist = new ArrayList<GameTabGameBlockInfo>();

    public GameTabGameResp() {
    }

    public GameTabGameResp(Parcel p) {
        // Base fields come first because super.writeToParcel writes them first; each block is then
        // rebuilt through GameTabGameBlockInfoCreator.
        super(p);
        p.readTypedList(blocklist, GameTabGameBlockInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(blocklist);
    }

    public static final Parcelable.Creator<GameTabGameResp> CREATOR = new GameTabGameRespCreator();
}
