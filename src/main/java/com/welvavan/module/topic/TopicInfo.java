/*
 * Holds one game topic's id, title, description and logo, and writes them to a Parcel. The same
 * four values are read back in the same order when the Parcel is rebuilt.
 */
package com.welvavan.module.topic;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A game topic.
 */
public class TopicInfo implements Parcelable {

    public long topicid;
    public String topictitle;
    public String topicdesc;
    public String topiclogo;

    public TopicInfo() {
    }

    public TopicInfo(Parcel p) {
        // The order here must mirror writeToParcel, so a long followed by three strings. If one
        // side changes without the other, later fields get the wrong values.
        topicid = p.readLong();
        topictitle = p.readString();
        topicdesc = p.readString();
        topiclogo = p.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(topicid);
        dest.writeString(topictitle);
        dest.writeString(topicdesc);
        dest.writeString(topiclogo);
    }

    public static final Parcelable.Creator<TopicInfo> CREATOR = new TopicInfoCreator();
}
