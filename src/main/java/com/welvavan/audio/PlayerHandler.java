/*
 * Carries out AudioPlayer requests on the looper it is given: what 0 plays the Uri in obj, 1 stops
 * and 2 pauses.
 */
package com.welvavan.audio;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

final class PlayerHandler extends Handler
{
    final AudioPlayer player;

    public PlayerHandler(AudioPlayer player1, Looper looper)
    {
        super(looper);
        player = player1;
    }

    @Override
    public final void handleMessage(Message msg)
    {
        super.handleMessage(msg);
        switch(msg.what)
        {
            case 0:
            {
                // After a pause, playing the same uri resumes from the paused point; after stop,
                // completion or an error, uri is null, so the same request builds a new player.
                Uri uriParam = (Uri)msg.obj;
                // the same uri resumes the current player instead of starting over
                if(uriParam.equals(player.uri))
                {
                    AudioPlayer.resumePlayback(player);
                    break;
                }
                AudioPlayer.startPlayback(player, uriParam);
                break;
            }
            // Stop goes through resetPlayer, so the player object is kept and only its loaded uri
            // is cleared.
            case 1:
                player.resetPlayer();
                break;
            case 2:
                AudioPlayer.pausePlayback(player);
                break;
            default:
                break;
        }
    }
}
