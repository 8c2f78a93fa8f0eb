/*
 * Registers two receivers through ReceiverRegistry, fires each of its broadcasts, and idles the
 * main looper so Robolectric delivers them before the test reads the shared list of what was
 * heard. AppContext is initialised with the Robolectric application before any receiver is
 * registered. After both receivers are unregistered, further broadcasts must leave that list
 * unchanged.
 */
package com.welvavan.service;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.welvavan.framework.AppContext;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A broadcast reaches the receivers registered for its action, with its extras, and no others;
 * an unregistered receiver hears nothing more.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReceiverRegistryTest {

    /**
     * Shared by every receiver this test makes, and each delivery appends one entry, so the list's
     * order is the order of delivery.
     */
    private final List<String> heard = new ArrayList<String>();

    private BroadcastReceiver receiver(final String name) {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Records the receiver's name followed by the tabIdx extra, or -1 when the intent
                // has none: the command with 2 records home2, and the clear broadcast, which
                // carries no such extra, records clear-1.
                heard.add(name + intent.getIntExtra("tabIdx", -1));
            }
        };
    }

    @Test
    public void broadcastsReachTheirReceivers() {
        AppContext.getInstance().init(RuntimeEnvironment.getApplication());
        BroadcastReceiver home = receiver("home");
        BroadcastReceiver clear = receiver("clear");
        ReceiverRegistry.registerSetHomeIdx(home);
        ReceiverRegistry.registerClearMsgReceiver(clear);

        ReceiverRegistry.dispatchCommand(2);
        // Registered receivers get broadcasts through the main looper, so nothing is heard until
        // it is idled.
        shadowOf(Looper.getMainLooper()).idle();
        // Only home heard the command; clear, registered for the other broadcast, stayed silent.
        assertEquals("[home2]", heard.toString());

        ReceiverRegistry.sendClearMsg();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[home2, clear-1]", heard.toString());

        ReceiverRegistry.unregisterReceiver(home);
        ReceiverRegistry.unregisterReceiver(clear);
        ReceiverRegistry.dispatchCommand(1);
        ReceiverRegistry.sendClearMsg();
        shadowOf(Looper.getMainLooper()).idle();
        // Still two entries: neither broadcast reached either receiver once they were
        // unregistered.
        assertEquals(2, heard.size());
    }
}
