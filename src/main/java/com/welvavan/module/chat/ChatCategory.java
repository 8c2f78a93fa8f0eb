/*
 * Parcelable chat category of an int id and a name; ChatCategoryCreator rebuilds it through the
 * Parcel constructor, which reads the id and then the name in writeToParcel's order.
 */
package com.welvavan.module.chat;

import android.os.Parcel;
import android.os.Parcelable;

public final class ChatCategory implements Parcelable {
  public int categoryId;
  public String categoryName;

  public ChatCategory() {
  }

  ChatCategory(Parcel in) {
    this.categoryId = in.readInt();
    this.categoryName = in.readString();
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeInt(this.categoryId);
    dest.writeString(this.categoryName);
  }

  public static final Creator<ChatCategory> CREATOR = new ChatCategoryCreator();

  /**
   * Only the id counts. Categories with id 5 but different names are equal and share hash 5.
   */
  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    ChatCategory category = (ChatCategory) o;

    return categoryId == category.categoryId;
  }

  @Override
  public int hashCode() {
    return categoryId;
  }

  /**
   * Builds a category with id -1 and a fixed label. It equals any other category whose id is -1.
   */
  public static ChatCategory createSearchItem() {
    ChatCategory chatCategory = new ChatCategory();
    chatCategory.categoryId = -1;
    chatCategory.categoryName = "搜索";

    return chatCategory;
  }
}
