/*
 * Holds one page of a special zone's topics together with the zone, on top of what PageCursorInfo
 * parcels. The zone and its topics share the ZoneSummaryItem type, and the order is base fields,
 * zone, list.
 */
package com.welvavan.module.area.spec;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.module.PageCursorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the topics of a special zone, with the zone itself.
 */
public class SpecialZoneTopicInfo extends PageCursorInfo {

    public ZoneSummaryItem topic;
    public List<ZoneSummaryItem> topiclist = new ArrayList<ZoneSummaryItem>();

    public SpecialZoneTopicInfo() {
    }

    public SpecialZoneTopicInfo(Parcel p) {
        super(p);
        // topic can come back null when null was written. The class loader lets readParcelable
        // find ZoneSummaryItem's creator.
        topic = p.readParcelable(ZoneSummaryItem.class.getClassLoader());
        p.readTypedList(topiclist, ZoneSummaryItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(topic, flags);
        dest.writeTypedList(topiclist);
    }

    public static final Parcelable.Creator<SpecialZoneTopicInfo> CREATOR = new SpecialZoneTopicInfoCreator();
}
