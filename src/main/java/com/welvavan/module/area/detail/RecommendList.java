/*
 * Holds one page of recommend articles and the menu entries above them, on top of what
 * PageCursorInfo parcels. It moves the page through a Parcel in a fixed order: base fields, then
 * articles, then entries.
 */
package com.welvavan.module.area.detail;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.module.PageCursorInfo;
import com.welvavan.module.area.nest.ArticleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the recommend articles, with the menu entries above them.
 */
public class RecommendList extends PageCursorInfo {

    public List<ArticleItem> articlelist = new ArrayList<ArticleItem>();
    public List<RecommendEntry> menulist = new ArrayList<RecommendEntry>();

    public RecommendList() {
    }

    public RecommendList(Parcel p) {
        // The base class reads its fields first, just as writeToParcel writes them before the
        // lists. Each readTypedList fills the list made by its field initializer.
        super(p);
        p.readTypedList(articlelist, ArticleItem.CREATOR);
        p.readTypedList(menulist, RecommendEntry.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(articlelist);
        dest.writeTypedList(menulist);
    }

    public static final Parcelable.Creator<RecommendList> CREATOR = new RecommendListCreator();
}
