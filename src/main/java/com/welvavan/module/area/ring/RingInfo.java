/*
 * Holds one ring's server fields along with the list's play state, and moves all ten through a
 * Parcel. Setters exist for id, name, intro, downUrl, playing and everClick. The other fields are
 * assigned directly, as RingDbInfo does when it rebuilds a ring from a row.
 */
package com.welvavan.module.area.ring;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One ring. seconds is its length, isfavorite 1 when the user keeps it. flag tells what a finished
 * download is applied as, playing and everClick are the list's play state.
 */
public class RingInfo implements Parcelable {

    public int id;
    public String name;
    public String intro;
    public String downUrl;
    public int seconds;
    public int playCount;
    public int isfavorite;
    public int flag;
    public boolean playing;
    public boolean everClick;

    /**
     * RingDbInfo.getRingInfo starts from this empty ring before copying the columns in.
     */
    public RingInfo() {
    }

    /**
     * Reads the id, three strings, four ints and then the two play-state ints, in writeToParcel
     * order.
     */
    public RingInfo(Parcel p) {
        id = p.readInt();
        name = p.readString();
        intro = p.readString();
        downUrl = p.readString();
        seconds = p.readInt();
        playCount = p.readInt();
        isfavorite = p.readInt();
        flag = p.readInt();
        // The booleans travel as ints, with 1 for true and 0 for false. On reading, any value but
        // 1 becomes false.
        playing = p.readInt() == 1;
        everClick = p.readInt() == 1;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public void setEverClick(boolean everClick) {
        this.everClick = everClick;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(intro);
        dest.writeString(downUrl);
        dest.writeInt(seconds);
        dest.writeInt(playCount);
        dest.writeInt(isfavorite);
        dest.writeInt(flag);
        // Must stay in step with the reads in the Parcel constructor: playing is written before
        // everClick.
        dest.writeInt(playing ? 1 : 0);
        dest.writeInt(everClick ? 1 : 0);
    }

    public static final Parcelable.Creator<RingInfo> CREATOR = new RingInfoCreator();
}
