/*
 * Renderable node that also acts as an event listener and creates its own EventDispatcher on
 * construction.
 */
package com.brarotra.framework.entity;

import com.brarotra.framework.event.EventListener;

public abstract class EventfulNode extends RenderableNode implements EventListener
{
    private EventDispatcher dispatcher;
    
    public EventfulNode()
    {
        dispatcher = new EventDispatcher();
    }

}
