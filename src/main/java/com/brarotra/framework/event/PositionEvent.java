/*
 * Event that also carries an x, y position; set lets one instance be reused for a new type and
 * position.
 */
package com.brarotra.framework.event;

public final class PositionEvent extends Event
{
    private float posX;
    private float posY;

    
    public PositionEvent(GameEvent type, float x, float y)
    {
        super(type);
        posX = x;
        posY = y;
    }
    
    public final void set(GameEvent type, float x, float y)
    {
        setType(type);
        posX = x;
        posY = y;
    }
}
