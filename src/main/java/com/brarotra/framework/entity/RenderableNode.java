/*
 * Counterpart of RenderableEntity with no update scheduling or position: it holds only a render
 * priority and joins or leaves the GraphicsContext render queue through setEnabled.
 */
package com.brarotra.framework.entity;

import com.brarotra.framework.graphics.RenderPriority;
import com.brarotra.framework.graphics.Renderable;

/**
 * A lightweight component that supports rendering through {@link com.brarotra.framework.graphics.GraphicsContext}.
 */
public abstract class RenderableNode implements Renderable
{
    private RenderRegistration priorityHolder;
    
    public RenderableNode()
    {
        priorityHolder = new RenderRegistration();
    }
    
    public final void setPriority(RenderPriority priority)
    {
        priorityHolder.setPriority(priority);
    }
    
    @Override
    public final RenderPriority getPriority()
    {
        return priorityHolder.getPriority();
    }

    /**
     * Deferred: the change takes effect at the start of the next render pass.
     */
    public void setEnabled(boolean enabled)
    {
        priorityHolder.setRegistered(this, enabled);
    }
}
