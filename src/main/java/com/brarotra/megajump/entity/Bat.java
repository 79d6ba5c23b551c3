/*
 * Bat is a pickup. Touching it consumes it, makes the player jump and adds one point to the score.
 * It then stops drawing its looping animation and shows a sparkle that fades out over about one
 * second of render time. render picks what to draw from consumed and flashTimer.
 */
package com.brarotra.megajump.entity;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.hyperjumplite.R;
import com.brarotra.megajump.action.PlayerController;
import com.brarotra.megajump.screens.GameSettings;
import com.brarotra.ndk.graphics.SequentialSprite;
import com.brarotra.ndk.graphics.Sprite2D;

import javax.microedition.khronos.opengles.GL10;

public final class Bat extends Entity
{
	/**
	 * Computed once, when the class loads, from GraphicsContext.toPixelWidth(0.035f), so every Bat
	 * has the same size.
	 */
	private final static float radius;
	private SequentialSprite animSprite;
	private float flashTimer;
	private Sprite2D flashSprite;
	
	static
	{
		radius = GraphicsContext.toPixelWidth(0.035f);
	}
	
	public Bat() 
	{
		super();
		animSprite = new SequentialSprite(2 * radius, 2 * radius);
		animSprite.setTexId(R.array.altas1_fly);
		animSprite.setLoop(true);
		// The flash is drawn at twice the bat's diameter.
		flashSprite = new Sprite2D(2 * radius * 2, 2 * radius * 2);
		flashSprite.setTexId(R.array.altas1_sparkle);
		flashTimer = 1;
	}

	@Override
	public final void placeAt(float x, float y, PlayerController playerController) 
	{
		position.x = x;
		position.y = y;
	}

	@Override
	public final void render(GL10 gl, float delta) 
	{
		if (!consumed)
		{
			animSprite.setPosition(position.x, position.y, 0);
			animSprite.render(delta);
		}
		else if (flashTimer > 0)
		{
			// flashTimer starts at 1 and drops by delta each frame, so all four channels fade
			// together; for example, after 0.25 of accumulated delta each channel is 0.75.
			flashSprite.setColor(flashTimer, flashTimer, flashTimer, flashTimer);
			flashSprite.render(delta);
			flashTimer -= delta;
		}
	}

	@Override
	public final void onCollide(PlayerController playerController) 
	{
		consumed = true;
		flashTimer = 1.0f;
		// The flash position is set once here, because render stops moving any sprite after
		// consumption.
		flashSprite.setPosition(position.x, position.y, 0);
		playerController.jump();
		GameSettings.getInstance().addScore(1);
	}

	@Override
	protected final void onDispose()
	{
		super.onDispose();
		animSprite.delete();
		animSprite = null;
	}

	@Override
	public final float getRadius() 
	{
		return radius;
	}

	@Override
	public final int getTypeId() 
	{
		return 2;
	}

}
