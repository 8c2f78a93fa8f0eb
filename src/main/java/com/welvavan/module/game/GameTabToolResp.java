/*
 * Holds the tool tab's reply as an ordered list of blocks, each with a title, a type and its apps.
 * Both levels cross a Parcel: the reply writes the BaseInfo fields and then the blocks, and each
 * block writes its fields and then its apps.
 */
package com.welvavan.module.game;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.module.BaseInfo;
import com.welvavan.module.GameInfo;

import java.util.ArrayList;

/**
 * Reply of the tool tab: its blocks in order.
 */
public class GameTabToolResp extends BaseInfo {

    /**
     * One block of the tool tab: its apps.
     */
    public static class GameTabToolBlockInfo implements Parcelable {

        public String title;
        public int type;
        /**
         * Initialised because the Parcel constructor fills this list in place.
         */
        public ArrayList<GameInfo> applist = new ArrayList<GameInfo>();

        public GameTabToolBlockInfo() {
        }

        public GameTabToolBlockInfo(Parcel p) {
            // Reads title, type and then the apps, matching writeToParcel's order. Unlike the
            // game-tab block, there is no typeid here.
            title = p.readString();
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
            dest.writeInt(type);
            dest.writeTypedList(applist);
        }

        public static final Parcelable.Creator<GameTabToolBlockInfo> CREATOR = new GameTabToolBlockInfoCreator();
    }

    /**
     * Initialised so that readTypedList has a list to fill.
     */
    public ArrayList<GameTabToolBlockInfo> blocklist = new ArrayList<GameTabToolBlockInfo>();

    public GameTabToolResp() {
    }

    public GameTabToolResp(Parcel p) {
        // Base fields first, to match super.writeToParcel; each block is then rebuilt through
        // GameTabToolBlockInfoCreator.
        super(p);
        p.readTypedList(blocklist, GameTabToolBlockInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(blocklist);
    }

    public static final Parcelable.Creator<GameTabToolResp> CREATOR = new GameTabToolRespCreator();
}
