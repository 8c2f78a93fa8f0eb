/*
 * Parcelable factory for ChatNoticeInfo: createFromParcel delegates to its Parcel constructor, and
 * newArray returns a typed array with every slot null.
 */
package com.welvavan.module.chat;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a ChatNoticeInfo through its Parcel constructor.
 */
final class ChatNoticeInfoCreator implements Parcelable.Creator<ChatNoticeInfo> {

  @Override
  public ChatNoticeInfo createFromParcel(Parcel source) {
    return new ChatNoticeInfo(source);
  }

  @Override
  public ChatNoticeInfo[] newArray(int size) {
    return new ChatNoticeInfo[size];
  }
}
