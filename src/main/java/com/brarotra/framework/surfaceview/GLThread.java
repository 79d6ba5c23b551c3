/*
 * Every flag and EGL handle is guarded by this thread's own monitor. The caller's thread sets the
 * flags through the synchronized methods, and each one calls notifyAll. guardedRun waits until
 * drawing is possible, sets EGL up under the monitor, then calls the renderer and swaps buffers
 * outside it. GLSurfaceView.threadLock is acquired in startEgl and released in finishEgl, so only
 * one thread holds EGL at a time. egl is non-null exactly while EGL is set up, and
 * surfaceDestroyed waits on that.
 */
package com.brarotra.framework.surfaceview;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * The render thread. EGL is set up only once there is a surface and a size and the thread is not
 * paused, so a thread that never gets a surface never touches EGL. Pausing or losing the surface
 * tears EGL down; the next setup calls onSurfaceCreated again.
 */
final class GLThread extends Thread
{
    private final GLSurfaceView view;
    private final Renderer renderer;
    private boolean done;
    private boolean paused;
    private boolean hasSurface;
    private boolean sizeChanged;
    private int width;
    private int height;
    /**
     * Assigned last in startEgl and cleared in finishEgl, so a non-null value means a current
     * context and surface exist.
     */
    private EGL10 egl;
    private EGLDisplay display;
    private EGLContext context;
    private EGLSurface surface;
    
    GLThread(final GLSurfaceView view, final Renderer renderer) {
        super("GLThread");
        this.view = view;
        this.renderer = renderer;
    }
    
    @Override
    public void run() {
        try {
            // Returns only after done is set. An interrupt during wait or acquire also ends the
            // thread through the finally block.
            this.guardedRun();
        }
        catch (final InterruptedException e) {}
        finally {
            // finishEgl calls notifyAll, which needs the monitor. This last teardown also releases
            // threadLock if it is still held.
            synchronized (this) {
                this.finishEgl();
            }
        }
    }
    
    private void guardedRun() throws InterruptedException {
        GL10 gl = null;
        while (true) {
            boolean created = false;
            boolean changed;
            int w;
            int h;
            synchronized (this) {
                // Width and height start at 0, so nothing draws until onWindowResize has given a
                // positive size.
                while (!this.done && (this.paused || !this.hasSurface || this.width <= 0 || this.height <= 0)) {
                    if (this.paused || !this.hasSurface) {
                        // A zero size alone keeps EGL alive. finishEgl is harmless when nothing is
                        // set up, and it wakes a surfaceDestroyed caller that is waiting.
                        this.finishEgl();
                    }
                    this.wait();
                }
                if (this.done) {
                    return;
                }
                if (this.egl == null) {
                    gl = this.startEgl();
                    created = true;
                }
                // A new context always gets a size call. For example, after onWindowResize(480,
                // 800) and then surfaceCreated, the first pass calls onSurfaceCreated and then
                // onSurfaceChanged(gl, 480, 800).
                changed = this.sizeChanged || created;
                // Cleared under the monitor, so a resize that arrives during the frame sets the
                // flag again for the next pass.
                this.sizeChanged = false;
                w = this.width;
                h = this.height;
            }
            // These calls run outside the monitor, so onPause or surfaceDestroyed are not blocked
            // by a frame; they take effect at the top of the next pass.
            if (created) {
                this.renderer.onSurfaceCreated(gl);
            }
            if (changed) {
                this.renderer.onSurfaceChanged(gl, w, h);
            }
            this.renderer.onDrawFrame(gl);
            // The loop goes straight on to the next frame, so rendering is continuous.
            this.egl.eglSwapBuffers(this.display, this.surface);
        }
    }
    
    /**
     * Only one thread holds EGL at a time.
     */
    private GL10 startEgl() throws InterruptedException {
        // Blocks while another GLThread holds EGL; an interrupt here leaves egl null, so finishEgl
        // releases nothing.
        GLSurfaceView.threadLock.acquire();
        final EGL10 egl = (EGL10)EGLContext.getEGL();
        this.display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
        // The EGL version written into the array is not read.
        egl.eglInitialize(this.display, new int[2]);
        final EGLConfig config = this.view.configChooser.chooseConfig(egl, this.display);
        this.context = (this.view.eglContextFactory != null) ? this.view.eglContextFactory.createContext(egl, this.display, config) : egl.eglCreateContext(this.display, config, EGL10.EGL_NO_CONTEXT, null);
        this.surface = egl.eglCreateWindowSurface(this.display, config, this.view.getHolder(), null);
        egl.eglMakeCurrent(this.display, this.surface, this.surface, this.context);
        // Set only after every handle exists, so finishEgl never sees a half-built setup.
        this.egl = egl;
        return (GL10)this.context.getGL();
    }
    
    private void finishEgl() {
        if (this.egl != null) {
            // The context is unbound from this thread before the surface and context are
            // destroyed.
            this.egl.eglMakeCurrent(this.display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            this.egl.eglDestroySurface(this.display, this.surface);
            if (this.view.eglContextFactory != null) {
                this.view.eglContextFactory.destroyContext(this.egl, this.display, this.context);
            }
            else {
                this.egl.eglDestroyContext(this.display, this.context);
            }
            this.egl.eglTerminate(this.display);
            this.egl = null;
            GLSurfaceView.threadLock.release();
        }
        // Runs even without EGL, so a thread blocked in surfaceDestroyed always rechecks its
        // condition.
        this.notifyAll();
    }
    
    /**
     * GLSurfaceView only sets mode 1, continuous rendering, which is how this thread always draws.
     */
    public void setRenderMode(final int mode) {
    }
    
    public synchronized void surfaceCreated() {
        this.hasSurface = true;
        this.notifyAll();
    }
    
    /**
     * Returns once the thread has let go of the surface.
     */
    public synchronized void surfaceDestroyed() {
        this.hasSurface = false;
        this.notifyAll();
        // The render thread releases the surface only at the top of its next pass, which can be
        // after a full frame.
        while (this.egl != null) {
            try {
                this.wait();
            }
            catch (final InterruptedException e) {
                // If interrupted, the method keeps the interrupt flag and returns, possibly while
                // EGL is still held.
                Thread.currentThread().interrupt();
                return;
            }
        }
    }
    
    public synchronized void onWindowResize(final int w, final int h) {
        this.width = w;
        this.height = h;
        // Set even when the size is unchanged, so the renderer gets onSurfaceChanged again.
        this.sizeChanged = true;
        this.notifyAll();
    }
    
    public synchronized void onPause() {
        this.paused = true;
        this.notifyAll();
    }
    
    public synchronized void onResume() {
        this.paused = false;
        this.notifyAll();
    }
    
    public void requestExitAndWait() {
        synchronized (this) {
            // done is checked before anything else, both in the wait loop and at the top of the
            // next pass.
            this.done = true;
            this.notifyAll();
        }
        try {
            // Waits until the finally block of run has torn EGL down.
            this.join();
        }
        catch (final InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
