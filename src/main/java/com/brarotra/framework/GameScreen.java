/*
 * Screen node drawn at high render priority. Its paused flag gates both per-frame updates and
 * touch handling. Subclasses override updateFrame, and the two-argument onTouch, which is declared
 * final, forwards to the overridable onTouch(x, y).
 */
package com.brarotra.framework;

import android.view.MotionEvent;

import com.brarotra.framework.event.Event;
import com.brarotra.framework.graphics.RenderPriority;
import com.brarotra.framework.input.TouchListener;
import com.brarotra.framework.entity.EventfulNode;

import javax.microedition.khronos.opengles.GL10;

public class GameScreen extends EventfulNode implements TouchListener
{
	private boolean paused;
	
	public GameScreen()
	{
		setPriority(RenderPriority.HIGH);
	}
	
	public final void onUpdate(float deltaTime)
	{
		if (!paused)
		{
			// While paused, updateFrame is not called and the delta is dropped, not stored, so
			// there is no catch-up on resume.
			updateFrame(deltaTime);
		}
	}
	
	protected void updateFrame(float deltaTime)
	{
		
	}
	
	protected void onTouch(int x, int y)
	{
		;
	}
	
	@Override
	public final void onTouch(int x, int y, int action)
	{
		if (paused)
		{
			return;
		}
		
		switch (action)
		{
			// Only touch-up reaches onTouch(x, y); other actions are ignored.
			case MotionEvent.ACTION_UP:
			{
				onTouch(x, y);
				break;
			}
		}
	}
	
	@Override
	public final void onEvent(Event event)
	{
		
	}
	
	@Override
	public void render(GL10 gl, float deltaTime)
	{
		
	}
	
	public final void setPaused(boolean paused)
	{
		this.paused = paused;
	}
	
	/**
	 * An active screen is drawn.
	 */
	public void setActive(boolean active)
	{
		// Active state is stored as the node's enabled flag.
		setEnabled(active);
	}
	
}
