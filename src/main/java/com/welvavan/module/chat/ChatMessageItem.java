/*
 * Message whose Parcel holds the ChatMessageBase fields first and then a nested
 * ChatMessageContent. Its only constructor reads from a Parcel.
 */
package com.welvavan.module.chat;

import android.os.Parcel;
import android.os.Parcelable;

public class ChatMessageItem extends ChatMessageBase {
  public ChatMessageContent content;

  public ChatMessageItem(Parcel in) {
    super(in);
    content = in.readParcelable(ChatMessageContent.class.getClassLoader());
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // Written after the base fields, matching the constructor, which reads content only after
    // super(in).
    dest.writeParcelable(this.content, flags);
  }

  public static final Parcelable.Creator<ChatMessageItem> CREATOR = new ChatMessageItemCreator();
}
