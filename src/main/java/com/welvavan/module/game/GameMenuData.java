/*
 * Carries the slides above the recommend list across a Parcel. The BaseInfo fields go first, then
 * the slides as a typed list of BannerInfo.
 */
package com.welvavan.module.game;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.module.BaseInfo;
import com.welvavan.module.home.BannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the slides above the recommend list.
 */
public class GameMenuData extends BaseInfo {

    /**
     * Initialised because the Parcel constructor fills this list in place.
     */
    public List<BannerInfo> slidelist = new ArrayList<BannerInfo>();

    public GameMenuData() {
    }

    public GameMenuData(Parcel p) {
        // The read order must match writeToParcel, base fields first; otherwise every later value
        // is misread.
        super(p);
        p.readTypedList(slidelist, BannerInfo.CREATOR);
    }

    public List<BannerInfo> getSlidelist() {
        return slidelist;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(slidelist);
    }

    public static final Parcelable.Creator<GameMenuData> CREATOR = new GameMenuDataCreator();
}
