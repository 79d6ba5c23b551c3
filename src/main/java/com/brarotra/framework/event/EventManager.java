/*
 * Singleton event bus with deferred subscription and two alternating queues. addListener and
 * removeListener only record requests in two pending registries, each cancelling a matching
 * request in the other. processQueues applies additions, then removals, and then drains one queue.
 * Each event reaches the listeners of its type in subscription order until one marks it handled.
 */
package com.brarotra.framework.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

public final class EventManager
{
    private static EventManager instance = new EventManager();
    /**
     * Index of the queue that receives new events; alternates between 0 and 1 on each
     * processQueues.
     */
    private int currentQueue;
    private ListenerRegistry addRegistry;
    private ListenerRegistry removeRegistry;
    private final int queueCount;
    private HashMap listeners;
    private LinkedList queues[];
    
    private EventManager()
    {
        queueCount = 2;
        addRegistry = new ListenerRegistry();
        removeRegistry = new ListenerRegistry();
        listeners = new HashMap();
        queues = new LinkedList[queueCount];
        for(int i = 0; i < queueCount; i++)
            queues[i] = new LinkedList();

    }
    
    public static EventManager getInstance()
    {
        return instance;
    }
    
    private void dispatchEvent(Event event)
    {
        ArrayList typeListeners = (ArrayList)listeners.get(event.getType());
        if(typeListeners != null)
        {
            // Stops as soon as a listener marks the event handled; the listener list stays fixed
            // during dispatch because subscription changes wait for processQueues.
            for(int i = 0; i < typeListeners.size() && !event.isHandled(); i++)
            {
                EventListener listener = (EventListener)typeListeners.get(i);
                listener.onEvent(event);
            }
        }
    }
    
    public final void queueEvent(Event event)
    {
        queues[currentQueue].add(event);
    }
    
    public final void postEvent(GameEvent type)
    {
        queueEvent(new Event(type));
    }
    
    public final void addListener(GameEvent type, EventListener listener)
    {
        // Adding cancels a pending removal of the same pair, so a remove followed by an add before
        // processing leaves only the add.
        addRegistry.add(type, listener);
        removeRegistry.remove(type, listener);
    }

    public final void processQueues()
    {
        if(!addRegistry.events.isEmpty())
        {
            for(int i = 0; i < addRegistry.events.size(); i++)
            {
                GameEvent type = (GameEvent)addRegistry.events.get(i);
                EventListener listener = (EventListener)addRegistry.listeners.get(i);
                // Skips a listener already subscribed to this type, so it never receives one event
                // twice.
                if(listeners.containsKey(type))
                {
                    if(!((ArrayList)listeners.get(type)).contains(listener))
                        ((ArrayList)listeners.get(type)).add(listener);
                } 
                else
                {
                    listeners.put(type, new ArrayList());
                    ((ArrayList)listeners.get(type)).add(listener);
                }
            }
            addRegistry.clear();
        }
        if(!removeRegistry.events.isEmpty())
        {
            for(int j = 0; j < removeRegistry.events.size(); j++)
            {
                GameEvent type = (GameEvent)removeRegistry.events.get(j);
                EventListener listener = (EventListener)removeRegistry.listeners.get(j);
                if(listeners.containsKey(type))
                    ((ArrayList)listeners.get(type)).remove(listener);
            }

            removeRegistry.clear();
        }
        // Switch queues before draining, so events queued by listeners go to the other queue and
        // are dispatched on the next call; with currentQueue 0, queue 0 drains while new events go
        // to queue 1.
        int drained = currentQueue;
        currentQueue = (drained + 1) % queueCount;
        LinkedList queue = queues[drained];
        Event event = (Event)queue.poll();
        
        while(event != null) 
        {
            dispatchEvent(event);
            event = (Event)queue.poll();
        } 
    }

    public final void removeListener(GameEvent type, EventListener listener)
    {
        removeRegistry.add(type, listener);
        addRegistry.remove(type, listener);
    }

    /**
     * Flags every event still waiting in both queues, so each is dequeued without reaching any
     * listener.
     */
    public final void markAllHandled()
    {
        int j = 0;
        
        while(j < queues.length) 
        {
            LinkedList queue = queues[j];
            Iterator iterator = queue.iterator();
            do
            {
                if(!iterator.hasNext())
                    break;
                Event event = (Event)iterator.next();
                event.setHandled(true);
            } while(true);
            j++;
        } 
    }

}
