package com.brarotra.framework.sound;

import android.content.Context;
import android.media.SoundPool;

import com.brarotra.framework.Preferences;
import com.brarotra.framework.entity.EventDispatcher;
import com.brarotra.framework.event.Event;
import com.brarotra.framework.event.EventListener;
import com.brarotra.framework.event.EventManager;
import com.brarotra.framework.event.GameEvent;

import java.util.ArrayList;

/**
 * Owns the SoundPool and routes game events to registered sound handlers; subclasses load their
 * sounds in onInit.
 */
public abstract class SoundManager
    implements EventListener
{

    protected int maxStreams;
    protected SoundPool soundPool;
    protected EventDispatcher soundRegistry;
    private ArrayList listeners;
    private ArrayList toggleListeners;
    boolean enabled;

    public SoundManager()
    {
        maxStreams = 8;
        soundRegistry = new EventDispatcher();
        listeners = new ArrayList();
        toggleListeners = new ArrayList();
    }

    public final void init(Context context)
    {
        // Only the first init call does anything; later calls return at once.
        if (soundPool != null)
            return;
        soundRegistry.addEvent(GameEvent.SoundOn);
        soundRegistry.addEvent(GameEvent.SoundOff);
        // Stream type 3 is the music stream; the last argument is the sample-rate quality.
        soundPool = new SoundPool(maxStreams, 3, 0);
        onInit(context);
        // The stored flag is false until one has been saved.
        boolean enabled = Preferences.getInstance().getBoolean("SoundConfig", false);
        setEnabled(enabled);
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
                setEnabled(false);
                break;
            case SoundOff:
                setEnabled(true);
                break;
            default:
                // Only handlers bound to this event type run, and several may share one type.
                for (int i = 0; i < listeners.size(); i++)
                {
                    SoundHandler soundhandler = (SoundHandler)listeners.get(i);
                    if (soundhandler.getSound().equals(event.getType()))
                        soundhandler.onEvent(event);
                }
                break;
        }
    }

    public final void register(SoundHandler soundhandler)
    {
        listeners.add(soundhandler);
        GameEvent eventtype = soundhandler.getSound();
        // Recording the event in the registry makes registerAll and unregisterAll cover it too.
        soundRegistry.addEvent(eventtype);
    }

    public final void setEnabled(boolean flag)
    {
        // With flag true, every registered event is dropped and only SoundOn is listened for; with
        // flag false, all registered events, SoundOn and SoundOff included, are listened for.
        if (flag)
        {
            soundRegistry.unregisterAll(this);
            EventManager eventmanager = EventManager.getInstance();
            GameEvent gameevent = GameEvent.SoundOn;
            eventmanager.addListener(gameevent, this);
        } else
        {
            soundRegistry.registerAll(this);
        }
        enabled = flag;
        // Persisted so the next init restores it.
        Preferences.getInstance().putBoolean("SoundConfig", flag);
        for(int i = 0; i < toggleListeners.size(); ++i)
        {
            ((MusicPlayer)toggleListeners.get(i)).setMuted(flag);
        }
    }
    
    public final boolean isEnabled()
    {
        return enabled;
    }
}
