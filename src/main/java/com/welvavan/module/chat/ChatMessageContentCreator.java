/*
 * Parcelable.Creator for ChatMessageContent: createFromParcel calls its package-private Parcel
 * constructor, and newArray allocates an array of the requested size.
 */
package com.welvavan.module.chat;

import android.os.Parcel;
import android.os.Parcelable;

final class ChatMessageContentCreator implements Parcelable.Creator<ChatMessageContent> {

  @Override
  public ChatMessageContent createFromParcel(Parcel source) {
    return new ChatMessageContent(source);
  }

  @Override
  public ChatMessageContent[] newArray(int size) {
    return new ChatMessageContent[size];
  }
}
