/*
 * On every broadcast, tells each registered NetworkStateListener whether the active network is
 * Wi-Fi; the intent's contents are ignored.
 */
package com.welvavan.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.ArrayList;
import java.util.List;

public class NetworkChangeReceiver extends BroadcastReceiver {

	private List<NetworkStateListener> listeners = new ArrayList<NetworkStateListener>();

	@Override
	public void onReceive(Context context, Intent intent) {
		for (NetworkStateListener listener : this.listeners) {
			// Connectivity is queried once per listener, so with no listeners nothing is queried.
			ConnectivityManager connectivityManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			// Stays false without a ConnectivityManager, without an active network, or for any
			// non-Wi-Fi type such as mobile data.
			boolean connectivityState = false;
			if (connectivityManager != null) {
				NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
				if ((networkInfo != null) && (networkInfo.getType() == ConnectivityManager.TYPE_WIFI)) {
					connectivityState = true;
				}
			}
			listener.onConnectivityChanged(connectivityState);
		}
	}

	public final void addListener(NetworkStateListener listener) {
		// contains compares with equals, so registering the same listener twice keeps one entry
		// and one callback per broadcast.
		if (!this.listeners.contains(listener)) {
			this.listeners.add(listener);
		}
	}
}
