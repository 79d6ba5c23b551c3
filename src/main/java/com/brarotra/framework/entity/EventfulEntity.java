/*
 * Renderable entity that also listens for events: subclasses declare types with addEvent and call
 * register to subscribe. Disposal unsubscribes from all those types before the render and update
 * teardown of the parent classes runs.
 */
package com.brarotra.framework.entity;

import com.brarotra.framework.event.EventListener;
import com.brarotra.framework.event.GameEvent;

public abstract class EventfulEntity extends RenderableEntity implements EventListener
{
    private EventDispatcher dispatcher;
    
    public EventfulEntity()
    {
        dispatcher = new EventDispatcher();
    }
    
    public final void addEvent(GameEvent type)
    {
        dispatcher.addEvent(type);
    }
    
    @Override
    protected final void onDispose()
    {
        dispatcher.unregisterAll(this);
        super.onDispose();
    }
    
    public final void register()
    {
        dispatcher.registerAll(this);
    }
}
