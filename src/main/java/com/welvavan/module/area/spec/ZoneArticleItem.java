/*
 * Parcelable value holding an article's title, logo and URL as three strings. The Parcel
 * constructor reads them in exactly the order writeToParcel writes them, so a change to one must
 * be made in both.
 */
package com.welvavan.module.area.spec;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An article of a special zone.
 */
public class ZoneArticleItem implements Parcelable {

    public String title;
    public String logo;
    public String articleUrl;

    public ZoneArticleItem() {
    }

    public ZoneArticleItem(Parcel p) {
        title = p.readString();
        logo = p.readString();
        articleUrl = p.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(logo);
        dest.writeString(articleUrl);
    }

    /**
     * Android looks up this static CREATOR field to unparcel the class.
     */
    public static final Parcelable.Creator<ZoneArticleItem> CREATOR = new ZoneArticleItemCreator();
}
