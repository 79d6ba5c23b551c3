/*
 * Composite listener: add ignores null and anything already contained (by equals), and dispatch
 * runs each stored listener once, in the order added.
 */
package com.brarotra.framework.xml;

import java.util.ArrayList;
import java.util.Iterator;

public final class ListenerList implements Listener
{
    private ArrayList listeners = new ArrayList();

    public final void add(Listener listener)
    {
        if (listener == null)
            return;
        if (!listeners.contains(listener))
            listeners.add(listener);
    }

    @Override
    public final void dispatch()
    {
        Listener listener;
        // The update clause dispatches each listener right after the body fetches it.
        for (Iterator iterator = listeners.iterator(); iterator.hasNext(); listener.dispatch())
        {
            listener = (Listener)iterator.next();
        }

    }
}
