package com.brarotra.framework.event;

public final class PositionEvent extends Event
{
    private float posX;
    private float posY;

    
    public PositionEvent(GameEvent gameevent, float f, float f1)
    {
        super(gameevent);
        posX = f;
        posY = f1;
    }
    
    /**
     * Changes the type and position of this instance in place.
     */
    public final void set(GameEvent gameevent, float f, float f1)
    {
        setType(gameevent);
        posX = f;
        posY = f1;
    }
}
