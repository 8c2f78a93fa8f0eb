/*
 * Holds one page of a special zone's games together with the zone, on top of what PageCursorInfo
 * parcels. articlelist holds ZoneGameItem entries, and the order is base fields, topic, list.
 */
package com.welvavan.module.area.spec;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.module.PageCursorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the games of a special zone, with the zone itself.
 */
public class SpecialZoneFourInfo extends PageCursorInfo {

    public ZoneSummaryItem topic;
    public List<ZoneGameItem> articlelist = new ArrayList<ZoneGameItem>();

    public SpecialZoneFourInfo() {
    }

    public SpecialZoneFourInfo(Parcel p) {
        super(p);
        // topic can come back null when null was written. ZoneSummaryItem's class loader lets
        // readParcelable find its creator.
        topic = p.readParcelable(ZoneSummaryItem.class.getClassLoader());
        p.readTypedList(articlelist, ZoneGameItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(topic, flags);
        dest.writeTypedList(articlelist);
    }

    public static final Parcelable.Creator<SpecialZoneFourInfo> CREATOR = new SpecialZoneFourInfoCreator();
}
