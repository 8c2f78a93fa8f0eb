package com.welvavan.module;

import com.welvavan.framework.DbRecordEvent;

/**
 * Event key for chat room changes.
 */
public class ChatRoomEvent extends DbRecordEvent {

}
