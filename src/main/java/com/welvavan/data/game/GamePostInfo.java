/*
 * Carries a post's ids, position, texts and open type as public fields that callers set directly;
 * there is no JSON constructor. It crosses components as a Parcel, where the nine fields are
 * written and read back in one fixed order.
 */
package com.welvavan.data.game;

import android.os.Parcel;
import android.os.Parcelable;

public final class GamePostInfo implements Parcelable
{
    public static final Parcelable.Creator<GamePostInfo> CREATOR = new GamePostInfoCreator();
    public int postid; // 帖子id
    public int cateid; // 分类id
    public int position; // 置顶位置
    public String posttitle; // 帖子标题
    public String catetitle; // 分类标题
    public String imgurl; // 封面图
    public String desc; // 描述
    public String createTime; // 时间
    public int openType; //打开方式

    public GamePostInfo()
    {
    }

    /**
     * The reads must mirror writeToParcel field for field. Ints and strings interleave, so reading
     * one type where the other was written corrupts every later value.
     */
    public GamePostInfo(Parcel source)
    {
        this();
        this.postid = source.readInt();
        this.cateid = source.readInt();
        this.position = source.readInt();
        this.posttitle = source.readString();
        this.catetitle = source.readString();
        this.imgurl = source.readString();
        this.desc = source.readString();
        this.createTime = source.readString();
        this.openType = source.readInt();
    }

    @Override
    public final int describeContents()
    {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags)
    {
        dest.writeInt(postid);
        dest.writeInt(cateid);
        dest.writeInt(position);
        dest.writeString(posttitle);
        dest.writeString(catetitle);
        dest.writeString(imgurl);
        dest.writeString(desc);
        dest.writeString(createTime);
        dest.writeInt(openType);
    }
}
