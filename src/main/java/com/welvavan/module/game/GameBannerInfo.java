/*
 * Carries the banner slides of a game-list reply across a Parcel. The BaseInfo fields go first,
 * then the slides as a typed list of BannerInfo.
 */
package com.welvavan.module.game;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.module.BaseInfo;
import com.welvavan.module.home.BannerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the banners above a game list.
 */
public class GameBannerInfo extends BaseInfo {

    /**
     * Initialised because the Parcel constructor fills this list in place.
     */
    public List<BannerInfo> bannerlist = new ArrayList<BannerInfo>();

    public GameBannerInfo() {
    }

    public GameBannerInfo(Parcel p) {
        // The read order must match writeToParcel, base fields first; otherwise every later value
        // is misread.
        super(p);
        p.readTypedList(bannerlist, BannerInfo.CREATOR);
    }

    public List<BannerInfo> getBannerList() {
        return bannerlist;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(bannerlist);
    }

    public static final Parcelable.Creator<GameBannerInfo> CREATOR = new GameBannerInfoCreator();
}
