/*
 * Holds one page of a game's articles in a special zone on top of what PageCursorInfo parcels, and
 * moves it through a Parcel.
 */
package com.welvavan.module.area.spec;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.module.PageCursorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the articles of a game in a special zone.
 */
public class SpecGameArticleInfo extends PageCursorInfo {

    public List<ZoneArticleItem> articlelist = new ArrayList<ZoneArticleItem>();

    public SpecGameArticleInfo() {
    }

    public SpecGameArticleInfo(Parcel p) {
        // Base fields come first, as in writeToParcel. The articles then fill the list made by the
        // field initializer, parsed by ZoneArticleItem.CREATOR.
        super(p);
        p.readTypedList(articlelist, ZoneArticleItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(articlelist);
    }

    public static final Parcelable.Creator<SpecGameArticleInfo> CREATOR = new SpecGameArticleInfoCreator();
}
