/*
 * Callback that EventManager invokes for each queued event of a subscribed type.
 */
package com.brarotra.framework.event;

public interface EventListener
{
    public abstract void onEvent(Event event);
}
