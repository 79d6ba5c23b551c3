package com.brarotra.framework.sound;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.brarotra.framework.Preferences;
import com.brarotra.framework.entity.EventDispatcher;
import com.brarotra.framework.event.Event;
import com.brarotra.framework.event.EventListener;
import com.brarotra.framework.event.EventManager;
import com.brarotra.framework.event.GameEvent;

import java.util.ArrayList;

/**
 * Abstract base that ties sound playback to game events. init creates the SoundPool once, lets the
 * subclass load sounds in onInit, then restores the saved mute state; register adds handlers and
 * their event types to soundRegistry. onEvent flips mute on SoundOn and SoundOff and passes any
 * other event to every handler with a matching type. setMuted switches which events the manager
 * listens for, saves the choice and updates each music player.
 */
public abstract class SoundManager
    implements EventListener
{

    /**
     * Passed to the SoundPool in init, so a subclass must set it before init to change the default
     * of 8.
     */
    protected int maxStreams;
    protected SoundPool soundPool;
    protected EventDispatcher soundRegistry;
    private ArrayList handlers;
    private ArrayList musicPlayers;
    boolean muted;

    public SoundManager()
    {
        maxStreams = 8;
        soundRegistry = new EventDispatcher();
        handlers = new ArrayList();
        musicPlayers = new ArrayList();
    }

    public final void init(Context context)
    {
        // A second init returns here, so onInit and the saved preference are applied only once.
        if (soundPool != null)
            return;
        soundRegistry.addEvent(GameEvent.SoundOn);
        soundRegistry.addEvent(GameEvent.SoundOff);
        // The last argument is the sample-rate quality.
        soundPool = new SoundPool(maxStreams, AudioManager.STREAM_MUSIC, 0);
        onInit(context);
        setMuted(Preferences.getInstance().getBoolean("SoundConfig", false));
    }

    protected abstract void onInit(Context context);

    @Override
    public final void onEvent(Event event)
    {
        // Events arriving before init are ignored.
        if (soundPool == null)
            return;
        switch (event.getType())
        {
            case SoundOn:
                setMuted(false);
                break;
            case SoundOff:
                setMuted(true);
                break;
            default:
                for (int i = 0; i < handlers.size(); i++)
                {
                    SoundHandler handler = (SoundHandler)handlers.get(i);
                    if (handler.getEventType().equals(event.getType()))
                        handler.onEvent(event);
                }
                break;
        }
    }

    /**
     * Duplicates are not filtered: a handler registered twice runs twice per matching event.
     */
    public final void register(SoundHandler handler)
    {
        handlers.add(handler);
        soundRegistry.addEvent(handler.getEventType());
    }

    public final void setMuted(boolean muted)
    {
        // With muted true, every registered event is dropped and only SoundOn is listened for; with
        // muted false, all registered events, SoundOn and SoundOff included, are listened for.
        if (muted)
        {
            soundRegistry.unregisterAll(this);
            // Added directly to EventManager so that, with everything else unregistered, a SoundOn
            // event can still unmute.
            EventManager.getInstance().addListener(GameEvent.SoundOn, this);
        } else
        {
            soundRegistry.registerAll(this);
        }
        this.muted = muted;
        // Saved under the key init reads, so the next init starts in this state.
        Preferences.getInstance().putBoolean("SoundConfig", muted);
        for(int i = 0; i < musicPlayers.size(); ++i)
        {
            ((MusicPlayer)musicPlayers.get(i)).setMuted(muted);
        }
    }
    
    public final boolean isMuted()
    {
        return muted;
    }
}
