/*
 * Binds one game event type to a sound effect: SoundManager calls onEvent for events whose type
 * equals getEventType, and the effect plays, or nothing happens when it is null.
 */
package com.brarotra.framework.sound;

import com.brarotra.framework.event.Event;
import com.brarotra.framework.event.GameEvent;

public final class SoundBinding
    implements SoundHandler
{
	private final SoundEffect effect;
	private final GameEvent eventType;

    public SoundBinding(GameEvent eventType, SoundEffect effect)
    {
        this.eventType = eventType;
        this.effect = effect;
    }

    @Override
    public final GameEvent getEventType()
    {
        return eventType;
    }

    @Override
    public final void onEvent(Event event)
    {
        if (effect != null)
            effect.play();
    }
}
