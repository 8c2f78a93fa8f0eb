/*
 * Carries the game category list across a Parcel. The BaseInfo fields go first, then the
 * categories as a typed list of GameCategory.
 */
package com.welvavan.module.resource;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.data.game.GameCategory;
import com.welvavan.module.BaseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the game category list.
 */
public class ResourceCateData extends BaseInfo {

    /**
     * Initialised because the Parcel constructor fills this list in place.
     */
    public List<GameCategory> catelist = new ArrayList<GameCategory>();

    public ResourceCateData() {
    }

    public ResourceCateData(Parcel p) {
        // The read order must match writeToParcel: base fields, then categories.
        super(p);
        p.readTypedList(catelist, GameCategory.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(catelist);
    }

    public static final Parcelable.Creator<ResourceCateData> CREATOR = new ResourceCateDataCreator();
}
