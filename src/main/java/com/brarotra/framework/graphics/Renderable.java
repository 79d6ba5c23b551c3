/*
 * Contract for anything the render queue draws; getPriority picks its bucket.
 */
package com.brarotra.framework.graphics;

import javax.microedition.khronos.opengles.GL10;

public interface Renderable 
{
    public void render(GL10 gl10, float elapsedTime);
    public RenderPriority getPriority();
}
