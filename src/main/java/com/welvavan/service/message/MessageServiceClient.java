package com.welvavan.service.message;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Messenger;

import com.welvavan.service.message.center.MessageCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat module's link to the message service. The service runs on its own thread in the app's
 * process and takes the room commands (what 1 enter the room in obj, what 2 leave it) through a
 * Messenger; MessageCenter does the work.
 */
public final class MessageServiceClient {

    private static MessageServiceClient instance;

    private Messenger service;
    private final List<MessageCallback> callbacks = new ArrayList<MessageCallback>();

    public static synchronized MessageServiceClient getInstance() {
        if (instance == null) {
            instance = new MessageServiceClient();
        }
        return instance;
    }

    /**
     * @throws IllegalArgumentException while the service is not bound yet
     */
    public synchronized Messenger getService() {
        if (service == null) {
            throw new IllegalArgumentException("message service not bound");
        }
        return service;
    }

    /**
     * The callback runs at the next bind.
     */
    public synchronized void addCallback(MessageCallback callback) {
        callbacks.add(callback);
    }

    /**
     * Starts the service thread on the first call, then runs the waiting callbacks in the order
     * they were added.
     */
    public void bind() {
        List<MessageCallback> waiting;
        synchronized (this) {
            if (service == null) {
                HandlerThread thread = new HandlerThread("message-service");
                thread.start();
                Handler handler = new Handler(thread.getLooper(), MessageCenter.getInstance());
                MessageCenter.getInstance().attach(handler);
                service = new Messenger(handler);
            }
            waiting = new ArrayList<MessageCallback>(callbacks);
            callbacks.clear();
        }
        for (MessageCallback callback : waiting) {
            callback.execute();
        }
    }
}
