/*
 * Registers two Recorder handlers under separate key classes and sends events from a worker thread
 * and from the test thread. Recorder's annotated methods take parameters matching the values
 * passed to notifyEvent. Its onNotifyEvent override runs after each annotated handler with the
 * key's class name, the event name and the data. Nothing arrives until the test idles the main
 * looper, and tearDown removes both recorders so no registration carries into the next test.
 */
package com.welvavan.framework.base.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Events reach the MessageHandler methods of the handlers registered under their key, on the main
 * thread, and stop after remove.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EventNotifyCenterTest {

    static final class KeyA {
    }

    static final class KeyB {
    }

    static final class Recorder extends CallbackHandler {
        final List<String> calls = new ArrayList<String>();
        Thread thread;
        Object hookData;

        @EventNotifyCenter.MessageHandler(message = 7)
        public void onSeven(boolean ok, String name, long id) {
            thread = Thread.currentThread();
            calls.add("7:" + ok + "," + name + "," + id);
        }

        @EventNotifyCenter.MessageHandler(message = 8)
        void onEight(Object data) {
            calls.add("8:" + data);
        }

        @Override
        public void onNotifyEvent(String clazzName, String eventName, Object eventData) {
            // Keeps only the part of the class name after the last $, so the nested key is
            // recorded as KeyA.
            calls.add("hook:" + clazzName.substring(clazzName.lastIndexOf('$') + 1) + "," + eventName);
            hookData = eventData;
        }
    }

    private final Recorder a = new Recorder();
    private final Recorder b = new Recorder();

    @After
    public void tearDown() {
        EventNotifyCenter.remove(a);
        EventNotifyCenter.remove(b);
    }

    @Test
    public void eventFromWorkerReachesHandlersOfItsKeyOnMainThread() throws Exception {
        EventNotifyCenter.add(KeyA.class, a);
        // Adding a twice must not double delivery: each event appears once in a.calls.
        EventNotifyCenter.add(KeyA.class, a);
        EventNotifyCenter.add(KeyB.class, b);

        Thread worker = new Thread(() -> {
            EventNotifyCenter.notifyEvent(KeyA.class, 7, true, "x", 5);
            EventNotifyCenter.notifyEvent(KeyA.class, 8, "payload");
        });
        worker.start();
        worker.join();
        // Nothing has run yet, even though the worker has finished, because delivery waits on the
        // main looper.
        assertEquals(0, a.calls.size());

        shadowOf(Looper.getMainLooper()).idle();
        // The order shows that each annotated handler runs before the hook for the same event, and
        // that events arrive in the order sent.
        assertEquals(List.of("7:true,x,5", "hook:KeyA,7", "8:payload", "hook:KeyA,8"), a.calls);
        assertSame(Looper.getMainLooper().getThread(), a.thread);
        assertEquals("payload", a.hookData);
        // b is registered under KeyB only, so KeyA events never reach it.
        assertEquals(0, b.calls.size());
    }

    @Test
    public void removeStopsDeliveryEvenOfPostedEvents() {
        EventNotifyCenter.add(KeyA.class, a);
        // This event is sent while a is registered, but a is removed before the looper runs, and
        // the assertions show the pending call is dropped.
        EventNotifyCenter.notifyEvent(KeyA.class, 8, (Object) null);
        EventNotifyCenter.remove(a);
        EventNotifyCenter.notifyEvent(KeyA.class, 8, "later");
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, a.calls.size());
        assertNull(a.thread);
    }
}
