/*
 * Pending list of (event type, listener) pairs kept as two parallel lists, with index i of each
 * forming one pair. add ignores a pair already present and remove deletes the first match, so both
 * lists stay the same length.
 */
package com.brarotra.framework.event;

import java.util.LinkedList;

final class ListenerRegistry
{
    /**
     * Public so EventManager can read the pairs by index.
     */
    public LinkedList events;
    public LinkedList listeners;
    
    ListenerRegistry()
    {
        events = new LinkedList();
        listeners = new LinkedList();
    }

    public final void clear()
    {
        events.clear();
        listeners.clear();
    }
    
    public final void add(GameEvent type, EventListener listener)
    {
        for(int i = 0; i < events.size(); i++)
            if(((GameEvent)events.get(i)).equals(type) && ((EventListener)listeners.get(i)).equals(listener))
                return;

        events.add(type);
        listeners.add(listener);
    }

    public final void remove(GameEvent type, EventListener listener)
    {
        for(int i = 0; i < events.size(); i++)
            if(((GameEvent)events.get(i)).equals(type) && ((EventListener)listeners.get(i)).equals(listener))
            {
                events.remove(i);
                listeners.remove(i);
                return;
            }
    }
}
