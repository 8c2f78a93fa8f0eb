package com.welvavan.framework.base.notification;

/**
 * Receiver of events registered with EventNotifyCenter.add. Subclasses mark the methods that take
 * an event with {@link EventNotifyCenter.MessageHandler}; each event is also offered to
 * onNotifyEvent.
 */
public abstract class CallbackHandler {

    /**
     * Called on the main thread for every event delivered to this handler, after its
     * MessageHandler methods: the key class's name, the event id as text, and the argument (the
     * argument array when there is not exactly one).
     */
    public void onNotifyEvent(String clazzName, String eventName, Object eventData) {
    }
}
