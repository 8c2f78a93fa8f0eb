package com.welvavan.service.message.center;

/**
 * The poller thread's body: asks for the current room's messages until no room is current.
 */
final class MessagePollRunnable implements Runnable {
    final MessageCenter center;

    MessagePollRunnable(MessageCenter center) {
        this.center = center;
    }

    @Override
    public final void run() {
        center.poll();
    }
}
