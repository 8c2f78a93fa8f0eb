/*
 * Parcelable notice-list reply. BaseInfo's own fields are parceled first, then noticeInfoList as a
 * typed list, and the read side follows the same order.
 */
package com.welvavan.module.chat;

import android.os.Parcel;
import android.os.Parcelable;

import com.welvavan.module.BaseInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Reply of the notice list of a chat room.
 */
public class ChatNoticeInfo extends BaseInfo {

  /**
   * Initialised empty so that readTypedList in the Parcel constructor has a list to fill.
   */
  public List<ChatNoticeItem> noticeInfoList = new ArrayList<ChatNoticeItem>();

  public ChatNoticeInfo() {
  }

  public ChatNoticeInfo(Parcel p) {
    super(p);
    p.readTypedList(noticeInfoList, ChatNoticeItem.CREATOR);
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeTypedList(noticeInfoList);
  }

  public static final Parcelable.Creator<ChatNoticeInfo> CREATOR = new ChatNoticeInfoCreator();
}
