/*
 * An action built from XML and run later through dispatch.
 */
package com.brarotra.framework.xml;

public interface Listener
{

    public abstract void dispatch();
}
