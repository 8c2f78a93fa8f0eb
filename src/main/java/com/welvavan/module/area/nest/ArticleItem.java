/*
 * Holds one article with its id, texts, addresses, open style and video marker, and moves them
 * through a Parcel by way of CREATOR.
 */
package com.welvavan.module.area.nest;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One article. style picks how it opens: 0 and 5 as a page, 8 and 9 as a nest. createTime is
 * epoch milliseconds as text.
 */
public class ArticleItem implements Parcelable {

    public int id;
    public String title;
    public String desc;
    public String logo;
    public String author;
    public String createTime;
    public String articleUrl;
    /**
     * The number is parcelled as a plain int, and nothing here checks it against the listed
     * values.
     */
    public int style;
    public int isVideo;

    public ArticleItem() {
    }

    /**
     * Reads the id, six strings, style and isVideo, the same sequence writeToParcel writes. A new
     * field has to go at the same place in both methods, or every field after it shifts.
     */
    public ArticleItem(Parcel p) {
        id = p.readInt();
        title = p.readString();
        desc = p.readString();
        logo = p.readString();
        author = p.readString();
        createTime = p.readString();
        articleUrl = p.readString();
        style = p.readInt();
        isVideo = p.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(desc);
        dest.writeString(logo);
        dest.writeString(author);
        dest.writeString(createTime);
        dest.writeString(articleUrl);
        dest.writeInt(style);
        dest.writeInt(isVideo);
    }

    public static final Parcelable.Creator<ArticleItem> CREATOR = new ArticleItemCreator();
}
