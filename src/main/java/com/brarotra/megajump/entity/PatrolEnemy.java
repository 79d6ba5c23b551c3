/*
 * PatrolEnemy is a red-tinted flyer that patrols horizontally between 0 and the screen width,
 * adding its patrol velocity to the inherited velocityX and velocityY. Touching it consumes it,
 * makes the player jump and adds one point. A sparkle then fades out over about one second of
 * render time. Radius, width and speed are static and computed once when the class loads.
 */
package com.brarotra.megajump.entity;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.hyperjumplite.R;
import com.brarotra.megajump.action.PlayerController;
import com.brarotra.megajump.screens.GameSettings;
import com.brarotra.ndk.graphics.SequentialSprite;
import com.brarotra.ndk.graphics.Sprite2D;

import javax.microedition.khronos.opengles.GL10;

public final class PatrolEnemy extends Entity
{
	/**
	 * These are read once at class load, so mapWidth keeps the width of that moment; speed is six
	 * radii, so a radius of 20 gives 120.
	 */
	private final static float radius, mapWidth, speed;
	private float patrolVelocity;
	private SequentialSprite animSprite;
	private float flashTimer;
	private Sprite2D flashSprite;
	
	static
	{
		radius = GraphicsContext.toPixelWidth(0.05f);
		mapWidth = GraphicsContext.getWidth();
		speed = radius * 6.0f;
	}
	
	public PatrolEnemy() 
	{
		patrolVelocity = speed;
		animSprite = new SequentialSprite(2 * radius, 2 * radius);
		animSprite.setTexId(R.array.altas1_fly);
		animSprite.setLoop(true);
		animSprite.setColor(1, 0, 0, 1);
		
		flashSprite = new Sprite2D(2 * radius * 2, 2 * radius * 2);
		flashSprite.setTexId(R.array.altas1_sparkle);
		flashSprite.setColor(1, 0, 0, 1);
		
		flashTimer = 1;
	}

	@Override
	public final void update(float delta) 
	{
		// The move happens before the edge check, so the enemy can pass an edge by one frame's
		// motion before it turns.
		position.x += (patrolVelocity + velocityX) * delta;
		position.y += velocityY * delta;
		// The velocity is set rather than negated at each edge, so staying past an edge for
		// several frames keeps it heading inward instead of oscillating.
		if (position.x <= 0)
			patrolVelocity = speed;
		else if (position.x >= mapWidth)
			patrolVelocity = -speed;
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
			// This color replaces the red set in the constructor, and all four channels fall
			// together with flashTimer.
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
		return 3;
	}

}
