/*
 * Parcelable base for chat messages, holding ids, a type, a creation time and minimum and maximum
 * Android and iOS version strings. ChatMessageItem extends it and appends its own data after these
 * fields in the same Parcel.
 */
package com.welvavan.module.chat;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatMessageBase implements Parcelable {
  public String ll;
  public String max_android_V;
  public String max_ios_V;
  public long rid;
  public String min_android_V;
  public String min_ios_V;
  public long msgid;
  public int rtype;
  public long createtime;

  public ChatMessageBase() {
  }

  /**
   * Reads the nine fields in writeToParcel's order. Subclasses call this first, so it must consume
   * exactly what the base writeToParcel writes, or their own fields are read from the wrong
   * position.
   */
  public ChatMessageBase(Parcel in) {
    this();
    this.ll = in.readString();
    this.max_android_V = in.readString();
    this.max_ios_V = in.readString();
    this.rid = in.readLong();
    this.min_android_V = in.readString();
    this.min_ios_V = in.readString();
    this.msgid = in.readLong();
    this.rtype = in.readInt();
    this.createtime = in.readLong();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(this.ll);
    dest.writeString(this.max_android_V);
    dest.writeString(this.max_ios_V);
    dest.writeLong(this.rid);
    dest.writeString(this.min_android_V);
    dest.writeString(this.min_ios_V);
    dest.writeLong(this.msgid);
    dest.writeInt(this.rtype);
    dest.writeLong(this.createtime);
  }

  public static final Creator<ChatMessageBase> CREATOR = new ChatMessageBaseCreator();
}
