package com.brarotra.framework.entity;

import com.brarotra.framework.event.EventListener;
import com.brarotra.framework.event.EventManager;
import com.brarotra.framework.event.GameEvent;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Keeps the event types one owner listens to, so they can be subscribed and unsubscribed together.
 */
public final class EventDispatcher
{
    private List listeners;
    
    public EventDispatcher() 
    {
        listeners = new LinkedList();
    }
    
    /**
     * Changes reach EventManager's listener lists only at its next processQueues() call.
     */
    public final void registerAll(EventListener eventlistener)
    {
        Iterator iterator = listeners.iterator();
        while(iterator.hasNext())
        {
            GameEvent gameevent = (GameEvent)iterator.next();
            EventManager.getInstance().addListener(gameevent, eventlistener);
        }
    }
    
    /**
     * Duplicates are kept here; EventManager's registry drops repeated pairs.
     */
    public final void addEvent(GameEvent gameevent)
    {
        listeners.add(gameevent);
    }
    
    public final void unregisterAll(EventListener eventlistener) 
    {
        Iterator iterator = listeners.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            GameEvent gameevent = (GameEvent)iterator.next();
            EventManager.getInstance().removeListener(gameevent, eventlistener);
        } while(true);
    }
}
