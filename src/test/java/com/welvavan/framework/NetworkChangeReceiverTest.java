/*
 * Checks two things about NetworkChangeReceiver. First, the package manifest registers it for
 * CONNECTIVITY_ACTION, found by asking the package manager for receivers of that intent in this
 * package. Second, onReceive reports whether the active network is Wi-Fi to a listener that was
 * added twice yet is heard once per broadcast.
 */
package com.welvavan.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * The receiver is registered for connectivity changes and tells each listener once whether Wi-Fi
 * is the active network.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetworkChangeReceiverTest
{
    @Test
    public void listenersHearWhetherWifiIsActive()
    {
        Application app = RuntimeEnvironment.getApplication();
        List<String> registered = new ArrayList<String>();
        // setPackage limits the lookup to this app, so only a receiver declared by this package
        // can satisfy the check.
        for (ResolveInfo info : app.getPackageManager().queryBroadcastReceivers(
                new Intent(ConnectivityManager.CONNECTIVITY_ACTION).setPackage(app.getPackageName()), 0))
        {
            registered.add(info.activityInfo.name);
        }
        assertTrue(registered.toString(), registered.contains(NetworkChangeReceiver.class.getName()));

        final List<Boolean> heard = new ArrayList<Boolean>();
        NetworkStateListener listener = new NetworkStateListener()
        {
            public void onConnectivityChanged(boolean isWifi)
            {
                heard.add(isWifi);
            }
        };
        NetworkChangeReceiver receiver = new NetworkChangeReceiver();
        // Adding the same listener again must not give a second call; the expected list has three
        // entries for three broadcasts.
        receiver.addListener(listener);
        receiver.addListener(listener);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        // Wi-Fi, mobile, and -1, which the ternary below turns into a null active network. The
        // expected true, false, false shows that mobile and no network both report false.
        for (int type : new int[] { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE, -1 })
        {
            // Each network info is connected and available, so only the type differs between
            // passes.
            shadowOf(cm).setActiveNetworkInfo(type < 0 ? null : ShadowNetworkInfo.newInstance(
                    NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
            // Calling onReceive directly delivers each broadcast synchronously, so heard is
            // complete when the loop ends.
            receiver.onReceive(app, change);
        }
        assertEquals(Arrays.asList(true, false, false), heard);
    }
}
