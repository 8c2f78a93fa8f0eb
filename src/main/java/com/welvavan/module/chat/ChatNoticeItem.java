/*
 * Parcelable room notice with ids, a title, text, a list of image strings, two timestamps, a
 * sequence number and a status. writeToParcel and the Parcel constructor used by
 * ChatNoticeItemCreator share one field order. toString prints the same fields for logging.
 */
package com.welvavan.module.chat;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class ChatNoticeItem implements Parcelable {
  public long id;
  public long chatId;
  public String title;
  public String notice;
  /**
   * Initialized here so it is non-null both for a default instance and when the Parcel constructor
   * body starts.
   */
  public List<String> imageList = new ArrayList<String>();
  public long createTime;
  public long updateTime;
  public int seq;
  public int status;

  public ChatNoticeItem() {}

  public ChatNoticeItem(Parcel in) {
    this.id = in.readLong();
    this.chatId = in.readLong();
    this.title = in.readString();
    this.notice = in.readString();
    // Fills the existing list in place instead of assigning a new one. This relies on the field
    // initializer having already run.
    in.readStringList(imageList);
    this.createTime = in.readLong();
    this.updateTime = in.readLong();
    this.seq = in.readInt();
    this.status = in.readInt();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(id);
    dest.writeLong(chatId);
    dest.writeString(title);
    dest.writeString(notice);
    dest.writeStringList(imageList);
    dest.writeLong(createTime);
    dest.writeLong(updateTime);
    dest.writeInt(seq);
    dest.writeInt(status);
  }

  public static final Creator<ChatNoticeItem> CREATOR = new ChatNoticeItemCreator();

  @Override
  public String toString() {
    return "ChatNoticeItem{" +
        "id=" + id +
        ", chatId=" + chatId +
        ", title='" + title + '\'' +
        ", notice='" + notice + '\'' +
        ", imageList=" + imageList +
        ", createTime=" + createTime +
        ", updateTime=" + updateTime +
        ", seq=" + seq +
        ", status=" + status +
        '}';
  }
}
