package com.welvavan.framework.base.notification;

/**
 * Delivers one posted event to the handlers of its key, on the main thread.
 */
final class EventDeliverRunnable implements Runnable {
    final Class<?> key;
    final int id;
    final Object[] args;

    EventDeliverRunnable(Class<?> key, int id, Object[] args) {
        this.key = key;
        this.id = id;
        this.args = args;
    }

    @Override
    public final void run() {
        EventNotifyCenter.deliver(key, id, args);
    }
}
