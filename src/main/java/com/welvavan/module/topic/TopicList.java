/*
 * Extends PageCursorInfo with a list of TopicInfo, written to a Parcel after the base paging
 * fields and read back in that order.
 */
package com.welvavan.module.topic;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.module.PageCursorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A page of the game topics.
 */
public class TopicList extends PageCursorInfo {

    public List<TopicInfo> topiclist = new ArrayList<TopicInfo>();

    public TopicList() {
    }

    public TopicList(Parcel p) {
        super(p);
        // readTypedList fills the list created at the field, after super has read the base fields.
        p.readTypedList(topiclist, TopicInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(topiclist);
    }

    public static final Parcelable.Creator<TopicList> CREATOR = new TopicListCreator();
}
