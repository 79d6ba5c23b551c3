/*
 * Picks the EGL config for a GLScreenViewBase by asking SimpleConfigChooser for a 16-bit depth
 * buffer first and for no depth second. On that fallback it writes the view's clearMask, the only
 * state it shares with the view.
 */
package com.brarotra.framework;

import com.brarotra.framework.surfaceview.EGLConfigChooser;
import com.brarotra.framework.surfaceview.SimpleConfigChooser;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

/**
 * Prefers a config with a depth buffer; without one, the view stops clearing depth.
 */
final class ConfigChooser implements EGLConfigChooser
{
	private final GLScreenViewBase view;
	
	ConfigChooser(GLScreenViewBase view)
	{
		this.view = view;
	}
	
	@Override
	public final EGLConfig chooseConfig(EGL10 egl, EGLDisplay display)
	{
		EGLConfig config = new SimpleConfigChooser(true).chooseConfig(egl, display);
		if (config == null)
		{
			// Set before the second attempt, so clearMask holds only the colour bit even if that
			// attempt also returns null.
			view.clearMask = GL10.GL_COLOR_BUFFER_BIT;
			config = new SimpleConfigChooser(false).chooseConfig(egl, display);
		}
		return config;
	}
}
