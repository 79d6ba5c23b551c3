package com.brarotra.framework.sound;

import com.brarotra.framework.event.EventListener;
import com.brarotra.framework.event.GameEvent;

/**
 * Listener for one game event; getSound says which one.
 */
public interface SoundHandler extends EventListener
{
    GameEvent getSound();
}
