/*
 * Parcelable chat user with profile fields and a member role. Users are equal and hashed by
 * userid, and they are ordered so that owners come first. update refreshes a held instance from
 * another one but keeps an OFFICIALS role, and ChatUserInfoCreator rebuilds instances through the
 * Parcel constructor.
 */
package com.welvavan.module.chat;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatUserInfo implements Parcelable, Comparable {
  public static final int GENERAL_PERSON = 0;
  public static final int OFFICIALS = 1;
  public static final int VIP = 2;
  public static final int OWNER = 3;
  public static final int MANAGER = 4;

  public long userid;
  public String nick;
  public int level;
  public String avatar;
  public String identityTitle;
  public long identityColor;
  public int age;
  public int gender;
  public String city;
  @Deprecated public boolean isamdin;//TODO:已废弃
  @Deprecated public int role;
  /**
   * 用户角色
   * @see ChatUserInfo#GENERAL_PERSON
   * @see ChatUserInfo#OFFICIALS
   * @see ChatUserInfo#VIP
   */
  public int member;

  public ChatUserInfo() {
  }

  /**
   * Reads fields in writeToParcel's order. isamdin travels as an int, and any value other than 1
   * reads back as false.
   */
  public ChatUserInfo(Parcel in) {
    this.userid = in.readLong();
    this.nick = in.readString();
    this.avatar = in.readString();
    this.identityTitle = in.readString();
    this.identityColor = in.readLong();
    this.level = in.readInt();
    this.age = in.readInt();
    this.gender = in.readInt();
    this.isamdin = in.readInt() == 1;
    this.role = in.readInt();
    this.city = in.readString();
    this.member = in.readInt();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(userid);
    dest.writeString(nick);
    dest.writeString(avatar);
    dest.writeString(identityTitle);
    dest.writeLong(identityColor);
    dest.writeInt(level);
    dest.writeInt(age);
    dest.writeInt(gender);
    dest.writeInt(isamdin ? 1 : 0);
    dest.writeInt(role);
    dest.writeString(city);
    dest.writeInt(member);
  }

  /**
   * Copies every field from userInfo, except that member does not change once it is OFFICIALS.
   * With this.member 1 and userInfo.member 3 it stays 1, while 0 becomes 3. A null argument does
   * nothing.
   */
  public void update(ChatUserInfo userInfo) {
    if (userInfo != null) {
      this.userid = userInfo.userid;
      this.nick = userInfo.nick;
      this.avatar = userInfo.avatar;
      this.identityTitle = userInfo.identityTitle;
      this.identityColor = userInfo.identityColor;
      this.level = userInfo.level;
      this.age = userInfo.age;
      this.gender = userInfo.gender;
      this.isamdin = userInfo.isamdin;
      this.role = userInfo.role;
      this.city = userInfo.city;
      if (this.member != OFFICIALS) {
        this.member = userInfo.member;
      }
    }
  }

  // Owners sort before everyone else; other objects compare as equal
  @Override
  public int compareTo(Object another) {
    // Returns -1 when only this is an owner, 1 when only the other is, and 0 otherwise. Any two
    // non-owners compare as 0 whatever their userid, so a stable sort keeps their existing order.
    int result = 0;
    if (another instanceof ChatUserInfo) {
      boolean owner = this.member == OWNER;
      boolean anotherOwner = ((ChatUserInfo) another).member == OWNER;
      result = (anotherOwner ? 1 : 0) - (owner ? 1 : 0);
    }
    return result;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ChatUserInfo that = (ChatUserInfo) o;
    return userid == that.userid;
  }

  @Override
  public int hashCode() {
    // Folds the 64-bit id into 32 bits by XOR of its halves. For example, userid 4294967303 (high
    // half 1, low half 7) hashes to 6.
    return (int) (userid ^ (userid >>> 32));
  }

  public static final Creator<ChatUserInfo> CREATOR = new ChatUserInfoCreator();
}
