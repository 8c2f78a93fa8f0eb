/*
 * Bundles one topic with its list of games so the pair can travel in a Parcel. The fields are
 * written after the base fields of BaseInfo, and the Parcel constructor reads them back in the
 * same order.
 */
package com.welvavan.module.topic;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.module.BaseInfo;
import com.welvavan.module.GameInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of a topic: the topic and its games.
 */
public class ResourceTopicInfo extends BaseInfo {

    public TopicInfo topicInfo;
    /**
     * Starts as an empty list so the Parcel constructor has a list for readTypedList to fill.
     */
    public List<GameInfo> applist = new ArrayList<GameInfo>();

    public ResourceTopicInfo() {
    }

    public ResourceTopicInfo(Parcel p) {
        // Base fields come first, then topicInfo, then the list, matching writeToParcel; a
        // different order on either side shifts every field after it.
        super(p);
        topicInfo = p.readParcelable(TopicInfo.class.getClassLoader());
        p.readTypedList(applist, GameInfo.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(topicInfo, flags);
        dest.writeTypedList(applist);
    }

    public static final Parcelable.Creator<ResourceTopicInfo> CREATOR = new ResourceTopicInfoCreator();
}
