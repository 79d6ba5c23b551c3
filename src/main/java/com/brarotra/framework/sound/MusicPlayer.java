package com.brarotra.framework.sound;

import android.media.MediaPlayer;

import java.io.IOException;

public final class MusicPlayer
{
    private MediaPlayer player;
    private boolean prepared;

    public MusicPlayer()
    {
        player = new MediaPlayer();
    }

    /**
     * When muted is false, only a prepared player that is not playing is restarted; prepare errors
     * are ignored.
     */
    public final void setMuted(boolean muted)
    {
        if (muted)
        {
            if (player.isPlaying())
                player.stop();
        } else
        if (prepared && !player.isPlaying())
        {
            player.stop();
            try
            {
                player.prepare();
            }
            catch (IllegalStateException e)
            {
            }
            catch (IOException e)
            {
            }
            player.start();
        }
    }
}
