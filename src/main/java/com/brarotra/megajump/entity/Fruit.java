/*
 * Fruit is a winged pickup. Contact consumes it, and while the player's effect value is below 3 it
 * also adds a JetEffect and records a use under type id 8. onCollide never calls jump. Its looping
 * animation is drawn until consumption, and onDispose releases the sprite.
 */
package com.brarotra.megajump.entity;

import com.brarotra.framework.graphics.GraphicsContext;
import com.brarotra.hyperjumplite.R;
import com.brarotra.megajump.action.PlayerController;
import com.brarotra.megajump.entity.effect.JetEffect;
import com.brarotra.ndk.graphics.SequentialSprite;

import javax.microedition.khronos.opengles.GL10;

public final class Fruit extends Entity
{
	private final float radius;
	private SequentialSprite sprite;
	
	public Fruit() 
	{
		// The radius is computed per instance from toPixelWidth(0.06f).
		radius = GraphicsContext.toPixelWidth(0.06f);
		sprite = new SequentialSprite();
		sprite.setTexId(R.array.altas1_wings);
		sprite.setWidthConstrainProportion(2 * radius);
		sprite.setLoop(true);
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
		// JetEffect is added, and the use recorded, only while the effect value is below 3.
		if (3 > playerController.getEffectValue())
		{
			playerController.addEffect(new JetEffect());
			EntityManager.getInstance().recordUse(8);
		}
	}

	@Override
	protected final void onDispose()
	{
		super.onDispose();
		// The sprite is deleted and set to null after super.onDispose, so render must not run on a
		// disposed Fruit.
		sprite.delete();
		sprite = null;
	}

	@Override
	public final float getRadius() 
	{
		return radius;
	}

	@Override
	public final int getTypeId() 
	{
		return 8;
	}

}
