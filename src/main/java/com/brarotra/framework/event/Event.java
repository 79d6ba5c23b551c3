/*
 * Carries an event type and a handled flag through EventManager; once a listener sets the flag,
 * dispatch of this event stops at that listener.
 */
package com.brarotra.framework.event;

public class Event
{
    private boolean handled;
    private GameEvent type;
    
    public Event(GameEvent type)
    {
        handled = false;
        this.type = type;
    }

 
    public final GameEvent getType()
    {
        return type;
    }
    
    public final void setType(GameEvent type)
    {
        this.type = type;
    }
    
    public final void setHandled(boolean handled)
    {
        this.handled = handled;
    }
    
    public final boolean isHandled()
    {
        return handled;
    }
}
