/*
 * Marker event class; its type is the key under which GameListSuccessListener posts area lists.
 */
package com.welvavan.module;

import com.welvavan.framework.DbRecordEvent;

public class GameListEvent extends DbRecordEvent {

}
