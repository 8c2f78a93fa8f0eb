package com.welvavan.module.chat;

/**
 * A message of the current room as this device keeps it. state 2 is sending, 3 is failed. Messages
 * sort by createTime, oldest first.
 */
public class ChatMessage implements Comparable<ChatMessage> {
  public long msgid;
  public long userId;
  public long createTime;
  public int state;
  public MessageContent content;

  @Override
  public int compareTo(ChatMessage another) {
    return createTime < another.createTime ? -1 : (createTime == another.createTime ? 0 : 1);
  }
}
