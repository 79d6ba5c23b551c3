/*
 * Entity that draws itself through the GraphicsContext: it keeps a mutable position and a render
 * priority, and setEnabled puts it into or takes it out of the render queue. Disposal first stops
 * rendering, then lets Entity hand it to the update scheduler.
 */
package com.brarotra.framework.entity;

import com.brarotra.framework.graphics.RenderPriority;
import com.brarotra.framework.graphics.Renderable;
import com.brarotra.framework.math.Vector2;

public abstract class RenderableEntity extends Entity implements Renderable
{
    private RenderRegistration renderState;
    protected Vector2 position;
    
    public RenderableEntity()
    {
        position = new Vector2();
        renderState = new RenderRegistration();
    }
    
    public final float getX()
    {
        return position.x;
    }
    
    public final float getY()
    {
        return position.y;
    }
    
    public final void setPosition(float x, float y)
    {
        position.x = x;
        position.y = y;
    }
    
    /**
     * Change priority only while disabled: the queue files an object under its priority when the
     * add is applied and looks it up by its current priority on removal.
     */
    public final void setPriority(RenderPriority priority)
    {
        renderState.setPriority(priority);
    }
    
    public final void setEnabled(boolean enabled)
    {
        renderState.setRegistered(this, enabled);
    }
    
    @Override
    public final RenderPriority getPriority()
    {
        return renderState.getPriority();
    }
    
    @Override
    protected void onDispose()
    {
        setEnabled(false);
        super.onDispose();
    }
}
