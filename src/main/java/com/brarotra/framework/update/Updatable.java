package com.brarotra.framework.update;

import com.brarotra.framework.lifecycle.Disposable;

/**
 * Implemented by objects that receive update calls from {@link UpdateScheduler}.
 */
public interface Updatable extends Disposable {

    /**
     * -1 means not scheduled; UpdateScheduler hands out indices from 1 and resets to -1 when
     * dropped.
     */
    public abstract int getUpdateIndex();

    /**
     * Perform works for a single logic frame.
     * 
     * @param deltaTime
     *      elapsed time since the previous frame.
     */
    public abstract void update(float deltaTime);

    public abstract void setUpdateIndex(int index);

    public abstract boolean isAlive();

}
