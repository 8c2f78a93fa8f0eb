/*
 * Plays one audio uri at a time through a single MediaPlayer. The public play, playUri, stop and
 * pause calls only post messages to PlayerHandler, which runs the static helpers and resetPlayer
 * on a dedicated thread in the order the requests were sent. The uri field records what is loaded,
 * and resetPlayer clears it, so the next request for that uri starts afresh instead of resuming.
 * Listener callbacks ignore events from any player other than the current one.
 */
package com.welvavan.audio;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;

import com.welvavan.framework.AppContext;
import com.welvavan.framework.base.log.Logger;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class AudioPlayer
    implements android.media.MediaPlayer.OnBufferingUpdateListener, android.media.MediaPlayer.OnCompletionListener, 
    android.media.MediaPlayer.OnErrorListener, android.media.MediaPlayer.OnPreparedListener, android.media.MediaPlayer.OnSeekCompleteListener
{
    private PlayerHandler handler;
    MediaPlayer mediaPlayer;
    Uri uri;
    Context context;

    /**
     * Delegates to the private constructor so that AudioPlayerHolder can create the singleton.
     */
    AudioPlayer(byte unused)
    {
        this();
    }

    /**
     * Stops the current playback, releases the old player and builds a new one for newUri, then
     * prepares it synchronously and starts it. On an IOException the uri is cleared, so a later
     * request for the same uri tries a full start again rather than a resume; only IOException is
     * caught here.
     */
    static void startPlayback(AudioPlayer player, Uri newUri)
    {
        player.resetPlayer();
        if(player.mediaPlayer != null)
            player.mediaPlayer.release();
        player.uri = newUri;
        player.mediaPlayer = createMediaPlayer(player.context);
        try
        {
            player.mediaPlayer.setDataSource(player.context, newUri);
            player.mediaPlayer.setOnBufferingUpdateListener(player);
            player.mediaPlayer.setOnCompletionListener(player);
            player.mediaPlayer.setOnPreparedListener(player);
            player.mediaPlayer.setOnErrorListener(player);
            player.mediaPlayer.setOnSeekCompleteListener(player);
            player.mediaPlayer.prepare();
            player.mediaPlayer.start();
        }
        catch(IOException e)
        {
            Logger.info("HAudio", "mediaplayer error happen %s", e, new Object[0]);
            player.uri = null;
        }
    }

    static void resumePlayback(AudioPlayer player)
    {
        if(player.mediaPlayer != null)
            player.mediaPlayer.start();
    }

    static void pausePlayback(AudioPlayer player)
    {
        if(player.mediaPlayer != null)
            player.mediaPlayer.pause();
    }

    /**
     * The instance is created when AudioPlayerHolder is first initialized, which happens on the
     * first call here.
     */
    public static AudioPlayer getInstance()
    {
        return AudioPlayerHolder.instance;
    }

    /**
     * Starts the "HAudio" thread whose looper the handler uses, so posted requests run off the
     * caller's thread.
     */
    private AudioPlayer()
    {
        HandlerThread thread = new HandlerThread("HAudio");
        thread.start();
        handler = new PlayerHandler(this, thread.getLooper());
        context = AppContext.getInstance().getContext();
    }

    public final void play(String url)
    {
        Uri parsed = Uri.parse(url);
        playUri(parsed);
    }

    public final void playUri(Uri tParam)
    {
        android.os.Message msg = handler.obtainMessage(0, tParam);
        handler.sendMessage(msg);
    }

    public final void stop()
    {
        android.os.Message msg = handler.obtainMessage(1);
        handler.sendMessage(msg);
    }

    public final void pause()
    {
        android.os.Message msg = handler.obtainMessage(2);
        handler.sendMessage(msg);
    }

    /**
     * Stops and resets only while a uri is loaded, and clears uri so that PlayerHandler treats the
     * next request as a new start. Calling it again, or after an error or completion has already
     * cleared uri, does nothing.
     */
    final void resetPlayer()
    {
        if(mediaPlayer != null && uri != null)
        {
            uri = null;
            mediaPlayer.stop();
            mediaPlayer.reset();
        }
    }

    // On API 19+ attach a SubtitleController to the player through reflection
    private static MediaPlayer createMediaPlayer(Context context)
    {
        MediaPlayer mp = new MediaPlayer();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT)
            try
            {
                Class timeClass = Class.forName("android.media.MediaTimeProvider");
                Class subClass = Class.forName("android.media.SubtitleController");
                Class anchorClass = Class.forName("android.media.SubtitleController$Anchor");
                Class listenerClass = Class.forName("android.media.SubtitleController$Listener");
                Constructor constructor = subClass.getConstructor(new Class[] {
                    Context.class, timeClass, listenerClass
                });
                // The controller is built with a null time provider and listener. Its mHandler is
                // then replaced by a Handler bound to the calling thread's looper, which is the
                // HAudio thread when startPlayback is the caller.
                Object controller = constructor.newInstance(new Object[] {
                    context, null, null
                });
                Field field = subClass.getDeclaredField("mHandler");
                field.setAccessible(true);
                try
                {
                    field.set(controller, new Handler());
                }
                catch(IllegalAccessException e) { return mp; }
                finally
                {
                    field.setAccessible(false);
                }
                // If the field cannot be written, the player is returned without an anchor; any
                // other failure in this block is caught below with the same result.
                Method method = mp.getClass().getMethod("setSubtitleAnchor", new Class[] {
                    subClass, anchorClass
                });
                method.invoke(mp, new Object[] {
                    controller, null
                });
            }
            catch(Exception exception) { }
        return mp;
    }

    @Override
    public final void onBufferingUpdate(MediaPlayer mp, int percent)
    {
        // These identity checks drop events from a player that startPlayback has already replaced.
        if(mp.equals(mediaPlayer))
        {
            Logger.debug("HAudio", "on buffer update percent %d", new Object[] {
                Integer.valueOf(percent)
            });
        }
    }

    @Override
    public final void onCompletion(MediaPlayer mp)
    {
        if(mp.equals(mediaPlayer))
        {
            Logger.debug("HAudio", "on complete", new Object[0]);
            resetPlayer();
        }
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra)
    {
        if(mp.equals(mediaPlayer))
        {
            Logger.debug("HAudio", "on error, what %d, extra %d", new Object[] {
                Integer.valueOf(what), Integer.valueOf(extra)
            });
            resetPlayer();
        }
        // Returning false lets MediaPlayer go on to call onCompletion, whose resetPlayer call then
        // does nothing because uri was cleared above.
        return false;
    }

    @Override
    public final void onPrepared(MediaPlayer mp)
    {
        if(mp.equals(mediaPlayer))
            Logger.debug("HAudio", "on prepared", new Object[0]);
    }

    @Override
    public final void onSeekComplete(MediaPlayer mp)
    {
        if(mp.equals(mediaPlayer))
            Logger.debug("HAudio", "seek complete", new Object[0]);
    }

}
