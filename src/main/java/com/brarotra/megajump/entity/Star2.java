/*
 * Star2 is a star pickup whose sprite and radius are static. Both are created when the class loads
 * and shared by every Star2. Contact consumes it and, while the player's effect value is below 4,
 * adds a BoostEffect and records a use under type id 10, without making the player jump.
 */
package com.brarotra.megajump.entity;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.hyperjumplite.R;
import com.brarotra.megajump.action.PlayerController;
import com.brarotra.megajump.entity.effect.BoostEffect;
import com.brarotra.ndk.graphics.Sprite2D;

import javax.microedition.khronos.opengles.GL10;

public final class Star2 extends Entity
{
	private final static float radius;
	/**
	 * Because every instance draws through this one sprite, render sets the position on each call
	 * before drawing, since another Star2 may have moved it last.
	 */
	public final static Sprite2D sprite; 
	
	static
	{
		radius = GraphicsContext.toPixelWidth(0.07f);
		sprite = new Sprite2D(2 * radius, 2 * radius);
		sprite.setTexId(R.array.altas1_star);
	}
	
	public Star2() 
	{
		super();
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
			sprite.setPosition(position.x, position.y, 0);
			sprite.render(delta);
		}
	}

	@Override
	public final void onCollide(PlayerController playerController) 
	{
		consumed = true;
		// BoostEffect is added, and the use recorded, only while the effect value is below 4.
		if (4 > playerController.getEffectValue())
		{
			playerController.addEffect(new BoostEffect());
			EntityManager.getInstance().recordUse(10);
		}
	}

	@Override
	public final float getRadius() 
	{
		return radius;
	}

	@Override
	public final int getTypeId() 
	{
		// This must stay equal to the id passed to recordUse in onCollide.
		return 10;
	}
	
}
