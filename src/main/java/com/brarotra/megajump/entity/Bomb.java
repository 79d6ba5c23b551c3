/*
 * Bomb is a question-mark pickup. Touching it consumes it and makes the player jump, and under a
 * limit on the player's effect value it also adds a RandomSpriteEffect. Each instance computes its
 * own radius, and once consumed it draws nothing.
 */
package com.brarotra.megajump.entity;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.hyperjumplite.R;
import com.brarotra.megajump.action.PlayerController;
import com.brarotra.megajump.entity.effect.RandomSpriteEffect;
import com.brarotra.ndk.graphics.Sprite2D;

import javax.microedition.khronos.opengles.GL10;

public final class Bomb extends Entity
{
	private final float radius;
	private Sprite2D sprite;

	
	public Bomb() 
	{
		// The radius is derived per instance from toPixelWidth(0.07f), and the sprite spans the
		// full diameter.
		radius = GraphicsContext.toPixelWidth(0.07f);
		sprite = new Sprite2D(2 * radius, 2 * radius);
		sprite.setTexId(R.array.altas1_questionmark);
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
		// Once consumed, nothing is drawn, so the bomb vanishes with no fade.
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
		// The effect is added, and the use recorded under this bomb's own type id, only while
		// the effect value is 3 or below.
		if (3 >= playerController.getEffectValue())
		{
			playerController.addEffect(new RandomSpriteEffect());
			EntityManager.getInstance().recordUse(26);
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
		return 26;
	}

	/**
	 * The magnet never pulls a Bomb.
	 */
	@Override
	public final boolean isAttractable()
	{
		return false;
	}
	
}
