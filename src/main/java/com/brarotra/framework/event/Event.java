package com.brarotra.framework.event;

/**
 * A queued game event; once handled is true, later listeners are not called.
 */
public class Event
{
    private boolean handled;
    private GameEvent type;
    
    public Event(GameEvent gameevent)
    {
        handled = false;
        type = gameevent;
    }

 
    public final GameEvent getType()
    {
        return type;
    }
    
    public final void setType(GameEvent gameevent)
    {
        type = gameevent;
    }
    
    public final void setHandled(boolean flag)
    {
        handled = flag;
    }
    
    public final boolean isHandled()
    {
        return handled;
    }
}
