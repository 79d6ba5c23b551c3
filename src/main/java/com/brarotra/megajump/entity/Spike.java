/*
 * Spike is an anchor pickup. Contact consumes it and always makes the player jump. While the
 * player's effect value is 1 or less, it also adds an AnchorEffect, plays the fall sound and
 * records a use under type id 5. It is drawn only until consumed.
 */
package com.brarotra.megajump.entity;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.hyperjumplite.R;
import com.brarotra.megajump.action.PlayerController;
import com.brarotra.megajump.entity.effect.AnchorEffect;
import com.brarotra.megajump.settings.SoundManager;
import com.brarotra.ndk.graphics.Sprite2D;

import javax.microedition.khronos.opengles.GL10;

public final class Spike extends Entity
{
	private final float radius;
	private Sprite2D sprite;
	
	public Spike() 
	{
		// The radius is computed per instance from toPixelWidth(0.07f), and the sprite spans the
		// diameter.
		radius = GraphicsContext.toPixelWidth(0.07f);
		sprite = new Sprite2D(2 * radius, 2 * radius);
		sprite.setTexId(R.array.altas1_anchor);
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
		playerController.jump();
		// The effect, the fall sound and the use count happen only while the effect value is 1
		// or below.
		if (1 >= playerController.getEffectValue())
		{
			playerController.addEffect(new AnchorEffect());
			SoundManager.getInstance().playFall();
			EntityManager.getInstance().recordUse(5);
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
		return 5;
	}
	
}
