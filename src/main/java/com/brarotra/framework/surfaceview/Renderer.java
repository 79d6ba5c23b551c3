package com.brarotra.framework.surfaceview;

import javax.microedition.khronos.opengles.GL10;

/**
 * Called on the render thread: once per new EGL context, on each size change, then every frame.
 */
public interface Renderer
{
    void onSurfaceCreated(GL10 gl);

    void onSurfaceChanged(GL10 gl, int width, int height);

    void onDrawFrame(GL10 gl);
}
