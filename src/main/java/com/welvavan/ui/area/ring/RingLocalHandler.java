/*
 * On message 580, fills the RingLocalFragment's adapter from AudioLocalCache and hides the loading
 * layout; the adapter must already exist.
 */
package com.welvavan.ui.area.ring;

import android.view.View;

import com.welvavan.audio.AudioLocalCache;
import com.welvavan.framework.base.notification.CallbackHandler;
import com.welvavan.framework.base.notification.EventNotifyCenter;

final class RingLocalHandler extends CallbackHandler {
	
	final RingLocalFragment fragment;

	RingLocalHandler(RingLocalFragment fragment) {
		this.fragment = fragment;
	}

	@EventNotifyCenter.MessageHandler(message = 580)
	public void onRecvRingInfo() {
		fragment.adapter.setData(AudioLocalCache.getAudioList(), true);
		fragment.loadingLayout.setVisibility(View.GONE);
	}

}
