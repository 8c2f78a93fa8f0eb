/*
 * Handles a tap on a ring row. A playing ring is stopped. Otherwise the ring's URL is played, the
 * play is reported and the local play count is bumped. The ring then becomes the only row marked
 * as clicked, and the list is redrawn.
 */
package com.welvavan.ui.area.ring;

import android.view.View;

import com.welvavan.audio.AudioPlayer;
import com.welvavan.module.area.ring.RingInfo;
import com.welvavan.module.area.ring.RingRequestManager;

final class PlayClickListener implements android.view.View.OnClickListener {
    final RingListAdapter adapter;
    final RingInfo ring;

    PlayClickListener(RingListAdapter adapter, RingInfo ring) {
        this.adapter = adapter;
        this.ring = ring;
    }

    @Override
	public final void onClick(View view) {
        if (ring.playing) {
            AudioPlayer.getInstance().stop();
        } else {
            AudioPlayer.getInstance().play(ring.downUrl);
            RingRequestManager.getInstance().reportPlay(ring.id);
            // playCountLocal limits the local increment to once. RingListAdapter.getView sets it
            // back to 0 whenever it draws a row whose id differs from playingId.
            if (adapter.playCountLocal == 0) {
            	ring.playCount += 1;
                adapter.playCountLocal += 1;
            }
        }
        // The flag is toggled after the branch, so the branch tests the old state.
        ring.playing = !ring.playing;
        ring.everClick = true;
        //遍历所有铃声列表
        for (RingInfo info : adapter.allRings) {
            // Every other ring loses playing and everClick, so at most this row shows the play
            // icon after the redraw.
            if (!info.equals(ring)) {
                info.playing = false;
                info.everClick = false;
            }
        }
        adapter.notifyDataSetChanged();
    }
}
