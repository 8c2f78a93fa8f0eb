package com.welvavan.framework;

/**
 * Key class under which record change events are posted.
 */
public abstract class DbRecordEvent {
}
