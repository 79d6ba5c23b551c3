/*
 * Objects that release their resources when dispose is called.
 */
package com.brarotra.framework.lifecycle;

public interface Disposable
{

    public abstract void dispose();
}
