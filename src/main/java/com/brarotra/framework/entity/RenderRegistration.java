/*
 * Holds a render priority, MIDDLE by default, and offers a static helper that adds a renderable
 * to, or removes it from, the GraphicsContext render queue.
 */
package com.brarotra.framework.entity;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.framework.graphics.RenderPriority;
import com.brarotra.framework.graphics.Renderable;

public final class RenderRegistration
{
    protected RenderPriority priority;
    
    public RenderRegistration() 
    {
        priority = RenderPriority.MIDDLE;
    }
    
    /**
     * Neither call takes effect at once: the queue applies both at the start of its next
     * renderAll.
     */
    public static void setRegistered(Renderable renderable, boolean registered)
    {
        if(registered)
            GraphicsContext.getInstance().addRenderable(renderable);
        else
            GraphicsContext.getInstance().removeRenderable(renderable);
    }

    public final RenderPriority getPriority()
    {
        return priority;
    }
    
    public final void setPriority(RenderPriority priority)
    {
        this.priority = priority;
    }
}
