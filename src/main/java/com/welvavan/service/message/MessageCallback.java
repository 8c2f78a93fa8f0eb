package com.welvavan.service.message;

/**
 * Work that waits for the message service: MessageServiceClient runs it once the service is up.
 */
public interface MessageCallback {

    void execute();
}
