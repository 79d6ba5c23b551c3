/*
 * Base OpenGL view that acts as its own renderer and drives the game loop. Building the view sets
 * the EGL config and the renderer, and it records the host Activity and the storage root. Surface
 * creation sets up graphics with bitmap and atlas classes from subclasses, and a surface change
 * resizes and informs the native library. Each frame clamps the elapsed time, dispatches input and
 * events, advances animations, updates the game unless paused, then renders and steps the native
 * side.
 */
package com.brarotra.framework;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.brarotra.framework.scene.Screen;
import com.brarotra.framework.scene.animation.AnimationManager;
import com.brarotra.framework.event.EventManager;
import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.framework.graphics.atlas.AtlasManager;
import com.brarotra.framework.graphics.bitmap.BitmapLoader;
import com.brarotra.framework.graphics.text.DigitDrawer;
import com.brarotra.framework.input.InputManager;
import com.brarotra.framework.update.UpdateScheduler;
import com.brarotra.framework.surfaceview.GLSurfaceView;
import com.brarotra.framework.surfaceview.Renderer;
import com.brarotra.framework.util.FileStorage;
import com.brarotra.ndk.JNILibrary;

import javax.microedition.khronos.opengles.GL10;

public abstract class GLScreenViewBase extends GLSurfaceView implements Renderer
{
	/**
	 * Static, so the texture upload and onInit run once per process even when the view is
	 * recreated.
	 */
	protected static boolean initialized = false;
	/**
	 * Upper bound in seconds on one frame's delta, so a long stall advances the game by at most
	 * 0.05 s.
	 */
	private float maxFrameTime = 0.05f;
	private boolean showFps;
	private int fps;
	private DigitDrawer fpsOverlay;
	protected boolean inputLocked = true;
	
	private long lastFrameTime = 0;
	private int frameDelay = 16;
	private float averageFrameTime = frameDelay;
	private long frameStartTime = System.currentTimeMillis();
	private int touchDelayMillis;
	protected int clearMask = GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT;
	
	public GLScreenViewBase(Context context)
	{
		super(context);
		initView();
	}

	public GLScreenViewBase(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		initView();
	}

	public GLScreenViewBase(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs);
		initView();
	}
	
	private void initView()
	{
		 setEGLConfigChooser(new ConfigChooser(this));
		 setRenderer(this);
	     requestFocus();
	     setFocusableInTouchMode(true);
	     
	     // The context is cast to Activity, so the view must be created with an Activity context
	     // or a ClassCastException follows.
	     Screen.setActivity((Activity)getContext());
	     FileStorage.setRootDir(getAppName());
	}
	
	protected void onSurfaceReady()
	{
		
	}
	
	protected void onInit()
	{
		
	}
	
	protected void onUpdate(float deltaTime)
	{
		
	}
	
	protected abstract String getAppName();
	
	@Override
	public final void onSurfaceCreated(GL10 gl)
	{
		GraphicsContext.getInstance().onSurfaceCreated(gl);
		
		BitmapLoader.getInstance().init(getDrawableClass(), 520093696);
		AtlasManager.getInstance().init(getAtlasClass());
	}
	
	protected abstract Class getDrawableClass();
	protected abstract Class getAtlasClass();

	@Override
	public final void onSurfaceChanged(GL10 gl, int w, int h) 
	{
		// Touch and key handlers reject input from here until the surface is ready again at the
		// end of this method.
		inputLocked = true;
		GraphicsContext.getInstance().applyClearColor(gl);
		GraphicsContext.getInstance().resize(w, h);
		
		UpdateScheduler.getInstance().start();
		
		 JNILibrary.gl = GraphicsContext.getInstance().getGL();
	     JNILibrary.screenWidth = w;
	     JNILibrary.screenHeight = h;
	     JNILibrary.deviceReset(w, h);
	     
		if (!initialized)
		{
			AtlasManager.getInstance().uploadTextureData();
			onInit();
			initialized = true;
		}
		
		GraphicsContext.getWidth();
		GraphicsContext.getHeight();
		
		onSurfaceReady();
		
		// Restarting the clock makes the next frame measure from surface ready, not from before
		// the rebuild.
		lastFrameTime = SystemClock.elapsedRealtime();
		inputLocked = false;
	}
	
	protected final void setMaxFrameTime(float maxFrameTime)
	{
		 this.maxFrameTime = maxFrameTime;
	}

	@Override
	public final void onDrawFrame(GL10 gl)
	{
		long gameTime = SystemClock.elapsedRealtime();
		// Only reached if a frame is drawn before the clock is set; that frame records the time
		// and skips updating and drawing.
		if (lastFrameTime == 0)
		{
			lastFrameTime = gameTime;
			return;
		}
		
		// Example: 120 ms between frames gives 0.12 s, which is clamped to 0.05.
		float deltaTime = (gameTime - lastFrameTime) * 0.001f;
		if (deltaTime > maxFrameTime)
		{
			deltaTime = maxFrameTime;
		}
		lastFrameTime = gameTime;

		InputManager.getInstance().dispatch();
		EventManager.getInstance().processQueues();
		AnimationManager.INSTANCE.update(deltaTime);
		
		// While paused, input, events and animations still run, but the game update is skipped,
		// and render and the native step get a zero delta.
		if (!isPaused())
		{		
			onUpdate(deltaTime);
			UpdateScheduler.getInstance().update(deltaTime);
		}
		else
		{
			deltaTime = 0;
		}
		
		gl.glClear(clearMask);
		GraphicsContext.getInstance().render(gl, deltaTime);
		
		 JNILibrary.step(deltaTime);
		
		/* Draw the fps counter if required */
		if (showFps)
		{
			long now = System.currentTimeMillis();
			// A running average that weights history 10 to 1: an average of 16 and a 27 ms frame
			// give (160+27)/11 = 17, so fps shows 58.
			averageFrameTime *= 10;
			averageFrameTime += now - frameStartTime;
			averageFrameTime /= 11;
			frameStartTime = now;
			fps = (int) (1000 / averageFrameTime);
			fpsOverlay.draw(gl, fps, 16, 40, 16, 10);
		}
	}
	
	protected boolean isPaused()
	{
		return false;
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event)
	{
		if (inputLocked)
		{
			return false;
		}
		
		InputManager.getInstance().recordKey(keyCode);		
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		if (inputLocked)
		{
			return false;
		}
		
		InputManager.getInstance().recordTouch((int) event.getX(), (int) event.getY(), event.getAction());
		
		// Sleeping here blocks the UI thread that delivers touch events, which slows how fast
		// touches are recorded.
		if (touchDelayMillis > 0)
		{
			try
			{
				Thread.sleep(touchDelayMillis);
			}
			catch (InterruptedException e)
			{
			}
		}
		
		return true;
	}
}
