/*
 * Base class for objects in the per-frame update: each instance registers itself with the shared
 * UpdateScheduler on construction, stores the slot index the scheduler assigns, and asks the
 * scheduler to destroy it when disposed.
 */
package com.brarotra.framework.entity;

import com.brarotra.framework.lifecycle.AbstractDisposable;
import com.brarotra.framework.update.Updatable;
import com.brarotra.framework.update.UpdateScheduler;

public abstract class Entity extends AbstractDisposable implements Updatable
{
    private boolean alive;
    private int updateIndex;
    
    public Entity()
    {
        // -1 means no slot until the scheduler assigns one.
        updateIndex = -1;
        UpdateScheduler.getInstance().add(this);
    }
    
    @Override
    public final int getUpdateIndex()
    {
        return updateIndex;
    }
    
    @Override
    public final void setUpdateIndex(int index)
    {
        updateIndex = index;
    }
    
    @Override
    public final boolean isAlive()
    {
        return alive;
    }
    
    @Override
    protected void onDispose()
    {
        UpdateScheduler.getInstance().destroy(this);
    }
}
