/*
 * Receives connectivity changes; NetworkChangeReceiver passes true only for an active Wi-Fi
 * network.
 */
package com.welvavan.framework;

public abstract interface NetworkStateListener {
	public abstract void onConnectivityChanged(boolean isWifi);
}
