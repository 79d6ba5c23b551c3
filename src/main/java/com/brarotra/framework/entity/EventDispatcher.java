/*
 * Keeps a list of event types and subscribes or unsubscribes one listener to all of them at once
 * through the shared EventManager. Types are added first with addEvent. registerAll and
 * unregisterAll then walk the list in insertion order, and the manager applies both kinds of
 * change only on its next processQueues call.
 */
package com.brarotra.framework.entity;

import com.brarotra.framework.event.EventListener;
import com.brarotra.framework.event.EventManager;
import com.brarotra.framework.event.GameEvent;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public final class EventDispatcher
{
    private List events;
    
    public EventDispatcher() 
    {
        events = new LinkedList();
    }
    
    public final void registerAll(EventListener listener)
    {
        Iterator iterator = events.iterator();
        while(iterator.hasNext())
        {
            GameEvent type = (GameEvent)iterator.next();
            EventManager.getInstance().addListener(type, listener);
        }
    }
    
    public final void addEvent(GameEvent type)
    {
        events.add(type);
    }
    
    public final void unregisterAll(EventListener listener) 
    {
        Iterator iterator = events.iterator();
        do
        {
            if(!iterator.hasNext())
                break;
            GameEvent type = (GameEvent)iterator.next();
            EventManager.getInstance().removeListener(type, listener);
        } while(true);
    }
}
