package com.brarotra.framework.surfaceview;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * The first config with a 16-bit depth buffer, or the first of all without depth; null if none.
 */
public class SimpleConfigChooser implements EGLConfigChooser
{
    private final int[] spec;
    
    public SimpleConfigChooser(final boolean depth) {
        this.spec = new int[] { EGL10.EGL_DEPTH_SIZE, depth ? 16 : 0, EGL10.EGL_NONE };
    }
    
    public EGLConfig chooseConfig(final EGL10 egl, final EGLDisplay display) {
        final int[] count = new int[1];
        final EGLConfig[] configs = new EGLConfig[1];
        egl.eglChooseConfig(display, this.spec, configs, 1, count);
        return (count[0] > 0) ? configs[0] : null;
    }
}
