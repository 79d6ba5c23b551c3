/*
 * Base for viewports: resize stores the size and GL handle that subclasses read, then calls apply
 * to rebuild the projection.
 */
package com.brarotra.framework.graphics;

import javax.microedition.khronos.opengles.GL10;

public abstract class Viewport
{
    protected int height;
    protected int width;
    protected GL10 gl;
    
    public Viewport() 
    {
    }
    
    public abstract void apply();
    
    public final void resize(int w, int h, GL10 gl10)
    {
        width = w;
        height = h;
        gl = gl10;
        apply();
    }
}
