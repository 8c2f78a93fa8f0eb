/*
 * Toggles playback of a tapped ring and makes it the only expanded row. A playing ring is paused.
 * Otherwise its URL is played and the play is reported, and playCount goes up locally only while
 * the adapter's clickCount is 0. Every other ring loses playing and everClick before the list is
 * redrawn.
 */
package com.welvavan.ui.area.ring;

import android.view.View;

import com.welvavan.audio.AudioPlayer;
import com.welvavan.module.area.ring.RingInfo;
import com.welvavan.module.area.ring.RingRequestManager;

final class ItemClickListener implements View.OnClickListener
{
  final RingListItemAdapter adapter;
  final RingInfo item;
  
  ItemClickListener(RingListItemAdapter adapter, RingInfo item)
  {
    this.adapter = adapter;
    this.item = item;
  }

  public void onClick(View view)
  {
    if (item.playing){
      AudioPlayer.getInstance().pause();
    }else{
      AudioPlayer.getInstance().play(item.downUrl);
      RingRequestManager.getInstance().reportPlay(item.id);
      if (adapter.clickCount == 0)
      {
        item.playCount = (1 + item.playCount);
        adapter.clickCount = (1 + adapter.clickCount);
      }
    }
    
    item.playing = !item.playing;
    item.everClick = true;
    
    for (RingInfo ri : adapter.items){
      if (!ri.equals(item)){
        ri.playing = false;
        ri.everClick = false;
      }
    }
    
    adapter.notifyDataSetChanged();
  }
}
