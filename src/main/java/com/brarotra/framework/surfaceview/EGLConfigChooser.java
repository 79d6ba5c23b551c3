/*
 * Chooses the config that GLThread.startEgl then uses for both the context and the window surface.
 */
package com.brarotra.framework.surfaceview;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

public interface EGLConfigChooser
{
    EGLConfig chooseConfig(EGL10 egl, EGLDisplay display);
}
