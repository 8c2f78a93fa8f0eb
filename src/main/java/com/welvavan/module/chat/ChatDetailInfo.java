/*
 * Parcelable room-detail record with public fields, written by writeToParcel and read back by the
 * Parcel constructor that ChatDetailInfoCreator calls. The Parcel layout starts with roomId and
 * ends with chatId, unlike the declaration order, so the constructor and writeToParcel must be
 * edited together. update overwrites every field from another instance so a held object can be
 * refreshed in place.
 */
package com.welvavan.module.chat;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatDetailInfo implements Parcelable {
  public static final int GENERAL_PERSON = 0;
  public static final int OFFICIALS = 1;
  public static final int VIP = 2;
  public static final int OWNER = 3;
  public static final int MANAGER = 4;

  public long chatId;

  public long userId;
  // 官方房间标志，1是官方房间
  public int isOfficial;

  /**
   * 聊天室人数
   */
  public int count;
  public long roomId;
  public String icon;
  public String name;
  public String chatDesc;
  public String welcome;

  public ChatDetailInfo() {
  }

  /**
   * Reads longs, strings and ints in exactly writeToParcel's sequence. Parcel entries carry no
   * field tags, so any mismatch shifts every later value.
   */
  public ChatDetailInfo(Parcel in) {
    this.roomId = in.readLong();
    this.icon = in.readString();
    this.name = in.readString();
    this.chatDesc = in.readString();
    this.welcome = in.readString();
    this.userId = in.readLong();
    this.isOfficial = in.readInt();
    this.count = in.readInt();
    this.chatId = in.readLong();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(this.roomId);
    dest.writeString(this.icon);
    dest.writeString(this.name);
    dest.writeString(this.chatDesc);
    dest.writeString(this.welcome);
    dest.writeLong(this.userId);
    dest.writeInt(this.isOfficial);
    dest.writeInt(this.count);
    dest.writeLong(this.chatId);
  }

  /**
   * Copies all nine fields, sharing string references. A null argument leaves this object
   * unchanged instead of throwing.
   */
  public void update(ChatDetailInfo chatDetail) {
    if (chatDetail != null) {
      this.roomId = chatDetail.roomId;
      this.icon = chatDetail.icon;
      this.name = chatDetail.name;
      this.chatDesc = chatDetail.chatDesc;
      this.welcome = chatDetail.welcome;
      this.userId = chatDetail.userId;
      this.isOfficial = chatDetail.isOfficial;
      this.count = chatDetail.count;
      this.chatId = chatDetail.chatId;
    }
  }

  public static final Creator<ChatDetailInfo> CREATOR = new ChatDetailInfoCreator();

  @Override
  public String toString() {
    return "ChatDetailInfo{" +
        "roomId=" + roomId +
        ", icon='" + icon + '\'' +
        ", name='" + name + '\'' +
        ", chatDesc='" + chatDesc + '\'' +
        ", welcome='" + welcome + '\'' +
        ", userId=" + userId +
        ", isOfficial=" + isOfficial +
        ", count=" + count +
        ", chatId=" + chatId +
        '}';
  }
}
