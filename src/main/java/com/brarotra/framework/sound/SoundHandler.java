package com.brarotra.framework.sound;

import com.brarotra.framework.event.EventListener;
import com.brarotra.framework.event.GameEvent;

/**
 * Listener for one game event; getEventType says which one.
 */
public interface SoundHandler extends EventListener
{
    GameEvent getEventType();
}
