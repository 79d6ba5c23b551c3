/*
 * Base for disposable objects: dispose runs the subclass's onDispose at most once, setting
 * disposed first, and finalize calls dispose so cleanup also happens when the object is collected.
 */
package com.brarotra.framework.lifecycle;

public abstract class AbstractDisposable implements Disposable
{
    protected boolean disposed;

    public AbstractDisposable()
    {
    }

    protected abstract void onDispose();

    @Override
    protected void finalize()
    {
        dispose();
    }

    @Override
    public final void dispose()
    {
        if (disposed)
        {
            return;
        } else
        {
            disposed = true;
            onDispose();
            return;
        }
    }
}
