/*
 * Toggles playback of one ring from a row click: it pauses the shared player if the ring is
 * playing, and otherwise starts the ring's URL and reports the play. It then marks this ring as
 * clicked, clears the playing and clicked flags on every other ring in the adapter, and redraws
 * the list.
 */
package com.welvavan.ui.area.ring;

import android.view.View;

import com.welvavan.audio.AudioPlayer;
import com.welvavan.module.area.ring.RingInfo;
import com.welvavan.module.area.ring.RingRequestManager;

final class PlayClickListener4 implements View.OnClickListener {
    final RingCenterAdapter adapter;
    final RingInfo item;

    PlayClickListener4(RingCenterAdapter adapter, RingInfo ringInfo) {
        this.adapter = adapter;
        this.item = ringInfo;
    }

    @Override
    public final void onClick(View v) {
        if (this.item.playing) {
            AudioPlayer.getInstance().pause();
        } else {
            AudioPlayer.getInstance().play(this.item.downUrl);
            RingRequestManager.getInstance().reportPlay(this.item.id);
            // The local playCount goes up only while the adapter's clickIndex is still 0, and
            // bumping clickIndex stops later starts from adding to it again.
            if (this.adapter.clickIndex == 0) {
                RingInfo ringInfo = this.item;
                ringInfo.playCount++;
                adapter.clickIndex++;
            }
        }
        // The flag flips after the branch, so the branch above acts on the old state.
        this.item.playing = !this.item.playing;
        this.item.everClick = true;
        for (RingInfo another : adapter.allRings) {
            if (!another.equals(this.item)) {
                another.playing = false;
                another.everClick = false;
            }
        }
        this.adapter.notifyDataSetChanged();
    }
}
