package com.brarotra.framework.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;

/**
 * Events and listener changes are both deferred: they take effect on a later processQueues() call.
 */
public final class EventManager
{
    private static EventManager instance = new EventManager();
    private int currentQueue;
    private ListenerRegistry addRegistry;
    private ListenerRegistry removeRegistry;
    private final int queueCount;
    private HashMap listeners;
    /**
     * Two queues: processQueues() switches currentQueue before draining, so events posted by
     * listeners wait for the next call.
     */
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
        // No listener list for this type: the event is dropped.
        ArrayList arraylist = (ArrayList)listeners.get(event.getType());
        if(arraylist != null)
        {
            for(int i = 0; i < arraylist.size() && !event.isHandled(); i++)
            {
                EventListener eventlistener = (EventListener)arraylist.get(i);
                eventlistener.onEvent(event);
            }
        }
    }
    
    public final void queueEvent(Event event)
    {
        queues[currentQueue].add(event);
    }
    
    public final void postEvent(GameEvent gameevent)
    {
        Event event = new Event(gameevent);
        queueEvent(event);
    }
    
    /**
     * Cancels a pending remove of the same pair, so the last add or remove before processing wins.
     */
    public final void addListener(GameEvent gameevent, EventListener eventlistener)
    {
        addRegistry.add(gameevent, eventlistener);
        removeRegistry.remove(gameevent, eventlistener);
    }

    public final void processQueues()
    {
        // Listener changes are applied before any event is dispatched.
        if(!addRegistry.events.isEmpty())
        {
            for(int i = 0; i < addRegistry.events.size(); i++)
            {
                GameEvent gameevent = (GameEvent)addRegistry.events.get(i);
                EventListener eventlistener = (EventListener)addRegistry.listeners.get(i);
                if(listeners.containsKey(gameevent))
                {
                    // A listener is kept at most once per event type.
                    if(!((ArrayList)listeners.get(gameevent)).contains(eventlistener))
                        ((ArrayList)listeners.get(gameevent)).add(eventlistener);
                } 
                else
                {
                    listeners.put(gameevent, new ArrayList());
                    ((ArrayList)listeners.get(gameevent)).add(eventlistener);
                }
            }
            addRegistry.clear();
        }
        if(!removeRegistry.events.isEmpty())
        {
            for(int j = 0; j < removeRegistry.events.size(); j++)
            {
                GameEvent gameevent1 = (GameEvent)removeRegistry.events.get(j);
                EventListener eventlistener1 = (EventListener)removeRegistry.listeners.get(j);
                if(listeners.containsKey(gameevent1))
                    ((ArrayList)listeners.get(gameevent1)).remove(eventlistener1);
            }

            removeRegistry.clear();
        }
        // Switch first; the queue drained is the one filled since the last call.
        int k = currentQueue;
        currentQueue = (k + 1) % queueCount;
        LinkedList linkedlist = queues[k];
        Event event = (Event)linkedlist.poll();
        
        while(event != null) 
        {
            dispatchEvent(event);
            event = (Event)linkedlist.poll();
        } 
    }

    public final void removeListener(GameEvent gameevent, EventListener eventlistener)
    {
        removeRegistry.add(gameevent, eventlistener);
        addRegistry.remove(gameevent, eventlistener);
    }

    /**
     * Covers both queues; events already queued then reach no listener.
     */
    public final void markAllHandled()
    {
        LinkedList alinkedlist[] = queues;
        int i = alinkedlist.length;
        int j = 0;
        
        while(j < i) 
        {
            LinkedList linkedlist = alinkedlist[j];
            Iterator iterator = linkedlist.iterator();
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
