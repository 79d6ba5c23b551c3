/*
 * A SurfaceView that hands its surface lifecycle callbacks to a GLThread, which it starts in
 * startRendering and stops in stopRendering. While no thread exists, surfaceCreated,
 * surfaceChanged and surfaceDestroyed only record hasSurface, width and height. startRendering
 * replays that recorded state to each new thread, so a thread started after the surface already
 * exists still learns of it. setEGLConfigChooser and setRenderer must both come before setRenderer
 * is called a second time, and startRendering must come before stopRendering.
 */
package com.brarotra.framework.surfaceview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.util.concurrent.Semaphore;

public class GLSurfaceView extends SurfaceView implements SurfaceHolder.Callback
{
    private GLThread glThread;
    private Renderer renderer;
    private int renderMode;
    private int width;
    private int height;
    private boolean hasSurface;
    /**
     * Left null unless setEGLConfigChooser is called; startRendering then fills in a
     * SimpleConfigChooser built with true.
     */
    EGLConfigChooser configChooser;
    EGLContextFactory eglContextFactory;
    /**
     * One static semaphore shared by all instances, created with a single permit in the static
     * block.
     */
    static final Semaphore threadLock;
    
    public GLSurfaceView(final Context context) {
        super(context);
        this.initHolder();
    }
    
    public GLSurfaceView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.initHolder();
    }
    
    private void initHolder() {
        final SurfaceHolder holder = this.getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_GPU);
        // Each thread built by startRendering receives this mode.
        this.renderMode = 1;
    }
    
    /**
     * Accepted only before setRenderer; after that it throws, like a second setRenderer call.
     */
    public final void setEGLConfigChooser(final EGLConfigChooser chooser) {
        if (this.renderer != null) {
            throw new IllegalStateException("setRenderer has already been called for this instance.");
        }
        this.configChooser = chooser;
    }
    
    public final void setRenderer(final Renderer renderer) {
        if (this.renderer != null) {
            throw new IllegalStateException("setRenderer has already been called for this instance.");
        }
        this.renderer = renderer;
    }
    
    /**
     * Requires a running thread from startRendering, since glThread is dereferenced without a null
     * check. Once it is set to null, the surface callbacks go back to only recording state for the
     * next start.
     */
    public final void stopRendering() {
        this.glThread.onPause();
        this.glThread.requestExitAndWait();
        this.glThread = null;
    }
    
    /**
     * Builds a new thread on every call and brings it up to date in order: mode, then surface
     * existence, then size (only once surfaceChanged has reported a positive width and height),
     * and resumes it last.
     */
    public final void startRendering() {
        if (this.configChooser == null) {
            this.configChooser = new SimpleConfigChooser(true);
        }
        this.glThread = new GLThread(this, this.renderer);
        this.glThread.start();
        this.glThread.setRenderMode(this.renderMode);
        if (this.hasSurface) {
            this.glThread.surfaceCreated();
        }
        if (this.width > 0 && this.height > 0) {
            this.glThread.onWindowResize(this.width, this.height);
        }
        this.glThread.onResume();
    }
    
    /**
     * The size is forwarded and also kept, so a later startRendering can pass it to the new
     * thread.
     */
    public void surfaceChanged(final SurfaceHolder holder, final int format, final int w, final int h) {
        if (this.glThread != null) {
            this.glThread.onWindowResize(w, h);
        }
        this.width = w;
        this.height = h;
    }
    
    public void surfaceCreated(final SurfaceHolder holder) {
        if (this.glThread != null) {
            this.glThread.surfaceCreated();
        }
        this.hasSurface = true;
    }
    
    /**
     * Clearing the flag stops a later startRendering from reporting a surface that no longer
     * exists.
     */
    public void surfaceDestroyed(final SurfaceHolder holder) {
        if (this.glThread != null) {
            this.glThread.surfaceDestroyed();
        }
        this.hasSurface = false;
    }
    
    static {
        threadLock = new Semaphore(1);
    }
}
