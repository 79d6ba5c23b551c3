package com.brarotra.framework.sound;

import com.brarotra.framework.event.Event;
import com.brarotra.framework.event.GameEvent;

/**
 * Ties one game event to one sound effect; a null effect makes the binding silent.
 */
public final class SoundBinding
    implements SoundHandler
{
	private final SoundEffect listener;
	private final GameEvent sound;

    public SoundBinding(GameEvent sound, SoundEffect listener)
    {
        this.sound = sound;
        this.listener = listener;
    }

    @Override
    public final GameEvent getSound()
    {
        return sound;
    }

    @Override
    public final void onEvent(Event event)
    {
        if (listener != null)
            listener.play();
    }
}
