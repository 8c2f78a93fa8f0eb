/*
 * Toggles playback of a ring when its row is tapped, pausing it or playing its downUrl through
 * AudioPlayer and reporting the play. It then marks this ring as clicked, clears those flags on
 * every other ring in the adapter, and redraws so only this row shows a play or pause icon.
 */
package com.welvavan.ui.area.ring;

import android.net.Uri;
import android.view.View;

import com.welvavan.audio.AudioPlayer;
import com.welvavan.module.area.ring.RingInfo;
import com.welvavan.module.area.ring.RingRequestManager;

final class PlayClickListener3 implements View.OnClickListener
{
    final RingListAdapter2 adapter;
    final RingInfo item;


    PlayClickListener3(RingListAdapter2 adapter, RingInfo item)
    {
        this.adapter = adapter;
        this.item = item;
    }


    @Override
    public final void onClick(View view)
    {
        if (item.playing)
        {
            AudioPlayer.getInstance().pause();
        }
        else
        {
            AudioPlayer.getInstance().playUri(Uri.parse(item.downUrl));
            RingRequestManager.getInstance().reportPlay(item.id);
            // playCount rises once until getView resets playedInSession: play (5 to 6), pause,
            // play again leaves it at 6.
            if (adapter.playedInSession == 0)
            {
                item.playCount++;
                adapter.playedInSession++;
            }
        }

        item.playing = !item.playing;
        item.everClick = true;

        for (RingInfo c: adapter.items)
        {
            if (!c.equals(item))
            {
                c.setPlaying(false);
                c.setEverClick(false);
            }
        }

        adapter.notifyDataSetChanged();
    }
}
