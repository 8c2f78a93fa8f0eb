/*
 * Holds one page of a nest's articles and the topic the nest shows, on top of what PageCursorInfo
 * parcels. The order is base fields, topic, then articles.
 */
package com.welvavan.module.area.nest;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.module.PageCursorInfo;
import com.welvavan.module.area.spec.ZoneSummaryItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the articles of a nest, with the topic it shows.
 */
public class NestData extends PageCursorInfo {

    public ZoneSummaryItem topic;
    public List<ArticleItem> articlelist = new ArrayList<ArticleItem>();

    public NestData() {
    }

    public NestData(Parcel p) {
        super(p);
        // readParcelable gives null back when null was written, so topic can be null after
        // reading. It needs ZoneSummaryItem's class loader to find that class's creator.
        topic = p.readParcelable(ZoneSummaryItem.class.getClassLoader());
        p.readTypedList(articlelist, ArticleItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(topic, flags);
        dest.writeTypedList(articlelist);
    }

    public static final Parcelable.Creator<NestData> CREATOR = new NestDataCreator();
}
